/*
 * Handles the JSON reply for StaffAddressBookApi.findGuserById. It hides the loading dialog, then
 * either passes the parsed Guser to the callback or shows the server's description as a toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.model.Guser;
import com.gardarel.mobilelib.util.json.JsonResult;

final class GuserCallback extends JsonCallback<String>{

    final Callbacks.GuserCallback callback;
    /**
     * Activity used for the error toast. findGuserById passes the same activity here and to super.
     */
    final Activity ownerActivity;

    GuserCallback(Activity activity, Callbacks.GuserCallback callback, Activity ownerActivity){
        super(activity);
        this.callback = callback;
        this.ownerActivity = ownerActivity;
    }

    @Override
    public void onResult(JsonResult jsonResult){
        LoadingDialogUtils.hide();

        if("0".equals(jsonResult.getCode())){
            Guser guser = JsonUtils.parseObject(jsonResult.getData(), Guser.class);
            callback.accept(guser);
        }else{
            ToastUtils.showToast(ownerActivity, jsonResult.getDesc());
        }
    }
}
