/*
 * Handles the JSON reply for StaffAddressBookApi.loadAllStaff: it hides the loading dialog, then
 * passes a parsed GuserDepart or null to the caller's callback.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.util.json.JsonResult;

final class DepartCallback extends JsonCallback<String>{
    final Callbacks.GuserDepartCallback callback;

    DepartCallback(Activity activity, Callbacks.GuserDepartCallback callback){
        super(activity);
        this.callback = callback;
    }

    @Override
    public void onResult(JsonResult jsonResult){
        LoadingDialogUtils.hide();
        GuserDepart guserDepart;

        // Code "0" with non-empty data other than "{}" gives a parsed object. Code "0" with empty
        // data, or code "001", gives null. Any other code calls nothing.
        if("0".equals(jsonResult.getCode())){
            String json = jsonResult.getData();

            if(EmptyUtils.isNotEmpty(json) && !json.equals("{}")){
                guserDepart = JsonUtils.parseObject(json, GuserDepart.class);
                callback.accept(guserDepart);
            }else{
                callback.accept(null);
            }

        }else if("001".equals(jsonResult.getCode())){
            callback.accept(null);
        }
    }

    @Override
    public void onStarted(){
        super.onStarted();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback){
        super.onError(ex, isOnCallback);
    }
}
