/*
 * Runnable that calls initContext on the splash activity unless loginInProgress is already set; it
 * never sets that flag itself.
 */
package unnamed;

import com.gardarel.prod.fcloud.ui.activity.SplashActivity;

public class SplashTimeoutTask
    implements Runnable
{

    final SplashActivity activity;

    public SplashTimeoutTask(SplashActivity splashactivity)
    {
        activity = splashactivity;
    }

    @Override
    public void run()
    {
        if (com.gardarel.prod.fcloud.ui.activity.SplashActivity.getLoginInProgress(activity))
        {
            return;
        } else
        {
            LogUtils.logNotice("html\u8BF7\u6C42\u8D85\u65F6\uFF0C\u5904\u7406initData-------");
            activity.initContext();
            return;
        }
    }
}
