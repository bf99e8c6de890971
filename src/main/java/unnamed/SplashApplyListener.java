/*
 * Handles an OnApplyResult callback at splash. Only the first call does any work. A false flag
 * goes straight to initContext. Otherwise each Apply whose version number differs from the one
 * stored under its auth number is passed to an H5PluginUpdater, and initContext is left to
 * SplashUpdateCallback. With no differences, initContext runs at once.
 */
package unnamed;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.prod.fcloud.ui.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashApplyListener
    implements ApplyCallbacks.OnApplyResult
{

    final SplashActivity activity;

    public SplashApplyListener(SplashActivity splashactivity)
    {
        activity = splashactivity;
    }

    @Override
    public void onResult(boolean flag, List<Apply> list)
    {
        // Once this sets the flag, both later results and SplashTimeoutTask return without acting.
        if (com.gardarel.prod.fcloud.ui.activity.SplashActivity.getLoginInProgress(activity))
        {
            return;
        }
        com.gardarel.prod.fcloud.ui.activity.SplashActivity.setLoginInProgress(activity, true);
        LogUtils.logNotice("html\u8BF7\u6C42\u6210\u529F\uFF0C\u5904\u7406initData-------");
        if (!flag)
        {
            activity.initContext();
            return;
        }
        // collect the apps whose H5 version differs from the locally stored one
        List<Apply> updates = new ArrayList<Apply>();
        for (Apply apply : list)
        {
            LogUtils.logNotice((new StringBuilder()).append("-------------->app.getVersionNum():").append(apply.getVersionNum()).append(", versMap.get(app.getAuthNoStr()): ").append((String)com.gardarel.prod.fcloud.ui.activity.SplashActivity.getH5Versions(activity).get(apply.getAuthNoStr())).toString());
            // A missing stored version gives null, which never equals the version number, so an
            // app with no stored entry counts as an update.
            if (!apply.getVersionNum().equals(com.gardarel.prod.fcloud.ui.activity.SplashActivity.getH5Versions(activity).get(apply.getAuthNoStr())))
            {
                updates.add(apply);
                continue;
            }
            LogUtils.logNotice("------H5\u7248\u672C\u76F8\u7B49\uFF0C\u4E0D\u66F4\u65B0");
        }
        // On this branch initContext is not called here; SplashUpdateCallback calls it when its
        // onCancel fires.
        if (EmptyUtils.isNotEmpty(updates))
        {
            new H5PluginUpdater(activity.activity, updates, new SplashUpdateCallback(this));
            return;
        } else
        {
            LogUtils.logNotice("\u6CA1\u6709\u66F4\u65B0\uFF0C\u5904\u7406\u5176\u4ED6\u95EE\u9898------------------------------>");
            activity.initContext();
            return;
        }
    }
}
