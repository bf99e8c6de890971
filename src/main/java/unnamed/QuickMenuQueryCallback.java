/*
 * Handles the user's quick-menu list requested by GmenuNavigator.loadQuickMenus. On code "0" the
 * data is parsed as Gmenu items and passed on; any other code shows the server's description as a
 * toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.ArrayList;
import java.util.List;

final class QuickMenuQueryCallback extends JsonCallback<String> {

    final Callbacks.GmenuListCallback callback;
    final Activity hostActivity;

    QuickMenuQueryCallback(Activity activity, Callbacks.GmenuListCallback callback, Activity hostActivity) {
        super(activity);
        this.callback = callback;
        this.hostActivity = hostActivity;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingDialogUtils.dismissLoading();
        if("0".equals(result.getCode())) {
            List<Gmenu> list = JsonUtils.parseArray(result.getData(), Gmenu.class);
            // A null or empty parse becomes a fresh empty list, so the callback always gets a list
            // it can iterate. Nothing is cached, unlike in GmenuQueryCallback.
            if(!EmptyUtils.isNotEmpty(list)) {
                list = new ArrayList<Gmenu>();
            }
            callback.accept(list);
            AnalyticsUser.logInfo("update", hostActivity.getString(R.string.get_shortcut3));
        } else {
            ToastUtils.showToast(hostActivity, result.getDesc());
        }
    }
}
