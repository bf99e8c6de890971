/*
 * Runs the account flows end to end under Robolectric through AppDriver. Each test starts the app
 * from the splash screen, walks through the screens by tapping views and typing into fields, and
 * then checks what the app stored, which screen it started and which toast or dialog it showed.
 * The static helpers build on each other: startLoggedOut feeds loginFromMyTab and tapAppLoggedOut,
 * and login returns the screen that a login leads to. SMS codes are read from the backend's store
 * and not from a phone. Clicks by view id go through tap, which lets 350 ms pass first so that
 * taps in a row are not dropped.
 */
package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.gardarel.prod.fcloud.ui.activity.AgreementDetailActivity;
import com.gardarel.prod.fcloud.ui.activity.ForgetPSWDActivity;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.gardarel.prod.fcloud.ui.activity.MySettingActivity;
import com.gardarel.prod.fcloud.ui.activity.RegisterActivity;
import com.gardarel.prod.fcloud.ui.activity.RegisterSetPasswordActivity;
import com.gardarel.prod.fcloud.ui.activity.RegisterSucess;
import com.gardarel.prod.fcloud.ui.activity.SetNewPasswordActivity;
import com.gardarel.prod.fcloud.ui.activity.SetNewPasswordSucessActivity;
import com.gardarel.prod.fcloud.ui.activity.SplashActivity;
import com.selrelio.pattern.GuideGesturePasswordActivity;
import com.selrelio.pattern.UnlockGesturePasswordActivity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;
import unnamed.CacheHelper;
import unnamed.Md5Utils;
import unnamed.PrefsHelper;
import unnamed.UserSession;
import unnamed.VersionUtils;

/** Log in, register, reset a forgotten password, read the agreement, log out. */
public class AccountJobsTest extends AppTest {

    /** Starts the app from its launcher after a first start (guide seen), logged out; the "my" tab then asks for a login. */
    static LoginActivity loginFromMyTab() throws Exception {
        MainActivity main = startLoggedOut();
        tap(main, R.id.radioMy);
        // The cast fails the test if the tab starts any screen other than the login screen.
        return (LoginActivity) AppDriver.next(2000);
    }

    /** Starts the app from its launcher after a first start (guide seen), logged out. */
    static MainActivity startLoggedOut() throws Exception {
        // The current version name is stored under guide, which tells the splash that the guide
        // for this version was already seen.
        PrefsHelper.getInstance(AppDriver.app()).put("guide", VersionUtils.getVersionName(AppDriver.app()));
        AppDriver.launch(SplashActivity.class, new Intent(AppDriver.app(), SplashActivity.class));
        // Ten seconds leaves room for the splash to finish before it starts the main screen.
        return (MainActivity) AppDriver.next(10000);
    }

    /** The settings screen, reached as a user does: the "my" tab, then its settings row (shown once the user's details came). */
    static MySettingActivity settings(final MainActivity main) throws Exception {
        tap(main, R.id.radioMy);
        // The null checks come first because the fragment and its view may not exist yet right
        // after the tab is tapped.
        AppDriver.waitFor(() -> main.getMyFragment() != null && main.getMyFragment().getView() != null
                && AppDriver.text(main).contains("姓名:"), 5000);
        tap(main, R.id.linearMySetting);
        return (MySettingActivity) AppDriver.next(2000);
    }

    /** Clicks a view as a user would: xUtils drops a click that comes within 300 ms of the one before. */
    static void tap(Activity a, int id) throws Exception {
        // 350 ms clears the 300 ms window, and run also lets pending main-looper work and
        // background answers come in.
        AppDriver.run(350);
        AppDriver.click(a, id);
    }

    /** Types the credentials and taps the login button; returns the next screen, or null (then a toast says why). */
    static Activity login(LoginActivity login, String username, String password) throws Exception {
        AppDriver.type(login, R.id.edtUsername, username);
        AppDriver.type(login, R.id.edtPassword, password);
        tap(login, R.id.btnLogin);
        // If no activity starts within two seconds, the login was refused; null is returned and
        // the caller checks the toast.
        Intent next = AppDriver.nextStarted(2000);
        return next == null ? null : AppDriver.launch(next);
    }

    /** The code the stand-in keeps for the number (its log shows it; no phone receives it). */
    static String smsCode(Backend b, String mobile, String type) {
        // Codes are stored under the number and the code type joined by a slash, for example
        // 13800000003/1. Here type 1 is used for registration and type 2 for a password reset. The
        // result is null until the app has asked for a code.
        return Store.text(b.store.find("smsCodes", "sendto", mobile + "/" + type), "code");
    }

    /** Starts logged out (guide seen) and taps an app on the apply tab, which asks for a login first. */
    static LoginActivity tapAppLoggedOut(String app) throws Exception {
        MainActivity main = startLoggedOut();
        tap(main, R.id.radioApply);
        // Waiting for the all-apps heading makes sure the apply tab's list has loaded before its
        // text is looked up.
        AppDriver.waitFor(() -> AppDriver.text(main).contains("全部应用"), 5000);
        AppDriver.clickText(main, app);
        return (LoginActivity) AppDriver.next(2000);
    }

    /** Whether a dialog on screen shows a text that starts so (the main screen may show its update dialog too). */
    static boolean dialogShows(String start) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The collected text joins each text view with " | ", so a prefix match covers the
            // title, the description and the buttons in order.
            if (d.isShowing() && AppDriver.text(d.getWindow().getDecorView()).startsWith(start)) return true;
        }
        return false;
    }

    @Test
    public void logInSavesTheUserAndCredentialsBindsThePushAliasAndOffersTheGestureSetUp() throws Exception {
        // The returned screen is kept to check where a first login leads.
        Activity next = login(loginFromMyTab(), "zhangsan", "123456");
        Application app = AppDriver.app();
        assertEquals("张三", UserSession.getUser(app).getFullname());
        assertEquals("zhangsan", UserSession.getUserName(app));
        // stored DES-encrypted with the resource keys, read back as the MD5 that was sent
        assertEquals(Md5Utils.md5("123456"), UserSession.getPassword(app));
        // The raw cached value must differ from the MD5, which shows that the stored form is not
        // the plain digest.
        assertNotEquals(Md5Utils.md5("123456"), CacheHelper.getInstance(app).getString("user_pwd"));
        // The login binds the push account to the username.
        assertEquals("zhangsan", XGPushManager.getAccount(app));
        // a first login on this device: the unlock screen sends to the gesture set-up; "later" leads to the main screen
        assertTrue(next instanceof UnlockGesturePasswordActivity);
        Activity guide = AppDriver.next(2000);
        assertTrue(guide instanceof GuideGesturePasswordActivity);
        tap(guide, R.id.gesturepwd_guide_later);
        assertTrue(AppDriver.next(2000) instanceof MainActivity);
    }

    @Test
    public void anAppTappedWhileLoggedOutOpensAfterTheLogin() throws Exception {
        // a user who logged in on this device before, with no gesture: straight to the main screen
        CacheHelper.getInstance(AppDriver.app()).put("zhangsanfirstlogin", "zhangsan");
        // Caching the username followed by firstlogin lets this login skip the gesture unlock
        // screen.
        assertTrue(login(tapAppLoggedOut("协同办公"), "zhangsan", "123456") instanceof MainActivity);
        // After the login, the tapped app goes on opening, here as its update dialog with the
        // version, the description and the cancel and update buttons.
        AppDriver.waitFor(() -> dialogShows("协同办公 V 1.0.1 | 审批、考勤、日志 | 取消 | 更新"), 5000);
    }

    @Test
    public void anAppTappedWhileLoggedOutOpensAfterAFirstLoginPutsOffTheGesture() throws Exception {
        // Without the cached first-login key, the same flow goes through the gesture screen first.
        assertTrue(login(tapAppLoggedOut("协同办公"), "zhangsan", "123456") instanceof UnlockGesturePasswordActivity);
        tap(AppDriver.next(2000), R.id.gesturepwd_guide_later);
        assertTrue(AppDriver.next(2000) instanceof MainActivity);
        AppDriver.waitFor(() -> dialogShows("协同办公 V 1.0.1 | 审批、考勤、日志 | 取消 | 更新"), 5000);
    }

    @Test
    public void loginShowsWhyItFails() throws Exception {
        LoginActivity login = loginFromMyTab();
        // Empty fields are refused on the device, so their toasts are checked at once; wrong
        // credentials need the server's answer, so those toasts are awaited.
        assertNull(login(login, "", "123456"));
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(login(login, "zhangsan", ""));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(login(login, "zhangsan", "654321"));
        AppDriver.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(login(login, "nobody", "123456"));
        AppDriver.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // None of the four attempts leaves a session behind.
        assertTrue(!UserSession.isLoggedIn(AppDriver.app()));
    }

    @Test
    public void registerWithAnSmsCodeThenLogInWithTheNewAccount() throws Exception {
        LoginActivity login = loginFromMyTab();
        tap(login, R.id.txtRegister);
        RegisterActivity register = (RegisterActivity) AppDriver.next(2000);
        tap(register, R.id.txtAgreement);
        Activity agreement = AppDriver.next(2000);
        assertTrue(agreement instanceof AgreementDetailActivity);
        assertTrue(AppDriver.text(agreement).startsWith("《用户注册协议》 | 欢迎使用本应用"));
        AppDriver.type(register, R.id.edtImportUsername, "wangwu");
        AppDriver.type(register, R.id.edtImportNunmer, "13800000003");
        tap(register, R.id.txtGainCode);
        // The code is read only after the backend has stored it, which needs the request to come
        // back first.
        AppDriver.waitFor(() -> smsCode(backend, "13800000003", "1") != null, 3000);
        AppDriver.type(register, R.id.edtSecurityCode, smsCode(backend, "13800000003", "1"));
        tap(register, R.id.btnNextStep);
        RegisterSetPasswordActivity setPassword = (RegisterSetPasswordActivity) AppDriver.next(3000);
        // The password screen shows the number entered on the first step.
        assertTrue(AppDriver.text(setPassword).contains("13800000003"));
        AppDriver.type(setPassword, R.id.edtSetPassword, "abc123");
        AppDriver.type(setPassword, R.id.edtAgeSetPassword, "abc123");
        tap(setPassword, R.id.btnSetPassword);
        RegisterSucess success = (RegisterSucess) AppDriver.next(3000);
        tap(success, R.id.btnLogin);
        // The new account has no first-login key, so its first login goes to the gesture unlock
        // screen.
        assertTrue(login((LoginActivity) AppDriver.next(2000), "wangwu", "abc123") instanceof UnlockGesturePasswordActivity);
        // The backend store holds the number in the new user's record.
        assertEquals("13800000003", Store.text(backend.store.find("users", "username", "wangwu"), "mobile"));
    }

    @Test
    public void registerRefusesATakenNameAndAWrongSmsCode() throws Exception {
        LoginActivity login = loginFromMyTab();
        tap(login, R.id.txtRegister);
        RegisterActivity register = (RegisterActivity) AppDriver.next(2000);
        AppDriver.type(register, R.id.edtImportUsername, "lisi");
        AppDriver.type(register, R.id.edtImportNunmer, "13800000003");
        tap(register, R.id.txtGainCode);
        AppDriver.waitFor(() -> "用户名已存在，可直接登录!".equals(ShadowToast.getTextOfLatestToast()), 3000);
        // A taken name is refused before any code is sent, so nothing is stored for the number.
        assertNull(smsCode(backend, "13800000003", "1"));
        AppDriver.type(register, R.id.edtImportUsername, "wangwu");
        tap(register, R.id.txtGainCode);
        AppDriver.waitFor(() -> smsCode(backend, "13800000003", "1") != null, 3000);
        // Picks a code that is sure to differ from the real one: 111111 if the real code is
        // 000000, and 000000 otherwise.
        AppDriver.type(register, R.id.edtSecurityCode, "000000".equals(smsCode(backend, "13800000003", "1")) ? "111111" : "000000");
        tap(register, R.id.btnNextStep);
        // A wrong code starts no screen.
        assertNull(AppDriver.nextStarted(2000));
        AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void resetAForgottenPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = loginFromMyTab();
        tap(login, R.id.tv_forgetpwd);
        ForgetPSWDActivity forget = (ForgetPSWDActivity) AppDriver.next(2000);
        AppDriver.type(forget, R.id.edtPhone, "13800000001");
        tap(forget, R.id.btnGainCode);
        AppDriver.waitFor(() -> smsCode(backend, "13800000001", "2") != null, 3000);
        AppDriver.type(forget, R.id.edtSecurityCode, smsCode(backend, "13800000001", "2"));
        tap(forget, R.id.btnComplete);
        SetNewPasswordActivity setPassword = (SetNewPasswordActivity) AppDriver.next(3000);
        AppDriver.type(setPassword, R.id.edtPassword, "new123");
        AppDriver.type(setPassword, R.id.edtPasswordAgain, "new123");
        tap(setPassword, R.id.btnComplete);
        SetNewPasswordSucessActivity done = (SetNewPasswordSucessActivity) AppDriver.next(3000);
        tap(done, R.id.btnLogin);
        LoginActivity again = (LoginActivity) AppDriver.next(2000);
        // The old password no longer logs in.
        assertNull(login(again, "zhangsan", "123456"));
        AppDriver.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Any screen that starts counts as success here; the full name check then shows that the
        // user was loaded.
        assertTrue(login(again, "zhangsan", "new123") != null);
        assertEquals("张三", UserSession.getUser(AppDriver.app()).getFullname());
    }

    @Test
    public void resetRefusesAnUnknownNumberAndAWrongSmsCode() throws Exception {
        LoginActivity login = loginFromMyTab();
        tap(login, R.id.tv_forgetpwd);
        ForgetPSWDActivity forget = (ForgetPSWDActivity) AppDriver.next(2000);
        AppDriver.type(forget, R.id.edtPhone, "13900000009");
        tap(forget, R.id.btnGainCode);
        AppDriver.waitFor(() -> "手机号码未注册，请更换手机号码!".equals(ShadowToast.getTextOfLatestToast()), 3000);
        AppDriver.type(forget, R.id.edtPhone, "13800000001");
        tap(forget, R.id.btnGainCode);
        AppDriver.waitFor(() -> smsCode(backend, "13800000001", "2") != null, 3000);
        // The same choice of a sure-wrong code as in the registration test.
        AppDriver.type(forget, R.id.edtSecurityCode, "000000".equals(smsCode(backend, "13800000001", "2")) ? "111111" : "000000");
        tap(forget, R.id.btnComplete);
        // Nothing starts within two seconds when the code is wrong.
        assertNull(AppDriver.nextStarted(2000));
        AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void logOutFromSettingsClearsTheUserAndOpensTheLoginScreen() throws Exception {
        // Starts from a saved login, so the splash logs in and the push account is already bound.
        MySettingActivity settings = settings(AppDriver.startLoggedIn("zhangsan", "123456"));
        Application app = AppDriver.app();
        assertEquals("zhangsan", XGPushManager.getAccount(app));
        tap(settings, R.id.btnExitLogin);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The exit button only shows a confirm dialog; clicking its confirm view carries out the
        // logout.
        confirm.findViewById(R.id.txtDialogConfirm).performClick();
        Intent next = AppDriver.nextStarted(2000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The logout flag is sent as the string "true" and read with getStringExtra.
        assertEquals("true", next.getStringExtra("logout"));
        // The settings screen finishes itself on logout.
        assertTrue(settings.isFinishing());
        assertTrue(!UserSession.isLoggedIn(app));
        // The cached name and password are reset to empty strings and not removed.
        assertEquals("", CacheHelper.getInstance(app).getString("user_name"));
        assertEquals("", CacheHelper.getInstance(app).getString("user_pwd"));
        assertNull(XGPushManager.getAccount(app));
        // the user has logged in on this device before: the next login goes straight to the main screen
        assertTrue(login((LoginActivity) AppDriver.launch(next), "zhangsan", "123456") instanceof MainActivity);
    }
}
