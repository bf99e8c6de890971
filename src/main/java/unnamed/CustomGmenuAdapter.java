/*
 * List adapter that binds each Gmenu's icon and name into a row, with one entry drawn differently.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.prod.fcloud.widget.cascade.widget.CircularImageView;

/**
 * 应用列表适配器
 */
public class CustomGmenuAdapter extends BaseListAdapter<Gmenu> {
	
	private Activity activity;
	
	/**
	 * 构造方法 
	 * @param activity 容器   
	 * @param layoutId 布局id
	 */
	public CustomGmenuAdapter(Activity activity, int layoutId) {
		super(activity, layoutId);
		this.activity = activity;
	}
	
	@Override
	public void convert(ItemHolder holder, Gmenu item) {
		CircularImageView image = (CircularImageView) holder.getView(R.id.imgMenuIcon);
		// The "jxc-1-custom" entry, which MenuItemClickListener opens as the customise screen,
		// uses a bundled add icon instead of an icon fetched from the server.
		if ("jxc-1-custom".equals(item.getMenuCode())) {
			image.setImageResource(R.mipmap.ic_fcloud_add);
		} else {
			ImageLoadHelper.displayFromServer(item.getIcon(), image);
		}
		holder.setText(R.id.txtMenuName, item.getMenuName());
	}
}
