/*
 * Dismisses SplashScreen's shared progress dialog if one exists and is showing, then clears the
 * reference. With no dialog, or a hidden one, it does nothing.
 */
package unnamed;

import com.gardarel.prod.fcloud.plugin.SplashScreen;

public class ProgressDismissTask implements Runnable {
    final SplashScreen splashScreen;

    public ProgressDismissTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        if (SplashScreen.getProgressDialog() != null && SplashScreen.getProgressDialog().isShowing()) {
            SplashScreen.getProgressDialog().dismiss();
            SplashScreen.setProgressDialog(null);
        }
    }
}
