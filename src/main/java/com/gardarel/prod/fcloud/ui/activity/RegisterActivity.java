/*
 * Registration screen that checks the user's input locally and then calls the passport service in
 * steps. "Get code" checks the username and mobile, then asks the server whether the username is
 * free; "next step" requires the agreement box, repeats those checks plus a non-empty code, then
 * posts the code for verification. The callbacks continue the flow through static bridges such as
 * callCheckMobile and callSendCode, and read the cached username, mobile and email fields. A
 * 60-second countdown timer with 1-second ticks is built in initData and cancelled in onDestroy.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.view.ClearEditText;
import com.gardarel.prod.fcloud.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import org.xutils.view.annotation.ContentView;
import unnamed.EmptyChecker;
import org.xutils.view.annotation.Event;
import unnamed.RegexValidator2;
import unnamed.RegisterInputWatcher;
import unnamed.RegisterNextStepCallback;
import unnamed.RegisterPhoneCheckCallback;
import unnamed.RegisterSendCodeCallback;
import unnamed.RegisterUsernameCheckCallback;
import unnamed.RegisterVerifyCodeCallback;
import unnamed.RuntimeConfig;
import unnamed.SecurityCodeCountDownTimer2;
import unnamed.ToastUtils;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能:注册页面
 */
@ContentView(R.layout.register_activity)
public class RegisterActivity extends BerActivity {

    @ViewInject(R.id.edtImportNunmer) private ClearEditText importNumberEdit;
    @ViewInject(R.id.edtImportUsername) private ClearEditText usernameEdit;
    @ViewInject(R.id.edtSecurityCode) private ClearEditText securityCodeEdit;
    @ViewInject(R.id.editSecureEmail) private ClearEditText secureEmailEdit;
    /**
     * Underline view below the email field.
     */
    @ViewInject(R.id.lineUnderEmail) private View emailUnderline;//邮箱栏下划线

    @ViewInject(R.id.chkAgreement) private CheckBox agreementCheck;
    @ViewInject(R.id.txtAgreement) private TextView agreementText;
    @ViewInject(R.id.txtGainCode) private TextView gainCodeText;
    @ViewInject(R.id.btnNextStep) private TextView nextStepText;

    private boolean flagEnabled = true;
    /**
     * Built by initContext and exposed to callbacks through getCountDownTimer.
     */
    private CountDownTimer countDownTimer;
    /**
     * One watcher serves the code, mobile and username fields; email is not watched, so editing it
     * does not refresh the button.
     */
    private TextWatcher inputWatcher = new RegisterInputWatcher(this);

    /**
     * Cached input values, overwritten whenever a validate or refresh method reads the fields;
     * callbacks and validateInfo use whatever was read last.
     */
    private String username;
    private String mobile;
    private String email;
    private String code;

    @Override
    public void initData() {
        setTitleBar(R.string.register,0,null,null);
        initContext();
        securityCodeEdit.addTextChangedListener(inputWatcher);
        importNumberEdit.addTextChangedListener(inputWatcher);
        usernameEdit.addTextChangedListener(inputWatcher);
    }

    @Event(value = {R.id.txtAgreement,R.id.txtGainCode,R.id.chkAgreement,R.id.btnNextStep})
    private void onClick(View view){
    	switch(view.getId()){
	    	case R.id.txtGainCode:						//发送验证码
                // A true result already means the username check request was sent.
                if(validateGainCode()){
                }
				break;

	    	case R.id.btnNextStep:		//下一步

                // The agreement box is checked before any field, so an unchecked box only shows
                // the toast.
                if(agreementCheck.isChecked()){
                    if(validateRegister()){

                    }
                }else{
                    ToastUtils.showToast(appContext,"请先同意协议");
                }

				break;
	    	case R.id.chkAgreement:
				// Toggling the box changes the next-step button colour.
				refreshNextButton();
				break;

	    	case R.id.txtAgreement:
                Bundle bundle = new Bundle();
                // The agreement text doubles as the title of the detail screen.
                bundle.putString("title",agreementText.getText().toString());
                startActivityWithExtras(AgreementDetailActivity.class, bundle);
				break;
    	}
    }

    /**
     * 注册检查内容
     */
    private boolean validateRegister(){
        // Checks run in a fixed order and stop at the first failure with a toast: username
        // non-empty, valid username, length, mobile non-empty, valid mobile, code non-empty. True
        // means only that the code check request was sent, not that it passed.
        username = usernameEdit.getText().toString();
        mobile = importNumberEdit.getText().toString();
        code = securityCodeEdit.getText().toString();
        email = secureEmailEdit.getText().toString().trim();
        if(!EmptyChecker.isNotEmpty(username)){
            ToastUtils.showToast(activity, "用户名不能为空");
            return false;
        }else{
            if(!RegexValidator2.isValidUsername(username)){
                ToastUtils.showToast(activity, "用户名不能包括中文");
                return false;
            }else{
                // The allowed length is 3 to 20 inclusive; "ab" fails here before the mobile is
                // even looked at.
                if(username.length()<3||username.length()>20){
                    ToastUtils.showToast(appContext, getString(R.string.username_not_ok));
                    return false;
                }else{
                    if(!EmptyChecker.isNotEmpty(mobile)){
                        ToastUtils.showToast(activity, "手机号码不能为空");
                        return false;
                    }else{
                        if(!RegexValidator2.isValidMobile(mobile)){
                            ToastUtils.showToast(activity, "手机号码格式不正确");
                            return false;
                        }else{
                            if(!EmptyChecker.isNotEmpty(code)){
                                ToastUtils.showToast(activity, "验证码不能为空");
                                return false;
                            }else{
                                checkValidCode();
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 验证验证码
     */
    private void checkValidCode(){
        // Rereads the fields, then posts the code with type "1" and the mobile as the "sendto"
        // target.
        code = securityCodeEdit.getText().toString();
        mobile = importNumberEdit.getText().toString();
        email = secureEmailEdit.getText().toString().trim();
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/checkValidCode";
        Map<String, Object> param = new HashMap<>();
        param.put("code", code);
        param.put("type", "1");
        param.put("sendto", mobile);
        apiClient.post(url, param, new RegisterVerifyCodeCallback(this, this));

    }
    /**
    * 检查获取验证码所需内容
     */
    private boolean validateGainCode(){
        // Repeats the first five checks of validateRegister without the code check; true means the
        // username availability request was sent.
        mobile = importNumberEdit.getText().toString();
        username = usernameEdit.getText().toString();
        email = secureEmailEdit.getText().toString().trim();
        if(!EmptyChecker.isNotEmpty(username)){
            ToastUtils.showToast(activity, "用户名不能为空");
            return false;
        }else{
            if(!RegexValidator2.isValidUsername(username)){
                ToastUtils.showToast(activity, "用户名不能包括中文");
                return false;
            }else{
                if(username.length()<3||username.length()>20){
                    ToastUtils.showToast(appContext, getString(R.string.username_not_ok));
                    return false;
                }else{
                    if(!EmptyChecker.isNotEmpty(mobile)){
                        ToastUtils.showToast(activity, "手机号码不能为空");
                        return false;
                    }else{
                        if(!RegexValidator2.isValidMobile(mobile)){
                            ToastUtils.showToast(activity, "手机号码格式不正确");
                            return false;
                        }else{
                            checkUsernameExists();     //判断用户名是否已经使用
                            return true;
                        }

                    }
                }

            }
        }
    }
    /**
     * 执行下一步操作
     */
    private void validateInfo(){
        // Sends the cached username, email and mobile without rereading the inputs, so those
        // fields must have been refreshed before this runs.
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/validateInfo";
        Map<String, Object> param = new HashMap<>();
        param.put("username", username);
        param.put("email", email);
        param.put("mobile", mobile);
        apiClient.post(url, param, new RegisterNextStepCallback(this, this));
    }

    /**
     * 发送注册验证码
     */
    private boolean sendRegCode(){
        // Rereads only the mobile field; the true result means the request was posted, and the
        // outcome arrives in RegisterSendCodeCallback.
        mobile = importNumberEdit.getText().toString();
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/regSendCode";
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mobile);
        apiClient.post(url, param, new RegisterSendCodeCallback(this, this));
        return true;
    }
    /**
     * 判断当前手机号是否已经注册
     */
    private boolean checkMobileExists(){

        // Uses the cached mobile without rereading the field.
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/checkMobileExists";
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mobile);
        apiClient.post(url, param, new RegisterPhoneCheckCallback(this, this));
        return true;
    }

    /**
     * Sends the username cached by validateGainCode.
     */
    private void checkUsernameExists(){//判断当前用户名是否可用
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = RuntimeConfig.PASSPORT_SERVICE_URL + "/guser/checkUserNameExists";
        Map<String, Object> param = new HashMap<>();
        param.put("username", username);
        apiClient.post(url, param, new RegisterUsernameCheckCallback(this, this));
    }
    //设置60秒时间倒数
    public void initContext() {
        // 60000 ms in total with 1000 ms ticks, that is 60 ticks.
        countDownTimer = new SecurityCodeCountDownTimer2(this, 60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so it stops ticking once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 刷新下一步按钮
     */
    private void refreshNextButton() {

            // The button turns red only when mobile, username and code are non-empty and the box
            // is checked; email is read but not required. For example, all fields filled with the
            // box unchecked stays gray.
            mobile = importNumberEdit.getText().toString();
            username= usernameEdit.getText().toString();
            code = securityCodeEdit.getText().toString();
            email = secureEmailEdit.getText().toString();
        if (EmptyChecker.isNotEmpty(mobile)&&EmptyChecker.isNotEmpty(username)
                && EmptyChecker.isNotEmpty(code)&&agreementCheck.isChecked()){
                    nextStepText.setBackgroundResource(R.drawable.btn_red_circle);
        } else
            nextStepText.setBackgroundResource(R.drawable.btn_gray_circle);
    }

    /**
     * Static bridges that let the callbacks call private methods and read private fields of the
     * given activity.
     */
    public static boolean callCheckMobile(RegisterActivity registerActivity) {
        return registerActivity.checkMobileExists();
    }

    public static boolean callSendCode(RegisterActivity registerActivity) {
        return registerActivity.sendRegCode();
    }

    public static String getUsername(RegisterActivity registerActivity) {
        return registerActivity.username;
    }

    public static String getMobile(RegisterActivity registerActivity) {
        return registerActivity.mobile;
    }

    public static String getEmail(RegisterActivity registerActivity) {
        return registerActivity.email;
    }

    public static TextView getGainCodeText(RegisterActivity registerActivity) {
        return registerActivity.gainCodeText;
    }

    public static CountDownTimer getCountDownTimer(RegisterActivity registerActivity) {
        return registerActivity.countDownTimer;
    }

    public static void startActivityWithBundle(RegisterActivity registerActivity, Class<?> cls, Bundle bundle) {
        registerActivity.startActivityWithExtras(cls,bundle);
    }

    public static void refreshNextButton(RegisterActivity registerActivity) {
        registerActivity.refreshNextButton();
    }
}
