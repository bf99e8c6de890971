/*
 * Robolectric tests that drive the jxc partner screens (settlement accounts, customers, suppliers,
 * distributors and distributor levels) through AppDriver, checking both what the screens show and
 * what ends up in backend.store. A test opens a list through its home-menu id, or launches a
 * picker or form directly after loggedIn. It then waits until the list holds an expected row count
 * before acting on it. Form screens are started for a result, so each flow launches the started
 * intent and hands its result back to the caller with returnResult, after which lists show the new
 * rows and detail screens close. The expected counts assume the store already holds three accounts
 * for erp_id 9001, two customers, two suppliers, one distributor and two distributor levels.
 */
package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicAccountAddActivity;
import com.gardarel.basiclib.activity.JxcBasicAccountListActivity;
import com.gardarel.basiclib.activity.JxcBasicCustomerAddActivity;
import com.gardarel.basiclib.activity.JxcBasicCustomerDetailActivity;
import com.gardarel.basiclib.activity.JxcBasicCustomerListActivity;
import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;
import com.gardarel.basiclib.activity.JxcBasicDistributorLevelActivity;
import com.gardarel.basiclib.activity.JxcBasicSupplyAddActivity;
import com.gardarel.basiclib.model.Account;
import com.gardarel.basiclib.model.Customer;
import com.gardarel.basiclib.model.DistributonLevel;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.basiclib.widget.cascade.widget.togglebutton.ToggleButton;
import com.gardarel.mobilelib.imgupload.view.WheelView;
import com.gardarel.mobilelib.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import unnamed.GmenuNavigator;

/** The jxc partners (settlement accounts, customers, suppliers, distributors, levels), reached from the home menus. */
public class PartnersTest extends AppTest {

    @Test
    public void theAccountListShowsTheCompanysAccountsStyledByBank() throws Exception {
        // Adds a fourth account of type 5 under the same erp_id as the three accounts the list
        // already shows, so the list holds four rows with this one at row 3. It has no accountNo,
        // which is why that row's number text is empty.
        backend.store.insert("settlementAccounts", new Gson().fromJson("{name:'现金', accountTypeNid:'5', erp_id:'9001'}", JsonObject.class));
        Activity list = AppDriver.openMenu("fcloud-3-106");
        ListView rows = rows(list, 4);
        assertEquals("", text(rows.getAdapter().getView(3, null, rows), R.id.account_no)); // a cash account has no number
        View first = rows.getAdapter().getView(0, null, rows);
        // Row 0's number is shown as three groups of four stars followed by its last four digits.
        assertEquals("**** **** **** 2345", text(first, R.id.account_no));
        // The logo is identified by the resource id the drawable was created from. Row 0 gets a
        // bank-specific logo, while row 2 falls back to other_logo.
        assertEquals(R.mipmap.icbc_logo, shadowOf(((ImageView) first.findViewById(R.id.bank_logo)).getDrawable()).getCreatedFromResId());
        View third = rows.getAdapter().getView(2, null, rows);
        assertEquals(R.mipmap.other_logo, shadowOf(((ImageView) third.findViewById(R.id.bank_logo)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pullingUpAddsTheNextPageOfAccountsUntilTheLastPage() throws Exception {
        // Twenty more accounts bring the company's total to 23: the three seen before plus these.
        // Each gets a distinct 19-digit number, 14 fixed digits followed by 10000 + i.
        for (int i = 0; i < 20; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("name", "账户" + i);
            a.addProperty("accountNo", "62220200000000" + (10000 + i));
            a.addProperty("accountTypeNid", "5");
            a.addProperty("erp_id", "9001");
            backend.store.insert("settlementAccounts", a);
        }
        Activity list = AppDriver.openMenu("fcloud-3-106");
        // The first page holds 20 of the 23 accounts.
        final ListView rows = rows(list, 20);
        pull(list, R.id.pullScrollview, true);
        // The first pull-up appends the remaining 3.
        assertEquals(23, rows.getCount());
        pull(list, R.id.pullScrollview, true);
        // A second pull-up adds nothing and leaves 23 rows; only the third one brings the
        // no-more-data toast.
        assertEquals(23, rows.getCount());
        pull(list, R.id.pullScrollview, true);
        assertEquals(list.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        // a pull-down starts over from the first page
        pull(list, R.id.pullScrollview, false);
        // Pulling down reloads page one, so the 3 appended rows are dropped and the count falls
        // back to 20.
        assertEquals(20, rows.getCount());
    }

    @Test
    public void anAccountIsAddedWithATypeFromThePicker() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-106");
        final ListView rows = rows(list, 3);
        // The add button starts the add screen for a result. nextStarted fetches that intent and
        // launch runs it, so the list stays the caller that receives the result.
        AppDriver.click(list, R.id.imbRight);
        Intent req = AppDriver.nextStarted(1000);
        Activity add = AppDriver.launch(req);
        AppDriver.type(add, R.id.edtName, "收款户");
        AppDriver.type(add, R.id.edtAccountNo, "6217001234567890123");
        AppDriver.type(add, R.id.edtAccountName, "建设银行徐汇支行");
        AppDriver.click(add, R.id.linearAccountType);
        // The type comes from a list dialog; the record checked below shows this entry stored as
        // accountTypeNid "6".
        pickFromListDialog("建设银行");
        assertEquals("建设银行", text(add, R.id.txtAccountTypeNid));
        AppDriver.click(add, R.id.btnRight);
        finished(add);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = backend.store.find("settlementAccounts", "accountNo", "6217001234567890123");
        assertEquals("6", Store.text(saved, "accountTypeNid"));
        // erp_id is not typed on the form, yet the record carries the same 9001 as the existing
        // accounts.
        assertEquals("9001", Store.text(saved, "erp_id"));
        AppDriver.returnResult(add, list);
        // Once the result reaches the list, its count grows from 3 to 4.
        AppDriver.waitFor(() -> rows.getCount() == 4, 5000);
    }

    @Test
    public void anAccountNeedsAName16To19DigitsAndAType() throws Exception {
        // Launched directly rather than from the menu, so loggedIn performs the login first.
        Activity add = AppDriver.launch(loggedIn(JxcBasicAccountAddActivity.class));
        // Each failed check toasts and the save stops. Checks run in order: name, then number
        // length, then type.
        AppDriver.click(add, R.id.btnRight);
        assertEquals(add.getString(R.string.basic_name_account_input), ShadowToast.getTextOfLatestToast());
        AppDriver.type(add, R.id.edtName, "收款户");
        // Fifteen digits, one short of the 16 minimum.
        AppDriver.type(add, R.id.edtAccountNo, "621700123456789");
        AppDriver.click(add, R.id.btnRight);
        assertEquals(add.getString(R.string.basic_account_input_length), ShadowToast.getTextOfLatestToast());
        // Sixteen digits pass the length check, leaving the missing type as the only failure.
        AppDriver.type(add, R.id.edtAccountNo, "6217001234567890");
        AppDriver.type(add, R.id.edtAccountName, "建设银行徐汇支行");
        AppDriver.click(add, R.id.btnRight);
        assertEquals(add.getString(R.string.basic_account_type_choose), ShadowToast.getTextOfLatestToast());
        // Lets pending work run before checking that nothing was saved: the screen stays open and
        // the company still has only its 3 accounts.
        AppDriver.run(300);
        assertFalse(add.isFinishing());
        assertEquals(3, backend.store.findAll("settlementAccounts", "erp_id", "9001").size());
    }

    @Test
    public void anAccountsDetailEditsAndDeletesIt() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-106");
        ListView rows = rows(list, 3);
        // performItemClick with a null view is enough to reach the list's click listener; position
        // 1 is the account with id 102.
        rows.performItemClick(null, 1, 0);
        Activity detail = AppDriver.next(1000);
        assertEquals("6217001002000023456", text(detail, R.id.txtAccountNum));
        assertEquals("建设银行", text(detail, R.id.txtAccountType));
        // edit through the popup: the add screen comes filled, and saving keeps the id
        AppDriver.click(detail, R.id.imbRight);
        // The title-bar button opens a popup window, and popupClick presses the update entry
        // inside the latest one.
        popupClick(R.id.linerUpdate);
        Intent req = AppDriver.nextStarted(1000);
        Activity edit = AppDriver.launch(req);
        assertEquals("编辑结算账户", text(edit, R.id.txtTitle));
        AppDriver.type(edit, R.id.edtName, "一般户二");
        AppDriver.click(edit, R.id.btnRight);
        finished(edit);
        // Saving in edit mode updates record 102 in place rather than adding an account.
        assertEquals("一般户二", Store.text(backend.store.find("settlementAccounts", "id", "102"), "name"));
        AppDriver.returnResult(edit, detail);
        // The detail screen closes itself on the edit result, so the next step opens a fresh
        // detail from the list.
        assertTrue(detail.isFinishing());
        // delete after confirming
        rows.performItemClick(null, 0, 0);
        detail = AppDriver.next(1000);
        AppDriver.click(detail, R.id.imbRight);
        popupClick(R.id.linerDelete);
        // The record is deleted only after the confirm dialog is accepted.
        AppDriver.confirm();
        finished(detail);
        // The detail reports the deletion to its caller with result code 6002.
        assertEquals(6002, shadowOf(detail).getResultCode());
        assertNull(backend.store.find("settlementAccounts", "id", "101"));
    }

    @Test
    public void theAccountPickerReturnsTheTappedAccount() throws Exception {
        // account_status 1 opens the list as a picker: the add button is hidden, and a tap returns
        // the account instead of opening its detail.
        Intent intent = loggedIn(JxcBasicAccountListActivity.class).putExtra("account_status", 1);
        Activity list = AppDriver.launch(intent);
        assertEquals(View.INVISIBLE, list.findViewById(R.id.imbRight).getVisibility());
        rows(list, 3).performItemClick(null, 2, 0);
        // The picker finishes with result code 40001 and the chosen Account serialized under
        // "account".
        assertEquals(40001, shadowOf(list).getResultCode());
        assertEquals("外币户", ((Account) shadowOf(list).getResultIntent().getSerializableExtra("account")).getName());
    }

    @Test
    public void theCustomerListSearchesAndCallsOrTextsACustomer() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-103");
        ListView rows = rows(list, 2);
        // The search box is taken as the first child of the searchView container and cast to
        // EditText.
        EditText search = (EditText) ((ViewGroup) list.findViewById(R.id.searchView)).getChildAt(0);
        search.setText("北方");
        // The search runs on the IME search action and narrows the two customers to the one
        // matching the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows = rows(list, 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("赵强", text(row, R.id.txtCustomerName));
        // The phone icon asks for confirmation first, then starts a dial intent whose tel: URI
        // holds the customer's mobile.
        row.findViewById(R.id.imgPhone).performClick();
        AppDriver.confirm();
        Intent dial = AppDriver.nextStarted(1000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000012", dial.getDataString());
        // The message icon starts an smsto: intent straight away, with no confirm dialog.
        row.findViewById(R.id.imgMsg).performClick();
        assertEquals("smsto:13900000012", AppDriver.nextStarted(1000).getDataString());
        // Clearing the text alone, with no search action, brings both rows back.
        search.setText("");
        rows(list, 2);
    }

    @Test
    public void aGroupSmsGoesToTheChosenCustomers() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-103");
        rows(list, 2);
        // a pull up past the last page adds nothing; the SMS screen still gets every row shown
        pull(list, R.id.pullScrollview, true);
        // The SMS screen offers the customers the list holds.
        AppDriver.click(list, R.id.linearSMS);
        Activity sms = AppDriver.next(1000);
        // Sending with nobody selected only shows a toast.
        AppDriver.click(sms, R.id.btnRight);
        assertEquals("请选择发送的人员", ShadowToast.getTextOfLatestToast());
        AppDriver.click(sms, R.id.linearSelectAll);
        AppDriver.click(sms, R.id.btnRight);
        Intent send = AppDriver.nextStarted(1000);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        // Each selected mobile is followed by a semicolon, so two recipients give two separators,
        // including a trailing one.
        assertEquals("smsto:13900000011;13900000012;", send.getDataString());
    }

    @Test
    public void aCustomerIsAddedWithRegionLevelAndBirthday() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-103");
        final ListView rows = rows(list, 2);
        AppDriver.click(list, R.id.imbRight);
        Intent req = AppDriver.nextStarted(1000);
        Activity add = AppDriver.launch(req);
        assertEquals("添加客户", text(add, R.id.txtTitle));
        // the region wheels hold the areas of the app's own database
        AppDriver.click(add, R.id.txtProvince);
        Intent regionReq = AppDriver.nextStarted(1000);
        Activity region = AppDriver.launch(regionReq);
        ((WheelView) region.findViewById(R.id.id_province)).setCurrentItem(2);
        ((WheelView) region.findViewById(R.id.id_district)).setCurrentItem(2);
        // Province index 2 and district index 2 are chosen while the city wheel is left as it was;
        // confirming fills the province, city and district texts asserted next.
        AppDriver.click(region, R.id.btn_confirm);
        AppDriver.returnResult(region, add);
        assertEquals("广东省 广州市 天河区", text(add, R.id.txtProvince) + " " + text(add, R.id.txtCity) + " " + text(add, R.id.txtArea));
        // the level from the customer levels
        AppDriver.click(add, R.id.linearCustomerType);
        Intent levelReq = AppDriver.nextStarted(1000);
        Activity levels = AppDriver.launch(levelReq);
        // Row 1 of the three customer levels is the one stored below as customerTypeId 302.
        rows(levels, 3).performItemClick(null, 1, 0);
        AppDriver.returnResult(levels, add);
        assertEquals("VIP客户", text(add, R.id.txtCustomerType));
        // the birthday from the date wheels
        AppDriver.click(add, R.id.linearCustomerBir);
        Intent dateReq = AppDriver.nextStarted(1000);
        Activity date = AppDriver.launch(dateReq);
        ((WheelView) date.findViewById(com.gardarel.mobilelib.R.id.year)).setCurrentItem(90);
        ((WheelView) date.findViewById(com.gardarel.mobilelib.R.id.month)).setCurrentItem(4);
        ((WheelView) date.findViewById(com.gardarel.mobilelib.R.id.day)).setCurrentItem(11);
        // Year index 90 gives 1990, and month index 4 and day index 11 give 05 and 12. So the year
        // wheel starts at 1900, and the month and day wheels count from zero.
        AppDriver.click(date, com.gardarel.mobilelib.R.id.txtfinish);
        AppDriver.returnResult(date, add);
        assertEquals("1990年05月12日", text(add, R.id.txtCustomerBirth));
        fillPartner(add, "东方电器行", "李娜");
        AppDriver.click(add, R.id.btnRight);
        finished(add);
        // Customers are institutions records with ntype 1. The district is kept by its text in
        // area, and the birthday as the displayed string.
        JsonObject saved = backend.store.find("institutions", "psersoncharge", "李娜");
        assertEquals("1", Store.text(saved, "ntype"));
        assertEquals("302", Store.text(saved, "customerTypeId"));
        assertEquals("1990年05月12日", Store.text(saved, "birthdayStr"));
        assertEquals("天河区", Store.text(saved, "area"));
        AppDriver.returnResult(add, list);
        AppDriver.waitFor(() -> rows.getCount() == 3, 5000);
    }

    @Test
    public void aCustomerNeedsAContactALevelAValidMobileAndEmail() throws Exception {
        Activity add = AppDriver.launch(loggedIn(JxcBasicCustomerAddActivity.class));
        // An empty form fails first on the contact.
        AppDriver.click(add, R.id.btnRight);
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        fillPartner(add, "东方电器行", "李娜");
        AppDriver.click(add, R.id.btnRight);
        // With company, contact and mobile valid, the level is the next check.
        assertEquals("请选择客户级别", ShadowToast.getTextOfLatestToast());
        // a level picked, the mobile and the e-mail are checked
        AppDriver.click(add, R.id.linearCustomerType);
        Intent levelReq = AppDriver.nextStarted(1000);
        Activity levels = AppDriver.launch(levelReq);
        rows(levels, 3).performItemClick(null, 0, 0);
        AppDriver.returnResult(levels, add);
        // Ten digits fail the mobile check; the valid mobile below has eleven.
        AppDriver.type(add, R.id.edtMobile, "1390000001");
        AppDriver.click(add, R.id.btnRight);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        AppDriver.type(add, R.id.edtMobile, "13900000031");
        // An address with no dot after the @ fails the e-mail check.
        AppDriver.type(add, R.id.edtMail, "lina@example");
        AppDriver.click(add, R.id.btnRight);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        AppDriver.run(300);
        // None of the rejected saves reached the store.
        assertNull(backend.store.find("institutions", "psersoncharge", "李娜"));
    }

    @Test
    public void aCustomersDetailEditsAndDeletesIt() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-103");
        ListView rows = rows(list, 2);
        // Position 1 is customer 202.
        rows.performItemClick(null, 1, 0);
        Activity detail = AppDriver.next(1000);
        assertEquals("北方百货商店", text(detail, R.id.txtCustomerName));
        assertEquals("普通客户", text(detail, R.id.txtCustomerType));
        AppDriver.click(detail, R.id.imbRight);
        popupClick(R.id.linerUpdate);
        Intent req = AppDriver.nextStarted(1000);
        Activity edit = AppDriver.launch(req);
        assertEquals("修改客户", text(edit, R.id.txtTitle));
        // The edit form comes filled with the stored mobile.
        assertEquals("13900000012", text(edit, R.id.edtMobile));
        AppDriver.type(edit, R.id.edtPersonCharge, "赵刚");
        AppDriver.click(edit, R.id.btnRight);
        finished(edit);
        // The contact is saved under the field name psersoncharge.
        assertEquals("赵刚", Store.text(backend.store.find("institutions", "id", "202"), "psersoncharge"));
        AppDriver.returnResult(edit, detail);
        assertTrue(detail.isFinishing());
        rows.performItemClick(null, 0, 0);
        detail = AppDriver.next(1000);
        AppDriver.click(detail, R.id.imbRight);
        popupClick(R.id.linerDelete);
        AppDriver.confirm();
        finished(detail);
        // Position 0 was customer 201, which the confirmed delete removes.
        assertNull(backend.store.find("institutions", "id", "201"));
    }

    @Test
    public void theCustomerPickerReturnsTheTappedCustomer() throws Exception {
        // slip 1 turns the list into a picker, and hide keeps its add button from showing.
        Activity list = AppDriver.launch(loggedIn(JxcBasicCustomerListActivity.class).putExtra("slip", 1).putExtra("hide", "hide"));
        assertEquals(View.INVISIBLE, list.findViewById(R.id.imbRight).getVisibility());
        rows(list, 2).performItemClick(null, 0, 0);
        // The picker returns result code 1111 with the Customer under the key "customer_data "
        // including its trailing space, so any reader must use that exact key.
        assertEquals(1111, shadowOf(list).getResultCode());
        assertEquals("王芳", ((Customer) shadowOf(list).getResultIntent().getSerializableExtra("customer_data ")).getPsersoncharge());
    }

    @Test
    public void theBirthdayReminderSwitchIsSavedAndReadBack() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-103");
        ListView rows = rows(list, 2);
        rows.performItemClick(null, 0, 0);
        // Cast to the concrete detail class so its customer field can be checked after the switch
        // changes.
        JxcBasicCustomerDetailActivity detail = (JxcBasicCustomerDetailActivity) AppDriver.next(1000);
        assertEquals("1985年06月18日", text(detail, R.id.txtCustomerBird));
        AppDriver.click(detail, R.id.linearCustomerBir);
        Activity setting = AppDriver.next(1000);
        ToggleButton toggle = (ToggleButton) setting.findViewById(R.id.toggleButton);
        // Customer 201 starts with the reminder off.
        assertFalse(toggle.isToggleOn());
        toggle.performClick();
        // The toggle saves at once, and the success toast only appears after the save completes.
        AppDriver.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("true", Store.text(backend.store.find("institutions", "id", "201"), "isOpenBirthdayRemind"));
        // The detail screen's own customer object shows the new value without a reload.
        assertTrue(detail.customer.isOpenBirthdayRemind());
        // read back from the server: the list again, the detail, the setting
        pull(list, R.id.pullScrollview, false);
        // The same ListView is reused after the pull-down reload.
        rows.performItemClick(null, 0, 0);
        AppDriver.click(AppDriver.next(1000), R.id.linearCustomerBir);
        setting = AppDriver.next(1000);
        // The switch reads the saved true value back.
        assertTrue(((ToggleButton) setting.findViewById(R.id.toggleButton)).isToggleOn());
    }

    @Test
    public void aSupplierIsAddedFromTheSupplierList() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-104");
        final ListView rows = rows(list, 2);
        // Supplier rows show the company name in txtKanXiang.
        assertEquals("南方纺织厂", text(rows.getAdapter().getView(0, null, rows), R.id.txtKanXiang));
        AppDriver.click(list, R.id.imbRight);
        Intent req = AppDriver.nextStarted(1000);
        Activity add = AppDriver.launch(req);
        assertEquals("添加供应商", text(add, R.id.txtTitle));
        // The supplier form hides the level row, so no level is required.
        assertEquals(View.GONE, add.findViewById(R.id.linearCustomerType).getVisibility());
        fillPartner(add, "西部木业公司", "马骏");
        AppDriver.click(add, R.id.btnRight);
        finished(add);
        // Suppliers are institutions records like customers, but with ntype 2.
        assertEquals("2", Store.text(backend.store.find("institutions", "name", "西部木业公司"), "ntype"));
        AppDriver.returnResult(add, list);
        AppDriver.waitFor(() -> rows.getCount() == 3, 5000);
    }

    @Test
    public void pullingUpTheSupplierListPastItsLastPageAddsNothing() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-104");
        ListView rows = rows(list, 2);
        // Both suppliers fit on the first page, so the first pull-up adds nothing and the second
        // brings the no-more-data toast.
        pull(list, R.id.pullScrollview, true);
        assertEquals(2, rows.getCount());
        pull(list, R.id.pullScrollview, true);
        assertEquals(list.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupSmsFromTheSupplierListGoesToEverySupplierShown() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-104");
        rows(list, 2);
        // After a pull-up that adds nothing, select-all on the SMS screen still covers both
        // suppliers.
        pull(list, R.id.pullScrollview, true);
        AppDriver.click(list, R.id.linearSMS);
        Activity sms = AppDriver.next(1000);
        AppDriver.click(sms, R.id.linearSelectAll);
        AppDriver.click(sms, R.id.btnRight);
        assertEquals("smsto:13900000021;13900000022;", AppDriver.nextStarted(1000).getDataString());
    }

    @Test
    public void aSupplierNeedsACompanyAndAValidLandlineAndEmail() throws Exception {
        Activity add = AppDriver.launch(loggedIn(JxcBasicSupplyAddActivity.class));
        // Only the contact is filled, so the company check fails.
        AppDriver.type(add, R.id.edtPersonCharge, "马骏");
        AppDriver.click(add, R.id.btnRight);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        fillPartner(add, "西部木业公司", "马骏");
        // A three-digit number after the area code fails the landline check; the eight-digit one
        // below passes.
        AppDriver.type(add, R.id.edtPhone, "028-123");
        AppDriver.click(add, R.id.btnRight);
        assertEquals("固定电话格式不正确", ShadowToast.getTextOfLatestToast());
        AppDriver.type(add, R.id.edtPhone, "028-85001234");
        // An address without @ fails the e-mail check.
        AppDriver.type(add, R.id.edtMail, "majun.example.com");
        AppDriver.click(add, R.id.btnRight);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        AppDriver.run(300);
        assertNull(backend.store.find("institutions", "name", "西部木业公司"));
    }

    @Test
    public void aSuppliersDetailEditsAndDeletesIt() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-104");
        ListView rows = rows(list, 2);
        // Position 1 is supplier 212.
        rows.performItemClick(null, 1, 0);
        Activity detail = AppDriver.next(1000);
        assertEquals("江南包装公司", text(detail, R.id.txtCustomerName));
        AppDriver.click(detail, R.id.imbRight);
        popupClick(R.id.linerUpdate);
        Intent req = AppDriver.nextStarted(1000);
        Activity edit = AppDriver.launch(req);
        assertEquals("修改供应商", text(edit, R.id.txtTitle));
        AppDriver.type(edit, R.id.edtAddress, "文三路301号");
        AppDriver.click(edit, R.id.btnRight);
        finished(edit);
        assertEquals("文三路301号", Store.text(backend.store.find("institutions", "id", "212"), "address"));
        AppDriver.returnResult(edit, detail);
        assertTrue(detail.isFinishing());
        rows.performItemClick(null, 0, 0);
        detail = AppDriver.next(1000);
        AppDriver.click(detail, R.id.imbRight);
        popupClick(R.id.linerDelete);
        AppDriver.confirm();
        finished(detail);
        // Position 0 was supplier 211, removed after the confirm.
        assertNull(backend.store.find("institutions", "id", "211"));
    }

    @Test
    public void theDistributorListAlsoListsCustomersAndPicks() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-105");
        // The store holds a single distributor.
        ListView rows = rows(list, 1);
        assertEquals("分销商管理", text(list, R.id.txtTitle));
        assertEquals("浦东分销中心", text(rows.getAdapter().getView(0, null, rows), R.id.txtKanXiang));
        // the customer switch (type 2) in picker mode (slip 1)
        Intent intent = new Intent(list, JxcBasicDistributionListActivity.class).putExtra("type", 2).putExtra("slip", 1);
        // Type 2 switches the same activity to customers, titled as the customer list and showing
        // both customers.
        Activity customers = AppDriver.launch(intent);
        assertEquals("客户管理", text(customers, R.id.txtTitle));
        rows(customers, 2).performItemClick(null, 1, 0);
        assertEquals(1111, shadowOf(customers).getResultCode());
        // Picking from the customer view answers like the customer picker: code 1111 under the
        // same key with its trailing space.
        assertEquals("北方百货商店", ((Customer) shadowOf(customers).getResultIntent().getSerializableExtra("customer_data ")).getName());
    }

    @Test
    public void aDistributorIsAddedWithALevelAndAnArea() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-105");
        final ListView rows = rows(list, 1);
        AppDriver.click(list, R.id.imbRight);
        Intent req = AppDriver.nextStarted(1000);
        Activity add = AppDriver.launch(req);
        assertEquals("添加分销商", text(add, R.id.txtTitle));
        fillPartner(add, "华南分销中心", "黄涛");
        // Company, contact and mobile are valid, so the missing level is what fails.
        AppDriver.click(add, R.id.btnRight);
        assertEquals("请选择分销商等级", ShadowToast.getTextOfLatestToast());
        AppDriver.click(add, R.id.linearCustomerType);
        Intent levelReq = AppDriver.nextStarted(1000);
        Activity levels = AppDriver.launch(levelReq);
        // The level screen lists into its own MyListView lsvRank, not the listView that rows()
        // waits on.
        MyListView levelRows = (MyListView) levels.findViewById(R.id.lsvRank);
        AppDriver.waitFor(() -> levelRows.getCount() == 2, 5000);
        // Row 1's discount text has two leading spaces before 8%.
        assertEquals("  8%", text(levelRows.getAdapter().getView(1, null, levelRows), R.id.txtDiscount));
        levelRows.performItemClick(null, 1, 0);
        AppDriver.returnResult(levels, add);
        assertEquals("二级分销商", text(add, R.id.txtCustomerType));
        AppDriver.click(add, R.id.txtCity);
        Intent regionReq = AppDriver.nextStarted(1000);
        Activity region = AppDriver.launch(regionReq);
        // No wheel is turned before confirming; the province saved below is the one the wheels
        // start on.
        AppDriver.click(region, R.id.btn_confirm);
        AppDriver.returnResult(region, add);
        AppDriver.type(add, R.id.edtCustomerAreaName, "华南区");
        AppDriver.click(add, R.id.btnRight);
        finished(add);
        JsonObject saved = backend.store.find("institutions", "name", "华南分销中心");
        // Distributors carry ntype 4, the picked level's id 402 and the typed area name in
        // distributionArea.
        assertEquals("4", Store.text(saved, "ntype"));
        assertEquals("402", Store.text(saved, "distributionLevelId"));
        assertEquals("华南区", Store.text(saved, "distributionArea"));
        assertEquals("北京市", Store.text(saved, "province"));
        AppDriver.returnResult(add, list);
        AppDriver.waitFor(() -> rows.getCount() == 2, 5000);
    }

    @Test
    public void aDistributorsDetailEditsAndDeletesIt() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-105");
        ListView rows = rows(list, 1);
        rows.performItemClick(null, 0, 0);
        Activity detail = AppDriver.next(1000);
        assertEquals("一级分销商", text(detail, R.id.txtCustomerType));
        assertEquals("华东区", text(detail, R.id.txtCustomerArea));
        AppDriver.click(detail, R.id.imbRight);
        popupClick(R.id.linerUpdate);
        Intent req = AppDriver.nextStarted(1000);
        Activity edit = AppDriver.launch(req);
        assertEquals("修改分销商", text(edit, R.id.txtTitle));
        // The edit form shows the current level.
        assertEquals("一级分销商", text(edit, R.id.txtCustomerType));
        AppDriver.type(edit, R.id.edtCustomerAreaName, "长三角");
        AppDriver.click(edit, R.id.btnRight);
        finished(edit);
        JsonObject saved = backend.store.find("institutions", "id", "221");
        assertEquals("长三角", Store.text(saved, "distributionArea"));
        // The level was not picked again, so distributionLevelId stays at 401.
        assertEquals("401", Store.text(saved, "distributionLevelId"));
        AppDriver.returnResult(edit, detail);
        assertTrue(detail.isFinishing());
        rows.performItemClick(null, 0, 0);
        detail = AppDriver.next(1000);
        AppDriver.click(detail, R.id.imbRight);
        popupClick(R.id.linerDelete);
        AppDriver.confirm();
        finished(detail);
        assertNull(backend.store.find("institutions", "id", "221"));
    }

    @Test
    public void distributorLevelsAreAddedAndDeletedByLongPress() throws Exception {
        Activity levels = AppDriver.launch(loggedIn(JxcBasicDistributorLevelActivity.class));
        final MyListView rows = (MyListView) levels.findViewById(R.id.lsvRank);
        // Two levels exist before the add.
        AppDriver.waitFor(() -> rows.getCount() == 2, 5000);
        AppDriver.click(levels, R.id.imbRight);
        Intent req = AppDriver.nextStarted(1000);
        Activity add = AppDriver.launch(req);
        AppDriver.type(add, R.id.edtRank, "三级分销商");
        // 101 is over the limit of 100 and is rejected.
        AppDriver.type(add, R.id.edtDiscount, "101");
        AppDriver.click(add, R.id.btnRight);
        assertEquals("折扣请输入不超过100的整数", ShadowToast.getTextOfLatestToast());
        AppDriver.type(add, R.id.edtDiscount, "5");
        AppDriver.click(add, R.id.btnRight);
        finished(add);
        // The discount is stored as rebate.
        assertEquals("5", Store.text(backend.store.find("distributionLevels", "levelName", "三级分销商"), "rebate"));
        AppDriver.returnResult(add, levels);
        AppDriver.waitFor(() -> rows.getCount() == 3, 5000);
        // a long press on the first level deletes it after confirming
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        AppDriver.confirm();
        AppDriver.waitFor(() -> rows.getCount() == 2, 5000);
        assertNull(backend.store.find("distributionLevels", "id", "401"));
        // With the first level deleted, the former second level moves up to position 0.
        assertEquals("二级分销商", ((DistributonLevel) rows.getAdapter().getItem(0)).getLevelName());
    }

    // ---- helpers

    /** An intent for a screen that other modules open (pickers), after the app started logged in. */
    private static Intent loggedIn(Class<?> cls) throws Exception {
        // Starts the app and logs in before the intent is built, so screens launched directly run
        // after the login.
        AppDriver.startLoggedIn("zhangsan", "123456");
        return new Intent(AppDriver.app(), cls);
    }

    /** The screen's list, once it holds n rows. */
    private static ListView rows(Activity a, final int n) throws Exception {
        final ListView list = (ListView) a.findViewById(R.id.listView);
        // Waits up to 5000 ms for the count to equal n exactly. A count that stays above or below
        // n keeps waiting until the timeout.
        AppDriver.waitFor(() -> list.getCount() == n, 5000);
        return list;
    }

    /** Fills a partner form's company, contact, mobile and bank fields with valid values. */
    private static void fillPartner(Activity a, String company, String contact) {
        AppDriver.type(a, R.id.edtCustomerName, company);
        AppDriver.type(a, R.id.edtPersonCharge, contact);
        AppDriver.type(a, R.id.edtMobile, "13900000031");
        AppDriver.type(a, R.id.edtBankName, "招商银行深圳分行");
        // The account holder is set to the company name.
        AppDriver.type(a, R.id.edtBankPerson, company);
        AppDriver.type(a, R.id.edtBankNumber, "6225880000666");
    }

    private static String text(View v, int id) {
        // Works for EditText fields too, since EditText extends TextView. A view that is missing
        // or is not a TextView throws.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view covers the whole window, title-bar views included.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void finished(final Activity a) throws Exception {
        // isFinishing turns true as soon as finish() is called, so this waits up to 5000 ms for
        // the screen to close itself.
        AppDriver.waitFor(a::isFinishing, 5000);
    }

    private static void pickFromListDialog(String item) throws Exception {
        // The dialog can show up late, so this waits until the latest dialog exists and contains
        // lsvDialog.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lsvDialog) != null, 5000);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lsvDialog);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared with equals, so the adapter must hold the plain label strings. A
            // label that is not found clicks nothing.
            if (item.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, 0);
        }
    }

    private static void popupClick(int id) throws Exception {
        // Reads the latest popup window known to the application's shadow, so it must be called
        // right after the popup opens.
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** Drags a pull-to-refresh view past its refresh height, up (at its end) or down (at its top), and waits until the refresh ends. */
    private static void pull(Activity a, int id, boolean up) throws Exception {
        final PullToRefreshBase<?> v = (PullToRefreshBase<?>) a.findViewById(id);
        View scroll = v.getRefreshableView();
        // Up scrolls to the content's full height so the view sits at its end; down scrolls to 0
        // so it sits at its top.
        scroll.scrollTo(0, up ? ((ViewGroup) scroll).getChildAt(0).getHeight() : 0);
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        // Ten moves of 40 px drag 400 px from the view's middle, negative for an upward drag.
        float step = up ? -40 : 40;
        // Every event shares one timestamp; only the positions change.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + i * step, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + 10 * step, 0));
        // The refresh must be running once the finger lifts, otherwise the drag did not pass the
        // refresh height.
        assertTrue(v.isRefreshing());
        AppDriver.waitFor(() -> !v.isRefreshing(), 5000);
    }
}
