/*
 * Checks the server's latest app version from the main screen. When it differs from the installed
 * version, it shows an update dialog whose confirm starts the download. Forced updates change the
 * button labels and make cancel exit the app.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.model.VersionVo;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;

public class VersionCheckCallback extends JsonResultCallback<String> {
    final MainActivity activity;

    public VersionCheckCallback(MainActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    /**
     * This empty override means this background check shows no loading indicator of its own.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        LogUtils.logNotice("jsonResult------dddd------------>" + jsonResult.getOriginal());
        LoadingHelper.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            String data = jsonResult.getData();
            if (EmptyChecker.isNotEmpty(data)) {
                // The parsed version info is kept on the activity, where DownloadUpdateListener
                // later reads it to build the URL.
                activity.setVersionInfo(JsonUtils.parseObject(data, VersionVo.class));
                //判断是否更新
                if (EmptyChecker.isNotEmpty(activity.getVersionInfo())
                        && EmptyChecker.isNotEmpty(activity.getVersionInfo().getVersionNum())
                        && !AppVersionUtils.getVersionName(activity).equals(
                        activity.getVersionInfo().getVersionNum())) {
                    EventLogger.logInfo("query", activity.getString(R.string.find_appversion));
                    String title = "版本更新  V" + activity.getVersionInfo().getVersionNum();
                    String content = activity.getVersionInfo().getDescribe();
                    //是否强制更新
                    String cancelText = "下次再说";
                    String confirmText = "下载更新";
                    // Stays null for a normal update, so cancel has no extra action in that case.
                    DialogUtils.CancelCallback cancelCallback = null;
                    if (activity.getVersionInfo().isForcedUpdate()) {
                        cancelText = "退出";
                        confirmText = "强制更新";
                        cancelCallback = new ForcedUpdateDialogListener(this);
                    }
                    DialogUtils.showTwoButtonDialog(activity, title, content,
                            cancelText, confirmText, cancelCallback, new DownloadUpdateListener(this));
                }
            }
        }
    }
}
