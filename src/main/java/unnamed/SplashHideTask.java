/*
 * Posts hide under the id splashscreen through the splash screen's web view, so the web view's
 * message handling carries out the hide.
 */
package unnamed;

import com.gardarel.prod.fcloud.plugin.SplashScreen;

public class SplashHideTask implements Runnable {
    final SplashScreen splashScreen;

    public SplashHideTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        splashScreen.webView.postMessage("splashscreen", "hide");
    }
}
