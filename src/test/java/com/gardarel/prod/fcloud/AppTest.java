package com.gardarel.prod.fcloud;

import com.gardarel.mobilelib.util.ui.DbCusUtils;
import com.gardarel.prod.fcloud.plugin.SplashScreen;

import java.lang.reflect.Field;

import org.apache.cordova.CordovaActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.Backend;
import unnamed.ClickUtils;
import unnamed.PluginLauncher;

/**
 * Base of the app's tests: a fresh backend stand-in for each test, with the app's service settings
 * pointed at it before the app starts (the app is created lazily, by the first AppDriver.app()).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // the app's statics outlive each test's app (the classes stay loaded): start them as a new process has them
        reset(ClickUtils.class, "lastClickTime", 0L);
        reset(PluginLauncher.class, "framework", null);
        SplashScreen.setSplashDialog(null);
        DbCusUtils.instance = null;
        backend = AppDriver.startBackend();
    }

    private static void reset(Class<?> cls, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    @After
    public void stopBackend() throws Exception {
        // a page load never ends under Robolectric: stop each, as leaving its screen does, before its 20 s timeout shows an error dialog in a later test
        for (CordovaActivity screen : AppDriver.cordovaScreens) AppDriver.appView(screen).stopLoading();
        AppDriver.cordovaScreens.clear();
        backend.stop();
    }
}
