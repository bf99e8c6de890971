package unnamed;

/**
 * 防止快速重复点击：记录上一次放行的点击时间，间隔内的点击算作快速点击。
 */
public class ClickUtils {
    private static long lastClickTime;

    /**
     * @param interval 间隔，毫秒
     * @return 距上一次放行的点击不到 interval 时为 true（这次点击应忽略）
     */
    public static synchronized boolean isFastClick(long interval) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** 间隔 1 秒的 {@link #isFastClick(long)} */
    public static boolean isFastDoubleClick() {
        return isFastClick(1000);
    }
}
