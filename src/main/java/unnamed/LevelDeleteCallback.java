/*
 * Handles the server reply to deleting a distributor level: on code "0" it logs the delete, shows
 * a success toast, removes the entry at the screen's selected position from its level list and
 * refreshes the adapter from that list; other codes show the reply's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributorLevelActivity;
import com.gardarel.mobilelib.util.json.JsonResult;

public class LevelDeleteCallback extends JsonResultCallback<String> {
    final JxcBasicDistributorLevelActivity activity;

    public LevelDeleteCallback(JxcBasicDistributorLevelActivity activity, Activity _context) {
        super(_context);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismiss();
        String code = result.getCode();
        if ("0".equals(code)) {
            BerLogger.logInfo("delete", activity.getString(R.string.logi_distribution_level_del));
            ToastUtils.showToast(activity.getApplicationContext(), "删除成功");
            // Relies on the selected position stored by the delete confirmation before the request
            // was sent; it must still index the list when the reply arrives.
            JxcBasicDistributorLevelActivity.getLevels(activity).remove(JxcBasicDistributorLevelActivity.getSelectedPosition(activity));
            activity.adapter.replaceAll(JxcBasicDistributorLevelActivity.getLevels(activity));

        } else {// 删除失败
            ToastUtils.showToast(activity.getApplicationContext(), result.getDesc());
        }
    }
}
