package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

//  Shows toasts through a single cached Toast instance and cancels it after a given delay.
public class ToastUtils {

    /**
     * new Handler() binds to the Looper of the thread that loads this class. The first call must
     * happen on a thread with a Looper, such as the main thread.
     */
    private static Handler handler = new Handler();                                              //  Handler used for dismiss scheduling
    private static Runnable dismissTask = new ToastDismissTask();

    static Toast currentToast;

    /**
     * Shows a toast and schedules its cancellation after duration ms.<br>
     * - Reuses the cached Toast (setText) if one exists, else creates one with LENGTH_SHORT.<br>
     * - Does nothing if the context is null.
     */
    public static void showShortToast(Context mContext, String content, int duration ) {
        // The old dismiss is removed first so an earlier toast's timer cannot cancel the new text
        // early.
        handler.removeCallbacks(dismissTask);                                                    //  Cancel any pending dismiss from previous toast
        if (mContext != null) {                                                                  //  Guard: context may be null
            // A cached Toast keeps its first context and LENGTH. Later calls only change the text,
            // so a long call after a short one still uses LENGTH_SHORT.
            if(currentToast != null){                                                            //  Reuse existing Toast instance
                try {
                    currentToast.setText(content);
                } catch (Exception e) {
                    e.printStackTrace();                                                         //  Logs but not propagated.
                }
            }else {
                currentToast = Toast.makeText(mContext.getApplicationContext(), content, Toast.LENGTH_SHORT);            //  Creates new Toast.
            }
            // The toast is cancelled after duration ms. A delay longer than the toast's own length
            // changes nothing visible.
            handler.postDelayed(dismissTask, duration);                                  //  Schedule cancellation after requested delay.
            currentToast.show();
        }                                                                                        //  End context null check.
    }

    /** Like the short variant but creates new toasts with LENGTH_LONG and has no context check. */
    public static void showLongToast(Context mContext, String content, int duration) {
        handler.removeCallbacks(dismissTask);
        // There is no context check, so mContext must be non-null when no toast is cached yet.
        if(currentToast != null){
            try {
                currentToast.setText(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            currentToast = Toast.makeText(mContext.getApplicationContext(), content, Toast.LENGTH_LONG);
        }
        handler.postDelayed(dismissTask, duration);
        currentToast.show();
    }

    /** Convenience overloads */
    public static void showToast(Context mContext, String content){ showShortToast(mContext, content, 3000); }                 //  3-second default.

    /**
     * An unknown resId throws Resources.NotFoundException before anything is shown.
     */
    public static void showToastResId(Context c, int resId) { String s = c.getResources().getString(resId); showShortToast(c, s, 3000); }

    public static void showToastResIdDuration(Context c, int resId, int duration) { String s = c.getResources().getString(resId); showShortToast(c, s, duration); }
}
