/*
 * Drives the resend countdown on the forgot-password screen. Each tick shows the seconds left and
 * keeps the code button unclickable, and the finish restores the button and its resend label.
 */
package unnamed;

import android.os.CountDownTimer;

import com.gardarel.prod.fcloud.ui.activity.ForgetPasswordActivity;

public class ForgetPasswordCountDownTimer extends CountDownTimer {
    final ForgetPasswordActivity activity;

    public ForgetPasswordCountDownTimer(ForgetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59999 ms shows as 59s.
        ForgetPasswordActivity.getGainCodeText(activity).setText("\u5269\u4f59("
                + millisUntilFinished / 1000 + "s)");
        ForgetPasswordActivity.getGainCodeText(activity).setClickable(false);
    }

    @Override
    public void onFinish() {
        ForgetPasswordActivity.getGainCodeText(activity).setClickable(true);
        ForgetPasswordActivity.getGainCodeText(activity).setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
        // Cancels the timer the activity holds, which stops any further callbacks.
        ForgetPasswordActivity.getCountDownTimer(activity).cancel();
    }
}
