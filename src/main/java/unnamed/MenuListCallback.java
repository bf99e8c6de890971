/*
 * Handles a JSON reply listing Gmenu entries. It hides the loading dialog; on code "0" it passes
 * the parsed list to the callback and logs an analytics event, and otherwise it shows the server's
 * description as a toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.ArrayList;
import java.util.List;

final class MenuListCallback extends JsonCallback<String>{
    final Callbacks.GmenuListCallback callback;
    final Activity ownerActivity;

    MenuListCallback(Activity activity, Callbacks.GmenuListCallback callback, Activity ownerActivity){
        super(activity);
        this.callback = callback;
        this.ownerActivity = ownerActivity;
    }

    @Override
    public void onResult(JsonResult jsonResult){
        LoadingDialogUtils.hide();
        if("0".equals(jsonResult.getCode())){
            List<Gmenu> list = JsonUtils.parseArray(jsonResult.getData(), Gmenu.class);

            // A missing or empty result becomes a new empty list, so the callback never receives
            // null.
            if(!EmptyUtils.isNotEmpty(list)){
                list = new ArrayList<>();
            }

            callback.accept(list);
            // Logged after the callback returns, using the text of R.string.get_shortcut13.
            AnalyticsUser.logInfo("update", ownerActivity.getString(R.string.get_shortcut13));
        }else{
            ToastUtils.showToast(ownerActivity, jsonResult.getDesc());
        }
    }
}
