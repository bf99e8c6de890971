/*
 * Posts show under the id splashscreen through the splash screen's web view, so the web view's
 * message handling carries out the show.
 */
package unnamed;

import com.gardarel.prod.fcloud.plugin.SplashScreen;

public class SplashShowTask implements Runnable {
    final SplashScreen splashScreen;

    public SplashShowTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        splashScreen.webView.postMessage("splashscreen", "show");
    }
}
