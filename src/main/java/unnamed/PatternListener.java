/*
 * Reacts to strokes on the gesture unlock screen. A match releases the callback and posts the
 * activity's dismiss runnable. A mismatch of 4 or more points raises this visit's attempt count,
 * saves the running total through the callback and updates the remaining-tries text. The stroke
 * events cancel the delayed clear that onPatternDetected schedules after a wrong pattern.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import com.selrelio.callback.IPatternCallback;
import com.selrelio.pattern.UnlockGesturePasswordActivity;
import com.selrelio.view.LockPatternView;

import java.util.List;

/**
 * Checks the pattern drawn on the unlock screen against the stored one. A pattern of at least 4
 * points that does not match counts as a failure; after 5 failures in all (the stored count plus
 * this visit's) drawing stops and the too-many-errors dialog shows.
 */
public class PatternListener implements LockPatternView.OnPatternListener {
    final UnlockGesturePasswordActivity activity;

    public PatternListener(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        // Starting a new stroke cancels any pending clear, so the new pattern is not wiped while
        // it is drawn.
        UnlockGesturePasswordActivity.getHandler(activity).removeCallbacks(UnlockGesturePasswordActivity.getClearRunnable(activity));
    }

    @Override
    public void onPatternCleared() {
        UnlockGesturePasswordActivity.getHandler(activity).removeCallbacks(UnlockGesturePasswordActivity.getClearRunnable(activity));
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        IPatternCallback callback = GlobalHolder.patternCallback;
        // With no pattern or no registered callback there is nothing to compare against, so the
        // drawing is ignored.
        if (pattern == null || callback == null) {
            return;
        }
        LockPatternView lockPatternView = UnlockGesturePasswordActivity.getLockPatternView(activity);
        // Patterns are compared in their string form against the one the callback supplies.
        if (LockPatternView.patternToString(pattern).equals(callback.getPatternStr())) {
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
            callback.release();
            UnlockGesturePasswordActivity.getHandler(activity).post(activity.dismissRunnable);
            return;
        }
        lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Fewer than 4 points only shows a hint. It neither counts as an attempt nor changes the
        // saved count.
        if (pattern.size() < 4) {
            UnlockGesturePasswordActivity.showToast(activity, "至少连接4个点，请重新绘制");
        } else {
            int attemptCount = UnlockGesturePasswordActivity.getAttemptCount(activity) + 1;
            UnlockGesturePasswordActivity.setAttemptCount(activity, attemptCount);
            // The total is the stored count plus this visit's attempts. For example, 2 stored and
            // this visit's first miss give 3, which is saved and leaves 5 - 3 = 2 tries. max keeps
            // the shown number from going below 0.
            int retryCounts = UnlockGesturePasswordActivity.getRetryCount(activity) + attemptCount;
            callback.saveRetryCounts(retryCounts);
            int tryTimes = Math.max(5 - retryCounts, 0);
            TextView statusText = UnlockGesturePasswordActivity.getStatusText(activity);
            statusText.setText("密码错误，还可以再输入" + tryTimes + "次");
            statusText.setTextColor(Color.RED);
            statusText.startAnimation(UnlockGesturePasswordActivity.getShakeAnimation(activity));
            // At zero the view is disabled and the dialog shown. Returning here skips the delayed
            // clear, so the wrong pattern stays on screen.
            if (tryTimes == 0) {
                lockPatternView.setEnabled(false);
                UnlockGesturePasswordActivity.showTooManyErrors(activity);
                return;
            }
        }
        // Any other miss clears the view after one second, unless a new stroke cancels the clear
        // first.
        UnlockGesturePasswordActivity.getHandler(activity).postDelayed(UnlockGesturePasswordActivity.getClearRunnable(activity), 1000);
    }
}
