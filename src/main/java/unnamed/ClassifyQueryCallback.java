/*
 * Handles the first-level classification response requested by GmenuNavigator.loadClassifies. On
 * code "0" it parses the data as a GmenuClassifyList and passes it to the caller's callback; any
 * other code shows the server's description as a toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.GmenuClassifyList;
import com.gardarel.mobilelib.util.json.JsonResult;

final class ClassifyQueryCallback extends JsonCallback<String> {

    final Callbacks.ClassifyListCallback callback;
    final Activity hostActivity;

    ClassifyQueryCallback(Activity activity, Callbacks.ClassifyListCallback callback, Activity hostActivity) {
        super(activity);
        this.callback = callback;
        this.hostActivity = hostActivity;
    }

    /**
     * Left empty so this request shows no loading dialog; onResult still dismisses any dialog that
     * was shown elsewhere.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingDialogUtils.dismissLoading();
        if("0".equals(result.getCode())) {
            GmenuClassifyList list = JsonUtils.parseObject(result.getData(), GmenuClassifyList.class);
            callback.accept(list);
            AnalyticsUser.logInfo("update", hostActivity.getString(R.string.get_home_applyclassfiy));
        } else {
            ToastUtils.showToast(hostActivity, result.getDesc());
        }
    }
}
