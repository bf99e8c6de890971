/*
 * Handles the automatic login request made at splash. Errors and a missing network go to the home
 * route. A "0" reply is parsed into a User whose msgCode picks the path. Codes 1, 2 and 4 take the
 * forced-logout route, and code 0 saves the user first. The other non-empty-user paths also set
 * the push alias, the analytics user id and a login event.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.User;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.SplashActivity;

/**
 * Reply to the automatic login at splash. Every outcome ends in message 1 or 2 to the
 * handler.
 */
public class SplashLoginCallback extends JsonCallback<String>
{

    final SplashActivity activity;

    public SplashLoginCallback(SplashActivity splashactivity, Activity activity1)
    {
        super(activity1);
        activity = splashactivity;
    }

    /**
     * The base error handling runs first, then splash still moves on with message 1.
     */
    @Override
    public void handleError(Throwable throwable, boolean flag)
    {
        super.handleError(throwable, flag);
        com.gardarel.prod.fcloud.ui.activity.SplashActivity.getDelayHandler(activity).sendEmptyMessage(1);
    }

    @Override
    public void onNoNetwork()
    {
        com.gardarel.prod.fcloud.ui.activity.SplashActivity.getDelayHandler(activity).sendEmptyMessage(1);
    }

    @Override
    public void onResult(JsonResult jsonresult)
    {
        if ("0".equals(jsonresult.getCode()))
        {
            User user = JsonUtils.parseObject(jsonresult.getData(), User.class);
            if (EmptyUtils.isNotEmpty(user))
            {
                // These codes end here with message 2; SplashHandler casts obj to String, so
                // getMsgCodeStr becomes the reason in its toast.
                if (user.getMsgCode() == 1 || user.getMsgCode() == 2 || user.getMsgCode() == 4)
                {
                    Message message = new Message();
                    message.obj = user.getMsgCodeStr();
                    message.what = 2;
                    com.gardarel.prod.fcloud.ui.activity.SplashActivity.getDelayHandler(activity).sendMessage(message);
                    return;
                }
                // Any other code, such as 3, skips saveUser, yet the alias below still comes from
                // UserSession.getUser, the user stored earlier.
                if (user.getMsgCode() == 0)
                {
                    UserSession.saveUser(activity.activity, user);
                }
                com.gardarel.prod.fcloud.ui.activity.SplashActivity.getDelayHandler(activity).sendEmptyMessage(1);
                PushAliasUtil.setAlias(activity.getApplicationContext(), UserSession.getUser(activity.activity).getUsername());
                AnalyticsUser.setUserId(user.getId());
                AnalyticsUser.logInfo("loginin", activity.getString(R.string.self_login));
                return;
            }
            com.gardarel.prod.fcloud.ui.activity.SplashActivity.getDelayHandler(activity).sendEmptyMessage(1);
        } else
        {
            com.gardarel.prod.fcloud.ui.activity.SplashActivity.getDelayHandler(activity).sendEmptyMessage(1);
        }
    }

    /**
     * Left empty, so this request shows no loading indicator.
     */
    @Override
    public void showLoading()
    {
    }
}
