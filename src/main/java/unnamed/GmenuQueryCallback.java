/*
 * Handles the main menu response requested by GmenuNavigator.loadMenus. Code "0" means success,
 * and the data string is parsed as a Gmenu array; any other code shows the server's description as
 * a toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.io.Serializable;
import java.util.List;

final class GmenuQueryCallback extends JsonCallback<String> {

    final Callbacks.GmenuListCallback callback;
    final Activity hostActivity;

    GmenuQueryCallback(Activity activity, Callbacks.GmenuListCallback callback, Activity hostActivity) {
        super(activity);
        this.callback = callback;
        this.hostActivity = hostActivity;
    }

    /**
     * Left empty, so this request shows no loading dialog of its own; onResult still dismisses any
     * dialog that is showing.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingDialogUtils.dismissLoading();
        if("0".equals(result.getCode())) {
            String data = result.getData();
            // A success with an empty data string produces no callback at all.
            if (EmptyUtils.isNotEmpty(data)) {
                List<Gmenu> list = JsonUtils.parseArray(data, Gmenu.class);
                // When the parsed list fails EmptyUtils.isNotEmpty, the callback receives it
                // directly and nothing is cached. A non-empty list is first stored in CacheManager
                // under "GMENU_SAVE_KEY", the key that GmenuNavigator's child lookups read, and is
                // then passed to the callback when one is present.
                if (!EmptyUtils.isNotEmpty(list)) {
                    callback.accept(list);
                } else {
                    CacheManager.getInstance(hostActivity).put("GMENU_SAVE_KEY", (Serializable) list);
                    if (EmptyUtils.isNotEmpty(callback)) {
                        callback.accept(list);
                        AnalyticsUser.logInfo("update", hostActivity.getString(R.string.get_shortcut123));
                    }
                }
            }
        } else {
            ToastUtils.showToast(hostActivity, result.getDesc());
        }
    }
}
