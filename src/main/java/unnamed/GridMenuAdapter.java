/*
 * Supplies a group's child menu items to a grid, showing each item's icon, names and a selection
 * mark. While collapsed it exposes at most ten items; ExpandClickListener flips the expanded flag
 * and notifies the grid to show the rest.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.widget.cascade.widget.CircularImageView;

import java.util.List;

public class GridMenuAdapter extends BaseAdapter {
	private Activity activity;
	private List<Gmenu> menus;
	private boolean expanded = false;

	public GridMenuAdapter(Activity activity, List<Gmenu> list) {
		this.activity = activity;
		this.menus = list;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	public int getCount() {
		// Ten is the collapsed limit, matching the over-ten check that shows the pull bar in
		// GroupMenuAdapter. For example, 14 items give 10 collapsed and 14 expanded, while 6 items
		// give 6 either way.
		int count = 10;
		if (menus.size() >= count) {
			if (expanded) {
				count = menus.size();
				return count;
			} else {
				return count;
			}
		} else {
			count = menus.size();
			return count;
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A recycled row keeps its ViewHolder in the tag, so the lookups run only once per
		// inflated row; every field is then rebound below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.custom_gridview_item, null);

			holder.iconView = (CircularImageView) convertView.findViewById(R.id.imgIcon);
			holder.selectImage = (ImageView) convertView.findViewById(R.id.select_img);
			holder.nameText = (TextView) convertView.findViewById(R.id.txtName);
			holder.appNameText = (TextView) convertView.findViewById(R.id.txtAppName);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		Gmenu menu = menus.get(position);
		ImageLoaderUtils.loadCportalImage(menu.getIcon(), holder.iconView);
		holder.nameText.setText(menu.getMenuName());
		holder.appNameText.setText(menu.getAppName());

		// Both branches set visibility, since a recycled row may carry the previous item's mark.
		if (menu.isSelect()) {
			holder.selectImage.setVisibility(View.VISIBLE);
		} else {
			holder.selectImage.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		CircularImageView iconView;
		ImageView selectImage;
		TextView nameText;
		TextView appNameText;
	}
}
