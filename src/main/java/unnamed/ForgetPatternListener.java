/*
 * Confirm action for LogoutDialog's clear-pattern dialog. It opens the login activity named by its
 * class-name string and passes the stored pattern in the extra "forgetPattern".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

final class ForgetPatternListener implements DialogUtils.ConfirmCallback{
    final String pattern;
    final Activity activity;

    ForgetPatternListener(String pattern, Activity activity){
        this.pattern = pattern;
        this.activity = activity;
    }

    @Override
    public void onConfirm(){
        Intent intent = new Intent();
        intent.putExtra("forgetPattern", pattern);
        intent.setClassName(activity, "com.gardarel.prod.fcloud.ui.activity.LoginActivity");
        activity.startActivity(intent);
    }
}
