/*
 * Runs when the auto-hide delay expires and hides the splash only if it is still visible, so an
 * earlier hide makes this a no-op.
 */
package unnamed;

import com.gardarel.prod.fcloud.plugin.SplashScreen;

class SplashDismissTask2 implements Runnable {
    final SplashShowTask2 showTask;

    SplashDismissTask2(SplashShowTask2 task) {
        showTask = task;
    }

    @Override
    public void run() {
        if (SplashScreen.isSplashVisible()) {
            SplashScreen.hideSplash(showTask.splashScreen, false);
        }
    }
}
