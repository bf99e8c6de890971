/*
 * Callback that SplashHandler passes to AppBackgroundHelper.launchUnlockOrMain. Success reaches
 * MainActivity through SplashActivity.launchActivity, while failure reaches it through
 * navigateToMain.
 */
package unnamed;

import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.gardarel.prod.fcloud.ui.activity.SplashActivity;

class SplashNavigationCallback
    implements LoginCallback2
{

    final SplashHandler handler;

    SplashNavigationCallback(SplashHandler splashhandler)
    {
        handler = splashhandler;
    }

    @Override
    public void onSuccess()
    {
        com.gardarel.prod.fcloud.ui.activity.SplashActivity.launchActivity(handler.activity, MainActivity.class);
    }

    @Override
    public void onFailure()
    {
        com.gardarel.prod.fcloud.ui.activity.SplashActivity.navigateToMain(handler.activity, MainActivity.class);
    }
}
