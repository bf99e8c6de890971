/*
 * Handles the delete entry of the product detail screen's popup: it opens a confirmation dialog
 * and dismisses the popup at once, before the user answers.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicProductDetailActivity;

public class ProductDeleteClickListener implements
		View.OnClickListener {
	final JxcBasicProductDetailActivity activity;

	public ProductDeleteClickListener(JxcBasicProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 删除商品
		DialogUtils.showConfirmDialog(activity.activity, "提示", "确定删除商品吗",
				new ProductDeleteConfirmListener(this));

		JxcBasicProductDetailActivity.getPopupWindow(activity).dismiss();
	}

}
