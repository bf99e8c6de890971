package com.gardarel.prod.fcloud.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.floatwindow.FloatWindowService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AssetProperties;
import unnamed.EmptyUtils;
import unnamed.FileUtils;
import unnamed.H5VersionUtils;
import unnamed.LogUtils;
import unnamed.GsonUtils;
import unnamed.PermissionDenied;
import unnamed.PermissionGranted;
import unnamed.PermissionHelper;
import unnamed.PrefsHelper;
import unnamed.RuntimeConfig;
import unnamed.SplashApplyListener;
import unnamed.SplashHandler;
import unnamed.SplashLoginCallback;
import unnamed.SplashTimeoutTask;
import unnamed.UserSession;
import unnamed.VersionUtils;
import unnamed.ZipUtils;

//启动页
public class SplashActivity extends BerActivity {
    /**
     * Delay in milliseconds, here 1000, before MSG_NAVIGATE reaches delayHandler.
     */
    private final int messageDelay = 1000;//delayHandler的延迟
    /**
     * The what code of the empty message sent by initContext.
     */
    private final int MSG_NAVIGATE = 1;//delayHandler的消息码
    private static final int GUIDE_MODE = 2;
    private static final int SPLASH_DELAY_MS = 5000;//启动页显示的总时长
    private Bitmap splashBitmap = null;
    /**
     * Stays null until prepareWebResources loads it; outside code reads it through getH5Versions.
     */
    private Map<String, String> h5Versions = null;
    /**
     * Changed only through setLoginInProgress, which returns the value it has just stored.
     */
    private boolean loginInProgress = false ;// 是否正在登陆
    /**
     * Built with this activity; the annotation silences lint's HandlerLeak warning for this
     * non-static Handler field.
     */
    @SuppressLint("HandlerLeak")
    private Handler delayHandler = new SplashHandler(this);
    
    public static void launchActivity(SplashActivity activity, Class activityClass) {
        activity.startActivity2(activityClass);
    }
    public static boolean getLoginInProgress(SplashActivity activity) {
        return activity.loginInProgress;
    }
    public static boolean setLoginInProgress(SplashActivity activity, boolean loginInProgress) {
        activity.loginInProgress = loginInProgress;
        return loginInProgress;
    }
    public static Map getH5Versions(SplashActivity activity) {
        return activity.h5Versions;
    }
    public static void navigateToMain(SplashActivity activity, Class activityClass) {
        activity.startActivity2(activityClass);
    }
    public static void navigateToGuide(SplashActivity activity, Class activityClass) {
        activity.startActivity2(activityClass);
    }
    public static boolean isGuideShown(SplashActivity activity) {
        return activity.checkGuideVersion();
    }
    public static Handler getDelayHandler(SplashActivity activity) {
        return activity.delayHandler;
    }
    public static void navigateToWelcome(SplashActivity activity, Class activityClass) {
        activity.startActivity2(activityClass);
    }
    public static void navigateToLogin(SplashActivity activity, Class activityClass) {
        activity.startActivity2(activityClass);
    }

    /**
     * Three outcomes. If logged in with a non-empty username and password, performLogin is called
     * and no message is sent here. If logged in with either value empty, the stored user is
     * cleared and MSG_NAVIGATE is sent after 1000 ms. If not logged in, only the delayed message
     * is sent.
     */
    public void initContext() {
        if (UserSession.isLoggedIn(activity)) {
            String username = UserSession.getUser(activity).getUsername();// 登陆用户名
            String password = UserSession.getPassword(activity);
            if (EmptyUtils.isNotEmpty(username) && EmptyUtils.isNotEmpty(password)) {
                performLogin(username, password);
            } else {
                UserSession.clearUser(activity);
                delayHandler.sendEmptyMessageDelayed(MSG_NAVIGATE, messageDelay);
                LogUtils.logNotice("-----------------------------------------密码是空的");
            }
        } else {
            delayHandler.sendEmptyMessageDelayed(MSG_NAVIGATE, messageDelay);
        }

    }

    /**
     * Runs from both permission handlers, so the web bundle is prepared whether or not the
     * permissions were granted.
     */
    public void prepareWebResources() {
        // www文件夹路径
        String pathData = H5VersionUtils.getWwwDirPath(activity);
        LogUtils.logNotice("pathData------------------------->" + pathData);
        // 判断本地是否存在www文件夹
        boolean www = FileUtils.exists(pathData);
        LogUtils.logNotice("www------------------------->" + www);
        // H5版本更新，则使用最新的H5版本
        boolean updateVersion = H5VersionUtils.updateHtmlVersionIfChanged(activity);
        LogUtils.logNotice("-------------------->isUpdateVersion: " + www + "isUpdateVersion: " + updateVersion);
        // Unpacks when the www folder is missing or the H5 version changed. For example, an
        // existing folder with an unchanged version skips the copy entirely.
        if (!www || updateVersion) {// 文件不存在
            try {
                LogUtils.logNotice("www文件不存在，开始解压拷贝");
                // 将assets/www.zip拷贝到files路径下并解压
                long startTimeMillis = System.currentTimeMillis();
                // A failure here is only logged; the method goes on to read the version data
                // anyway.
                ZipUtils.unzipFromAssets(getApplicationContext(), "www.zip", H5VersionUtils.getFilesDirPath(activity), RuntimeConfig.DEBUG_ENABLED);
                LogUtils.logNotice("www文件copy成功，copy用时：" + (System.currentTimeMillis() - startTimeMillis) + "ms");
            } catch (IOException e) {
                LogUtils.logError("www文件copy失败！处理其他逻辑");
                e.printStackTrace();
            }
        }
        // 读取本地H5目录下的版本号信息
        h5Versions = H5VersionUtils.loadHtmlVersions(activity);
        // Falls back to the asset file AppConfig.HTML_VERSION_FILE when the local data is empty.
        // If that is empty too, the method returns before the version query and the 5000 ms task,
        // so neither is started.
        if (!EmptyUtils.isNotEmpty(h5Versions)) {
            // 读取assets配置
            h5Versions = AssetProperties.loadPropertiesMap(activity, AppConfig.HTML_VERSION_FILE);
            if (!EmptyUtils.isNotEmpty(h5Versions)) {
                LogUtils.logError("------------获取本地H5版本号信息null, return!");
                return;
            }
            // 保存H5版本到本地目录
            H5VersionUtils.saveHtmlVersions(activity, h5Versions);
        } else {
            LogUtils.logNotice("------------H5版本已存在：" + GsonUtils.toJsonString(h5Versions));
        }
        // 查询app所需的版本号
        List<Integer> list = new ArrayList<>();
        list.add(Apply.H5_COMMON);
        list.add(Apply.H5_MY_ATTENTION);
        list.add(Apply.H5_MY_SHOP);
        list.add(Apply.H5_SUPPLY);
        H5VersionUtils.queryAppVersions(activity, list, new SplashApplyListener(this));
        // The timeout task is posted on a new Handler, not delayHandler, so removing messages from
        // delayHandler does not cancel it.
        LogUtils.logNotice("启动页计时开始-------");
        // 启动页延长显示5秒
        new Handler().postDelayed(new SplashTimeoutTask(this), SPLASH_DELAY_MS);
    }

    @Override
    public void initData() {
        applySplashBackground();
        PermissionHelper.with(activity).requestCode(100)
                .permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA", "android.permission.SYSTEM_ALERT_WINDOW",
                "android.permission.READ_PHONE_STATE").request();
    }

    /**
     * Only the granted path starts FloatWindowService, and only when RuntimeConfig.DEBUG_ENABLED
     * is set.
     */
    @PermissionGranted(requestCode = 100)
    public void onPermissionGranted() {
        prepareWebResources();
        if (RuntimeConfig.DEBUG_ENABLED) {
            startService(new Intent(activity, FloatWindowService.class));
        }
    }

    @PermissionDenied(requestCode = 100)
    public void onPermissionDenied() {
        prepareWebResources();
    }

    private void applySplashBackground() {
        getWindow().setBackgroundDrawableResource(R.mipmap.bg_splash_yun);
    }

    /**
     * True when the stored "guide" preference equals the current app versionName.
     */
    private boolean checkGuideVersion() {
        return PrefsHelper.getInstance(this).get("guide", String.class).equals(VersionUtils.getVersionName(this));
    }

    /**
     * Posts the username and password exactly as UserSession returned them to the passport
     * service's login path, with the reply going to a SplashLoginCallback built with this
     * activity.
     */
    private void performLogin(String username, String password) {
        // 登录请求
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/login";
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        apiClient.post(url, params, new SplashLoginCallback(this, this));
    }

    /**
     * The bitmap is recycled only when it is non-null, and before the base class releases its own
     * resources.
     */
    @Override
    public void releaseResources() {
        if (splashBitmap != null) {
            splashBitmap.recycle();
        }
        super.releaseResources();
    }

    /**
     * On a back-key down, exitApp is called with false, and the event is still passed to the base
     * class afterwards.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().exitApp(appContext, false);
        }
        return super.dispatchKeyEvent(event);
    }

}
