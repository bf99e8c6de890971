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
        activity.getGainCodeText().setText("\u5269\u4f59("
                + millisUntilFinished / 1000 + "s)");
        activity.getGainCodeText().setClickable(false);
    }

    @Override
    public void onFinish() {
        activity.getGainCodeText().setClickable(true);
        activity.getGainCodeText().setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
        activity.getCountDownTimer().cancel();
    }
}
