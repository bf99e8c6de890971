/*
 * Handles the reply to a depot save request: on code "0" it logs a commit event, shows a saved
 * toast, sets result 6002 with an empty Intent and finishes the add page; any other code shows the
 * reply's description instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDepotsAddActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

/**
 * 仓库保存请求的结果处理
 */
public class DepotAddResultHandler extends JsonCallback<String> {

	final JxcBasicDepotsAddActivity activity;

	public DepotAddResultHandler(JxcBasicDepotsAddActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResult(JsonResult result) {
		// The loading dialog is dismissed first, whatever the outcome.
		LoadingDialogUtils.dismiss();
		if ("0".equals(result.getCode())) {
			AnalyticsUser.logInfo("commit", activity.getString(R.string.logi_deport_add));
			ToastUtils.showToast(activity.getApplicationContext(), "保存成功");
			Intent intent = new Intent();
			activity.setResult(6002, intent);
			activity.activity.finish();
		} else {
			ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
		}
	}
}
