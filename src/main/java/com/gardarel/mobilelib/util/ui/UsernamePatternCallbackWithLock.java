/*
 * Implements IPatternCallback for one username, using the same preference keys as the plain
 * callback, but it saves patterns and reports results to a LoginCallback2. setPatternStr stores
 * the pattern and a marker entry keyed by the username itself; isCreate is true only when that
 * marker equals the username. release() resets the retry count and calls onSuccess, and laterSet()
 * calls onFailure; both skip the call when no callback was given. At 5 retries, the forget and
 * other-login paths pass the username to the login activity.
 */
package com.gardarel.mobilelib.util.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selrelio.callback.IPatternCallback;

import unnamed.CacheHelper;
import unnamed.EmptyChecker;
import unnamed.LoginCallback2;
import unnamed.PrefsHelper;
import unnamed.UnlockForgetAction2;
import unnamed.DialogUtils;

/**
 * 按用户名保存手势密码；<br>
 * 重试次数达到5次后跳转登录页时带上 forgetPattern
 */
public final class UsernamePatternCallbackWithLock implements IPatternCallback {
    public final String username;
    public final Context context;
    /**
     * May be null; release and laterSet check for that before calling it.
     */
    final LoginCallback2 lockPatternCallback;

    public UsernamePatternCallbackWithLock(Context context, String username,
                                           LoginCallback2 lockPatternCallback) {
        this.context = context;
        this.username = username;
        this.lockPatternCallback = lockPatternCallback;
    }

    @Override
    public boolean isCreate() {
        // The marker is written only by setPatternStr; if it is missing, empty or different, the
        // result is false.
        String tem = PrefsHelper.getInstance(context).getString(username);
        return EmptyChecker.isNotEmpty(tem) && tem.equals(username);
    }

    @Override
    public String getPatternStr() {
        return PrefsHelper.getInstance(context).getString(username + "pattern_string");
    }

    @Override
    public void release() {
        // Clears the retry counter, then reports success to the callback.
        PrefsHelper.getInstance(context).putInt(username + "retry", 0);
        PrefsHelper.getInstance(context).putInt(username + "retry", 0);
        if (lockPatternCallback != null) {
            lockPatternCallback.onSuccess();
        }
    }

    @Override
    public void setPatternStr(String patternStr) {
        // Saves the pattern, then the username marker that isCreate checks, then the same pair in
        // CacheHelper.
        PrefsHelper.getInstance(context).putString(username + "pattern_string", patternStr);
        PrefsHelper.getInstance(context).putString(username, username);
        CacheHelper.getInstance(context).put(username, username);
    }

    @Override
    public void laterSet() {
        if (lockPatternCallback != null) {
            lockPatternCallback.onFailure();
        }
    }

    @Override
    public void forgetPattern(final Activity activity) {
        // Below 5 retries, a confirm dialog is shown with UnlockForgetAction2 bound to this;
        // otherwise the login activity opens with the forgetPattern extra.
        if (PrefsHelper.getInstance(context).getInt(username + "retry") < 5) {
            DialogUtils.showTwoButtonDialog(activity, "提示", "此操作将清除登录账户手势密码，是否继续？", "取消", "确定", null,
                    new UnlockForgetAction2(this));
        } else {
            Intent intent = new Intent();
            intent.putExtra("forgetPattern", username);
            intent.setClassName(context, "com.gardarel.prod.fcloud.ui.activity.LoginActivity");
            context.startActivity(intent);
        }
    }

    @Override
    public void otherLogin() {
        // The forgetPattern extra is added only when the stored count is 5 or more.
        int retryCounts = PrefsHelper.getInstance(context).getInt(username + "retry");
        Intent intent = new Intent();
        if (retryCounts >= 5) {
            intent.putExtra("forgetPattern", username);
        }
        intent.setClassName(context, "com.gardarel.prod.fcloud.ui.activity.LoginActivity");
        context.startActivity(intent);
    }
    @Override
    public boolean isChangePattern() {
        return false;
    }

    @Override
    public void saveRetryCounts(int retryCounts) {
        // Stores the count that the 5-retry checks in forgetPattern and otherLogin read.
        PrefsHelper.getInstance(context).putInt(username + "retry", retryCounts);
    }

    @Override
    public int getRetryCounts() {
        return PrefsHelper.getInstance(context).getInt(username + "retry");
    }
}
