/*
 * Opens the device album when the business web page's injected HTML asks for it. It logs the
 * request and passes the id to the screen's bridge helper.
 */
package unnamed;

import com.gardarel.basiclib.activity.WebBusinessActivity;
import com.gardarel.basiclib.util.HtmlInjected;

public class WebImageSelectListener implements HtmlInjected.OnAlbumOpenListener {
    final WebBusinessActivity activity;

    public WebImageSelectListener(WebBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenAlbum(int id) {
        LogUtils.logError("打开相册");
        WebBusinessActivity.getBridgeHelper(activity).openAlbum(activity.activity, id);
    }

}
