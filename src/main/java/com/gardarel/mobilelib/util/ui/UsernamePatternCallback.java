/*
 * Implements IPatternCallback for one username. The pattern and retry count are kept in
 * PrefsHelper under the username followed by "pattern_string" and "retry". isCreate always returns
 * true, and setPatternStr and laterSet do nothing, so the stored pattern is only read here. The
 * forget-pattern and other-login paths start a login activity by class name. They add the username
 * as a forgetPattern extra once the retry count reaches 5.
 */
package com.gardarel.mobilelib.util.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selrelio.callback.IPatternCallback;

import unnamed.DialogUtils;
import unnamed.PrefsHelper;
import unnamed.UnlockForgetAction1;

/**
 * 手势密码回调，isCreate 恒为 true
 */
public final class UsernamePatternCallback implements IPatternCallback {
    public final String username;
    public final Context context;

    public UsernamePatternCallback(Context context, String username) {
        this.context = context;
        this.username = username;
    }

    @Override
    public boolean isCreate() {
        // Always reports true, whatever is stored.
        return true;
    }

    /**
     * Reads the preference on every call, so a pattern written elsewhere under the same key is
     * picked up.
     */
    @Override
    public String getPatternStr() {
        // 每次进来拿
        return PrefsHelper.getInstance(context).getString(username + "pattern_string");
    }

    @Override
    public void release() {
        // Resets the retry counter that forgetPattern and otherLogin compare with 5.
        PrefsHelper.getInstance(context).putInt(username + "retry", 0);
    }

    @Override
    public void setPatternStr(String patternStr) {
        // 先忽略
    }

    @Override
    public void laterSet() {
        // 先忽略
    }

    @Override
    public void forgetPattern(final Activity activity) {
        // Below 5 retries, a confirm dialog is shown and its confirm action gets this callback; at
        // 5 or more, the login activity is opened directly with the username as forgetPattern.
        if(PrefsHelper.getInstance(context).getInt(username + "retry") < 5){
        DialogUtils.showTwoButtonDialog(activity, "提示", "此操作将清除登录账户手势密码，是否继续？", "取消", "确定", null, new UnlockForgetAction1(this));
        } else {
            Intent intent = new Intent();
            intent.putExtra("forgetPattern", username);
            intent.setClassName(context, "com.gardarel.prod.fcloud.ui.activity.LoginActivity");
            context.startActivity(intent);
        }
    }

    @Override
    public void otherLogin() {
        // The login activity always opens; the forgetPattern extra is added only from 5 retries
        // up.
        int retryCounts = PrefsHelper.getInstance(context).getInt(username + "retry");
        Intent intent = new Intent();
        if (retryCounts >= 5)
            intent.putExtra("forgetPattern", username);
        intent.setClassName(context, "com.gardarel.prod.fcloud.ui.activity.LoginActivity");
        context.startActivity(intent);
    }
    @Override
    public boolean isChangePattern() {
        return false;
    }

    @Override
    public void saveRetryCounts(int retryCounts) {
        // Writes the same key that getRetryCounts reads and the 5-retry checks compare.
        PrefsHelper.getInstance(context).putInt(username + "retry", retryCounts);
    }

    @Override
    public int getRetryCounts() {
        return PrefsHelper.getInstance(context).getInt(username + "retry");
    }
}
