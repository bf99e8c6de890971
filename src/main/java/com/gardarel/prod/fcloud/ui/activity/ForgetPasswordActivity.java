/*
 * Runs the code-entry step for a phone number handed in through the "phone" intent extra. On open
 * it shows the number through StringUtils.maskPhone, colours part of the reminder text and starts
 * a 60-second countdown. The gain-code text restarts the countdown and posts the stored number to
 * /guser/updateSendCode. The complete button stops the countdown and, if a code was typed, posts
 * it with the number to /guser/checkValidCode. The phone field is set once in initData and feeds
 * both requests; static getters expose it, the timer and the gain-code view.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ContentView;
import unnamed.EmptyChecker;
import unnamed.ForgetPasswordCountDownTimer;
import unnamed.RuntimeConfig;
import unnamed.SecurityCodeQueryCallback;
import unnamed.SecurityCodeRequestCallback;
import unnamed.StringUtils;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BerActivity {

    @ViewInject(R.id.txtFriendlyReminder)
    private TextView reminderText; //  友情提示

    @ViewInject(R.id.txtphone)
    private TextView phoneText; // 手机号码

    @ViewInject(R.id.txtGainCode)
    private TextView gainCodeText; // 获取验证码

    @ViewInject(R.id.edtSecurityCode)
    private EditText securityCodeEdit; // 验证码

    @ViewInject(R.id.btnComplete)
    private Button completeButton; // 下一步按钮

    private CountDownTimer countDownTimer;
    private String phone;

    public static TextView getGainCodeText(ForgetPasswordActivity activity) {
        return activity.gainCodeText;
    }

    @Override
    public void initData() {
        setTitleBarText("忘记密码", null, null, null);

        // If the extra is missing or empty, phoneText keeps its layout text, while both requests
        // still send whatever phone holds.
        phone = getStringExtra2("phone");
        if (EmptyChecker.isNotEmpty(phone)) {
            phoneText.setText(StringUtils.maskPhone(phone));
        }

        this.applyReminderStyle();
        initContext();
    }

    private void initContext() {
        countDownTimer = new ForgetPasswordCountDownTimer(this, 60000, 1000);
        // Started on open, so the first countdown runs without any click; onDestroy cancels it.
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 友情提示部分文字着色
     */
    private void applyReminderStyle() {
        String text = reminderText.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Both spans use the same qian_blue colour, so the two ranges look alike whatever their
        // variable names say.
        ForegroundColorSpan fred = new ForegroundColorSpan(getResources().getColor(R.color.qian_blue));
        ForegroundColorSpan fblue = new ForegroundColorSpan(getResources().getColor(R.color.qian_blue));
        // End indices are exclusive: 16 to 28 colours the 12 characters at positions 16 through
        // 27, and 29 to 30 colours the single character at 29. The reminder text must be at least
        // 30 characters long, or setSpan throws IndexOutOfBoundsException.
        builder.setSpan(fred, 16, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(fblue, 29, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        reminderText.setText(builder);
    }

    @Event(value = {
            R.id.btnComplete,
            R.id.txtGainCode
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtGainCode:
                countDownTimer.start();
                // The number sent is the one taken from the extra; none of this screen's fields is
                // a phone input.
                this.sendVerifyCode(phone);
                break;
            case R.id.btnComplete:
                // The countdown is stopped and finished before the code is read. A tap with an
                // empty code therefore still ends the countdown, but sends nothing and shows no
                // message.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                String securityCode = securityCodeEdit.getText().toString();
                if (EmptyChecker.isNotEmpty(securityCode)) {
                    this.checkValidCode(securityCode);
                }
                break;
        }
    }

    private void checkValidCode(String securityCode) {
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/checkValidCode";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", securityCode);
        params.put("type", "2");
        params.put("sendto", phone);
        // Unlike in ForgetPSWDActivity, the callback gets no phone argument; the number stays
        // reachable through getPhone.
        apiClient.post(url, params, new SecurityCodeQueryCallback(this, this));
    }

    private void sendVerifyCode(String mobile) {
        final ApiClient apiClient = ApiClient.getInstance(activity);
        final String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/updateSendCode";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        apiClient.post(url, params, new SecurityCodeRequestCallback(this, this));
    }

    public static void openActivity(ForgetPasswordActivity activity, Class<?> clazz, Bundle extras) {
        activity.startActivityWithExtras(clazz, extras);
    }

    public static CountDownTimer getCountDownTimer(ForgetPasswordActivity activity) {
        return activity.countDownTimer;
    }

    public static String getPhone(ForgetPasswordActivity activity) {
        return activity.phone;
    }
}
