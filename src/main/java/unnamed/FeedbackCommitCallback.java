/*
 * Handles the server reply to a feedback submission by first closing the loading indicator. On
 * code "0" it logs the event, shows a success toast and closes the feedback screen. On any other
 * code it shows the server's description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.MyFeedbackActivity;

public class FeedbackCommitCallback extends JsonResultCallback<String> {
    final MyFeedbackActivity activity;

    public FeedbackCommitCallback(MyFeedbackActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LoadingHelper.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            EventLogger.logInfo("commit", activity.getString(R.string.feekback_commit));
            ToastUtils.showToast(activity.activity, "提交成功!");
            activity.activity.finish();
        } else {
            ToastUtils.showToast(activity.activity, jsonResult.getDesc());
        }
    }
}
