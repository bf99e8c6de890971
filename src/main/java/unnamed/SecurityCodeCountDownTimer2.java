/*
 * Countdown for the get-code text. On each tick it shows the whole seconds left and keeps the text
 * unclickable; on finish it makes the text clickable again and sets a fixed label.
 */
package unnamed;

import android.os.CountDownTimer;

import com.gardarel.prod.fcloud.ui.activity.RegisterActivity;

public class SecurityCodeCountDownTimer2 extends CountDownTimer
{

    final RegisterActivity activity;

    public SecurityCodeCountDownTimer2(RegisterActivity registeractivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity = registeractivity;
    }

    @Override
    public void onFinish()
    {
        com.gardarel.prod.fcloud.ui.activity.RegisterActivity.getGainCodeText(activity).setClickable(true);
        com.gardarel.prod.fcloud.ui.activity.RegisterActivity.getGainCodeText(activity).setText("\u91CD\u65B0\u83B7\u53D6\u9A8C\u8BC1\u7801");
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division truncates, so 59,400 ms left is shown as 59s.
        com.gardarel.prod.fcloud.ui.activity.RegisterActivity.getGainCodeText(activity).setText((new StringBuilder()).append("\u6B63\u5728\u83B7\u53D6(").append(millisUntilFinished / 1000L).append("s)").toString());
        com.gardarel.prod.fcloud.ui.activity.RegisterActivity.getGainCodeText(activity).setClickable(false);
    }
}
