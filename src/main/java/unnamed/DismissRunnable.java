package unnamed;

import com.selrelio.pattern.UnlockGesturePasswordActivity;

/**
 * Closes the unlock screen once the pattern was accepted.
 */
public class DismissRunnable implements Runnable {
    final UnlockGesturePasswordActivity activity;

    public DismissRunnable(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
