/*
 * JavaScript bridge handler for the common web screen; each call shows the received data in a
 * toast after a fixed marker.
 */
package unnamed;

import com.gardarel.basiclib.activity.WebCommonActivity;

public class WebJsBridgeHandler implements JsBridgeHandler {

    final WebCommonActivity activity;

    public WebJsBridgeHandler(WebCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, JsBridgeResponse response) {
        ToastUtils.showToast(activity.activity, "data----->" + data);
    }

}
