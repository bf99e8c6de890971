/*
 * Binds one menu to a grid cell. The 'fcloud-1-custom' entry gets the built-in add icon, other
 * menus load their icon through ImageLoaderUtils, and every cell shows the menu name and the app
 * name.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.widget.cascade.widget.CircularImageView;

class GmenuGridAdapter extends BaseListAdapter<Gmenu> {
    final GmenuClassifyAdapter.GmenuPageFactory page;

    GmenuGridAdapter(GmenuClassifyAdapter.GmenuPageFactory pageFactory, Context context, int layoutId) {
        super(context, layoutId);
        this.page = pageFactory;
    }

    @Override
    protected void convert(ItemHolder holder, Gmenu gmenuItem) {
        CircularImageView imgIcon =
                (CircularImageView) holder.getView(R.id.imgIcon);
        // The constant is on the left of equals, so a menu with a null code takes the
        // image-loading branch instead of throwing.
        if ("fcloud-1-custom".equals(gmenuItem.getMenuCode())) {
            imgIcon.setImageResource(R.mipmap.ic_fcloud_add);
        } else {
            ImageLoaderUtils.loadCportalImage(gmenuItem.getIcon(), imgIcon);
        }

        holder.setText(R.id.txtName, gmenuItem.getMenuName());
        holder.setText(R.id.txtAppName, gmenuItem.getAppName());
    }
}
