package unnamed;

import com.gardarel.prod.fcloud.plugin.SplashScreen;

public class SplashShowTask implements Runnable {
    final SplashScreen onPause;

    public SplashShowTask(SplashScreen onPause) {
        this.onPause = onPause;
    }

    @Override
    public void run() {
        onPause.webView.postMessage("splashscreen", "show");
    }
}
