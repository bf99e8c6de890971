/*
 * Opens the product detail screen for a tapped product and records which row was opened.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.JxcBasicProductDetailActivity;
import com.gardarel.basiclib.activity.JxcBasicProductListActivity;
import com.gardarel.basiclib.model.Product;

public class ProductListItemClickListener implements AdapterView.OnItemClickListener {

    final JxcBasicProductListActivity activity;

    public ProductListItemClickListener(JxcBasicProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Product item = (Product) JxcBasicProductListActivity.getAdapter(activity).getItem(position);
        // 查看产品详情
        Bundle bundle = new Bundle();
        bundle.putSerializable("product_data ", item);
        // The position is sent as deleteProductId and is also stored as the selected index after
        // the launch, so both refer to the same adapter row.
        bundle.putInt("deleteProductId", position);
        // Request code 90003 identifies this detail screen's result when it returns to the list.
        JxcBasicProductListActivity.startPageForResultWithBundle(activity, JxcBasicProductDetailActivity.class, bundle, 90003);
        // 设置已 选择的index
        JxcBasicProductListActivity.setSelectedIndex(activity, position);
    }
}
