/*
 * Handles the reply to a menu save request. It hides the loading dialog; on code "0" it calls the
 * callback and logs an analytics event, and otherwise it shows the server's description as a
 * toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;

final class SaveMenusCallback extends JsonCallback<String>{
    final Callbacks.SaveCallback callback;
    final Activity ownerActivity;

    SaveMenusCallback(Activity activity, Callbacks.SaveCallback callback, Activity ownerActivity){
        super(activity);
        this.callback = callback;
        this.ownerActivity = ownerActivity;
    }

    @Override
    public void onResult(JsonResult jsonResult){
        LoadingDialogUtils.hide();
        if("0".equals(jsonResult.getCode())){
            callback.accept();
            // The analytics text comes from R.string.save_customize_menus, read through
            // ownerActivity.
            AnalyticsUser.logInfo("update", ownerActivity.getString(R.string.save_customize_menus));
        }else{
            ToastUtils.showToast(ownerActivity, jsonResult.getDesc());
        }
    }
}
