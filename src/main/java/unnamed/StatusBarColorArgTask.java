/*
 * Applies the colour given as the first Cordova argument to the status bar. If that argument
 * cannot be read as a string, the JSONException is caught and only a log line is written.
 */
package unnamed;

import android.util.Log;

import com.gardarel.prod.fcloud.plugin.StatusBar;

import org.apache.cordova.CordovaArgs;
import org.json.JSONException;

public class StatusBarColorArgTask implements Runnable {
    final StatusBar statusBar;
    final CordovaArgs args;

    public StatusBarColorArgTask(StatusBar statusBar, CordovaArgs args) {
        this.statusBar = statusBar;
        this.args = args;
    }

    @Override
    public void run() {
        try {
            StatusBar.setStatusBarColor(statusBar, args.getString(0));
        } catch (JSONException ignore) {
            Log.e("StatusBar", "Invalid hexString argument, use f.i. '#777777'");
        }
    }
}
