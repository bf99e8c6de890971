/*
 * A Cordova plugin that resolves the splash drawable once, shows it at start-up and hides it on
 * request, pause or destroy. Requests from execute and onMessage, and the lifecycle callbacks, go
 * through showSplashScreen, removeSplashScreen and the spinner methods. These do no UI work
 * themselves; they post tasks from package unnamed to the UI thread. Those tasks reach the static
 * dialogs, the image view, preferences and fade time through the public static accessors at the
 * end. Because the dialogs and firstShow are static, their state outlives a single plugin
 * instance.
 */
package com.gardarel.prod.fcloud.plugin;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.ImageView;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.json.JSONException;

import unnamed.ProgressDismissTask;
import unnamed.SplashDismissTask;
import unnamed.SplashHideTask;
import unnamed.SplashProgressTask;
import unnamed.SplashShowTask;
import unnamed.SplashShowTask2;

/**
 * 启动图插件：页面加载前在对话框里显示启动图（可带转圈），按设置的时间或页面调用 hide 时关闭。
 * Preferences (config.xml): SplashScreen (drawable name, default "screen"), SplashScreenDelay (ms, default 3000),
 * AutoHideSplashScreen, FadeSplashScreen, FadeSplashScreenDuration, SplashMaintainAspectRatio,
 * ShowSplashScreenSpinner, SplashShowOnlyFirstTime, backgroundColor.
 * The dialog and the spinner are static: one splash for the whole app.
 */
public class SplashScreen extends CordovaPlugin {
    private static final int DEFAULT_SPLASHSCREEN_DURATION = 3000;
    private static final int DEFAULT_FADE_DURATION = 500;

    private static Dialog splashDialog;
    private static ProgressDialog spinnerDialog;
    private static boolean firstShow = true;

    private ImageView splashImageView;

    @Override
    protected void pluginInitialize() {
        // The resolved id is cached as the preference SplashDrawableId. 0 means unresolved, so the
        // getIdentifier lookup by name runs only while that is so. getIdentifier gives 0 when no
        // drawable has that name, and showSplashScreen then never shows anything.
        int drawableId = preferences.getInteger("SplashDrawableId", 0);
        if (drawableId == 0) {
            String splashResource = preferences.getString("SplashScreen", "screen");
            drawableId = cordova.getActivity().getResources().getIdentifier(splashResource, "drawable",
                    cordova.getActivity().getPackageName());
            preferences.set("SplashDrawableId", drawableId);
        }
        if (firstShow) {
            showSplashScreen(preferences.getBoolean("AutoHideSplashScreen", true));
        }
        // With SplashShowOnlyFirstTime (default true), later initialisations skip the splash. When
        // it is false, firstShow stays true and every initialisation shows it.
        if (preferences.getBoolean("SplashShowOnlyFirstTime", true)) {
            firstShow = false;
        }
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        // Both actions are only posted to the UI thread; success is reported at once, before the
        // task has run.
        if ("hide".equals(action)) {
            cordova.getActivity().runOnUiThread(new SplashHideTask(this));
        } else if ("show".equals(action)) {
            cordova.getActivity().runOnUiThread(new SplashShowTask(this));
        } else {
            // An unknown action returns false without touching the callback, and Cordova reports
            // it as an invalid action.
            return false;
        }
        callbackContext.success();
        return true;
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("splashscreen".equals(id)) {
            // Any data other than "hide" shows the splash, and without the timed auto-hide.
            if ("hide".equals(data.toString())) {
                removeSplashScreen(false);
            } else {
                showSplashScreen(false);
            }
        } else if ("onReceivedError".equals(id)) {
            // A page load error stops only the spinner; the splash itself stays.
            spinnerStop();
        }
        return null;
    }

    @Override
    public void onPause(boolean multitasking) {
        // Pause and destroy both hide at once, with no fade.
        removeSplashScreen(true);
    }

    @Override
    public void onDestroy() {
        removeSplashScreen(true);
    }

    /** Fade-out time in ms; values under 30 are taken as seconds. 0 when fading is off. */
    private int fadeDuration() {
        // When fading is off, the duration is 0 and stays 0 after the seconds test below.
        int duration = preferences.getBoolean("FadeSplashScreen", true)
                ? preferences.getInteger("FadeSplashScreenDuration", DEFAULT_FADE_DURATION) : 0;
        // Example: FadeSplashScreenDuration 2 gives 2000 ms, while 500 stays 500 ms.
        return duration < 30 ? duration * 1000 : duration;
    }

    /** Shows the splash unless it is showing or there is no image; hideAfterDelay closes it after SplashScreenDelay. */
    private void showSplashScreen(boolean hideAfterDelay) {
        int splashDuration = preferences.getInteger("SplashScreenDelay", DEFAULT_SPLASHSCREEN_DURATION);
        int drawableId = preferences.getInteger("SplashDrawableId", 0);
        // The delay before fading starts, so the fade ends at SplashScreenDelay. Example: 3000 -
        // 500 = 2500 ms. A fade longer than the delay clamps this to 0.
        int effectiveDuration = Math.max(0, splashDuration - fadeDuration());
        if (cordova.getActivity().isFinishing()) {
            return;
        }
        // A splash already on screen is left as it is instead of being shown twice.
        if (splashDialog != null && splashDialog.isShowing()) {
            return;
        }
        // With no image nothing is shown. With a delay of 0 or less and auto-hide on, the splash
        // would close at once, so it is not shown either.
        if (drawableId == 0 || (splashDuration <= 0 && hideAfterDelay)) {
            return;
        }
        cordova.getActivity().runOnUiThread(new SplashShowTask2(this, drawableId, hideAfterDelay, effectiveDuration));
    }

    /** Closes the splash, fading it out unless forceHideImmediately. */
    private void removeSplashScreen(boolean forceHideImmediately) {
        cordova.getActivity().runOnUiThread(new SplashDismissTask(this, forceHideImmediately));
    }

    private void spinnerStart() {
        cordova.getActivity().runOnUiThread(new SplashProgressTask(this));
    }

    private void spinnerStop() {
        cordova.getActivity().runOnUiThread(new ProgressDismissTask(this));
    }

    // Accessors for the tasks in package unnamed. The dialog, the image and spinnerStop go by two
    // names each, as the tasks call them.

    public static Dialog getDialog() {
        return splashDialog;
    }

    public static void setDialog(Dialog dialog) {
        splashDialog = dialog;
    }

    public static Dialog getSplashDialog() {
        return splashDialog;
    }

    public static void setSplashDialog(Dialog dialog) {
        splashDialog = dialog;
    }

    public static ProgressDialog getProgressDialog() {
        return spinnerDialog;
    }

    public static void setProgressDialog(ProgressDialog dialog) {
        spinnerDialog = dialog;
    }

    /**
     * Visible only when a dialog exists and is showing; a dialog that has been dismissed but kept
     * counts as hidden.
     */
    public static boolean isSplashVisible() {
        return splashDialog != null && splashDialog.isShowing();
    }

    public static ImageView getSplashImage(SplashScreen plugin) {
        return plugin.splashImageView;
    }

    public static void setSplashImage(SplashScreen plugin, ImageView imageView) {
        plugin.splashImageView = imageView;
    }

    public static ImageView getSplashView(SplashScreen plugin) {
        return plugin.splashImageView;
    }

    public static void setSplashView(SplashScreen plugin, ImageView imageView) {
        plugin.splashImageView = imageView;
    }

    public static CordovaPreferences getPreferences(SplashScreen plugin) {
        return plugin.preferences;
    }

    public static CordovaPreferences getConfigPreferences(SplashScreen plugin) {
        return plugin.preferences;
    }

    public static int getFadeDuration(SplashScreen plugin) {
        return plugin.fadeDuration();
    }

    /**
     * Off by default.
     */
    public static boolean shouldCenterCrop(SplashScreen plugin) {
        return plugin.preferences.getBoolean("SplashMaintainAspectRatio", false);
    }

    public static void showSpinner(SplashScreen plugin) {
        plugin.spinnerStart();
    }

    public static void clearSplash(SplashScreen plugin) {
        plugin.spinnerStop();
    }

    public static void clearSplashViews(SplashScreen plugin) {
        plugin.spinnerStop();
    }

    public static void hideSplash(SplashScreen plugin, boolean forceHideImmediately) {
        plugin.removeSplashScreen(forceHideImmediately);
    }
}
