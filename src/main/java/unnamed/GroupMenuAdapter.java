/*
 * Lists top-level menu groups, each row holding a title, a select check box and a nested grid of
 * child items backed by a fresh GridMenuAdapter per bind. Per-group expanded and all-checked flags
 * live in groupStates, indexed by position, because the grid adapters are rebuilt on every bind
 * and would otherwise lose them. The click listeners write these flags and the item selection
 * flags, and getView reads them back. Groups without children instead offer a single select box
 * for the group item itself.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.mobilelib.view.MyGridView;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.widget.cascade.widget.CircularImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupMenuAdapter extends BaseAdapter {
	private Activity activity;
	private List<Gmenu> menus;
	/**
	 * Filled once in the constructor with one entry per group, so its indices line up with menus
	 * only while the list keeps the size it had then.
	 */
	List<GroupState> groupStates;

	public GroupMenuAdapter(Activity activity, List<Gmenu> list) {
		this.activity = activity;
		this.menus = list;
		initStates();
	}

	/**
	 * Initializes one state per group, all unchecked
	 */
	private void initStates() {
		groupStates = new ArrayList<GroupMenuAdapter.GroupState>();
		for (Gmenu gmenu : menus) {
			GroupState groupState = new GroupState();
			groupState.allChecked = false;
			groupState.expanded = false;
			groupStates.add(groupState);
		}

	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;

		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.activity_gmenucustom_list, null);

			holder.headImage = (CircularImageView) convertView.findViewById(R.id.head_img);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
			holder.checkAllBox = (CheckBox) convertView.findViewById(R.id.checkall_cb);
			holder.gridView = (MyGridView) convertView.findViewById(com.gardarel.basiclib.R.id.gridview);
			holder.titleLayout = (RelativeLayout) convertView
					.findViewById(R.id.title_layout);
			holder.pullLayout = (LinearLayout) convertView
					.findViewById(R.id.pullLinearlayout);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.imgDown);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();

		}
		

		final Gmenu menu = menus.get(position);

		if (menu != null) {
			String headUrl = menu.getIcon();
			ImageLoaderUtils.loadCportalImage(headUrl, holder.headImage);
			holder.titleText.setText(menu.getMenuName());

			final List<Gmenu> children = menu.getChildren();
			
			// A new grid adapter is made on every bind; it takes the group's stored expanded flag.
			if (children != null) {
				final GridMenuAdapter gridMenuAdapter = new GridMenuAdapter(
						activity, children);
				gridMenuAdapter.setExpanded(groupStates.get(position).expanded);
				holder.checkAllBox
						.setText(activity.getString(com.gardarel.basiclib.R.string.select_all));
				// Listeners receive this holder and this bind's grid adapter, so they act on the
				// views and adapter currently shown for the row.
				holder.gridView.setOnItemClickListener(new ChildItemClickListener(this, children,holder,gridMenuAdapter));
				holder.checkAllBox.setOnClickListener(new CheckAllClickListener(this,holder,children,position,gridMenuAdapter));
				
				if (groupStates.get(position).allChecked) {
					holder.checkAllBox.setChecked(true);
				} else {
					holder.checkAllBox.setChecked(false);
				}
				
				// The box's final state comes from the children's actual selection, so it matches
				// the children even after items were toggled one by one.
				if (isAllSelected(children)) {
					holder.checkAllBox.setChecked(true);
				} else {
					holder.checkAllBox.setChecked(false);
				}

				holder.gridView.setAdapter(gridMenuAdapter);

				// The pull bar appears only with more than ten children, since up to ten already
				// fit in the collapsed grid; with exactly ten, none are hidden.
				if (children.size() > 10) {
					holder.pullLayout.setVisibility(View.VISIBLE);
					
					holder.arrowImage.setImageResource(gridMenuAdapter.isExpanded() ? R.mipmap.icon_trigon_up : R.mipmap.icon_trigon_down);
					holder.pullLayout.setOnClickListener(new ExpandClickListener(this,gridMenuAdapter,holder,position));
				
				} else {
					holder.pullLayout.setVisibility(View.GONE);
				}
				
			} else {
				// A leaf group has no grid controls, so the box selects the group item itself and
				// mirrors its own selection flag.
				holder.pullLayout.setVisibility(View.GONE);
				holder.checkAllBox.setText(activity.getString(R.string.select));
				holder.checkAllBox.setOnClickListener(new GmenuSelectListener(this,holder,menu));
				

				if (menu.isSelect()) {
					holder.checkAllBox.setChecked(true);
				} else {
					holder.checkAllBox.setChecked(false);
				}

			}

		}

		return convertView;
	}
	
	/**
	 * Sets the selection flag of every item in the list; the select-all listener uses it.
	 */
	final void setAllSelected(List<Gmenu> mList, boolean status) {
		Iterator<Gmenu> iterator = mList.iterator();
		
		while (iterator.hasNext()) {
			Gmenu g = iterator.next();
			g.setSelect(status);
		}
	}
	
	/**
	 * 判断Gmenu列表中的每一个数据是否被选中
	 */
	final boolean isAllSelected(List<Gmenu> mList) {
		// Returns at the first unselected item. An empty list counts as all selected, which leaves
		// the select-all box checked for a group whose child list is empty.
		Iterator<Gmenu> iterator = mList.iterator();

		while (iterator.hasNext()) {
			Gmenu g = iterator.next();
			if (!g.isSelect()) {
				return false;
			}
		}

		return true;
	}

	static class GroupViewHolder {
		CircularImageView headImage;
		TextView titleText;
		CheckBox checkAllBox;
		MyGridView gridView;
		RelativeLayout titleLayout;
		LinearLayout pullLayout;
		ImageView arrowImage;
	}

	/**
	 * expanded holds the grid's show-all flag between binds, and allChecked holds the result of
	 * the last select-all click.
	 */
	class GroupState { // group state
		boolean expanded;
		boolean allChecked;
	}

}
