/*
 * When the logout confirmation is accepted, blanks the cached "currentusername" entry and logs a
 * "loginout" event. It then clears the user session and the push alias, opens LoginActivity and
 * finishes the settings activity.
 */
package unnamed;

import android.os.Bundle;

import com.gardarel.prod.fcloud.ui.activity.LoginActivity;
import com.gardarel.prod.fcloud.ui.activity.MySettingActivity;

public class LogoutCallback
    implements DialogUtils.ConfirmListener
{

    final MySettingActivity activity;

    public LogoutCallback(MySettingActivity mysettingactivity)
    {
        activity = mysettingactivity;
    }

    @Override
    public void onConfirm()
    {
        CacheManager.getInstance(activity.appContext).put("currentusername", "");
        AnalyticsUser.logInfo("loginout", "\u9000\u51FA\u767B\u5F55");
        UserSession.clearUser(activity.activity);
        PushAliasUtil.removeAlias(activity.activity);
        Bundle bundle = new Bundle();
        // LoginActivity receives the string "true" under key "logout", not a boolean extra.
        bundle.putString("logout", "true");
        ActivityNavigator.startActivity(activity.activity, LoginActivity.class, bundle);
        activity.activity.finish();
    }
}
