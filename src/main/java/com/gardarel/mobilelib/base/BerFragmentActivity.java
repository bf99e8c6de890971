/*
 * Abstract base activity that runs a fixed setup sequence in onCreate: hide the window title,
 * register with PreferenceManager, inject xUtils views, push onto ActivityStack, then run
 * initIntentData, initViews and initData in that order. onDestroy undoes the registration and the
 * stack entry through unregisterBus. Around that it offers title-bar wiring, launch helpers that
 * add FLAG_ACTIVITY_SINGLE_TOP, typed readers for intent extras and soft-keyboard control. A touch
 * hook hides the keyboard when a press lands outside the focused EditText, and AppBackgroundHelper
 * records each stop and is consulted on each resume.
 */
package com.gardarel.mobilelib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.Serializable;

import org.xutils.x;

import unnamed.ActivityNavigator;
import unnamed.ActivitySetup;
import unnamed.ActivityStack;
import unnamed.AppBackgroundHelper;
import unnamed.EmptyChecker;
import unnamed.FragmentBackClickListener;
import unnamed.FragmentCloseClickListener;
import unnamed.PreferenceManager;

/**
 * FragmentActivity
 */
public abstract class BerFragmentActivity extends FragmentActivity implements ActivitySetup {

    protected LayoutInflater inflater;
    /**
     * Set from the launching intent in initIntentData, so initViews and initData can read it; it
     * is null when the intent carried no extras.
     */
    public Bundle extras;
    protected TextView titleView;
    protected ImageButton backButton;
    protected Button rightButton;
    /**
     * Runtime class of the concrete subclass, captured at construction.
     */
    protected Class<? extends BerFragmentActivity> activityClass = (Class<? extends BerFragmentActivity>) this.getClass();

    final private String titleIdName = "txtTitle";
    final private String rightIdName = "btnRight";
    final private String backIdName = "imbBack";


    /**
     * Each of the three views is looked up by id and configured only if EmptyChecker reports it
     * present, so a layout may omit any of them. Without a back listener the back button gets a
     * FragmentCloseClickListener; the right button gets a listener only when one is supplied.
     */
    protected void initTitleBar(int backId, int titleId, int rightId,
                                String title, String rightText, View.OnClickListener backOnClickListener, View.OnClickListener rightOnClickListener)
    {
        View v = findViewById(titleId);
        if(EmptyChecker.isNotEmpty(v)) {
            titleView = (TextView) v;
            titleView.setText(title);
        }
        v = findViewById(backId);
        if(EmptyChecker.isNotEmpty(v)) {
            backButton = (ImageButton)v;
            if(EmptyChecker.isNotEmpty(backOnClickListener)) {
                backButton.setOnClickListener(backOnClickListener);
            } else {
                backButton.setOnClickListener(new FragmentCloseClickListener(this));
            }
        }
        v = findViewById(rightId);
        if(EmptyChecker.isNotEmpty(v)) {
            rightButton = (Button)v;
            rightButton.setText(rightText);
            if(EmptyChecker.isNotEmpty(rightOnClickListener)){
                rightButton.setOnClickListener(rightOnClickListener);
            }
        }
    }

    /**
     * Same as initTitleBar but takes string resource ids, forces the back and right buttons
     * visible, and defaults the back button to FragmentBackClickListener instead of
     * FragmentCloseClickListener.
     */
    protected void initTitleBarRes(int backId, int titleId, int rightId,
                                   int title, int rightText, View.OnClickListener backOnClickListener, View.OnClickListener rightOnClickListener) {

        View v = findViewById(titleId);
        if(EmptyChecker.isNotEmpty(v)) {
            titleView = (TextView) v;
            titleView.setText(title);
        }
        v = findViewById(backId);
        if(EmptyChecker.isNotEmpty(v)) {
            backButton = (ImageButton)v;
            backButton.setVisibility(View.VISIBLE);
            if(EmptyChecker.isNotEmpty(backOnClickListener)) {
                backButton.setOnClickListener(backOnClickListener);
            } else {
                backButton.setOnClickListener(new FragmentBackClickListener(this));
            }
        }
        v = findViewById(rightId);
        if(EmptyChecker.isNotEmpty(v)) {
            rightButton = (Button)v;
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
            if(EmptyChecker.isNotEmpty(rightOnClickListener)){
                rightButton.setOnClickListener(rightOnClickListener);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before the content view is set, so this
        // runs ahead of the view injection.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        PreferenceManager.getInstance().register(this);
        //注入xutils视图
        x.view().inject(this);
        //入栈
        ActivityStack.getInstance().push(this);
        //初始化intent数据
        initIntentData();
        // initIntentData has already filled extras by now; initTitle, initListeners, initAdapters,
        // loadData and refreshData are not called here.
        initViews();
        initData();
    }

    @Override
    public void initIntentData() {
        extras = getIntent().getExtras();
    }

    @Override
    public abstract void initData();

    @Override
    public void initTitle() { };

    @Override
    public void initViews() { };

    @Override
    public void initListeners() { };

    @Override
    public void initAdapters() { };

    @Override
    public void loadData() { };

    @Override
    public void refreshData() { };

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * 跳转到dest
     *
     * @param destination 目标位置
     */
    public <T> void launch(Class<T> destination) {
        ActivityNavigator.launch(this, destination);
    }

    /**
     * 跳转到dest，附带参数
     *
     * @param destination 目标位置
     * @param extras      参数设置
     */
    protected <T> void launchWithExtras(Class<T> destination, Bundle extras) {
        ActivityNavigator.launchWithExtras(this, destination, extras);
    }

    /**
     * 跳转到dest
     *
     * @param destination 目标位置
     */
    protected <T> void launchForResult(Class<T> destination, int requestCode) {
        ActivityNavigator.launchForResult(this, destination, requestCode);
    }

    /**
     * 跳转到dest，附带参数
     *
     * @param destination 目标位置
     * @param extras      参数设置
     */
    protected <T> void launchForResultWithExtras(Class<T> destination, Bundle extras, int requestCode) {
        ActivityNavigator.launchForResultWithExtras(this, destination, extras, requestCode);
    }

    /**
     * 跳转到dest，设定启动模式
     *
     * @param destination 目标位置
     * @param flags       启动模式
     */
    protected <T> void startActivityWithFlags(Class<T> destination, int flags) {
        // setFlags replaces any flags with the caller's, then SINGLE_TOP is added, so a
        // destination already at the top of the task is reused instead of stacked again.
        Intent launch = new Intent(this, destination);
        launch.setFlags(flags);
        launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(launch);
    }

    /**
     * 跳转到dest，设定启动模式，传入参数
     *
     * @param destination 目标位置
     * @param flags       启动模式
     */
    protected <T> void startActivityWithFlagsAndExtras(Class<T> destination, Bundle extras, int flags) {
        Intent launch = new Intent(this, destination);
        launch.setFlags(flags);
        launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launch.putExtras(extras);
        startActivity(launch);
    }

    /**
     * 跳转到dest，清除栈里面的activity
     *
     * @param destination 目标位置
     */
    protected <T> void startActivityClearTop(Class<T> destination) {
        Intent launch = new Intent(this, destination);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing destination and
        // hands the intent to that instance instead of recreating it.
        launch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(launch);
    }

    /**
     * 跳转到dest，清除栈里面的activity，传入参数
     *
     * @param destination 目标位置
     */
    protected <T> void startActivityClearTopWithExtras(Class<T> destination, Bundle extras) {
        Intent launch = new Intent(this, destination);
        launch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launch.putExtras(extras);
        startActivity(launch);
    }

    /**
     * 获取资源文件中的字符串
     */
    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * View中的文本
     */
    public String textOf(TextView textView) {
        return textView.getText().toString();
    }

    /**
     * 获取传递的参数，某个序列化的对象
     */
    @SuppressWarnings("unchecked")
    protected <V extends Serializable> V readSerializable(String s) {
        // The cast is unchecked: the type comes from the caller's variable, so a stored value of
        // another type fails with ClassCastException at the call site, and a missing key yields
        // null.
        return (V) getIntent().getSerializableExtra(s);
    }

    /**
     * 获取传递的参数，int
     */
    protected int readInt(String s) {
        // A missing key returns -1, so callers cannot tell it apart from a stored -1.
        return getIntent().getIntExtra(s, -1);
    }

    /**
     * 获取传递的参数，String
     */
    protected String readString(String s) {
        return getIntent().getStringExtra(s);
    }

    /**
     * 获取传递的参数，String数组
     */
    protected String[] readStringArray(String s) {
        return getIntent().getStringArrayExtra(s);
    }

    /**
     * Hides the keyboard from the focused view's window first, then toggles it with SHOW_IMPLICIT;
     * with nothing focused only the toggle runs.
     */
    protected void toggleKeyboard() {
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getCurrentFocus() != null) {
            input.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        input.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    protected void showKeyboard(View grabFocus) {
        InputMethodManager input = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        input.showSoftInput(grabFocus, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void toggleKeyboardForced() {
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    /**
     * 退出全屏，显示状态栏
     */
    protected void setNotFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FORCE_NOT_FULLSCREEN is added after clearing FULLSCREEN so the status bar stays shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * 移出Activity栈并注销注册
     */
    protected void unregisterBus() {
        // Runs the superclass onDestroy first, then leaves ActivityStack and PreferenceManager;
        // onDestroy reaches its superclass step only through this call.
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        PreferenceManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, paired with the background time recorded in onStop.
        AppBackgroundHelper.showUnlockIfNeeded(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppBackgroundHelper.recordBackgroundTime(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Undoes the stack push and the registration made in onCreate, and supplies the superclass
        // onDestroy call.
        unregisterBus();
    }

    //点击非输入框区域时，隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to the superclass, so
        // hiding the keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the event point lies outside its window bounds;
     * a null or non-EditText focus gives false. Comparisons are strict, so a touch exactly on the
     * edge counts as outside. Example: an EditText at (10, 100) sized 200 by 50 is inside for x in
     * (10, 210) and y in (100, 150); a tap at x = 210 hides the keyboard.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1],
                    bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else return true;
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves up a keyboard shown with SHOW_FORCED, as toggleKeyboardForced
            // does.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
