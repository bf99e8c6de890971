/*
 * Cancels the toast held in ToastUtils.currentToast when its scheduled run fires.
 */
package unnamed;

final class ToastDismissTask implements Runnable {

    @Override public void run() { ToastUtils.currentToast.cancel(); }
}
