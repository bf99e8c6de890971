package unnamed;

import com.selrelio.pattern.UnlockGesturePasswordActivity;

/**
 * Clears a wrong pattern from the unlock screen a moment after it was drawn.
 */
public class ClearPatternRunnable implements Runnable {
    final UnlockGesturePasswordActivity activity;

    public ClearPatternRunnable(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UnlockGesturePasswordActivity.getLockPatternView(activity).clearPattern();
    }
}
