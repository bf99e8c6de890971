/*
 * Handles the reply to a distributor save request: on code "0" it logs a commit event, shows a
 * saved toast, sets result 6002 and finishes the page; otherwise it shows the reply's description.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributionAddActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

/**
 * 分销商保存请求的结果处理
 */
public class DistributionAddResultHandler extends JsonCallback<String> {

	final JxcBasicDistributionAddActivity activity;

	public DistributionAddResultHandler(JxcBasicDistributionAddActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResult(JsonResult result) {
		LoadingDialogUtils.dismiss();
		if ("0".equals(result.getCode())) {
			AnalyticsUser.logInfo("commit", activity.getString(R.string.logi_distribution_add));
			ToastUtils.showToast(activity.getApplicationContext(), "保存成功");
			Intent intent = new Intent();
			// The page's customer object goes back in the Intent under "customer", unlike the
			// depot handlers, whose Intent carries nothing.
			intent.putExtra("customer", activity.customer);
			activity.setResult(6002, intent);
			activity.activity.finish();
		} else {
			ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
		}
	}
}
