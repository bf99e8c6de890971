/*
 * Routes the splash screen onward by message.what. Message 1 goes to GuideActivity if the guide
 * has not been shown. Otherwise it calls AppBackgroundHelper.launchUnlockOrMain when logged in, or
 * goes to MainActivity when not. Message 2 clears the user, toasts the reason from message.obj and
 * opens LoginActivity. Both finish the splash activity; other values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.gardarel.basiclib.R;
import com.gardarel.prod.fcloud.ui.activity.GuideActivity;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.gardarel.prod.fcloud.ui.activity.SplashActivity;

public class SplashHandler extends Handler
{

    final SplashActivity activity;

    public SplashHandler(SplashActivity splashactivity)
    {
        super();
        activity = splashactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        // Each branch only starts the next screen; the finish below runs after all three routes.
        case 1:
            String logText = (new StringBuilder()).append("---------GO_HOME---------->classNameTAG: ").append(String.valueOf(getClass())).append(", time: ").append(DateUtils.format(Long.valueOf(System.currentTimeMillis()), "yyyyMMdd:HHmmss:SSS")).toString();
            LogUtils.logError(logText);
            if (com.gardarel.prod.fcloud.ui.activity.SplashActivity.isGuideShown(activity))
            {
                if (UserSession.isLoggedIn(activity.appContext))
                {
                    AppBackgroundHelper.launchUnlockOrMain(activity, new SplashNavigationCallback(this));
                } else
                {
                    com.gardarel.prod.fcloud.ui.activity.SplashActivity.navigateToMain(activity, MainActivity.class);
                }
            } else
            {
                com.gardarel.prod.fcloud.ui.activity.SplashActivity.navigateToGuide(activity, GuideActivity.class);
            }
            activity.finish();
            break;

        case 2:
            // message.obj must be a String or null or this cast throws. An empty or null reason is
            // replaced by a fixed default before login_undo_please is appended.
            String reason = (String)message.obj;
            UserSession.clearUser(activity.activity);
            String toastText;
            if (!EmptyUtils.isNotEmpty(reason))
            {
                reason = "\u767B\u5F55\u8FC7\u671F";
            }
            toastText = (new StringBuilder()).append(reason).append(activity.getString(R.string.login_undo_please)).toString();
            ToastUtils.showToast(activity.activity, toastText);
            com.gardarel.prod.fcloud.ui.activity.SplashActivity.navigateToLogin(activity, LoginActivity.class);
            activity.finish();
            break;

        default:
            break;
        }
        super.handleMessage(message);
    }
}
