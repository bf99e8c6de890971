/*
 * Searches the product service by name and leaves the reply to ProductSearchCallback, which
 * messages the given handler when any products match. The request is always page 0 with pageSize
 * 10; only the name and, for a logged-in user, erpId vary.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class ProductSearch {
    public static final int PRODUCT_QUERY_REQUEST = 10001;
    public static final int PRODUCT_FOUND_MESSAGE = 20001;
    /**
     * 打开Url
     */
    private static void openUrl(Activity activity,String url){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri url1 = Uri.parse(url);
        intent.setData(url1);
        activity.startActivity(intent);
    }


    /**
     * 搜索产品
     *
     * @param cname  产品名
     */
    public static void searchProduct(final Activity activity, final Handler handler, final String cname, final int successMessage) {
        // successMessage becomes msg.what of the handler message sent on a match.
        queryProducts(handler, activity,cname,successMessage);
    }

    @SuppressWarnings("Convert2Diamond")
    private static void queryProducts(final Handler handler, final Activity activity, final String cname, final int successMessage) {
        ApiClient httpClient = ApiClient.getInstance(activity);
        String url = StorageConstants.PRODUCT_WEB_URL + "/product/find_for_page";
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("currentPage", 0);
        params.put("cname", cname);
        // erpId is sent only for a logged-in user. isLoggedIn also records the user id with
        // BerLogger as a side effect.
        if (UserSession.isLoggedIn(activity)) {
            params.put("erpId", UserSession.getUser(activity).getErpId());
        }
        params.put("pageSize", 10);
        // The same activity is passed twice: once as the base callback's context and once as the
        // toast target.
        httpClient.post(url, params,  new ProductSearchCallback(activity, activity, successMessage, cname, handler));
    }
}
