package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog shown while a request runs. One dialog is held statically, so any caller can
 * close it: show replaces a dialog still open, dismiss closes it.
 */
public class LoadingDialogUtils {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public static void hide() {
        dismiss();
    }

    public static void dismissLoading() {
        dismiss();
    }
}
