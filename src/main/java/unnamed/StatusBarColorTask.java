/*
 * Applies the configured status bar colour to the Cordova activity's window, reading
 * StatusBarBackgroundColor from the plugin preferences with "#000000" as the default.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

import com.gardarel.prod.fcloud.plugin.StatusBar;

import org.apache.cordova.CordovaInterface;

public class StatusBarColorTask implements Runnable {
    final StatusBar statusBar;
    final CordovaInterface cordova;

    public StatusBarColorTask(StatusBar statusBar, CordovaInterface cordova) {
        this.statusBar = statusBar;
        this.cordova = cordova;
    }

    @Override
    public void run() {
        Window window = cordova.getActivity().getWindow();
        // FLAG_FORCE_NOT_FULLSCREEN is cleared first, so the window is no longer forced out of
        // fullscreen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        String statusBarColorHex = StatusBar.getPreferences(statusBar).getString("StatusBarBackgroundColor", "#000000");
        StatusBar.setStatusBarColor(statusBar, statusBarColorHex);
    }
}
