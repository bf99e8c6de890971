/*
 * Binds one sub-application cell in a category grid: its name, plus an icon loaded from either the
 * normal or the disabled image URL.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.prod.fcloud.R;

class ApplyItemAdapter extends BaseListAdapter<Apply> {
    final ApplyCategoryAdapter parentAdapter;

    ApplyItemAdapter(ApplyCategoryAdapter parentAdapter, Context context, int resource) {
        super(context, resource);
        this.parentAdapter = parentAdapter;
    }

    @Override
    protected void convert(ItemHolder helper, Apply item) {
        ImageView imgIcon = helper.getView(R.id.imgIcon);
        helper.setText(R.id.txtName, item.getSubAppName());

        // The disabled icon is chosen only when a user is logged in, the item lacks permission and
        // its auth number is not 14; every other case loads the normal picture.
        if (UserSession.isLoggedIn(parentAdapter.activity.activity)
                && !item.isHasPermis() && item.getAuthNo() != 14) {
            ImageLoaderUtils.loadCportalImage(item.getDisabledPicUrl(), imgIcon);
        } else {
            ImageLoaderUtils.loadCportalImage(item.getPicUrl(), imgIcon);
        }
    }
}
