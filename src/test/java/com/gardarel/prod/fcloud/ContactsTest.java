package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarel.basiclib.activity.ContactsCreateGroupActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.prod.fcloud.ui.activity.CordovaMainActivity;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsTest extends AppTest {

    @Test
    public void theMasterBrowsesTheCompanyByDepartmentAndManagesIt() throws Exception {
        Activity list = open(cordova("zhangsan"), "staffAddressBook");
        waitText(list, "行政部");
        assertTrue(AppDriver.text(list).startsWith("通讯录 | 管理 | 示例科技有限公司 | 财务部 | 1 | 销售部 | 1 | 技术部 | 1 | 行政部 | 0"));
        clickText(list, "技术部");
        waitText(list, "研发一组");
        clickText(list, "研发一组");
        waitText(list, "赵六");
        assertTrue(AppDriver.text(list), AppDriver.text(list).contains("示例科技有限公司 > | 技术部 > | 研发一组 | 赵六 | 工程师"));
        // back steps up one level
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitText(list, "研发一组 | 1");
        AppDriver.click(list, R.id.btnRight);
        assertTrue(AppDriver.text(list), AppDriver.text(list).contains("完成") && AppDriver.text(list).endsWith("添加员工 | 创建子部门 | 部门设置 |"));
    }

    @Test
    public void aColleagueWithoutRightsBrowsesWithoutManaging() throws Exception {
        Activity list = open(cordova("lisi"), "staffAddressBook");
        waitText(list, "行政部");
        assertEquals(View.GONE, list.findViewById(R.id.btnRight).getVisibility());
    }

    @Test
    public void aUserWithNoCompanyIsSentToCreateOne() throws Exception {
        Activity list = open(cordova("wangwu"), "staffAddressBook");
        Activity group = AppDriver.next(5000);
        assertTrue(group instanceof ContactsCreateGroupActivity);
        assertTrue(list.isFinishing());
        AppDriver.click(group, R.id.txtCreate);
        assertEquals("团队名称不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) group.findViewById(R.id.etGroupname)).setText("王五工作室");
        AppDriver.click(group, R.id.txtCreate);
        assertTrue(AppDriver.next(5000) instanceof ContactsListActivity);
        assertTrue(group.isFinishing());
        String erpId = backend.store.find("users", "username", "wangwu").get("erpId").getAsString();
        assertEquals("王五工作室", backend.store.find("departments", "erpId", erpId).get("name").getAsString());
    }

    @Test
    public void anH5PagePicksOneEmployee() throws Exception {
        CordovaMainActivity cordova = cordova("zhangsan");
        List<String> answers = exec(cordova, "staffAddressBookChoose", "{\"selectType\":1,\"viewTitle\":\"负责人\",\"staffIds\":\"2\",\"staffNames\":\"李四\"}");
        Activity list = AppDriver.next(3000);
        waitText(list, "行政部");
        assertTrue(AppDriver.text(list), AppDriver.text(list).startsWith("负责人 | 取消 |"));
        clickText(list, "销售部");
        waitText(list, "李四");
        clickText(list, "李四");
        returnResult(list, cordova);
        assertEquals("[{\"staffIds\":\"2\",\"staffNames\":\"李四\"}]", answers.toString());
    }

    @Test
    public void anH5PagePicksSeveralEmployeesUpToItsLimit() throws Exception {
        CordovaMainActivity cordova = cordova("zhangsan");
        List<String> answers = exec(cordova, "staffAddressBookChoose", "{\"selectType\":2,\"viewTitle\":\"参与人\",\"selectLimitNum\":1}");
        Activity list = AppDriver.next(3000);
        waitText(list, "行政部");
        AppDriver.click(list, R.id.btnRight);
        assertEquals("请选择员工", ShadowToast.getTextOfLatestToast());
        clickText(list, "财务部");
        waitText(list, "张三");
        clickText(list, "张三");
        clickText(list, "示例科技有限公司");
        clickText(list, "销售部");
        waitText(list, "李四");
        clickText(list, "李四");
        assertEquals("参与人限定人数为:1,请重选！", ShadowToast.getTextOfLatestToast());
        AppDriver.click(list, R.id.btnRight);
        returnResult(list, cordova);
        assertEquals("[{\"staffIds\":\"1\",\"staffNames\":\"张三\"}]", answers.toString());
    }

    @Test
    public void theMasterAddsAnEmployeeWithDepartmentsAndRoles() throws Exception {
        Activity list = manage("zhangsan", "销售部", "李四");
        AppDriver.click(list, R.id.txtCreateEmployee);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手动添加");
        Activity form = AppDriver.next(3000);
        AppDriver.click(form, R.id.txtSave);
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etName, "孙七", R.id.etPhone, "13800000107", R.id.etEmail, "sunqi@example.com", R.id.etUsername, "sunqi",
                R.id.etPassword, "abc123", R.id.etConfirmPassword, "abc123", R.id.etposition, "销售代表");
        AppDriver.click(form, R.id.llRole);
        Activity roles = AppDriver.next(3000);
        clickText(roles, "销售员");
        AppDriver.click(roles, R.id.btnRight);
        returnResult(roles, form);
        AppDriver.click(form, R.id.llsection);
        Activity departs = AppDriver.next(3000);
        clickText(departs, "销售部");
        clickText(departs, "技术部");
        AppDriver.click(departs, R.id.txtConfirm);
        returnResult(departs, form);
        assertTrue(AppDriver.text(form), AppDriver.text(form).contains("部门 | 销售部,技术部 | 角色 | 销售员"));
        AppDriver.click(form, R.id.txtSave);
        AppDriver.waitFor(form::isFinishing, 5000);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        returnResult(form, list);
        waitText(list, "孙七");
        JsonObject sun = backend.store.find("users", "username", "sunqi");
        assertEquals("[\"202\"]", sun.get("roleIdList").toString());
        assertEquals(2, backend.store.findAll("deptMembers", "userId", sun.get("id").getAsString()).size());
        // the new employee logs in with the password given
        assertEquals(unnamed.Md5Utils.encrypt("abc123"), sun.get("password").getAsString());
    }

    @Test
    public void theMasterEditsAndDeletesAnEmployee() throws Exception {
        Activity list = manage("zhangsan", "销售部", "李四");
        clickText(list, "李四");
        Activity form = AppDriver.next(3000);
        waitText(form, "13800000002");
        assertTrue(AppDriver.text(form), AppDriver.text(form).startsWith("编辑员工 | 完成 |") && AppDriver.text(form).endsWith("删除员工 |"));
        type(form, R.id.etposition, "销售经理");
        AppDriver.click(form, R.id.btnRight);
        AppDriver.waitFor(form::isFinishing, 5000);
        assertEquals("编辑成功！", ShadowToast.getTextOfLatestToast());
        returnResult(form, list);
        waitText(list, "销售经理");
        clickText(list, "李四");
        form = AppDriver.next(3000);
        waitText(form, "13800000002");
        AppDriver.click(form, R.id.txtSave);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor(form::isFinishing, 5000);
        returnResult(form, list);
        AppDriver.waitFor(() -> !AppDriver.text(list).contains("李四"), 5000);
        assertEquals(null, backend.store.find("users", "username", "lisi"));
    }

    // ---- helpers

    /** Starts logged in and opens an H5 page (my attention, from the "my" tab) in the Cordova screen. */
    static CordovaMainActivity cordova(String user) throws Exception {
        MainActivity main = AppDriver.startLoggedIn(user, "lisi".equals(user) ? "654321" : "123456");
        AppDriver.click(main, R.id.radioMy);
        AppDriver.run(300);
        AppDriver.click(main, R.id.linearMyAttention);
        return (CordovaMainActivity) AppDriver.next(3000);
    }

    /** Opens the contacts as the user, turns the manage mode on and opens a department. */
    static Activity manage(String user, String depart, String shows) throws Exception {
        Activity list = open(cordova(user), "staffAddressBook");
        AppDriver.click(list, R.id.btnRight);
        clickText(list, depart);
        waitText(list, shows);
        return list;
    }

    static void type(Activity a, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) ((TextView) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    /** Opens the contacts the way an H5 page does, through a customPlugin action. */
    static Activity open(CordovaMainActivity cordova, String action) throws Exception {
        exec(cordova, action);
        return AppDriver.next(3000);
    }

    /** Hands a finished screen's result back to the screen that started it, as the system would. */
    static void returnResult(Activity child, Activity caller) throws Exception {
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.run(100);
    }

    /** Runs a customPlugin action as the page's JS would; the returned list gets what the plugin answers. */
    static List<String> exec(CordovaMainActivity cordova, String action, Object... args) throws Exception {
        java.lang.reflect.Field f = CordovaActivity.class.getDeclaredField("appView");
        f.setAccessible(true);
        CordovaWebView web = (CordovaWebView) f.get(cordova);
        final java.util.List<String> answers = new java.util.ArrayList<String>();
        web.getPluginManager().getPlugin("customPlugin").execute(action, new JSONArray(java.util.Arrays.asList(args)), new CallbackContext("1", web) {
            @Override
            public void sendPluginResult(PluginResult result) {
                answers.add(result.getStrMessage());
            }
        });
        return answers;
    }

    static void waitText(final Activity a, final String text) throws Exception {
        AppDriver.waitFor(() -> AppDriver.text(a).contains(text), 5000);
    }

    static void clickText(Activity a, String text) throws Exception {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Taps the view showing the text (waiting for it to show), or the list row holding it. */
    static void clickText(final View root, final String text) throws Exception {
        AppDriver.waitFor(() -> find(root, text) != null, 5000);
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The shown text view with the text (or, in a breadcrumb, the text and " >"). */
    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && (text.contentEquals(((TextView) v).getText()) || (text + " >").contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
