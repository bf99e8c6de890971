/*
 * Receives the menu list for the customise screen, caches it per user and then renders it.
 */
package unnamed;

import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.prod.fcloud.ui.activity.GmenuCustomActivity;

import java.io.Serializable;
import java.util.List;

public class GmenuCustomListCallback implements Callbacks.GmenuListCallback {
    final GmenuCustomActivity activity;

    public GmenuCustomListCallback(GmenuCustomActivity activity) {
        this.activity = activity;
    }
    @Override
    public void accept(List<Gmenu> menus) {
        // Appending the user id to the key keeps each account's cached list apart.
        CacheHelper.getInstance(activity.activity).put("gmenus_custom_list" + UserSession.getUserId(activity.activity), (Serializable) menus);
        activity.loadMenusOf(menus);
    }
}
