/*
 * Handles the reply to a product delete sent from the product detail screen: code "0" logs the
 * delete, shows a success toast, sets result 9006 with no intent and closes the screen; other
 * codes show the reply's description as a short toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicProductDetailActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class ProductDetailDeleteCallback extends
		JsonResultCallback<String> {
	final JxcBasicProductDetailActivity activity;

	public ProductDetailDeleteCallback(JxcBasicProductDetailActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResult(JsonResult result) {
		LoadingHelper.dismiss();
		String code = result.getCode();
		if ("0".equals(code)) {
            BerLogger.logInfo("delete",activity.getString(R.string.logi_product_del));
			ToastUtils.showToast(activity.getApplicationContext(), "删除成功");
			// 9006 matches the result code the add screen's delete callback sets.
			activity.setResult(9006);
			activity.activity.finish();
		} else {// 删除失败
			ToastUtils.showShortToast(activity.getApplicationContext(),
					result.getDesc(), 5000);
		}
	}
}
