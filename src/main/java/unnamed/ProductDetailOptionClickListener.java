/*
 * Opens the product detail screen's popup menu, passing the screen's right button to the popup
 * method; the edit and delete listeners dismiss that popup.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicProductDetailActivity;

public class ProductDetailOptionClickListener implements View.OnClickListener {
    final JxcBasicProductDetailActivity activity;

    public ProductDetailOptionClickListener(JxcBasicProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 显示下拉菜单
        JxcBasicProductDetailActivity.showPopupMenu(activity, JxcBasicProductDetailActivity.getRightButton(activity));
    }

}
