/*
 * Starts the product delete on the detail screen once the user confirms the dialog opened by the
 * delete click listener.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicProductDetailActivity;

class ProductDeleteConfirmListener implements DialogUtils.ConfirmCallback {
    final ProductDeleteClickListener parent;

    ProductDeleteConfirmListener(ProductDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        JxcBasicProductDetailActivity.deleteProduct(parent.activity);
    }
}
