/*
 * Drives the get-code button during the resend wait. Each tick shows the remaining whole seconds
 * and keeps the button unclickable; on finish the button is clickable again, with a retry label at
 * text size 12.
 */
package unnamed;

import android.os.CountDownTimer;

import com.gardarel.prod.fcloud.ui.activity.ForgetPSWDActivity;

public class SecurityCodeCountDownTimer extends CountDownTimer {
    final ForgetPSWDActivity activity;

    public SecurityCodeCountDownTimer(ForgetPSWDActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59999 ms left shows as 59.
        ForgetPSWDActivity.getGainCodeButton(activity).setText("剩余(" + millisUntilFinished / 1000 + "s)");
        ForgetPSWDActivity.getGainCodeButton(activity).setClickable(false);
    }

    @Override
    public void onFinish() {
        ForgetPSWDActivity.getGainCodeButton(activity).setClickable(true);
        ForgetPSWDActivity.getGainCodeButton(activity).setText("重新获取验证码");
        ForgetPSWDActivity.getGainCodeButton(activity).setTextSize(12);
        // The activity's stored timer is cancelled as well.
        ForgetPSWDActivity.getCountDownTimer(activity).cancel();
    }
}
