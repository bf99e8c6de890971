/*
 * Exercises the contacts and organisation screens. Each test starts the app logged in and reaches
 * a screen as a user or an H5 page would, then checks texts, toasts, result intents and the
 * backend's store. The helpers at the end hold the shared steps: home and cordova open the two
 * entry points from MainActivity, manage turns on the manage mode inside a department, exec calls
 * the customPlugin directly and collects its answers, and clickText with find locates views by
 * their shown text. A screen started for a result is closed and handed back with
 * AppDriver.returnResult before the screen that opened it is checked.
 */
package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarel.basiclib.activity.ContactsCreateGroupActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.activity.JxcContactsListActivity;
import com.gardarel.basiclib.activity.LoginActivity;
import com.gardarel.basiclib.model.Contacts;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.prod.fcloud.ui.activity.CordovaMainActivity;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;

import com.google.gson.JsonObject;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Contacts and organisation: each job from the app's start (the home tile, an H5 page's
 * customPlugin actions, the basic module's test page), against the stand-in's departments and employees.
 */
public class ContactsTest extends AppTest {

    @Test
    public void theMasterBrowsesTheCompanyByDepartmentAndManagesIt() throws Exception {
        Activity list = home("zhangsan");
        waitText(list, "行政部");
        // The list must open with the title, the manage button, the company, then each top
        // department followed by its member count.
        assertTrue(AppDriver.text(list).startsWith("通讯录 | 管理 | 示例科技有限公司 | 财务部 | 1 | 销售部 | 1 | 技术部 | 1 | 行政部 | 0"));
        clickText(list, "技术部");
        waitText(list, "研发一组");
        clickText(list, "研发一组");
        waitText(list, "赵六");
        // After opening two levels, the header turns into a breadcrumb whose entries end in " >",
        // which find also matches.
        assertTrue(AppDriver.text(list), AppDriver.text(list).contains("示例科技有限公司 > | 技术部 > | 研发一组 | 赵六 | 工程师"));
        // back steps up one level
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After the back key, the list shows the technology department's level again, with the
        // sub-group and its count.
        waitText(list, "研发一组 | 1");
        AppDriver.click(list, R.id.btnRight);
        // btnRight switches the manage mode on. Its label becomes the finish text, and three
        // management rows are added at the end of the list.
        assertTrue(AppDriver.text(list), AppDriver.text(list).contains("完成") && AppDriver.text(list).endsWith("添加员工 | 创建子部门 | 部门设置 |"));
    }

    @Test
    public void aColleagueWithoutRightsBrowsesWithoutManaging() throws Exception {
        Activity list = home("lisi");
        waitText(list, "行政部");
        // Without management rights the manage button is removed from the layout, not just
        // disabled.
        assertEquals(View.GONE, list.findViewById(R.id.btnRight).getVisibility());
    }

    @Test
    public void aUserWithNoCompanyIsSentToCreateOne() throws Exception {
        // qianshi belongs to no company, so the contacts screen closes itself and opens the
        // create-group screen.
        Activity list = open(cordova("qianshi"), "staffAddressBook");
        Activity group = AppDriver.next(5000);
        assertTrue(group instanceof ContactsCreateGroupActivity);
        assertTrue(list.isFinishing());
        AppDriver.click(group, R.id.txtCreate);
        // An empty group name is refused with a toast, and the screen stays open.
        assertEquals("团队名称不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) group.findViewById(R.id.etGroupname)).setText("钱十工作室");
        AppDriver.click(group, R.id.txtCreate);
        assertTrue(AppDriver.next(5000) instanceof ContactsListActivity);
        assertTrue(group.isFinishing());
        // The new group is stored as a department that carries the user's erpId, which is how the
        // store lookup finds it.
        String erpId = backend.store.find("users", "username", "qianshi").get("erpId").getAsString();
        assertEquals("钱十工作室", backend.store.find("departments", "erpId", erpId).get("name").getAsString());
    }

    @Test
    public void anH5PagePicksOneEmployee() throws Exception {
        CordovaMainActivity cordova = cordova("zhangsan");
        // selectType 1 is the single pick. staffIds and staffNames preselect user 2, and viewTitle
        // becomes the list's title.
        List<String> answers = exec(cordova, "staffAddressBookChoose", "{\"selectType\":1,\"viewTitle\":\"负责人\",\"staffIds\":\"2\",\"staffNames\":\"李四\"}");
        Activity list = AppDriver.next(3000);
        waitText(list, "行政部");
        // In pick mode the title is the given viewTitle and the right button reads cancel.
        assertTrue(AppDriver.text(list), AppDriver.text(list).startsWith("负责人 | 取消 |"));
        clickText(list, "销售部");
        waitText(list, "李四");
        clickText(list, "李四");
        // Handing the list's result back to the Cordova screen makes the plugin answer once, with
        // the picked id and name.
        AppDriver.returnResult(list, cordova);
        assertEquals("[{\"staffIds\":\"2\",\"staffNames\":\"李四\"}]", answers.toString());
    }

    @Test
    public void anH5PagePicksSeveralEmployeesUpToItsLimit() throws Exception {
        CordovaMainActivity cordova = cordova("zhangsan");
        // selectLimitNum 1 caps the multiple pick at one employee.
        List<String> answers = exec(cordova, "staffAddressBookChoose", "{\"selectType\":2,\"viewTitle\":\"参与人\",\"selectLimitNum\":1}");
        Activity list = AppDriver.next(3000);
        waitText(list, "行政部");
        AppDriver.click(list, R.id.btnRight);
        // Confirming with nobody picked is refused by a toast.
        assertEquals("请选择员工", ShadowToast.getTextOfLatestToast());
        clickText(list, "财务部");
        waitText(list, "张三");
        clickText(list, "张三");
        // Clicking the company in the breadcrumb steps back up, so another department can be
        // opened.
        clickText(list, "示例科技有限公司");
        clickText(list, "销售部");
        waitText(list, "李四");
        clickText(list, "李四");
        // The second pick goes over the limit of one. It is refused with the toast, so the result
        // below holds only user 1.
        assertEquals("参与人限定人数为:1,请重选！", ShadowToast.getTextOfLatestToast());
        AppDriver.click(list, R.id.btnRight);
        AppDriver.returnResult(list, cordova);
        assertEquals("[{\"staffIds\":\"1\",\"staffNames\":\"张三\"}]", answers.toString());
    }

    @Test
    public void theMasterAddsAnEmployeeWithDepartmentsAndRoles() throws Exception {
        // Opening the sales department waits for its member to show, so the list has loaded before
        // the add button is used.
        Activity list = manage("zhangsan", "销售部", "李四");
        AppDriver.click(list, R.id.txtCreateEmployee);
        // The add button asks through a dialog, whose views live in the dialog's own window;
        // clickText therefore searches that decor view.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手动添加");
        Activity form = AppDriver.next(3000);
        AppDriver.click(form, R.id.txtSave);
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        // Pairs of field id and text, filled in order by type, including a password and a matching
        // confirmation.
        type(form, R.id.etName, "孙七", R.id.etPhone, "13800000107", R.id.etEmail, "sunqi@example.com", R.id.etUsername, "sunqi",
                R.id.etPassword, "abc123", R.id.etConfirmPassword, "abc123", R.id.etposition, "销售代表");
        AppDriver.click(form, R.id.llRole);
        Activity roles = AppDriver.next(3000);
        clickText(roles, "销售员");
        AppDriver.click(roles, R.id.btnRight);
        // The role screen's result has to reach the form before the form shows the picked role.
        AppDriver.returnResult(roles, form);
        AppDriver.click(form, R.id.llsection);
        Activity departs = AppDriver.next(3000);
        clickText(departs, "销售部");
        clickText(departs, "技术部");
        AppDriver.click(departs, R.id.txtConfirm);
        AppDriver.returnResult(departs, form);
        // The form lists both picked departments, comma-joined, and the picked role.
        assertTrue(AppDriver.text(form), AppDriver.text(form).contains("部门 | 销售部,技术部 | 角色 | 销售员"));
        AppDriver.click(form, R.id.txtSave);
        // The form finishes only after the save is answered; a fixed delay could check it too
        // early.
        AppDriver.waitFor(form::isFinishing, 5000);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        // Returning the form's result to the list makes the list show the new employee.
        AppDriver.returnResult(form, list);
        waitText(list, "孙七");
        JsonObject sun = backend.store.find("users", "username", "sunqi");
        // The store keeps the picked role as a list of ids, and one deptMembers row for each of
        // the two departments.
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
        // The edit form has its own title and a finish button, and ends with a delete row.
        assertTrue(AppDriver.text(form), AppDriver.text(form).startsWith("编辑员工 | 完成 |") && AppDriver.text(form).endsWith("删除员工 |"));
        type(form, R.id.etposition, "销售经理");
        // In the edit form btnRight saves the changed position.
        AppDriver.click(form, R.id.btnRight);
        AppDriver.waitFor(form::isFinishing, 5000);
        assertEquals("编辑成功！", ShadowToast.getTextOfLatestToast());
        AppDriver.returnResult(form, list);
        waitText(list, "销售经理");
        clickText(list, "李四");
        form = AppDriver.next(3000);
        waitText(form, "13800000002");
        // In the edit form txtSave starts the delete, which must be confirmed in a dialog.
        AppDriver.click(form, R.id.txtSave);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor(form::isFinishing, 5000);
        AppDriver.returnResult(form, list);
        // Waits for the list to drop the deleted employee, then checks that the store no longer
        // has the user.
        AppDriver.waitFor(() -> !AppDriver.text(list).contains("李四"), 5000);
        assertEquals(null, backend.store.find("users", "username", "lisi"));
    }

    @Test
    public void theCheckAllRowSelectsEveryRole() throws Exception {
        Activity list = manage("zhangsan", "销售部", "李四");
        clickText(list, "李四");
        Activity form = AppDriver.next(3000);
        waitText(form, "13800000002");
        AppDriver.click(form, R.id.llRole);
        Activity roles = AppDriver.next(3000);
        // Waiting for the last role makes sure all roles have loaded before the check-all row is
        // clicked.
        waitText(roles, "仓管员");
        AppDriver.click(roles, R.id.llCheckAll);
        AppDriver.click(roles, R.id.btnRight);
        AppDriver.returnResult(roles, form);
        // Check-all selects every loaded role, and the form joins them with commas in the screen's
        // order.
        assertEquals("管理员,销售员,仓管员", ((TextView) form.findViewById(R.id.txtRole)).getText().toString());
    }

    @Test
    public void theMasterRenamesTheGroupAndAddsASubDepartmentUnderAPickedParent() throws Exception {
        Activity list = home("zhangsan");
        waitText(list, "行政部");
        AppDriver.click(list, R.id.btnRight);
        // At the company level the settings row opens the group's settings, prefilled with the
        // company name.
        AppDriver.click(list, R.id.txtSectionSetting);
        Activity group = AppDriver.next(3000);
        assertEquals("示例科技有限公司", ((TextView) group.findViewById(R.id.etGroupname)).getText().toString());
        type(group, R.id.etGroupname, "示例云科技");
        AppDriver.click(group, R.id.txtCreate);
        AppDriver.waitFor(group::isFinishing, 5000);
        AppDriver.returnResult(group, list);
        // Returning the result reloads the list under the new name.
        waitText(list, "示例云科技");
        AppDriver.click(list, R.id.btnRight);
        AppDriver.click(list, R.id.txtCreateSubdivisior);
        Activity sub = AppDriver.next(3000);
        // A new sub-department defaults to the company as its parent.
        assertTrue(AppDriver.text(sub), AppDriver.text(sub).contains("示例云科技"));
        AppDriver.click(sub, R.id.btnRight);
        assertEquals("部门名称不能为空！", ShadowToast.getTextOfLatestToast());
        AppDriver.click(sub, R.id.relateSuperior);
        Activity departs = AppDriver.next(3000);
        clickText(departs, "技术部");
        // The parent picker's result replaces that default with the picked department.
        AppDriver.returnResult(departs, sub);
        type(sub, R.id.etName, "研发二组");
        AppDriver.click(sub, R.id.btnRight);
        AppDriver.waitFor(sub::isFinishing, 5000);
        AppDriver.returnResult(sub, list);
        clickText(list, "技术部");
        // The new department shows once the picked parent is opened.
        waitText(list, "研发二组");
    }

    @Test
    public void theMasterRenamesAndDeletesADepartment() throws Exception {
        // This department has no members, so readiness is judged by the settings row's text
        // instead of a member's name.
        Activity list = manage("zhangsan", "行政部", "部门设置");
        AppDriver.click(list, R.id.txtSectionSetting);
        Activity section = AppDriver.next(3000);
        assertTrue(AppDriver.text(section), AppDriver.text(section).contains("行政部") && AppDriver.text(section).contains("示例科技有限公司"));
        type(section, R.id.etName, "");
        AppDriver.click(section, R.id.btnRight);
        assertEquals("部门名称不能为空！", ShadowToast.getTextOfLatestToast());
        // After the empty name is refused, the rename and the move under a new parent are saved
        // together.
        type(section, R.id.etName, "综合部");
        AppDriver.click(section, R.id.llsuperiorsection);
        Activity departs = AppDriver.next(3000);
        clickText(departs, "技术部");
        AppDriver.returnResult(departs, section);
        AppDriver.click(section, R.id.btnRight);
        AppDriver.waitFor(section::isFinishing, 5000);
        AppDriver.returnResult(section, list);
        assertEquals("综合部", backend.store.find("departments", "id", "105").get("name").getAsString());
        // The stored parent id is expected to be 103 after picking the technology department in
        // the picker.
        assertEquals("103", backend.store.find("departments", "id", "105").get("parentId").getAsString());
        AppDriver.click(list, R.id.txtSectionSetting);
        section = AppDriver.next(3000);
        AppDriver.click(section, R.id.txtDelete);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor(section::isFinishing, 5000);
        AppDriver.returnResult(section, list);
        // the list steps back to the company, where the department is gone
        waitText(list, "技术部");
        // The deleted department must be gone from the company level.
        assertTrue(AppDriver.text(list), !AppDriver.text(list).contains("综合部"));
    }

    @Test
    public void aDepartmentWithStaffIsNotDeleted() throws Exception {
        Activity list = manage("zhangsan", "销售部", "李四");
        AppDriver.click(list, R.id.txtSectionSetting);
        Activity section = AppDriver.next(3000);
        AppDriver.click(section, R.id.txtDelete);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The refusal arrives as a toast after the backend answers, so the test waits for it and
        // then checks that the settings screen stayed open.
        AppDriver.waitFor(() -> "该部门下还有子部门或员工，不能删除".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(!section.isFinishing());
    }

    @Test
    public void theMasterImportsColleaguesIntoADepartment() throws Exception {
        Activity list = manage("zhangsan", "行政部", "部门设置");
        AppDriver.click(list, R.id.txtCreateEmployee);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "批量导入同事到该部门");
        Activity pick = AppDriver.next(3000);
        clickText(pick, "财务部");
        clickText(pick, "张三");
        // The master's own account cannot be moved; a toast refuses it and the pick is not kept.
        assertEquals("该账号不能移动！", ShadowToast.getTextOfLatestToast());
        clickText(pick, "示例科技有限公司");
        clickText(pick, "销售部");
        clickText(pick, "李四");
        AppDriver.click(pick, R.id.btnRight);
        AppDriver.returnResult(pick, list);
        AppDriver.waitFor(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The imported colleague keeps the sales membership and gains one here, making two rows;
        // the refused master still has one.
        assertEquals(2, backend.store.findAll("deptMembers", "userId", "2").size());
        assertEquals(1, backend.store.findAll("deptMembers", "userId", "1").size());
    }

    @Test
    public void theDepartmentPickerAddsADepartmentUnderTheOneOpen() throws Exception {
        Activity list = manage("zhangsan", "销售部", "李四");
        clickText(list, "李四");
        Activity form = AppDriver.next(3000);
        AppDriver.click(form, R.id.llsection);
        Activity departs = AppDriver.next(3000);
        waitText(departs, "下级");
        ((View) find(departs.getWindow().getDecorView(), "技术部").getParent()).findViewById(R.id.txtLevelNext).performClick();
        waitText(departs, "研发一组");
        AppDriver.click(departs, R.id.txtDepartNew);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(dialog, "确定");
        // The new-department dialog refuses an empty name with a toast and stays open for the name
        // typed next.
        assertEquals("部门名称不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtName)).setText("测试组");
        clickText(dialog, "确定");
        waitText(departs, "测试组");
        // The new department is stored under the department whose level was open, not under the
        // company.
        assertEquals("103", backend.store.find("departments", "name", "测试组").get("parentId").getAsString());
    }

    @Test
    public void anEmployeeIsFilledFromThePhoneBookAndItsSearch() throws Exception {
        PhoneBook book = Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // Rows follow the cursor's column order, name then number; one number is written with a
        // country code and spaces.
        book.phones.add(new Object[]{"周八", "+86 139 0000 0008"});
        book.phones.add(new Object[]{"吴九", "13900000009"});
        Activity list = manage("zhangsan", "销售部", "李四");
        AppDriver.click(list, R.id.txtCreateEmployee);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手动添加");
        Activity form = AppDriver.next(3000);
        AppDriver.click(form, R.id.imgName);
        Activity phone = AppDriver.next(3000);
        // Waiting for the second row makes sure both phone entries have loaded.
        waitText(phone, "吴九");
        type(phone, R.id.edtSearch, "8613");
        AppDriver.click(phone, R.id.imbSearch);
        AppDriver.run(100);
        // The search text 8613 finds the spaced number once only its digits count, and it misses
        // 13900000009, which does not contain 8613.
        assertTrue(AppDriver.text(phone), AppDriver.text(phone).contains("周八") && !AppDriver.text(phone).contains("吴九"));
        clickText(phone, "周八");
        AppDriver.click(phone, R.id.btnRight);
        AppDriver.returnResult(phone, form);
        assertEquals("周八", ((TextView) form.findViewById(R.id.etName)).getText().toString());
        // The form receives the number with every non-digit dropped: "+86 139 0000 0008" becomes
        // 8613900000008.
        assertEquals("8613900000008", ((TextView) form.findViewById(R.id.etPhone)).getText().toString());
    }

    @Test
    public void theMasterSearchesStaffAndSeesTheirDetailWithTheMobile() throws Exception {
        Activity list = open(cordova("zhangsan"), "staffAddressBook");
        waitText(list, "行政部");
        AppDriver.click(list, R.id.linearseach);
        Activity search = AppDriver.next(3000);
        // The search box's first child is the text field that takes the keyword.
        EditText keyword = (EditText) ((ViewGroup) search.findViewById(R.id.searchView)).getChildAt(0);
        keyword.setText("赵");
        // The IME search action runs the search; no button is tapped.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(search, "赵六");
        assertTrue(AppDriver.text(search), !AppDriver.text(search).contains("李四"));
        clickText(search, "赵六");
        // Returning the picked row to the list makes the list open that employee's detail.
        AppDriver.returnResult(search, list);
        Activity detail = AppDriver.next(3000);
        waitText(detail, "研发一组");
        // his mobile is hidden from colleagues, but not from the master (once her rights are known: the loading closes)
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertTrue(AppDriver.text(detail), AppDriver.text(detail).contains("13800000101") && AppDriver.text(detail).contains("销售员"));
    }

    @Test
    public void aColleagueSeesAMastersDetailWithoutTheMobile() throws Exception {
        Activity list = home("lisi");
        clickText(list, "财务部");
        clickText(list, "张三");
        Activity detail = AppDriver.next(3000);
        waitText(detail, "zhangsan");
        // the fields show first; the phone row goes once the viewer's rights are known
        AppDriver.waitFor(() -> detail.findViewById(R.id.llPhone).getVisibility() == View.GONE, 5000);
    }

    @Test
    public void theOrganisationPickerPicksAPersonInChargeAndDials() throws Exception {
        AppDriver.startLoggedIn("zhangsan", "123456");
        // Launching the module's login while logged in opens its screen list, whose buttons open
        // the pickers.
        AppDriver.launch(LoginActivity.class, new Intent(AppDriver.app(), LoginActivity.class));
        Activity tests = AppDriver.next(3000);
        AppDriver.click(tests, R.id.btnGuserSingle);
        Activity picker = AppDriver.next(3000);
        // the department bar and the users are two answers
        waitText(picker, "全部 | 财务部 | 销售部 | 技术部 | 行政部 | 已选员工(0)");
        waitText(picker, "赵六");
        assertTrue(AppDriver.text(picker), AppDriver.text(picker).contains("全部 | 财务部 | 销售部 | 技术部 | 行政部 | 已选员工(0)"));
        AppDriver.click(picker, R.id.btnRight);
        assertEquals("请选择负责人", ShadowToast.getTextOfLatestToast());
        clickText(picker, "技术部");
        clickText(picker, "研发一组");
        // The picker narrows to the opened group; the sales member's disappearance shows the
        // narrowing is done.
        AppDriver.waitFor(() -> !AppDriver.text(picker).contains("李四"), 5000);
        clickText(picker, "赵六");
        AppDriver.click(picker, R.id.btnRight);
        // the picker answers with its mode as the result code
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals("赵六", ((Guser) shadowOf(picker).getResultIntent().getSerializableExtra("TYPE_GUSER_KEY")).getFullname());
        AppDriver.click(tests, R.id.btnGuserNone);
        Activity book = AppDriver.next(3000);
        waitText(book, "13800000002");
        View row = find(book.getWindow().getDecorView(), "13800000002");
        ((View) row.getParent().getParent()).findViewById(R.id.imgGuserPhone).performClick();
        Intent dial = AppDriver.nextStarted(1000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent only fills the dialer with the number; it does not place a call.
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void aSalesContactIsPicked() throws Exception {
        AppDriver.startLoggedIn("zhangsan", "123456");
        Activity linkmen = AppDriver.launch(JxcContactsListActivity.class, new Intent(AppDriver.app(), JxcContactsListActivity.class));
        // Waiting for one contact makes sure the list is filled before another row is clicked.
        waitText(linkmen, "周采购");
        clickText(linkmen, "刘主管");
        assertTrue(linkmen.isFinishing());
        // Picking a contact finishes the screen; the request constant is used as the result code,
        // and the Contacts object travels in the contacts_data extra.
        assertEquals(JxcContactsListActivity.REQUEST_SELECT_CONTACT, shadowOf(linkmen).getResultCode());
        assertEquals("13900000302", ((Contacts) shadowOf(linkmen).getResultIntent().getSerializableExtra("contacts_data")).getMobile());
    }

    // ---- helpers

    /** Starts logged in and opens the contacts from their tile (menu fcloud-3-101) on the home tab. */
    static Activity home(String user) throws Exception {
        // lisi's password differs from the others, so the password is picked by user.
        MainActivity main = AppDriver.startLoggedIn(user, "lisi".equals(user) ? "654321" : "123456");
        // the tile opens its screen only once the apps (another answer than the tiles') are cached
        AppDriver.waitFor(() -> AppDriver.appsCached(main), 5000);
        clickText(main, "通讯录");
        return AppDriver.next(3000);
    }

    /** Starts logged in and opens an H5 page (my attention, from the "my" tab) in the Cordova screen. */
    static CordovaMainActivity cordova(String user) throws Exception {
        // The my tab's attention row opens an H5 page in CordovaMainActivity; the short run lets
        // the tab switch settle before the row is clicked.
        MainActivity main = AppDriver.startLoggedIn(user, "lisi".equals(user) ? "654321" : "123456");
        AppDriver.click(main, R.id.radioMy);
        AppDriver.run(300);
        AppDriver.click(main, R.id.linearMyAttention);
        return (CordovaMainActivity) AppDriver.next(3000);
    }

    /** The phone's address book: the phones the test adds, as ContactsContract's provider answers them. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Each entry is one row, name then number, in the order the test adds them.
         */
        final List<Object[]> phones = new java.util.ArrayList<Object[]>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The projection is ignored: the cursor always has these two columns.
            MatrixCursor rows = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            for (Object[] row : phones) rows.addRow(row);
            // Only the phone URI gets the rows; any other URI gets null.
            return Phone.CONTENT_URI.equals(uri) ? rows : null;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Opens the contacts as the user, turns the manage mode on and opens a department. */
    static Activity manage(String user, String depart, String shows) throws Exception {
        Activity list = home(user);
        // The manage mode is switched on before a department is opened, so the department opens
        // with the management rows.
        AppDriver.click(list, R.id.btnRight);
        clickText(list, depart);
        // Waiting for the given text makes sure the department has loaded before the caller goes
        // on.
        waitText(list, shows);
        return list;
    }

    static void type(Activity a, Object... idsAndTexts) {
        // Arguments alternate between an id and its text; an odd count or a wrong type fails with
        // an exception.
        for (int i = 0; i < idsAndTexts.length; i += 2) ((TextView) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    /** Opens the contacts the way an H5 page does, through a customPlugin action. */
    static Activity open(CordovaMainActivity cordova, String action) throws Exception {
        // The plugin's answers are dropped here; only the screen it starts is wanted.
        exec(cordova, action);
        return AppDriver.next(3000);
    }

    /** Runs a customPlugin action as the page's JS would; the returned list gets what the plugin answers. */
    static List<String> exec(CordovaMainActivity cordova, String action, Object... args) throws Exception {
        CordovaWebView web = AppDriver.appView(cordova);
        final java.util.List<String> answers = new java.util.ArrayList<String>();
        // Arguments are wrapped in a JSONArray as the page would pass them. The callback collects
        // each result's string, so the list fills only when the plugin sends a result, which may
        // be after a later screen returns.
        web.getPluginManager().getPlugin("customPlugin").execute(action, new JSONArray(java.util.Arrays.asList(args)), new CallbackContext("1", web) {
            @Override
            public void sendPluginResult(PluginResult result) {
                answers.add(result.getStrMessage());
            }
        });
        return answers;
    }

    static void waitText(final Activity a, final String text) throws Exception {
        // The text is matched anywhere in the screen's text, within 5000 ms.
        AppDriver.waitFor(() -> AppDriver.text(a).contains(text), 5000);
    }

    static void clickText(Activity a, String text) throws Exception {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Taps the view showing the text (waiting for it to show), or the list row holding it. */
    static void clickText(final View root, final String text) throws Exception {
        AppDriver.waitFor(() -> find(root, text) != null, 5000);
        View v = find(root, text);
        // find runs again after the wait; if it still finds nothing, the test fails naming the
        // text.
        if (v == null) throw new AssertionError("no view shows " + text);
        // Walks up from the text to the first ancestor that has a click listener.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                // A list row takes an item click at its position rather than a view click, so the
                // walk stops at the first AdapterView above the text.
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        // When no ancestor has a listener, the walk ends at the root, and the root's performClick
        // runs anyway.
        v.performClick();
    }

    /** The shown text view with the text (or, in a breadcrumb, the text and " >"). */
    static View find(View v, String text) {
        // Only shown text views match, and the text must equal either the given text or the text
        // with " >" appended, as breadcrumb entries show it.
        if (v instanceof TextView && v.isShown() && (text.contentEquals(((TextView) v).getText()) || (text + " >").contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
