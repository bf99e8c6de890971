/*
 * Runs the security screen for the logged-in user: a gesture-lock switch, a wheel for picking a
 * background time level, and entry points for changing the gesture or the password. All state
 * lives in PrefsHelper under keys built from the current username: the bare username key marks
 * that a gesture exists, username+"pattern_string" holds the gesture, username+"retry" holds the
 * failure count, and username+"background_time_lev" holds the wheel index. Two IPatternCallback
 * objects expose that storage to the gesture screens: one for unlocking and one for changing the
 * gesture. The public static accessors at the end give classes built with this activity reach into
 * its private fields and methods.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.imgupload.view.WheelView;
import com.gardarel.prod.fcloud.R;
import com.selrelio.callback.IPatternCallback;
import com.selrelio.pattern.CreateGesturePasswordActivity;
import com.selrelio.pattern.UnlockGesturePasswordActivity;

import unnamed.ArrayWheelAdapter;
import unnamed.CacheHelper;
import org.xutils.view.annotation.ContentView;
import unnamed.GestureSwitchListener;
import unnamed.GlobalHolder;
import unnamed.LogoutDialog;
import unnamed.Md5Utils;
import org.xutils.view.annotation.Event;
import unnamed.PrefsHelper;
import unnamed.SecurityConfirmClickListener;
import unnamed.SecurityToggleDismissListener;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.UserStatusDialog;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能:安全中心
 */
@ContentView(R.layout.activity_security)
public class MySecurityCenterActivity extends BerActivity {

    /**
     * Switch for the gesture lock; initData shows or hides patternLayout from its state, and it is
     * forced on when a stored gesture is found.
     */
    @ViewInject(R.id.security_toggle) private ToggleButton securityToggle;
    @ViewInject(R.id.pattern_ll) private LinearLayout patternLayout;
    @ViewInject(R.id.needpattern) private LinearLayout needPatternLayout;
    @ViewInject(R.id.select_view) private WheelView timeWheel;
    @ViewInject(R.id.select_ll) private LinearLayout selectLayout;
    @ViewInject(R.id.txtfinish) private TextView finishText;
    @ViewInject(R.id.need_time) private TextView needTimeText;
    @ViewInject(R.id.changepattern) private LinearLayout changePatternLayout;

    /**
     * Filled from R.array.time_array in initData; both the wheel position and the stored level are
     * indexes into this array.
     */
    private String[] timeOptions;
    /**
     * Callback for the unlock flow; every read and write uses a key prefixed with the current
     * username, so each account keeps its own gesture and retry count.
     */
    private IPatternCallback patternCallback = new IPatternCallback() {

        @Override
        public boolean isCreate() {
            // True only when the value stored under the bare username key equals the username,
            // which setPatternStr writes; for user "amy", a gesture counts as set once key "amy"
            // holds "amy".
            return UserSession.getUser(getApplicationContext()).getUsername().
                    equals(PrefsHelper.getInstance(getApplicationContext()).get(UserSession.getUser(getApplicationContext()).getUsername()));

        }

        @Override
        public String getPatternStr() {

            // Returns the gesture stored under the username plus "pattern_string", for example key
            // "amypattern_string".
            return PrefsHelper.getInstance(getApplicationContext()).
                    get(UserSession.getUser(getApplicationContext()).getUsername()+"pattern_string");

        }

        // Zeroes the same retry key that saveRetryCounts and getRetryCounts use.
        @Override
        public void release() {
            //清空手势密码错误次数
            PrefsHelper.getInstance(appContext).put(UserSession.getUser(appContext).getUsername() + "retry", 0);
        }

        @Override
        public void setPatternStr(String patternStr) {
            //保存手势密码字符串
            PrefsHelper.getInstance(getApplicationContext()).
                    put(UserSession.getUser(getApplicationContext()).getUsername()+"pattern_string", patternStr);
            // Writing the username under its own key is the marker that isCreate and initData
            // test; it is also copied into CacheHelper.
            PrefsHelper.getInstance(getApplicationContext()).
                    put(UserSession.getUser(getApplicationContext()).getUsername(), UserSession.getUser(getApplicationContext()).getUsername());
            CacheHelper.getInstance(appContext).put(UserSession.getUser(getApplicationContext()).getUsername(), UserSession.getUser(getApplicationContext()).getUsername());
        }

        @Override
        public void laterSet() {

            // Puts the screen back into its no-gesture state: the switch goes off and both the
            // options row and the time picker are hidden.
            MySecurityCenterActivity.getSecurityToggle(MySecurityCenterActivity.this).setToggleOff();
            MySecurityCenterActivity.getPatternLayout(MySecurityCenterActivity.this).setVisibility(View.GONE);
            MySecurityCenterActivity.getSelectLayout(MySecurityCenterActivity.this).setVisibility(View.GONE);
        }

        @Override
        public void forgetPattern(Activity activity) {
            // Passes both this screen and the calling gesture screen, along with the username, to
            // the clear-gesture dialog.
            LogoutDialog.showClearPatternDialog(MySecurityCenterActivity.this, activity, UserSession.getUser(appContext).getUsername());
        }

        @Override
        public void otherLogin() {
            //其他登陆
            MySecurityCenterActivity.this.startActivity2(LoginActivity.class);
        }
        @Override
        public boolean isChangePattern() {
            // False here and true in createCallback; this is the flag that tells the two flows
            // apart.
            return false;
        }

        @Override
        public void saveRetryCounts(int retryCounts) {
            // Stores the failure count under username+"retry"; release resets that same key to 0.
            PrefsHelper.getInstance(appContext).put(UserSession.getUser(appContext).getUsername() + "retry", retryCounts);
        }

        @Override
        public int getRetryCounts() {
            return PrefsHelper.getInstance(appContext).getInt(UserSession.getUser(appContext).getUsername() + "retry");
        }
    };

    /**
     * Order matters: patternLayout first follows the switch as inflated, then the switch may be
     * turned on from storage, and the change listener is attached only after that, so this initial
     * setToggleOn runs before any listener is registered.
     */
    @Override
    public void initData() {
        //刷新时时间数据
        setTitleBarText(getString(R.string.security),null,null,null);


        if(securityToggle.isToggleOn()){
            patternLayout.setVisibility(View.VISIBLE);
        }else{
            patternLayout.setVisibility(View.GONE);
        }

        timeOptions=getResources().getStringArray(R.array.time_array);

        // Defaults to index 4 when nothing is stored; the value must be within time_array, or the
        // lookup on the next line throws.
        int type=getSharedPreferences(PrefsHelper.PREFERENCE_NAME, 0).
                getInt(UserSession.getUserName(appContext) + "background_time_lev", 4);

        needTimeText.setText(timeOptions[type]);

        //判断手势能不能开启
        if (UserSession.getUser(getApplicationContext()).getUsername().
                equals(PrefsHelper.getInstance(getApplicationContext()).get(UserSession.getUser(getApplicationContext()).getUsername()))) {
            // A stored gesture marker means the lock is active, so the switch and its options are
            // shown.
            securityToggle.setToggleOn();
            patternLayout.setVisibility(View.VISIBLE);
        }
        //手势密码开关
        securityToggle.setOnToggleChanged(new GestureSwitchListener(this));

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getApplicationContext(), timeOptions);
        timeWheel.setViewAdapter(adapter);
        // The wheel starts on the stored index, so it agrees with needTimeText when opened.
        timeWheel.setVisibleItems(7);
        timeWheel.setCurrentItem(type);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the time picker is open, any touch that reaches the activity closes it and
        // consumes the event.
        if (selectLayout.getVisibility()==View.VISIBLE) {
            selectLayout.setVisibility(View.GONE);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Event(value = {R.id.needpattern, R.id.changepattern,R.id.linearMyPasswd,R.id.txtfinish})
    private void onClick(View view) {
        switch (view.getId()) {
            // The password row does not change anything here; it only shows a hint dialog.
            case R.id.linearMyPasswd:
                SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
                spannableStringBuilder.append("为保障您的账号安全，请登录电脑端进行密码修改!");
                UserStatusDialog.showHintDialog(activity,spannableStringBuilder);
                break;
            case R.id.needpattern:
                selectLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.changepattern:
                // Reset before the dialog so that createCallback.release can start the creation
                // screen again in this round.
                patternChanged = false;
                // Action 3 is passed unchanged to both dialog listeners.
                showPasswordDialog(3);
                break;

            case R.id.txtfinish:
                selectLayout.setVisibility(View.GONE);
                // The same wheel index sets the shown text and the stored level, so the two stay
                // in step.
                String str= timeOptions[timeWheel.getCurrentItem()];
                needTimeText.setText(str);
                PrefsHelper.getInstance(getApplicationContext()).put(UserSession.getUserName(appContext) + "background_time_lev", timeWheel.getCurrentItem());
                break;
        }

    }


    private void showPasswordDialog(final int action) {
        // The dialog cannot be cancelled, so only the confirm and cancel views close it; both
        // listeners receive the action and the dialog.
        final Dialog mdialog = new Dialog(this,R.style.semester_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_setting, null);
        mdialog.setContentView(view);
        mdialog.setCancelable(false);
        TextView titleText=(TextView)view.findViewById(R.id.txtDialogTitle);
        TextView confirmText=(TextView)view.findViewById(R.id.txtDialogConfirm);
        TextView cancelText=(TextView)view.findViewById(R.id.txtDialogCancel);
        final EditText passwordEdit=(EditText)view.findViewById(R.id.txtDialogPwd);
        confirmText.setOnClickListener(new SecurityConfirmClickListener(MySecurityCenterActivity.this,passwordEdit,action,mdialog));
        cancelText.setOnClickListener(new SecurityToggleDismissListener(MySecurityCenterActivity.this,action,mdialog));

        mdialog.show();

    }
    /**
     * Hashes the typed password with Md5Utils and compares it with the stored password; success
     * opens the unlock screen, and failure turns the switch back off.
     */
    private void verifyPassword(String pwd) {
        String password = UserSession.getPassword(appContext);
        if (Md5Utils.encrypt(pwd).equals(password)) {
            ToastUtils.showToast(appContext, getString(R.string.security_confirm_suc));
            patternLayout.setVisibility(View.VISIBLE);
            // Set before the launch so the callback is in place when the unlock screen starts.
            GlobalHolder.patternCallback = patternCallback;
            MySecurityCenterActivity.this.startActivity2(UnlockGesturePasswordActivity.class);
        } else {
            ToastUtils.showToast(activity, getString(R.string.security_confirm_fai));
            securityToggle.setToggleOff();
        }
    }
    /**
     * Shared between onClick, which clears it, and createCallback, which sets it once a new
     * gesture is saved.
     */
    boolean patternChanged = false;
    /**
     * Callback for the change-gesture flow; its storage is the same as patternCallback's, but it
     * reports change mode and tracks whether a new gesture was saved.
     */
    private IPatternCallback createCallback = new IPatternCallback() {

        @Override
        public boolean isCreate() {
            return UserSession.getUser(getApplicationContext()).getUsername().
                    equals(PrefsHelper.getInstance(getApplicationContext()).get(UserSession.getUser(getApplicationContext()).getUsername()));

        }

        @Override
        public String getPatternStr() {

            return PrefsHelper.getInstance(getApplicationContext()).
                    get(UserSession.getUser(getApplicationContext()).getUsername()+"pattern_string");

        }

        @Override
        public void setPatternStr(String patternStr) {
            //保存手势密码字符串
            PrefsHelper.getInstance(getApplicationContext()).
                    put(UserSession.getUser(getApplicationContext()).getUsername()+"pattern_string", patternStr);
            PrefsHelper.getInstance(getApplicationContext()).
                    put(UserSession.getUser(getApplicationContext()).getUsername(), UserSession.getUser(getApplicationContext()).getUsername());
            // Marks the change as done, so a later release call does not open the creation screen
            // again.
            patternChanged = true;
            CacheHelper.getInstance(appContext).put(UserSession.getUser(getApplicationContext()).getUsername(), UserSession.getUser(getApplicationContext()).getUsername());
        }

        @Override
        public void release() {
            // Before a new gesture is saved, release resets the retry count and moves on to the
            // creation screen; once one is saved it does nothing.
            if (!patternChanged) {
                //清空手势密码错误次数
                PrefsHelper.getInstance(appContext).put(UserSession.getUser(appContext).getUsername() + "retry", 0);
                MySecurityCenterActivity.this.startActivity2(CreateGesturePasswordActivity.class);
            }
        }

        // Empty: the change flow has no screen state to roll back.
        @Override
        public void laterSet() {

        }

        @Override
        public void forgetPattern(Activity activity) {
            LogoutDialog.showClearPatternDialog(MySecurityCenterActivity.this, activity, UserSession.getUser(appContext).getUsername());
        }

        @Override
        public void otherLogin() {
            //其他登陆
            MySecurityCenterActivity.this.startActivity2(LoginActivity.class);
        }

        @Override
        public boolean isChangePattern() {
            return true;
        }

        @Override
        public void saveRetryCounts(int retryCounts) {
            PrefsHelper.getInstance(appContext).put(UserSession.getUser(appContext).getUsername() + "retry", retryCounts);
        }

        @Override
        public int getRetryCounts() {
            return PrefsHelper.getInstance(appContext).getInt(UserSession.getUser(appContext).getUsername() + "retry");
        }
    };

    /**
     * Static bridges that hand private views, callbacks and methods of the given activity to
     * outside classes.
     */
    public static ToggleButton getSecurityToggle(MySecurityCenterActivity mySecurityCenterActivity) {
        return mySecurityCenterActivity.securityToggle;
    }

    public static void showPasswordDialogFor(MySecurityCenterActivity mySecurityCenterActivity, int i) {
        mySecurityCenterActivity.showPasswordDialog(i);
    }

    public static void launchActivity(MySecurityCenterActivity mySecurityCenterActivity, Class<?> intentClass) {
        mySecurityCenterActivity.startActivity2(intentClass);
    }

    public static LinearLayout getPatternLayout(MySecurityCenterActivity mySecurityCenterActivity) {
        return mySecurityCenterActivity.patternLayout;
    }

    public static LinearLayout getSelectLayout(MySecurityCenterActivity mySecurityCenterActivity) {
        return mySecurityCenterActivity.selectLayout;
    }

    public static IPatternCallback getPatternCallback(MySecurityCenterActivity activity) {
        return activity.patternCallback;
    }

    public static void launchSecondActivity(MySecurityCenterActivity activity, Class<?> neededPatternClass) {
        activity.startActivity2(neededPatternClass);
    }

    public static WheelView getTimeWheel(MySecurityCenterActivity activity) {
        return activity.timeWheel;
    }

    public static String[] getTimeOptions(MySecurityCenterActivity activity) {
        return activity.timeOptions;
    }

    public static TextView getNeedTimeText(MySecurityCenterActivity activity) {
        return activity.needTimeText;
    }

    public static IPatternCallback getCreateCallback(MySecurityCenterActivity activity) {
        return activity.createCallback;
    }
}
