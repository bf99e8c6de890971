/*
 * Adapter that binds each Gmenu's server icon and name into a row. GmenuNavigator.bindMenuList
 * uses it for cached submenu lists, and MenuItemClickListener handles the clicks.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.prod.fcloud.widget.cascade.widget.CircularImageView;

/**
 * 应用列表适配器
 */
public class GmenuAdapter extends BaseListAdapter<Gmenu> {
	
	private Activity activity;
	
	/**
	 * 构造方法 
	 * @param activity 容器   
	 * @param layoutId 布局id
	 */
	public GmenuAdapter(Activity activity, int layoutId) {
		super(activity, layoutId);
		this.activity = activity;
	}
	
	@Override
	public void convert(ItemHolder holder, Gmenu item) {
		CircularImageView image = (CircularImageView) holder.getView(R.id.imgMenuIcon);
		// Every item loads its icon from the server; unlike CustomGmenuAdapter, there is no
		// special case for "jxc-1-custom".
		ImageLoadHelper.displayFromServer(item.getIcon(), image);
		holder.setText(R.id.txtMenuName, item.getMenuName());
	}
}
