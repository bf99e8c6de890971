/*
 * Handles the reply to a depot delete request: on code "0" it logs a delete event, shows a deleted
 * toast, sets result 6002 with an empty Intent and finishes the page; any other code shows the
 * reply's description.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDepotsAddActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

/**
 * 仓库删除请求的结果处理
 */
public class DepotDeleteResultHandler extends JsonCallback<String> {

	final JxcBasicDepotsAddActivity activity;

	public DepotDeleteResultHandler(JxcBasicDepotsAddActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResult(JsonResult result) {
		// The loading dialog is dismissed first, on both outcomes.
		LoadingDialogUtils.dismiss();
		if ("0".equals(result.getCode())) {
			AnalyticsUser.logInfo("delete", activity.getString(R.string.logi_deport_del));
			ToastUtils.showToast(activity.getApplicationContext(), "删除成功");
			Intent intent = new Intent();
			activity.setResult(6002, intent);
			activity.activity.finish();
		} else {
			ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
		}
	}
}
