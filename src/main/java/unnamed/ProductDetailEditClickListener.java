/*
 * Opens the product add screen to edit the shown product: the product goes in a bundle and the
 * page starts for result 90003, the same code used when adding, then the popup is dismissed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicProductAddActivity;
import com.gardarel.basiclib.activity.JxcBasicProductDetailActivity;

public class ProductDetailEditClickListener implements
		View.OnClickListener {
	final JxcBasicProductDetailActivity activity;

	public ProductDetailEditClickListener(JxcBasicProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The receiving screen must read the product under this key exactly as written, including
		// its trailing space.
		bundle.putSerializable("product_data ", JxcBasicProductDetailActivity.getProduct(activity));
		JxcBasicProductDetailActivity.startPageForResult(activity,
				JxcBasicProductAddActivity.class, bundle, 90003);

		JxcBasicProductDetailActivity.getPopupWindow(activity).dismiss();

	}

}
