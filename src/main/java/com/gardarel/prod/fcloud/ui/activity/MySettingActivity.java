/*
 * Settings screen: it shows the stored "isReviceMessage" flag on the message switch and routes
 * taps to the security center, about, feedback and a logout confirmation. The security and
 * feedback pages open only when the value from UserSession.isLoggedIn passes
 * EmptyChecker.isNotEmpty; the other taps have no such check. Static accessors give the switch and
 * preference helper to classes built with this activity.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.view.View;

import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;

import unnamed.ActivityNavigator;
import org.xutils.view.annotation.ContentView;
import unnamed.DialogUtils;
import unnamed.EmptyChecker;
import unnamed.LogoutCallback;
import org.xutils.view.annotation.Event;
import unnamed.PrefsHelper;
import unnamed.SettingToggleListener;
import unnamed.UserSession;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能:设置页面
 */
@ContentView(R.layout.activity_setting)
public class MySettingActivity extends BerActivity {

    /**
     * Mirrors the "isReviceMessage" preference.
     */
    @ViewInject(R.id.toggleMessage) private ToggleButton messageToggle;

    @Override
    public void initData() {
        setTitleBarText(getString(R.string.setting),null,null,null);
        // The switch state is set before the listener is attached, so this initial sync happens
        // before the listener exists.
        if(activityHelper.getBoolean("isReviceMessage"))
            messageToggle.setToggleOn();
        else
            messageToggle.setToggleOff();
        messageToggle.setOnToggleChanged(new SettingToggleListener(this));
    }

    @Event(value = {R.id.linearSecurity, R.id.linearMyAbout, R.id.linearMyFeedback , R.id.btnExitLogin})
    private void onSettingItemClick(View view) {
        switch (view.getId()) {
            case R.id.linearSecurity:
                // Returns early, without navigation or feedback, when the login check fails; the
                // feedback row below uses the same check.
                if(!EmptyChecker.isNotEmpty(UserSession.isLoggedIn(activity))) return;
                ActivityNavigator.startActivity(activity,MySecurityCenterActivity.class);
                break;

            case R.id.linearMyAbout:
                ActivityNavigator.startActivity(activity,AboutActivity.class);
                break;

            case R.id.linearMyFeedback:
                if(!EmptyChecker.isNotEmpty(UserSession.isLoggedIn(activity))) return;
                ActivityNavigator.startActivity(activity,MyFeedbackActivity.class);
                break;

            case R.id.btnExitLogin:
                // Logout happens only through LogoutCallback after the user confirms.
                DialogUtils.showConfirmDialog(activity, activity.getString(R.string.hint),
                        activity.getString(R.string.exit_login_what), new LogoutCallback(this));
                break;
        }
    }

    public static ToggleButton getMessageToggle(MySettingActivity mySettingActivity) {
        return mySettingActivity.messageToggle;
    }

    /**
     * Exposes activityHelper, the PrefsHelper that initData reads the message flag from.
     */
    public static PrefsHelper getPreferences(MySettingActivity mySettingActivity) {
        return mySettingActivity.activityHelper;
    }


}
