/*
 * Sends two POST requests through ApiClient, showing the loading dialog first. The response
 * handlers, DepartCallback and GuserCallback, hide the dialog and deliver results to the caller's
 * callback.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffAddressBookApi{
    public static void loadAllStaff(Activity activity, Callbacks.GuserDepartCallback callback){
        LoadingDialogUtils.show(activity);
        final ApiClient client = ApiClient.getInstance(activity);
        final String url = AppConfig.COMMON_WEB_URL + "/staff_address_book/handle_all";
        // Request body shape: {"erpId": <session erpId>, "action": {"list": ["myself"]}}.
        final Map<String, Object> map = new HashMap<>();

        map.put("erpId", UserSession.getErpId(activity));
        final Map<String, List<String>> act = new HashMap<>();
        List<String> list;

        list = new ArrayList<>();
        list.add("myself");
        act.put("list", list);
        map.put("action", act);

        client.post(url, map, new DepartCallback(activity, callback));

    }


    public static void findGuserById(Activity activity, String id, Callbacks.GuserCallback callback){
        final Map<String, Object> map = new HashMap<>();
        // The body is just {"id": id}. The same activity serves for the request and for error
        // toasts.
        map.put("id", id);
        LoadingDialogUtils.show(activity);
        final ApiClient client = ApiClient.getInstance(activity);
        final String url = AppConfig.PASSPORT_WEB_URL + "/guser/find_by_id";

        client.post(url, map, new GuserCallback(activity, callback, activity));
    }
}
