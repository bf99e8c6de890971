/*
 * Drives the settings screen, the security centre, gesture creation, the unlock screen and the
 * relock after time in the background. Patterns are drawn by draw, which maps cell numbers onto a
 * 3x3 grid over the lock view and sends one down event, a move to each cell and an up event.
 * Stored patterns are strings of cell digits, kept in PrefsHelper under the user name followed by
 * "pattern_string". startLocked seeds PrefsHelper and CacheHelper as an earlier session leaves
 * them, so the splash screen opens the unlock screen. backgroundFor reports a launcher task on
 * top, stops the screen, advances the clock, then clears the tasks and restarts the screen.
 */
package com.gardarel.prod.fcloud;

import static com.gardarel.prod.fcloud.AccountJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;
import com.gardarel.mobilelib.imgupload.view.WheelView;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.gardarel.prod.fcloud.ui.activity.MySecurityCenterActivity;
import com.gardarel.prod.fcloud.ui.activity.MySettingActivity;
import com.gardarel.prod.fcloud.ui.activity.SplashActivity;
import com.selrelio.pattern.CreateGesturePasswordActivity;
import com.selrelio.pattern.GuideGesturePasswordActivity;
import com.selrelio.pattern.UnlockGesturePasswordActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheHelper;
import unnamed.PrefsHelper;

/** Settings, the security centre, the gesture lock and the relock after the app was in the background. */
public class SecurityJobsTest extends AppTest {

    /** Draws a pattern on a LockPatternView; cells are numbered 0..8 row by row. */
    static void draw(Activity a, int viewId, int... cells) {
        View v = a.findViewById(viewId);
        // Each cell is a third of the view's width and height.
        float w = v.getWidth() / 3f, h = v.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Cell 5 is column 2, row 1, so it is touched at (2.5 w, 1.5 h).
            float x = (cells[i] % 3 + 0.5f) * w, y = (cells[i] / 3 + 0.5f) * h;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event ends the pattern.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static String status(Activity unlock) {
        // status reads the unlock screen's prompt, which also shows the wrong-pattern countdown.
        return ((TextView) unlock.findViewById(R.id.gesturepwd_unlock_text)).getText().toString();
    }

    /**
     * Starts the app from its launcher for a user who logged in and set the gesture "0125" in a past session
     * (stored as the create screen and screen changes leave it) and returns the unlock screen it opens.
     */
    static UnlockGesturePasswordActivity startLocked() throws Exception {
        AppDriver.saveLogin("zhangsan", "123456");
        Application app = AppDriver.app();
        // Preference keys start with the user name: "zhangsan" + "pattern_string" holds cells
        // 0,1,2,5.
        PrefsHelper.getInstance(app).put("zhangsanpattern_string", "0125");
        PrefsHelper.getInstance(app).put("zhangsan", "zhangsan");
        CacheHelper.getInstance(app).put("zhangsan", "zhangsan");
        // The "background_time" marker is set, as a set-up screen leaves it when it stops.
        CacheHelper.getInstance(app).put("background_time", "1");
        AppDriver.launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        // The splash screen starts the unlock screen, and the test waits up to 10000 ms for it.
        return (UnlockGesturePasswordActivity) AppDriver.next(10000);
    }

    /** Types the login password into the security centre's dialog and confirms. */
    static void confirmPassword(String password) {
        // The password dialog must be the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtDialogPwd)).setText(password);
        dialog.findViewById(R.id.txtDialogConfirm).performClick();
    }

    /** Another app comes on top while the screen shows, then this one comes back after the given time. */
    static void backgroundFor(ActivityController<?> screen, long millis) throws Exception {
        ActivityManager am = (ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        // A launcher component as the top task marks the app as not in front.
        launcher.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf(am).setTasks(Collections.singletonList(launcher));
        // Pausing and stopping the screen plays the app going to the background.
        screen.pause().stop();
        // The clock advances by the given time while the app is away.
        AppDriver.run(millis);
        // An empty task list lets the app count as in front again.
        shadowOf(am).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        // Restart and resume let the screen decide whether to show the unlock screen.
        screen.restart().resume();
    }

    @Test
    public void theMessageSwitchIsSavedAndShownAgain() throws Exception {
        MainActivity main = AppDriver.startLoggedIn("zhangsan", "123456");
        MySettingActivity settings = AccountJobsTest.settings(main);
        // The message switch starts off.
        assertFalse(((ToggleButton) settings.findViewById(R.id.toggleMessage)).isToggleOn());
        tap(settings, R.id.toggleMessage);
        // Each tap on the switch writes the "isReviceMessage" preference.
        assertTrue(PrefsHelper.getInstance(settings).getBoolean("isReviceMessage"));
        settings.finish();
        // Reopening the settings screen checks that the switch is read back from the preference.
        settings = AccountJobsTest.settings(main);
        assertTrue(((ToggleButton) settings.findViewById(R.id.toggleMessage)).isToggleOn());
        tap(settings, R.id.toggleMessage);
        assertFalse(PrefsHelper.getInstance(settings).getBoolean("isReviceMessage"));
    }

    @Test
    public void theSecurityCentreTurnsTheGestureOnChangesItAndTurnsItOff() throws Exception {
        MySettingActivity settings = AccountJobsTest.settings(AppDriver.startLoggedIn("zhangsan", "123456"));
        tap(settings, R.id.linearSecurity);
        MySecurityCenterActivity security = (MySecurityCenterActivity) AppDriver.next(2000);
        ToggleButton toggle = (ToggleButton) security.findViewById(R.id.security_toggle);
        PrefsHelper prefs = PrefsHelper.getInstance(security);
        // a wrong login password keeps it off
        tap(security, R.id.security_toggle);
        confirmPassword("111111");
        assertEquals("密码验证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(toggle.isToggleOn());
        // No screen starts within 500 ms after the wrong password.
        assertNull(AppDriver.nextStarted(500));
        // on: the pattern drawn twice is saved
        tap(security, R.id.security_toggle);
        confirmPassword("123456");
        Activity create = AppDriver.next(2000);
        draw(create, R.id.gesturepwd_create_lockview, 0, 1, 2, 5);
        draw(create, R.id.gesturepwd_create_lockview, 0, 1, 2, 5);
        // Two matching draws finish the create screen.
        assertTrue(create.isFinishing());
        // Cells 0, 1, 2 and 5 are saved as "0125", and the user name is saved under its own key.
        assertEquals("0125", prefs.getString("zhangsanpattern_string"));
        assertEquals("zhangsan", prefs.getString("zhangsan"));
        // change
        tap(security, R.id.changepattern);
        confirmPassword("123456");
        create = AppDriver.next(2000);
        // The create screen opened by changepattern is titled for changing the gesture.
        assertTrue(AppDriver.text(create).startsWith("修改手势密码"));
        draw(create, R.id.gesturepwd_create_lockview, 6, 7, 8, 5, 4);
        draw(create, R.id.gesturepwd_create_lockview, 6, 7, 8, 5, 4);
        // The new pattern replaces the old one under the same key.
        assertEquals("67854", prefs.getString("zhangsanpattern_string"));
        // off
        tap(security, R.id.security_toggle);
        confirmPassword("123456");
        // Turning the gesture off empties the user-name key and sets the user's background level
        // preference to 4.
        assertEquals("", prefs.getString("zhangsan"));
        assertEquals(4, (int) prefs.getInt("zhangsanbackground_time_lev"));
        // The pattern settings are hidden once the gesture is off.
        assertEquals(View.GONE, security.findViewById(R.id.pattern_ll).getVisibility());
    }

    @Test
    public void aFirstLoginSetsTheGestureDrawnTheSameTwice() throws Exception {
        Activity unlock = AccountJobsTest.login(AccountJobsTest.loginFromMyTab(), "zhangsan", "123456");
        // The login opens the unlock screen, which then starts the guide screen.
        assertTrue(unlock instanceof UnlockGesturePasswordActivity);
        Activity guide = AppDriver.next(2000);
        assertTrue(guide instanceof GuideGesturePasswordActivity);
        guide.findViewById(R.id.gesturepwd_guide_btn).performClick();
        CreateGesturePasswordActivity create = (CreateGesturePasswordActivity) AppDriver.next(2000);
        TextView text = (TextView) create.findViewById(R.id.gesturepwd_create_text);
        // Three cells are rejected, so the next draw is still the first one.
        draw(create, R.id.gesturepwd_create_lockview, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text.getText().toString());
        // A four-cell pattern is accepted and asks for a second draw.
        draw(create, R.id.gesturepwd_create_lockview, 0, 3, 6, 7);
        assertEquals("请再次绘制手势密码", text.getText().toString());
        // A different second draw is rejected with the mismatch prompt.
        draw(create, R.id.gesturepwd_create_lockview, 0, 3, 6, 8);
        assertEquals("与上次绘制不一致，请重新绘制", text.getText().toString());
        // After the mismatch, the test draws the pattern twice more before the main screen starts.
        draw(create, R.id.gesturepwd_create_lockview, 0, 3, 6, 7);
        draw(create, R.id.gesturepwd_create_lockview, 0, 3, 6, 7);
        assertTrue(AppDriver.next(2000) instanceof MainActivity);
        // Cells 0, 3, 6 and 7 are saved as "0367".
        assertEquals("0367", PrefsHelper.getInstance(create).getString("zhangsanpattern_string"));
        assertEquals("zhangsan", PrefsHelper.getInstance(create).getString("zhangsan"));
    }

    @Test
    public void aGestureSetAfterLoggingInWithThePhoneNumberLocksTheNextStart() throws Exception {
        // The login uses the phone number and its password.
        assertTrue(AccountJobsTest.login(AccountJobsTest.loginFromMyTab(), "13800000002", "654321") instanceof UnlockGesturePasswordActivity);
        AppDriver.next(2000).findViewById(R.id.gesturepwd_guide_btn).performClick();
        Activity create = AppDriver.next(2000);
        draw(create, R.id.gesturepwd_create_lockview, 0, 1, 2, 5);
        draw(create, R.id.gesturepwd_create_lockview, 0, 1, 2, 5);
        // The main screen's intent is recorded first, so the marker can be set before that screen
        // starts.
        Intent main = AppDriver.nextStarted(2000);
        // the marker the set-up screen leaves as it stops (Robolectric stops no screen)
        CacheHelper.getInstance(AppDriver.app()).put("background_time", "1");
        assertTrue(AppDriver.launch(main) instanceof MainActivity);
        // the next start: the splash logs in again and asks for the gesture
        AppDriver.launch(SplashActivity.class, new Intent(AppDriver.app(), SplashActivity.class));
        Activity unlock = AppDriver.next(10000);
        assertTrue(unlock instanceof UnlockGesturePasswordActivity);
        // The same four cells drawn at setup unlock the new start.
        draw(unlock, R.id.gesturepwd_unlock_lockview, 0, 1, 2, 5);
        assertTrue(AppDriver.next(2000) instanceof MainActivity);
    }

    @Test
    public void atTheStartTheRightPatternUnlocksAndAWrongOneCountsDown() throws Exception {
        UnlockGesturePasswordActivity unlock = startLocked();
        assertEquals("请绘制手势密码", status(unlock));
        // One wrong pattern leaves four tries.
        draw(unlock, R.id.gesturepwd_unlock_lockview, 0, 1, 2, 4);
        assertEquals("密码错误，还可以再输入4次", status(unlock));
        // too short: a hint, not counted
        draw(unlock, R.id.gesturepwd_unlock_lockview, 0, 1);
        assertEquals("至少连接4个点，请重新绘制", ShadowToast.getTextOfLatestToast());
        // After one wrong pattern and one short one, the retry counter is 1, so the short draw did
        // not count.
        assertEquals(1, (int) PrefsHelper.getInstance(unlock).getInt("zhangsanretry"));
        draw(unlock, R.id.gesturepwd_unlock_lockview, 0, 1, 2, 5);
        // The clock runs 100 ms so that the unlock screen finishes.
        AppDriver.run(100);
        assertTrue(unlock.isFinishing());
        assertTrue(AppDriver.next(1000) instanceof MainActivity);
        // A right pattern resets the retry counter to 0.
        assertEquals(0, (int) PrefsHelper.getInstance(unlock).getInt("zhangsanretry"));
    }

    @Test
    public void fiveWrongPatternsLeadToTheLoginWhichClearsTheGesture() throws Exception {
        UnlockGesturePasswordActivity unlock = startLocked();
        for (int i = 0; i < 5; i++) {
            draw(unlock, R.id.gesturepwd_unlock_lockview, 0, 1, 2, 4);
        }
        // After five wrong patterns no tries remain, and a dialog is shown.
        assertEquals("密码错误，还可以再输入0次", status(unlock));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts the login with the user name in "forgetPattern".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = AppDriver.nextStarted(1000);
        assertEquals("zhangsan", next.getStringExtra("forgetPattern"));
        LoginActivity login = (LoginActivity) AppDriver.launch(next);
        assertTrue(AccountJobsTest.login(login, "zhangsan", "123456") instanceof UnlockGesturePasswordActivity);
        // The new login clears the stored user-name key, and the guide screen asks for a new
        // gesture.
        assertEquals("", PrefsHelper.getInstance(login).getString("zhangsan"));
        assertTrue(AppDriver.next(2000) instanceof GuideGesturePasswordActivity);
    }

    @Test
    public void forgotPatternAndOtherLoginOpenTheLoginScreen() throws Exception {
        UnlockGesturePasswordActivity unlock = startLocked();
        // "Other login" opens the login screen without the "forgetPattern" extra.
        unlock.findViewById(R.id.gesturepwd_unlock_other).performClick();
        Intent other = AppDriver.nextStarted(1000);
        assertEquals(LoginActivity.class.getName(), other.getComponent().getClassName());
        assertNull(other.getStringExtra("forgetPattern"));
        unlock.findViewById(R.id.gesturepwd_unlock_forget).performClick();
        // "Forgot pattern" first asks for confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogConfirm).performClick();
        Intent forget = AppDriver.nextStarted(1000);
        assertEquals(LoginActivity.class.getName(), forget.getComponent().getClassName());
        assertEquals("zhangsan", forget.getStringExtra("forgetPattern"));
    }

    @Test
    public void afterTheChosenDelayInTheBackgroundTheAppLocksAgain() throws Exception {
        draw(startLocked(), R.id.gesturepwd_unlock_lockview, 0, 1, 2, 5);
        MySettingActivity settings = AccountJobsTest.settings((MainActivity) AppDriver.next(2000));
        tap(settings, R.id.linearSecurity);
        ActivityController<MySecurityCenterActivity> security =
                Robolectric.buildActivity(MySecurityCenterActivity.class, AppDriver.nextStarted(2000)).setup();
        WheelView wheel = (WheelView) security.get().findViewById(R.id.select_view);
        // 2 minutes: a few seconds away do not lock
        tap(security.get(), R.id.needpattern);
        // Item 1 is the two-minute choice, as the check on "2分钟" shows.
        wheel.setCurrentItem(1);
        tap(security.get(), R.id.txtfinish);
        assertTrue(AppDriver.text(security.get()).contains("2分钟"));
        // One second away is under two minutes, so no unlock screen starts.
        backgroundFor(security, 1000);
        assertNull(AppDriver.nextStarted(500));
        // at once: any time away locks; "forgot pattern" then leads to the login
        tap(security.get(), R.id.needpattern);
        // Item 0 locks after any time away.
        wheel.setCurrentItem(0);
        tap(security.get(), R.id.txtfinish);
        backgroundFor(security, 1000);
        Activity unlock = AppDriver.next(500);
        assertTrue(unlock instanceof UnlockGesturePasswordActivity);
        unlock.findViewById(R.id.gesturepwd_unlock_forget).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogConfirm).performClick();
        assertEquals("zhangsan", AppDriver.nextStarted(1000).getStringExtra("forgetPattern"));
    }
}
