package com.gardarel.mobilelib.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

import org.xutils.x;

import unnamed.BerLogger;
import unnamed.CrashHandler;
import unnamed.MultiDexHelper;
import unnamed.csa;
import unnamed.csk;
import unnamed.csv;
import unnamed.csy;
import unnamed.csz;

public class BerApplication extends Application {

    /**
     * This stays null until onCreate runs. getAppContext returns it as is.
     */
    public static Context appContext;

    /**
     * 是否启用MultiDexApplication
     */
    public boolean multiDexEnabled = false;

    @Override
    public void onCreate() {
        super.onCreate();
        
        appContext = getApplicationContext();
        // The hook runs after appContext is set but before xUtils and statistics are initialized.
        onInitialize();
        initXUtils();
        initStatistics();
    }

    /**
     * Public so subclasses can replace these settings. It runs after onInitialize.
     */
    public void initStatistics() {
        // 详尽配置参见BerLogger说明
        BerLogger.init(this, "YOUR_APP_ID", "c_tencent", true);
        BerLogger.setUploadInterval(0.5);
        BerLogger.setDebugMode(false);
        BerLogger.setChannel("com.gardarel.prod.fcloud.ui.activity.MainActivity");
        BerLogger.setUploadModeAndUrl(50002, "http://203.0.113.10:37080/log-receiver/log/app/json");
    }

    public void initXUtils(){
        x.a.a(this);                  // 初始化xUtils组件
        x.a.a(false);                 // 关闭debug模式
    }

    /**
     * 初始化CrashHandler捕获应用异常
     * @param isDebugMode 是否DEBUG模式
     */
    public void initCrashHandler(boolean isDebugMode) {
        // In debug mode no handler is registered, so crashes reach the default handler. This is
        // not called from onCreate; subclasses must call it themselves.
        if (!isDebugMode) {
            CrashHandler crashHandler = CrashHandler.getInstance();

            // 注册crashHandler
            crashHandler.init(getApplicationContext());
        }
    }

    /**
     * 初始化ImageLoader自定义图片缓存位置, 缓存目录为cachePath下的img目录<br>
     * @param cachePath 缓存根路径
     * @param defaultImageRes 默认图片资源ID
     */
    public void initImageLoader(String cachePath, int defaultImageRes) {

        csy options = new csy.a()
                .b(defaultImageRes)
                .c(defaultImageRes)
                .d(defaultImageRes)
                .d(true)
                .b(true)
                .a(ImageScaleType.IN_SAMPLE_INT)
                .a(Bitmap.Config.RGB_565)
                .d();

        // Plain concatenation: cachePath must end with a separator. "/data/cache/" gives
        // "/data/cache/img/", but "/data/cache" gives "/data/cacheimg/".
        File cacheDir = new File(cachePath + "img/");

        ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(this)
                .b(3)
                .b(new csk())
                .a(QueueProcessingType.LIFO)
                .a(options)
                .a(10)
                .b(new csa(cacheDir))
                .a(new csv())
                .c();

        csz imageLoader = csz.a();

        imageLoader.a(imageConfig);
    }

    protected void onInitialize() {
        // Override method
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        if(multiDexEnabled){
            MultiDexHelper.install(this);
        }
    }
}
