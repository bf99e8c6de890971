/*
 * Each getter reads the system Resources' display metrics afresh on every call and returns one
 * field; nothing is cached.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 屏幕信息，不需要 Context（取系统的显示参数）。
 */
public class ScreenInfo {

    /** 屏幕宽度（像素） */
    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（像素） */
    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** 屏幕密度，如 1.5、2.0、3.0 */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
