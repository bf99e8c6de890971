/*
 * Completes login once the menus have loaded. The menu list itself is not used: it opens the main
 * screen and finishes the login screen so Back does not return to it.
 */
package unnamed;

import com.gardarel.basiclib.activity.BasicMianActivity;
import com.gardarel.basiclib.activity.LoginActivity;
import com.gardarel.basiclib.model.Gmenu;

import java.util.List;

class LoginMenuLoadListener implements Callbacks.GmenuListCallback {

    final LoginCallback owner;

    LoginMenuLoadListener(LoginCallback callback) {
        this.owner = callback;
    }


    @Override
    public void accept(List<Gmenu> gmenus) {
        LoginActivity.openActivity(owner.activity, BasicMianActivity.class);
        owner.activity.activity.finish();
    }

}
