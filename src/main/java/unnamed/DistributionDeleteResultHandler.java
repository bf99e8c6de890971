/*
 * Handles the reply to a distributor delete request: on code "0" it logs a delete event, shows a
 * deleted toast, sets result 6002 with an empty Intent and finishes the detail page; otherwise it
 * shows the reply's description.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributionDetailActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

/**
 * 分销商删除请求的结果处理
 */
public class DistributionDeleteResultHandler extends JsonCallback<String> {

	final JxcBasicDistributionDetailActivity activity;

	public DistributionDeleteResultHandler(JxcBasicDistributionDetailActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResult(JsonResult result) {
		// The loading dialog is dismissed before either branch runs.
		LoadingDialogUtils.dismiss();
		if ("0".equals(result.getCode())) {
			AnalyticsUser.logInfo("delete", activity.getString(R.string.logi_distribution_del));
			ToastUtils.showToast(activity.getApplicationContext(), "删除成功");
			Intent intent = new Intent();
			activity.setResult(6002, intent);
			activity.activity.finish();
		} else {
			ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
		}
	}
}
