package com.gardarel.prod.fcloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.basiclib.model.User;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.gardarel.prod.fcloud.ui.activity.SplashActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import unnamed.CacheHelper;
import unnamed.GmenuNavigator;
import unnamed.Md5Utils;
import unnamed.PrefsHelper;
import unnamed.UserSession;
import unnamed.VersionUtils;

/**
 * Drives the app under Robolectric the way a phone runs it: the backend stand-in on this machine,
 * the app's service settings pointed at it, permissions granted, and the screens the app starts.
 */
public final class AppDriver {

    /** The classes whose static service URLs are the app's settings of where its servers are. */
    private static final String[] SETTINGS = {"unnamed.RuntimeConfig", "unnamed.AppConfig", "unnamed.BerLogger", "unnamed.LogConfig"};

    private AppDriver() {
    }

    /** Starts a fresh backend stand-in and points every service URL of the app at it (before the app starts). */
    public static Backend startBackend() throws Exception {
        Backend backend = Backend.start(0);
        for (String name : SETTINGS) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && f.getType() == String.class) {
                    f.setAccessible(true);
                    String value = (String) f.get(null);
                    if (value != null && value.matches("https?://.*")) {
                        f.set(null, value.replaceFirst("^https?://[^/]+", backend.url()));
                    }
                }
            }
        }
        return backend;
    }

    /** The app (created now if the test runs with a lazy application) with every permission its manifest asks for granted. */
    public static Application app() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        return app;
    }

    /** Stores a user as a past start and login leave it (guide seen, user and credentials saved): the splash then logs in by itself. */
    public static void saveLogin(String username, String password) throws Exception {
        Application app = app();
        User user = new User();
        user.setUsername(username);
        UserSession.saveUser(app, user);
        UserSession.saveUserName(app, username);
        UserSession.saveCredentials(app, username, Md5Utils.encrypt(password));
        CacheHelper.getInstance(app).put("currentusername", username);
        CacheHelper.getInstance(app).put(username + "firstlogin", username);
        PrefsHelper.getInstance(app).put("guide", VersionUtils.getVersionName(app));
    }

    /** Starts the app from its launcher with a saved login (see saveLogin) and returns the main screen it reaches. */
    public static MainActivity startLoggedIn(String username, String password) throws Exception {
        saveLogin(username, password);
        launch(SplashActivity.class, new Intent(app(), SplashActivity.class));
        return (MainActivity) next(10000);
    }

    /** The next activity the app starts, started as the system would; fails when none starts in time. */
    public static Activity next(long millis) throws Exception {
        Intent intent = nextStarted(millis);
        if (intent == null) throw new AssertionError("no activity was started");
        return launch(intent);
    }

    /** Runs the main looper (and real time) until the condition holds; fails after the given time. */
    public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        for (long t = 0; !condition.call(); t += 50) {
            if (t > millis) throw new AssertionError("timed out waiting");
            run(50);
        }
    }

    /** Clicks a view of the screen by id. */
    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        v.performClick();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        if (activity instanceof CordovaActivity) cordovaScreens.add((CordovaActivity) activity);
        return activity;
    }

    /** The Cordova screens the test opened (AppTest stops their page loads after it). */
    static final List<CordovaActivity> cordovaScreens = new ArrayList<CordovaActivity>();

    /** A Cordova screen's web view (its protected appView). */
    public static CordovaWebView appView(CordovaActivity screen) throws Exception {
        Field f = CordovaActivity.class.getDeclaredField("appView");
        f.setAccessible(true);
        return (CordovaWebView) f.get(screen);
    }

    /** Whether the main screen has cached the user's apps (an answer of its own beside the home tab's menus): a home tile opens only then. */
    public static boolean appsCached(Context context) {
        return CacheHelper.getInstance(context).get("fcloud_applys" + UserSession.getUserId(context)) != null;
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws Exception {
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Lets real time pass on the main looper (in small steps, so that background requests answer in between). */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits up to the given time for the app to start an activity; returns its intent or null. */
    public static Intent nextStarted(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            run(50);
        }
        return null;
    }

    /** The text of the screen's visible text views, in layout order. */
    public static String text(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Draws the screen at 480x800 into a PNG file. */
    public static void shot(Activity activity, File file) throws Exception {
        View v = activity.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Pulls a pull-to-refresh view with a finger: down from its top (refresh) or up from its end (more). */
    public static void pull(Activity activity, PullToRefreshBase<?> view, boolean up) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View scroll = view.getRefreshableView();
        scroll.scrollTo(0, up ? Integer.MAX_VALUE / 2 : 0);
        float from = up ? view.getHeight() - 10 : 10, to = up ? from - 400 : from + 400;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** The text of the visible text views under a view (a dialog's window, a fragment's view), in layout order. */
    public static String text(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString().trim();
    }

    /** Taps the visible view showing the text as a touch would: its innermost clickable view, else the item of the list or grid it sits in. */
    public static void clickText(Activity activity, String text) {
        for (View v = findText(activity, text); v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError(text + " can't be tapped");
    }

    /** The first visible text view showing the text; fails when none does. */
    public static View findText(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text);
        return v;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts logged in as zhangsan and opens the screen of a home menu code, as its tile does. */
    public static Activity openMenu(String code) throws Exception {
        MainActivity main = startLoggedIn("zhangsan", "123456");
        Gmenu menu = new Gmenu();
        menu.setMenuCode(code);
        GmenuNavigator.openGmenu(main, menu);
        Activity screen = next(5000);
        run(1000);
        return screen;
    }

    /** Types text into a field of the screen, through the field's input filters as a keyboard does. */
    public static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        field.getText().clear();
        field.getText().append(text);
    }

    /** Confirms the app's confirm dialog shown last. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(com.gardarel.mobilelib.R.id.txtDialogConfirm).performClick();
    }

    /** Hands a finished screen's result back to the screen that started it, as the system would. */
    public static void returnResult(Activity finished, Activity caller) throws Exception {
        if (!finished.isFinishing()) throw new AssertionError(finished + " did not finish");
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        run(100);
    }
}
