/*
 * Runs the forgot-password step where the user types a phone number and a security code. The
 * gain-code button checks that the number is present and passes RegexValidator2.isMobile before
 * posting it to /guser/checkMobileExists. The complete button needs both fields, ends the
 * countdown and posts the code to /guser/checkValidCode. Each click copies the edit text into the
 * phone field, which sendVerifyCode reads later. Static accessors let outside code read the
 * private views, timer, phone and user, set the user, and trigger sendVerifyCode; nothing inside
 * the class calls sendVerifyCode.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.model.User;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.view.ClearEditText;
import com.gardarel.prod.fcloud.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ContentView;
import unnamed.EmptyChecker;
import unnamed.PhoneCheckCallback;
import unnamed.RegexValidator2;
import unnamed.RuntimeConfig;
import unnamed.SecurityCodeCountDownTimer;
import unnamed.SecurityCodeCallback;
import unnamed.SecurityCodeVerifyCallback;
import unnamed.ToastUtils;
import org.xutils.view.annotation.ViewInject;

/**
 * 忘记密码
 *
 */
@ContentView(R.layout.activity_forget_pswd)
public class ForgetPSWDActivity extends BerActivity {
    @ViewInject(R.id.edtPhone)
    private ClearEditText phoneEdit; // 手机号码
    @ViewInject(R.id.edtSecurityCode)
    private EditText securityCodeEdit; // 验证码
    @ViewInject(R.id.btnGainCode)
    private TextView  gainCodeButton; // 获取验证码按钮

    /**
     * A 60-second countdown built in initData; this class cancels it but never calls start on it.
     */
    private CountDownTimer countDownTimer; // 计时器
    /**
     * Only written through setUser and read through getUser; nothing else in the class touches it.
     */
    private User user; // 用户信息
    /**
     * Holds the number read from phoneEdit at the last click. sendVerifyCode posts this value, not
     * the current edit text, so a number edited after that click is not sent.
     */
    private String phone;

    @ViewInject(R.id.lilPhone)
    private LinearLayout phoneLayout;
    @ViewInject(R.id.txtphone)
    private TextView phoneText;

    @Override
    public void initData() {
        setTitleBarText("忘记密码", null, null, null);

        initContext();
    }

    private void initContext() {
        // 60000 ms in total with 1000 ms ticks gives sixty one-second ticks.
        countDownTimer = new SecurityCodeCountDownTimer(this, 60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initData assigned the timer. Cancelling stops
        // further ticks once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(){
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/updateSendCode";
        // 请求参数
        Map<String,Object> params = new HashMap<>();
        // Reads the phone field, so a click must have set it before this runs.
        params.put("mobile", phone);
        apiClient.post(url,params, new SecurityCodeCallback(this, this));
    }

    private void checkPhoneExists(){
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/checkMobileExists";
        Map<String,Object> params = new HashMap<>();
        params.put("mobile", phone);
        // PhoneCheckCallback handles the outcome; this method never posts to the send-code URL
        // itself.
        apiClient.post(url,params, new PhoneCheckCallback(this,this));
    }

    @Event(value = {
            R.id.btnGainCode,
            R.id.btnComplete
    })
    private void onClick(View view){
        switch (view.getId()){
            case R.id.btnComplete:
                String securityCode = securityCodeEdit.getText().toString();
                phone = phoneEdit.getText().toString();
                // Only emptiness is checked here; unlike the gain-code path, the number is not run
                // through isMobile.
                if ((EmptyChecker.isNotEmpty(phone) && EmptyChecker.isNotEmpty(securityCode))){
                    countDownTimer.cancel();
                    // On a CountDownTimer, cancel does not call onFinish, so onFinish is invoked
                    // by hand to run the finish handling at once.
                    countDownTimer.onFinish();
                    this.checkValidCode(securityCode, phone);
                } else {
                    ToastUtils.showToast(appContext, "手机号码不能为空或者验证码不能为空");
                }
                break;
            case R.id.btnGainCode:
                phone = phoneEdit.getText().toString();
                // An empty number and a malformed number each get their own toast, and neither
                // sends a request.
                if (EmptyChecker.isNotEmpty(phone)){
                    if (RegexValidator2.isMobile(phone)){
                        this.checkPhoneExists();
                    }else {
                        ToastUtils.showToast(activity, "请输入正确的手机号码");
                    }
                } else {
                    ToastUtils.showToast(activity, "手机号码不能为空");
                }
                break;
        }
    }

    private void checkValidCode(String securityCode, String phone){
        ApiClient apiClient = ApiClient.getInstance(activity);
        final String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/checkValidCode";
        // 请求参数
        Map<String,Object> params = new HashMap<>();
        params.put("code", securityCode);
        // type goes as the string "2" and the number as sendto, the same keys and value that
        // ForgetPasswordActivity uses.
        params.put("type", "2");
        params.put("sendto", phone);
        // The phone parameter shadows the field but holds the same value, because onClick set both
        // from the same text.
        apiClient.post(url,params, new SecurityCodeVerifyCallback(this, this, phone));
    }

    public static void openActivity(ForgetPSWDActivity activity, Class<?> clazz, Bundle extras) {
        activity.startActivityWithExtras(clazz, extras);
    }

    public static TextView getGainCodeButton(ForgetPSWDActivity activity) {
        return activity.gainCodeButton;
    }

    public static User setUser(ForgetPSWDActivity activity, User user) {
        activity.user = user;
        return user;
    }

    public static CountDownTimer getCountDownTimer(ForgetPSWDActivity activity) {
        return activity.countDownTimer;
    }

    public static String getPhone(ForgetPSWDActivity activity) {
        return activity.phone;
    }

    public static TextView getPhoneText(ForgetPSWDActivity activity) {
        return activity.phoneText;
    }

    public static LinearLayout getPhoneLayout(ForgetPSWDActivity activity) {
        return activity.phoneLayout;
    }

    public static void invokeSendCode(ForgetPSWDActivity activity) {
        activity.sendVerifyCode();
    }

    public static User getUser(ForgetPSWDActivity activity) {
        return activity.user;
    }

}
