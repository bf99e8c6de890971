/*
 * Keeps at most one small and one big floating view on screen in static fields, adding and
 * removing them through one cached WindowManager. Each show method creates its view only when the
 * field is null, and it builds its LayoutParams only once, so later shows reuse the stored
 * position. Each hide method removes the view and nulls the field, and isWindowShowing reads those
 * fields. The context matters only the first time a system service is fetched.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.gardarel.prod.fcloud.floatwindow.FloatWindowBigView;
import com.gardarel.prod.fcloud.floatwindow.FloatWindowSmallView;

//用于控制在屏幕上添加或移除悬浮窗
public class FloatWindowManager {

    //小悬浮窗View的实例
    private static FloatWindowSmallView smallView;

    //大悬浮窗View的实例
    private static FloatWindowBigView bigView;

    //小悬浮窗View的参数
    private static LayoutParams smallParams;

    //大悬浮窗View的参数
    private static LayoutParams bigParams;

    //用于控制在屏幕上添加或移除悬浮窗
    private static WindowManager windowManager;

    private static ActivityManager activityManager;

    //创建一个小悬浮窗。初始位置为屏幕的右部中间位置。
    public static void showSmallWindow(Context context) {
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // Returns without change while a small view is shown, so repeated calls add nothing.
        if (smallView == null) {
            smallView = new FloatWindowSmallView(context);
            // Params survive hide/show cycles because hideSmallWindow nulls only the view, so a
            // new view is placed wherever the stored params point then.
            if (smallParams == null) {
                smallParams = new LayoutParams();
                smallParams.type = LayoutParams.TYPE_PHONE;
                smallParams.format = PixelFormat.RGBA_8888;
                smallParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
                smallParams.gravity = Gravity.LEFT | Gravity.TOP;
                smallParams.width = FloatWindowSmallView.WIDTH;
                smallParams.height = FloatWindowSmallView.HEIGHT;
                // x starts at the full screen width and y at half the height; e.g. a 1080x1920
                // display gives x=1080, y=960.
                smallParams.x = screenWidth;
                smallParams.y = screenHeight / 2;
            }
            // The view gets the same params object, so any change it makes to x or y also changes
            // the stored params.
            smallView.setParams(smallParams);
            windowManager.addView(smallView, smallParams);
        }
    }

    //将小悬浮窗从屏幕上移除。
    public static void hideSmallWindow(Context context) {
        if (smallView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(smallView);
            // Nulling the field lets the next showSmallWindow build and add a fresh view.
            smallView = null;
        }
    }

    //创建一个大悬浮窗。位置为屏幕正中间。
    public static void showBigWindow(Context context) {
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        if (bigView == null) {
            bigView = new FloatWindowBigView(context);
            if (bigParams == null) {
                bigParams = new LayoutParams();
                // Centers the window; e.g. a 1080-wide screen and a 600-wide view give x = 540 -
                // 300 = 240. y is derived the same way from the heights.
                bigParams.x = screenWidth / 2 - FloatWindowBigView.WIDTH / 2;
                bigParams.y = screenHeight / 2 - FloatWindowBigView.HEIGHT / 2;
                bigParams.type = LayoutParams.TYPE_PHONE;
                bigParams.format = PixelFormat.RGBA_8888;
                // Unlike the small window, no flags are set here, so this window can take focus.
                bigParams.gravity = Gravity.LEFT | Gravity.TOP;
                bigParams.width = FloatWindowBigView.WIDTH;
                bigParams.height = FloatWindowBigView.HEIGHT;
            }
            windowManager.addView(bigView, bigParams);
        }
    }

    //将大悬浮窗从屏幕上移除。
    public static void hideBigWindow(Context context) {
        if (bigView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(bigView);
            // Nulling the field makes isWindowShowing depend on the small view only, and lets
            // showBigWindow add again.
            bigView = null;
        }
    }

    //是否有悬浮窗(包括小悬浮窗和大悬浮窗)显示在屏幕上。 @return 有悬浮窗显示在桌面上返回true，没有的话返回false。
    public static boolean isWindowShowing() {
        return smallView != null || bigView != null;
    }

    //如果WindowManager还未创建，则创建一个新的WindowManager返回。
    // 否则返回当前已创建的WindowManager。
    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            // The first context passed supplies the WindowManager cached for all later calls.
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    //如果ActivityManager还未创建，则创建一个新的ActivityManager返回。
    // 否则返回当前已创建的ActivityManager。
    private static ActivityManager getActivityManager(Context context) {
        if (activityManager == null) {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }

}
