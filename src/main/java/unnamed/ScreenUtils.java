/*
 * Reads sizes and density from the given Context's display metrics; the dp conversion rounds to
 * whole pixels.
 */
package unnamed;

import android.content.Context;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class ScreenUtils {

    /** 屏幕宽度（像素） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（像素） */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp 转 px（四舍五入） */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds non-negative values: 11 dp at density 1.5 is 16.5,
        // and 16.5 + 0.5 gives 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
