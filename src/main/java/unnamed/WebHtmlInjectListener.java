/*
 * Album-open listener for the common web screen's injected HTML. It keeps the screen reference and
 * receives the requested id in onOpenAlbum.
 */
package unnamed;

import com.gardarel.basiclib.activity.WebCommonActivity;
import com.gardarel.basiclib.util.HtmlInjected;

public class WebHtmlInjectListener implements HtmlInjected.OnAlbumOpenListener {

    final WebCommonActivity activity;

    public WebHtmlInjectListener(WebCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenAlbum(int id) {

    }

}
