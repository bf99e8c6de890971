/*
 * Application base that stores the application Context in a static field, runs a subclass hook,
 * then initialises xUtils and BerLogger during onCreate. Crash handling and ImageLoader setup are
 * offered as methods that onCreate does not call. MultiDex is installed in attachBaseContext when
 * multiDexEnabled is true.
 */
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
import android.support.multidex.MultiDex;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BerApplication extends Application {

    /**
     * Set at the start of onCreate, so getAppContext returns null if read before then.
     */
    public static Context appContext;

    /**
     * 是否启用MultiDexApplication
     */
    public boolean multiDexEnabled = false;

    @Override
    public void onCreate() {
        super.onCreate();
        
        // appContext is assigned before onInitialize, so the hook can already use getAppContext.
        // xUtils and BerLogger are set up only after the hook returns.
        appContext = getApplicationContext();
        onInitialize();
        initXUtils();
        initStatistics();
    }

    public void initStatistics() {
        // 详尽配置参见BerLogger说明
        BerLogger.init(this, "YOUR_APP_ID", "c_tencent", true);
        BerLogger.setUploadInterval(0.5);
        BerLogger.setDebugMode(false);
        BerLogger.setChannel("com.gardarel.prod.fcloud.ui.activity.MainActivity");
        BerLogger.setUploadModeAndUrl(50002, BerLogger.uploadUrl);
    }

    public void initXUtils(){
        x.Ext.init(this);                  // 初始化xUtils组件
        x.Ext.setDebug(false);                 // 关闭debug模式
    }

    /**
     * 初始化CrashHandler捕获应用异常
     * @param isDebugMode 是否DEBUG模式
     */
    public void initCrashHandler(boolean isDebugMode) {
        // Not called from onCreate, so a subclass must call it itself, for example from
        // onInitialize.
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

        // defaultImageRes is shown while loading, for an empty URI and on failure. RGB_565 uses 2
        // bytes per pixel instead of ARGB_8888's 4 and drops alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageRes)
                .showImageForEmptyUri(defaultImageRes)
                .showImageOnFail(defaultImageRes)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // cachePath is concatenated directly, so it needs a trailing separator: "/cache/" gives
        // "/cache/img/", while "/cache" gives "/cacheimg/".
        File cacheDir = new File(cachePath + "img/");

        // LIFO serves the most recently requested image first. The disk cache has no size limit,
        // and the memory cache holds bitmaps only weakly.
        ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(3)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .threadPoolSize(10)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .memoryCache(new WeakMemoryCache())
                .build();

        ImageLoader imageLoader = ImageLoader.getInstance();

        imageLoader.init(imageConfig);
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
            MultiDex.install(this);
        }
    }
}
