/*
 * Feeds a two-level list of menu items to an expandable list view: groups are the top-level items
 * and children are each group's sub-items. Group rows show a name and an icon, plus an arrow for
 * groups with children that matches whether the list view reports the group expanded; leaf groups
 * instead show a tick when selected. Child rows show a name, an icon and a selected or unselected
 * image.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.prod.fcloud.R;

import java.util.List;

/**
 * Function:  自定义Gmenu菜单的适配器
 */
public class MenuExpandableAdapter extends BaseExpandableListAdapter {
	private Activity activity;
	protected LayoutInflater inflater;
	private List<Gmenu> menus;
	private ExpandableListView listView;

	public MenuExpandableAdapter(Activity activity, List<Gmenu> menus,ExpandableListView listView) {
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.menus = menus;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Assumes the group has children; the list view asks only for positions below
		// getChildrenCount, which is zero for a group without them.
		return this.menus.get(groupPosition).getChildren()
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Yields zero when the group item or its child list is empty by EmptyChecker's test, which
		// keeps getChild and getChildView from being asked for missing children.
		if(EmptyChecker.isNotEmpty(this.menus.get(groupPosition))
				&& EmptyChecker.isNotEmpty(this.menus.get(groupPosition).getChildren())) {
			return this.menus.get(groupPosition).getChildren().size();
		}
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call, so no state from a recycled view carries over.
		convertView = this.inflater.inflate(R.layout.function_select_two_item, null);

		ImageView imgSelect = (ImageView) convertView.findViewById(R.id.imgSelect);
		Gmenu menu = this.menus.get(groupPosition).getChildren().get(childPosition);
		Boolean isSelctedode = menu.isSelect();
		if(isSelctedode){
			imgSelect.setImageResource(R.mipmap.ic_select);
		}else{
			imgSelect.setImageResource(R.mipmap.ic_select_no);
		}
		TextView txtSelectItem = (TextView) convertView.findViewById(R.id.txtSelectItem);
		txtSelectItem.setText(menu.getMenuName());

		ImageView img = (ImageView) convertView.findViewById(R.id.imgTwoCustom);
		ImageLoadHelper.displayFromServer(menu.getIcon(), img);

		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the group's name, not the menu item itself.
		return this.menus.get(groupPosition).getMenuName();
	}

	@Override
	public int getGroupCount() {
		return this.menus.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		convertView = this.inflater.inflate(R.layout.function_select_one_item,  null);

		Gmenu menu = this.menus.get(groupPosition);
		String text = menu.getMenuName();

		TextView txtSelectItem = (TextView) convertView.findViewById(R.id.txtSelectItem);
		txtSelectItem.setText(text);

		ImageView img = (ImageView) convertView.findViewById(R.id.imgOneCustom);
		ImageLoadHelper.displayFromServer(menu.getIcon(), img);

		ImageView showImg=(ImageView) convertView.findViewById(R.id.imgSelect);

		// Reading listView directly keeps the arrow in step with the view's own expanded state;
		// groups with children always show it.
		if(EmptyChecker.isNotEmpty(menu.getChildren())){
			if(listView.isGroupExpanded(groupPosition)){
				showImg.setImageResource(com.gardarel.basiclib.R.mipmap.ic_toup);
			}else{
				showImg.setImageResource(com.gardarel.basiclib.R.mipmap.ic_todown);
			}

			showImg.setVisibility(View.VISIBLE);
		}else{
			Boolean isSelctedode = menu.isSelect();
			if(isSelctedode){
				showImg.setVisibility(View.VISIBLE);
				showImg.setImageResource(R.mipmap.ic_select);
				
			}else{
				// INVISIBLE keeps the image's space in the layout, unlike GONE.
				showImg.setVisibility(View.INVISIBLE);
			}
			
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
