/*
 * Handles the reply to saving a product from the add screen. On code "0" it logs the commit, shows
 * the modification message when the screen holds a product id and the added message otherwise,
 * then returns the product given at construction under "product" with result 9005 and closes the
 * screen; other codes show the reply's description.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicProductAddActivity;
import com.gardarel.basiclib.model.Product;
import com.gardarel.mobilelib.util.json.JsonResult;

public class ProductSaveCallback extends
		JsonResultCallback<String> {
	final JxcBasicProductAddActivity addActivity;
	final Product product;

	public ProductSaveCallback(JxcBasicProductAddActivity addActivity,
			Activity _context, Product product) {
		super(_context);
		this.addActivity = addActivity;
		this.product = product;
	}

	@Override
	public void onResult(JsonResult result) {
		LoadingHelper.dismiss();
		String code = result.getCode();
		if ("0".equals(code)) {
            BerLogger.logInfo("commit",addActivity.getString(R.string.logi_product_add));
			// A non-empty product id on the screen picks the modification message; an empty one
			// picks the added message.
			if (EmptyChecker.isNotEmpty(JxcBasicProductAddActivity.getProductId(addActivity))) {
				ToastUtils.showToastResId(addActivity.getApplicationContext(),
						R.string.add_product_modification_succeed);
			} else {
				ToastUtils.showToastResId(addActivity.getApplicationContext(),
						R.string.add_product_succeed);
			}
			Intent intent = new Intent();
			// The product passed in at construction is what the opener receives, not data from the
			// reply.
			intent.putExtra("product", product);
			addActivity.setResult(9005, intent);
			addActivity.activity.finish();
		} else {// 提交失败
			ToastUtils.showToast(addActivity.getApplicationContext(),
					result.getDesc());
		}
	}
}
