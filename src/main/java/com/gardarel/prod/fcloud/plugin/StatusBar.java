/*
 * A Cordova plugin for the status bar. initialize posts StatusBarColorTask to the UI thread to
 * apply the configured colour. execute answers _ready at once from the window flags. It posts
 * show, hide and colour changes as tasks, then reports success before they run. The tasks reach
 * the preferences and setStatusBarBackgroundColor through the two static accessors at the end.
 */
package com.gardarel.prod.fcloud.plugin;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONException;

import unnamed.HideStatusBarTask;
import unnamed.ShowStatusBarTask;
import unnamed.StatusBarColorArgTask;
import unnamed.StatusBarColorTask;

/**
 * 状态栏插件：启动时按 StatusBarBackgroundColor 设置状态栏颜色；页面可显示/隐藏状态栏、改颜色。
 * Actions: _ready (answers whether the status bar is visible), show, hide, backgroundColorByHexString.
 */
public class StatusBar extends CordovaPlugin {
    private static final String TAG = "StatusBar";

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        cordova.getActivity().runOnUiThread(new StatusBarColorTask(this, cordova));
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        Window window = cordova.getActivity().getWindow();
        if ("_ready".equals(action)) {
            // The bar counts as visible whenever FLAG_FULLSCREEN is clear on the window, whatever
            // set that flag.
            boolean statusBarVisible = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, statusBarVisible));
            return true;
        }
        if ("show".equals(action)) {
            cordova.getActivity().runOnUiThread(new ShowStatusBarTask(this, window));
        } else if ("hide".equals(action)) {
            cordova.getActivity().runOnUiThread(new HideStatusBarTask(this, window));
        } else if ("backgroundColorByHexString".equals(action)) {
            cordova.getActivity().runOnUiThread(new StatusBarColorArgTask(this, args));
        } else {
            // An unknown action returns false without touching the callback, and Cordova reports
            // it as an invalid action.
            return false;
        }
        callbackContext.success();
        return true;
    }

    /** Colours the status bar (Android 5.0 and later). */
    private void setStatusBarBackgroundColor(String colorPref) {
        // Window.setStatusBarColor exists only from API 21. A null or empty value leaves the bar
        // as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || colorPref == null || colorPref.isEmpty()) {
            return;
        }
        Window window = cordova.getActivity().getWindow();
        // A translucent status flag stops the colour from being applied, and the window must draw
        // the system bar backgrounds itself for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        try {
            // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB. Anything it rejects is
            // logged, and the colour stays unchanged.
            window.setStatusBarColor(Color.parseColor(colorPref));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid hexString argument, use f.i. '#999999'");
        }
    }

    // Accessors for the tasks in package unnamed.

    public static CordovaPreferences getPreferences(StatusBar plugin) {
        return plugin.preferences;
    }

    public static void setStatusBarColor(StatusBar plugin, String colorPref) {
        plugin.setStatusBarBackgroundColor(colorPref);
    }
}
