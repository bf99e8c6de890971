/*
 * Runs the app's main screen, a RadioGroup of four tabs where the checked button decides which
 * fragment is shown: MainTabCheckedListener reacts to each change, and the fragments are kept in
 * fields through the public setters. onCreate picks the starting tab from the CHECK_ID extra,
 * starts the push service and forwards any push payload to its target screen after a delay.
 * initData creates the API client, checks the app version and reopens a pending apply item handed
 * over from login. Each tab selection also replaces the global gesture-password callback, which
 * builds per-user preference keys from the login name. Back presses, the title-bar scan and
 * settings buttons, and QR scan results are handled here as well.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gardarel.basiclib.activity.JxcBasicProductListActivity;
import com.gardarel.basiclib.model.Apply;
import com.gardarel.mobilelib.base.BerFragmentActivity;
import com.gardarel.mobilelib.view.qrcode.MipcaActivityCapture;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.model.VersionVo;
import com.tencent.android.tpush.service.XGPushService;
import com.selrelio.callback.IPatternCallback;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsUser;
import unnamed.ActivityStack;
import unnamed.ApiClient;
import unnamed.ApplyLauncher;
import unnamed.AppVersionUtils;
import unnamed.ClickUtils;
import org.xutils.view.annotation.ContentView;
import unnamed.DeviceInfoHelper;
import unnamed.DialogUtils;
import unnamed.EmptyUtils;
import unnamed.ForgetPatternLoginListener;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.GlobalHolder;
import unnamed.LogUtils;
import unnamed.MainTabCheckedListener;
import unnamed.MsgIntentUtils;
import org.xutils.view.annotation.Event;
import unnamed.PrefsHelper;
import unnamed.PushAliasUtil;
import unnamed.RegexValidator;
import unnamed.Rotate3dAnimation;
import unnamed.RuntimeConfig;
import unnamed.StartActivityRunnable;
import unnamed.ToastUtils;
import unnamed.UpdateDialogNoOpListener;
import unnamed.UserSession;
import unnamed.VersionCheckCallback;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_main)
public class MainActivity extends BerFragmentActivity {
    @ViewInject(value = R.id.tabContent)
    private FrameLayout tabContent;
    @ViewInject(value = R.id.radioGroup)
    private RadioGroup radioGroup;
    @ViewInject(value = R.id.radioHome)
    private RadioButton radioHome;
    @ViewInject(value = R.id.radioSupply)
    private RadioButton radioSupply;
    @ViewInject(value = R.id.radioApply)
    private RadioButton radioApply;
    @ViewInject(value = R.id.radioMy)
    private RadioButton radioMy;
    /**
     * Public and without a setter, unlike the other three tab fragments; onResume treats a null
     * value as "no home fragment yet".
     */
    public Fragment homeFragment;

    private Fragment supplyFragment;
    private Fragment applyFragment;
    private Fragment myFragment;

    private ApiClient requestHelper;
    /**
     * Holds a radio view id, not an index; it stays radioHome unless the launching intent's extras
     * carry CHECK_ID.
     */
    private int checkedTabId = R.id.radioHome;
    /**
     * Stays null until setVersionInfo is called.
     */
    private VersionVo versionInfo = null;

    /**
     * 获取上次执行的时间
     **/
    private long lastBackPressTime = 0;

    /**
     * The extra must carry an int that is the id of one of the radio buttons, because selectTab
     * looks it up with findViewById and casts it to RadioButton.
     */
    public static final String CHECK_ID = "checkId";// 标记跳往主界面后，要勾选的tab
    public static final String MENU_HOME_FRAGMENT = "menuHomeFragment";// 主界面
    public static final String MENU_SUPPLY_FRAGMENT = "menuSupplyFragment";// 货源界面
    public static final String MENU_APPLY_FRAGMENT = "menuApplyFragment";// 申请界面
    public static final String MENU_MY_FRAGMENT = "menuMyFragment";// 我的云界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logError("--------------------------------->MainActivity.class,  打印, time: " + System.currentTimeMillis());
        // The listener is attached before selectTab, so the initial setChecked already reaches
        // MainTabCheckedListener.
        setupTabListener();
        if (EmptyUtils.isNotEmpty(extras)) {
            // extras is inherited from the base activity; if the key is absent, getInt falls back
            // to the home tab.
            checkedTabId = extras.getInt(CHECK_ID, R.id.radioHome);
        }
        // The push service is started before handlePushMessage, so a notification that opened this
        // screen is handled with the service already running.
        initPushService();
        selectTab(checkedTabId);
        handlePushMessage();
    }

    /**
     *  处理推送消息
     */
    private void handlePushMessage() {
        // Each guard returns early with its own log line, so a plain launch with no intent,
        // extras, payload or resolvable target does nothing further.
        if (!EmptyUtils.isNotEmpty(getIntent())) {
            LogUtils.logNotice("---------------------不是消息推送");
            return;
        }
        Bundle pushBundle = getIntent().getExtras();
        if (!EmptyUtils.isNotEmpty(pushBundle)) {
            LogUtils.logNotice("---------------------消息推送的数据为null");
            return;
        }
        String content = pushBundle.getString("customContent");
        if (!EmptyUtils.isNotEmpty(content)) {
            LogUtils.logNotice("---------------------消息推送的内容为null");
            return;
        }
        // The "customContent" string is turned into a target screen intent; a payload that maps to
        // no screen yields null and stops here.
        Intent pushIntent = MsgIntentUtils.buildNoticeIntent(this, content);
        if (!EmptyUtils.isNotEmpty(pushIntent)) {
            LogUtils.logNotice("---------------------消息推送的跳转为null");
            return;
        }
        Handler handler = new Handler();
        StartActivityRunnable runnable = new StartActivityRunnable(this, pushIntent);
        // The launch is posted 800 ms later on the main thread rather than started directly from
        // inside onCreate.
        handler.postDelayed(runnable, 800);
    }

    /**
     * 初始化推送消息
     */
    private void initPushService() {
        // The push alias is bound to the username only for a logged-in user, while the push
        // service itself is started in every case.
        if (UserSession.isLoggedIn(this)) {
            PushAliasUtil.setAlias(getApplicationContext(), UserSession.getUser(this).getUsername());
        }
        Intent service = new Intent(getApplicationContext(), XGPushService.class);
        getApplicationContext().startService(service);
    }

    /**选择指定的tab
     * @param tabId 指定的tabId
     */
    public void selectTab(int tabId) {
        ((RadioButton) radioGroup.findViewById(tabId)).setChecked(true);
        // Every tab switch rebuilds GlobalHolder.patternCallback, so it always captures the login
        // name current at that moment.
        setPatternCallback();
    }

    @Override
    public void initData() {
        // requestHelper must be assigned before checkAppVersion, which posts through it.
        requestHelper = ApiClient.getInstance(this);
        checkAppVersion();
        handleLoginApplySkip();
    }

    /**
     * 处理登录页面申请跳转
     */
    private void handleLoginApplySkip() {
        if (!EmptyUtils.isNotEmpty(getIntent())) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (!EmptyUtils.isNotEmpty(bundle)) {
            return;
        }
        // Only an Apply put under "login_apply_skip" by the login flow triggers ApplyLauncher; any
        // other launch returns at one of the null checks.
        Apply apply = (Apply) bundle.getSerializable("login_apply_skip");
        if (!EmptyUtils.isNotEmpty(apply)) {
            return;
        }
        ApplyLauncher.checkAndOpen(this, apply);
    }


    private void setupTabListener() {
        radioGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each radio button's tag is used as its fragment's tag, so restored fragments that belong
        // to unchecked buttons are hidden and only the checked tab stays visible; one transaction
        // is committed per button, even when it has nothing to hide.
        for (int idx = 0; idx < radioGroup.getChildCount(); idx++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(idx);
            FragmentManager fm = getSupportFragmentManager();
            Fragment f = fm.findFragmentByTag((String) rb.getTag());
            FragmentTransaction ft = fm.beginTransaction();
            if (f != null && !rb.isChecked()) {
                ft.hide(f);
            }
            ft.commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Before super.onResume, the radio check is brought back in line with whichever stored
        // fragment is currently visible; fields never set stay null and are skipped.
        if (EmptyUtils.isNotEmpty(homeFragment) && homeFragment.isVisible()) {
            radioHome.setChecked(true);
        }
        if (EmptyUtils.isNotEmpty(supplyFragment) && supplyFragment.isVisible()) {
            radioSupply.setChecked(true);
        }
        if (EmptyUtils.isNotEmpty(applyFragment) && applyFragment.isVisible()) {
            radioApply.setChecked(true);
        }
        if (EmptyUtils.isNotEmpty(myFragment) && myFragment.isVisible()) {
            radioMy.setChecked(true);
        }
        super.onResume();
    }


    private void checkAppVersion() {
        String apiurl = RuntimeConfig.COMMON_SERVICE_URL + "/common/find_appversion";
        Map<String, Object> params = new HashMap<String, Object>();
        // The server compares this installed version code with its own record for the
        // appType/appName pair; VersionCheckCallback receives the activity both as context and as
        // the owner that can store the result through setVersionInfo.
        params.put("versionNum", AppVersionUtils.getVersionCode(this));
        params.put("appType", getString(R.string.appType));
        params.put("appName", getString(R.string.appName));
        requestHelper.post(apiurl, params, new VersionCheckCallback(this, this));
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm = getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            // With fragment back-stack entries present, the default handling pops them and the
            // double-press exit rule is skipped.
            if (count > 0) {
                return super.dispatchKeyEvent(event);
            }
            long currentTime = System.currentTimeMillis();
            // Example: lastBackPressTime starts at 0, so a first press at 10000 ms gives 10000 >
            // 2000, shows the toast and stores 10000; a second press at 11500 gives 1500 and
            // exits. A gap of exactly 2000 also counts as the second press.
            if ((currentTime - lastBackPressTime) > 2000) {
                ToastUtils.showToastResId(this, R.string.press_again);
                lastBackPressTime = currentTime;
                return true;
            } else {
                // After exitApp the event still falls through to super.dispatchKeyEvent below.
                ActivityStack.getInstance().exitApp(this, true);
                AnalyticsUser.logInfo("exit", "退出智企云app" + DeviceInfoHelper.getDeviceInfo(this));
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 按钮3D旋转动画效果
     *
     * @param view 按钮
     * @param x    centerX
     * @param y    centerY
     */
    private void startRotateAnimation(RadioButton view, float x, float y) {
        // A zero center means the button has not been measured yet, and an unchecked button is
        // never animated.
        if (x == 0 || y == 0 || !view.isChecked()) {
            return;
        }
        // One full turn from 0 to 360 degrees around (x, y), lasting 600 ms at constant speed;
        // fillAfter keeps the final transform.
        Rotate3dAnimation rotateAnimation = new Rotate3dAnimation(0, 360, x, y, 0, true);
        rotateAnimation.setDuration(600);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotateAnimation);
    }

    @Event(value = {R.id.imbBack, R.id.imbRight})
    private void handleClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imbBack:
                // isFastClick(2000) suppresses repeated taps within two seconds, so one tap opens
                // at most one scanner or settings screen.
                if (!ClickUtils.isFastClick(2000)) {
                    intent = new Intent();
                    intent.setClass(this, MipcaActivityCapture.class);
                    // Request code 1 is the value onActivityResult checks to recognise the
                    // scanner's result.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.imbRight:
                if (!ClickUtils.isFastClick(2000)) {
                    launch(MySettingActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // 扫描二维码返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!EmptyUtils.isNotEmpty(data)) {
            return;
        }
        // The scanner returns its decoded text under the "result" extra.
        if (requestCode == 1) {
            Bundle bundle = data.getExtras();
            String scannedCode = bundle.getString("result");
            if (!EmptyUtils.isNotEmpty(scannedCode)) {
                return;
            }
            // A code whose scheme is http or https is opened with ACTION_VIEW. Only purely
            // alphanumeric codes go to the product list as "tiaoMa". Everything else is shown as
            // raw text in a dialog.
            String scheme = Uri.parse(scannedCode).getScheme();
            // The scheme comparison ignores case, so a code beginning with HTTPS: also opens in
            // the browser.
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                // 以浏览器打开
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(scannedCode);
                intent1.setData(content_url);
                startActivity(intent1);
            } else if (RegexValidator.isAlnum(scannedCode)) {
                Intent intent3 = new Intent();
                intent3.putExtra("tiaoMa", scannedCode);
                // The product list receives the scanned text as "tiaoMa" together with a "hide"
                // flag.
                intent3.putExtra("hide", "hide");
                intent3.setClass(this, JxcBasicProductListActivity.class);
                startActivity(intent3);
            } else {
                DialogUtils.showConfirmDialog(this, "扫描信息", scannedCode, new UpdateDialogNoOpListener(this));
            }
        }
    }

    /**
     * 设置手势密码回调监听
     */
    private void setPatternCallback() {
        // The name is read once, so all keys below stay tied to the user logged in when the tab
        // was selected.
        final String userName = UserSession.getUserName(getApplication());
        GlobalHolder.patternCallback = new IPatternCallback() {
            @Override
            //是否创建手势
            public boolean isCreate() {
                // Always reports that a gesture exists, and isChangePattern always reports false.
                return true;
            }

            @Override
            //创建手势回调
            public void setPatternStr(String patternStr) {
            }

            @Override
            //获取手势密码
            public String getPatternStr() {
                // The stored gesture is read under the login name followed by "pattern_string".
                return PrefsHelper.getInstance(getApplication()).getString(userName + "pattern_string");
            }

            @Override
            //重置用户错误次数
            public void release() {
                // Resetting, saving and reading the failure count all use the same login name plus
                // "retry" key, so they share one counter per user.
                PrefsHelper.getInstance(getApplication()).putValue(userName + "retry", 0);
            }

            @Override
            //稍后设置手势回调
            public void laterSet() {
            }

            @Override
            //忘记手势密码回调
            public void forgetPattern(Activity activity) {
                int retryCounts = PrefsHelper.getInstance(getApplication()).getInteger(userName + "retry");
                // Below 5 failures the user first confirms clearing the gesture in a dialog; at 5
                // or more the login screen opens directly with the forgetPattern extra.
                if (retryCounts < 5) {
                    DialogUtils.showTwoButtonDialog(activity, "提示", "此操作将清除登录账户手势密码，是否继续？",
                            "取消", "确定", null, new ForgetPatternLoginListener(MainActivity.this, userName));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("forgetPattern", userName);
                    intent.setClassName(getApplication(), "com.gardarel.prod.fcloud.ui.activity.LoginActivity");
                    // NEW_TASK is needed because the login screen is started from the application
                    // context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplication().startActivity(intent);
                }
            }

            @Override
            //切换账户登录回调
            public void otherLogin() {
                int retryCounts = PrefsHelper.getInstance(getApplication()).getInteger(userName + "retry");
                Intent intent = new Intent();
                // The forgetPattern extra is added only once the failure count has reached 5.
                if (retryCounts >= 5) {
                    intent.putExtra("forgetPattern", userName);
                }
                intent.setClassName(getApplication(), "com.gardarel.prod.fcloud.ui.activity.LoginActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }

            @Override
            //切换手势回调
            public boolean isChangePattern() {
                return false;
            }

            @Override
            //保存用户错误次数
            public void saveRetryCounts(int counts) {
                PrefsHelper.getInstance(getApplication()).putValue(userName + "retry", counts);
            }

            @Override
            //获取用户校验次数
            public int getRetryCounts() {
                return PrefsHelper.getInstance(getApplication()).getInteger(userName + "retry");
            }
        };
    }

    /**
     * The tab fragments are supplied through these setters, and onResume reads the fields to
     * re-sync the radio buttons.
     */
    public Fragment getSupplyFragment() {
        return supplyFragment;
    }

    public void setSupplyFragment(Fragment supplyFragment) {
        this.supplyFragment = supplyFragment;
    }

    public Fragment getApplyFragment() {
        return applyFragment;
    }

    public void setApplyFragment(Fragment applyFragment) {
        this.applyFragment = applyFragment;
    }

    public Fragment getMyFragment() {
        return myFragment;
    }

    public void setMyFragment(Fragment myFragment) {
        this.myFragment = myFragment;
    }

    public VersionVo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionVo versionInfo) {
        this.versionInfo = versionInfo;
    }
}
