package unnamed;

import android.content.Context;

/**
 * Another name for {@link ToastUtils}, with the short method name some callers use.
 */
public class ToastUtil extends ToastUtils {

    public static void show(Context context, String content) {
        showToast(context, content);
    }
}
