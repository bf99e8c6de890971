/*
 * Handles the server reply to a submitted new distributor level. The loading indicator is
 * dismissed first on every reply; a code of "0" logs the commit, shows a success toast, sets
 * result 6002 and closes the add screen, while any other code shows the reply's description as a
 * toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributorAddLevelActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class DistributorAddLevelCallback extends
		JsonResultCallback<String> {
	final JxcBasicDistributorAddLevelActivity activity;

	public DistributorAddLevelCallback(JxcBasicDistributorAddLevelActivity activity,
			Activity _context) {
		super(_context);
		this.activity = activity;
	}

	@Override
	public void onResult(JsonResult result) {
		LoadingHelper.dismiss();
		String code = result.getCode();
		if ("0".equals(code)) {
            BerLogger.logInfo("commit",activity.getString(R.string.logi_distribution_level_add));
			ToastUtils.showToast(activity.getApplicationContext(), "保存成功");
			Intent intent = new Intent();
			// 6002 is the result code the opener receives; the intent is empty and carries no
			// data.
			activity.setResult(6002, intent);
			activity.activity.finish();
		} else {// 提交失败
			ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
		}
	}
}
