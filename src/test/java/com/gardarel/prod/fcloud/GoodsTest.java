/*
 * Robolectric tests that drive the goods screens by real clicks, typing and pulls, then check list
 * rows, toasts, started intents and the records held in the backend store inherited from AppTest.
 * The screens covered are the product list, search and category picker, the product add, detail
 * and edit screens, depots, delivery types and the add-commodity screen. Most tests open their
 * screen with AppDriver.openMenu and a menu code; the scan and commodity tests log in first with
 * startLoggedIn. Moving between screens always follows one pattern: take the intent a click
 * started with nextStarted, launch it, then hand its result back with returnResult. Server answers
 * arrive asynchronously, so each check polls with waitFor before asserting. Several tests wait for
 * one load to finish before starting the next, so that replies cannot arrive out of order.
 */
package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicAddCommodityActivity;
import com.gardarel.basiclib.activity.JxcBasicProductSearchActivity;
import com.gardarel.basiclib.model.Delivery;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.basiclib.model.Product;
import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.GmenuNavigator;

/** Products, categories, depots and delivery types, from the home menu tiles. */
public class GoodsTest extends AppTest {

    /** Opens a home menu tile's screen the way the app does (GmenuNavigator) and waits for its first page. */
    private static int rows(Activity a, int listId) {
        // Counts the items in the ListView's adapter rather than the row views on screen, so rows
        // scrolled out of sight are counted too; the view must be a ListView that already has an
        // adapter.
        return ((ListView) a.findViewById(listId)).getAdapter().getCount();
    }

    @Test
    public void theProductListPagesUpToTheLastPageAndPullingDownReloadsTheFirst() throws Exception {
        // The seeded first page holds ten products; pull with true asks for the next page and pull
        // with false reloads from the first.
        Activity list = AppDriver.openMenu("fcloud-3-102");
        PullToRefreshBase<?> scroll = (PullToRefreshBase<?>) list.findViewById(R.id.scllTop);
        // waitFor polls for up to 5000 ms while the page loads; the assertEquals that follows
        // states the expected count outright.
        AppDriver.waitFor(() -> rows(list, R.id.lsvProduct) == 10, 5000);
        assertEquals(10, rows(list, R.id.lsvProduct));
        // The next page adds two products, so the count goes from 10 to 12.
        AppDriver.pull(list, scroll, true);
        AppDriver.waitFor(() -> rows(list, R.id.lsvProduct) == 12, 5000);
        assertEquals(12, rows(list, R.id.lsvProduct));
        // page 2 is empty: nothing is added, and the next pull up tells there is no more
        AppDriver.pull(list, scroll, true);
        // the empty page's answer ends the refresh
        AppDriver.waitFor(() -> !scroll.isRefreshing(), 5000);
        assertEquals(12, rows(list, R.id.lsvProduct));
        // Only this third pull up, after the empty page has been seen, brings up the no-more-data
        // toast.
        AppDriver.pull(list, scroll, true);
        AppDriver.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // Pulling down restarts at page one, so the count drops from 12 to 10; the condition also
        // checks that 红茶礼盒, which only a later page brought in, is gone.
        AppDriver.pull(list, scroll, false);
        AppDriver.waitFor(() -> rows(list, R.id.lsvProduct) == 10 && !AppDriver.text(list).contains("红茶礼盒"), 5000);
        assertEquals(10, rows(list, R.id.lsvProduct));
        assertFalse(AppDriver.text(list).contains("红茶礼盒"));
    }

    @Test
    public void theSearchBoxFiltersByNameAndClearingItShowsAllAgain() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-102");
        // The search view's first child is taken to be its EditText.
        EditText box = (EditText) ((ViewGroup) list.findViewById(R.id.searchView)).getChildAt(0);
        // the first page's answer must not come after the search's
        AppDriver.waitFor(() -> rows(list, R.id.lsvProduct) == 10, 5000);
        box.setText("汁");
        // Sends the keyboard's search action, which is what starts the filtered load; setting the
        // text alone does not.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // In the seed data three product names contain 汁, so the 10 rows shrink to 3.
        AppDriver.waitFor(() -> rows(list, R.id.lsvProduct) == 3, 5000);
        assertEquals(3, rows(list, R.id.lsvProduct));
        // Emptying the box with no search action brings the full first page of 10 back, so the
        // screen reacts to the text becoming empty.
        box.setText("");
        AppDriver.waitFor(() -> rows(list, R.id.lsvProduct) == 10, 5000);
        assertEquals(10, rows(list, R.id.lsvProduct));
    }

    @Test
    public void theSearchScreenFiltersByAPickedCategoryAndATypedCode() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-102");
        AppDriver.waitFor(() -> rows(list, R.id.lsvProduct) == 10, 5000);
        // imbRightOne starts the search screen; nextStarted(1000) returns the intent that the
        // click started.
        AppDriver.click(list, R.id.imbRightOne);
        Intent toSearch = AppDriver.nextStarted(1000);
        Activity search = AppDriver.launch(toSearch);
        assertTrue(search instanceof JxcBasicProductSearchActivity);
        // linearAllType opens the category picker for the search screen.
        AppDriver.click(search, R.id.linearAllType);
        Intent toCategory = AppDriver.nextStarted(1000);
        Activity category = AppDriver.launch(toCategory);
        // AppDriver.text joins the shown texts with " | "; each top-level category is followed by
        // its children, which are prefixed with "· ".
        AppDriver.waitFor(() -> AppDriver.text(category).contains("饮料 | · 茶饮 | · 果汁 | 日用品 | · 纸巾 | · 洗衣液"), 5000);
        ExpandableListView tree = (ExpandableListView) category.findViewById(R.id.lsvSelect);
        assertTrue(AppDriver.text(category), AppDriver.text(category).contains("饮料 | · 茶饮 | · 果汁 | 日用品 | · 纸巾 | · 洗衣液"));
        // the search box finds categories by the start of their name
        AppDriver.type(category, R.id.edtSearch, "咖啡");
        AppDriver.click(category, R.id.imbSearch);
        // 咖啡 matches no category, and the toast appears at once without a server round trip, so no
        // wait is needed.
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        AppDriver.type(category, R.id.edtSearch, "果");
        // 果 matches 果汁 by the start of its name; run(300) lets the result list render under a 搜索结果
        // group.
        AppDriver.click(category, R.id.imbSearch);
        AppDriver.run(300);
        assertTrue(AppDriver.text(category), AppDriver.text(category).contains("搜索结果 | · 果汁 |"));
        // In the filtered tree, flat position 0 is the 搜索结果 header, so position 1 is 果汁.
        tree.performItemClick(null, 1, 0);
        AppDriver.returnResult(category, search);
        ((EditText) search.findViewById(R.id.editTiaoMa)).setText("A005");
        AppDriver.click(search, R.id.txtSearch);
        // txtSearch closes the search screen with its filters, and returnResult passes them to the
        // list, which then reloads.
        AppDriver.returnResult(search, list);
        AppDriver.waitFor(() -> rows(list, R.id.lsvProduct) == 1 && AppDriver.text(list).contains("苹果汁"), 5000);
        assertEquals(1, rows(list, R.id.lsvProduct));
        assertTrue(AppDriver.text(list).contains("苹果汁"));
    }

    @Test
    public void clearingTheSearchScreenDropsThePickedCategory() throws Exception {
        // This test never reads the product rows, so unlike the others it does not wait for the
        // first page.
        Activity list = AppDriver.openMenu("fcloud-3-102");
        AppDriver.click(list, R.id.imbRightOne);
        Activity search = AppDriver.launch(AppDriver.nextStarted(1000));
        AppDriver.click(search, R.id.linearAllType);
        Activity category = AppDriver.launch(AppDriver.nextStarted(1000));
        AppDriver.waitFor(() -> AppDriver.text(category).contains("· 茶饮"), 5000);
        ((ExpandableListView) category.findViewById(R.id.lsvSelect)).performItemClick(null, 1, 0);
        AppDriver.returnResult(category, search);
        assertEquals("茶饮", ((TextView) search.findViewById(R.id.txtAllType)).getText().toString());
        // linearClean drops the picked category before the search is sent back.
        AppDriver.click(search, R.id.linearClean);
        AppDriver.click(search, R.id.txtSearch);
        // The result's classid extra must be empty rather than keep the id of the category picked
        // earlier.
        assertEquals("", shadowOf(search).getResultIntent().getStringExtra("classid"));
    }

    @Test
    public void aBarcodeScannedOnTheMainScreenOpensTheListOfThatProductWithoutAdd() throws Exception {
        // startLoggedIn logs in and returns the MainActivity the home fragment lives in.
        MainActivity main = AppDriver.startLoggedIn("zhangsan", "123456");
        // the home page's scan button (its camera permission is granted)
        main.homeFragment.getView().findViewById(com.gardarel.prod.fcloud.R.id.imbRight).performClick();
        Intent toScan = AppDriver.nextStarted(1000);
        // Feeds the scanner's answer straight into MainActivity with the barcode under the
        // "result" extra, as the scan screen would.
        shadowOf(main).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra("result", "690000000003"));
        // AppDriver.next returns the next started screen already launched; here that is the
        // product list filtered by the scanned barcode.
        Activity list = AppDriver.next(1000);
        AppDriver.waitFor(() -> rows(list, R.id.lsvProduct) == 1 && AppDriver.text(list).contains("乌龙茶"), 5000);
        assertEquals(1, rows(list, R.id.lsvProduct));
        assertTrue(AppDriver.text(list).contains("乌龙茶"));
        // The add button, imbRightTwo, is hidden when the list is opened for a scanned code.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.imbRightTwo).getVisibility());
    }

    /** Starts the screen the click opens, lets it load, taps its row and hands the pick back. */
    private static void pick(Activity host, int clickId, int listId, int row) throws Exception {
        // The click must start exactly one screen within 1000 ms; that screen is taken and
        // launched.
        AppDriver.click(host, clickId);
        Intent started = AppDriver.nextStarted(1000);
        Activity picker = AppDriver.launch(started);
        AdapterView<?> list = (AdapterView<?>) picker.findViewById(listId);
        // Pickers load their rows asynchronously, so the test waits until the row index exists;
        // otherwise performItemClick would hit a missing position.
        AppDriver.waitFor(() -> list.getCount() > row, 5000);
        // Passing a null view works only because the picker's item listener reads the position,
        // not the clicked view.
        list.performItemClick(null, row, 0);
        // Delivers the picker's result to the host's onActivityResult, as the system would on
        // finish.
        AppDriver.returnResult(picker, host);
    }

    /** Types into a field as the keyboard does (through the field's input filters). */
    /** Fills the add screen: name, item number, prices, stock, the second category and depot, the unit 箱 and a scanned barcode. */
    private static void fill(Activity add) throws Exception {
        // The save test checks these values back from the store: name, cno A100, purchase price
        // 3.5 and stock 20.
        AppDriver.type(add, R.id.edtProductName, "菊花茶");
        AppDriver.type(add, R.id.edtProductCno, "A100");
        AppDriver.type(add, R.id.edtCaiGouJia, "3.5");
        AppDriver.type(add, R.id.edtLingShouJia, "6");
        AppDriver.type(add, R.id.edtKunCun, "20");
        // Row 1 of the category picker and row 1 of the depot picker are stored as c11 and d2 in
        // the save test.
        pick(add, R.id.linearProductType, R.id.lsvSelect, 1);
        pick(add, R.id.linearDepost, R.id.lsvSelect, 1);
        AppDriver.click(add, R.id.linearDanWei);
        // The unit choice is a dialog, not a screen, so its list is found in the latest dialog
        // using mobilelib's R.
        ListView units = (ListView) ShadowDialog.getLatestDialog().findViewById(com.gardarel.mobilelib.R.id.lsvDialog);
        // Row 8 of the unit list is 箱, which the save test reads back as unitId.
        units.performItemClick(null, 8, 0);
        AppDriver.click(add, R.id.imgScan);
        // imgScan starts the scanner, and its answer carries the barcode under "result".
        shadowOf(add).receiveResult(AppDriver.nextStarted(1000), Activity.RESULT_OK, new Intent().putExtra("result", "6900000000100"));
    }

    @Test
    public void aProductAddedFromTheListIsSavedWithItsCategoryDepotUnitAndScannedBarcode() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-102");
        // imbRightTwo on the product list opens the product add screen.
        AppDriver.click(list, R.id.imbRightTwo);
        Intent toAdd = AppDriver.nextStarted(1000);
        Activity add = AppDriver.launch(toAdd);
        fill(add);
        AppDriver.click(add, R.id.btnRight);
        // The add screen finishes itself only after a successful save, so its finishing marks the
        // end of the save.
        AppDriver.waitFor(add::isFinishing, 5000);
        // store.find(collection, field, value) returns the matching record, or null once the
        // record is gone.
        JsonObject saved = backend.store.find("products", "cno", "A100");
        assertEquals("菊花茶", saved.get("cname").getAsString());
        assertEquals("c11", saved.get("classId").getAsString());
        assertEquals("d2", saved.get("depotsId").getAsString());
        assertEquals("箱", saved.get("unitId").getAsString());
        assertEquals("6900000000100", saved.get("barCode").getAsString());
        // A delta of 0 asks for an exact match; 3.5 is exact in binary, so this holds.
        assertEquals(3.5, saved.get("cgPrice").getAsDouble(), 0);
        assertEquals(20, saved.get("num").getAsDouble(), 0);
        AppDriver.returnResult(add, list);
        // 9005 is the result code the add screen sets after saving, and it is what the list
        // receives.
        assertEquals(9005, shadowOf(add).getResultCode());
    }

    /** Taps a row of the list; returns the screen it starts, launched, and the intent that started it. */
    private static Object[] tap(Activity a, int listId, int row) throws Exception {
        ((AdapterView<?>) a.findViewById(listId)).performItemClick(null, row, 0);
        // Returns a pair: index 0 is the launched Activity and index 1 is the Intent, so callers
        // cast.
        Intent started = AppDriver.nextStarted(1000);
        return new Object[]{AppDriver.launch(started), started};
    }

    @Test
    public void theDetailShowsAProductAndItsDeleteRemovesItFromTheStoreAndItsRowFromTheList() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-102");
        AppDriver.waitFor(() -> rows(list, R.id.lsvProduct) == 10, 5000);
        // Row 1 of the first page is 绿茶, stored with id p2.
        Object[] detail = tap(list, R.id.lsvProduct, 1);
        Activity d = (Activity) detail[0];
        // The detail shows label and value pairs in order, with prices formatted to two decimals.
        assertTrue(AppDriver.text(d), AppDriver.text(d).contains("绿茶 | 货号 | A002 | 条码 | 690000000002 | 商品分类 | 茶饮 | 仓库 | 一号仓库 | 单位 | 箱 | 采购价 | 4.50 | 零售价 | 6.00"));
        AppDriver.click(d, R.id.imbRight);
        // imbRight opens a popup window rather than a dialog, so its delete entry is found through
        // the latest popup; confirm then accepts the confirmation dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linerDelete).performClick();
        AppDriver.confirm();
        AppDriver.waitFor(d::isFinishing, 5000);
        assertEquals(null, backend.store.find("products", "id", "p2"));
        AppDriver.returnResult(d, list);
        // run(300) gives the list time to reload after the result, dropping from 10 rows to 9.
        AppDriver.run(300);
        assertEquals(9, rows(list, R.id.lsvProduct));
        assertFalse(AppDriver.text(list).contains("绿茶"));
    }

    @Test
    public void editingFromTheDetailSavesTheChangedPriceAndKeepsTheDepotWhichCannotBeRepicked() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-102");
        AppDriver.waitFor(() -> rows(list, R.id.lsvProduct) == 10, 5000);
        Object[] detail = tap(list, R.id.lsvProduct, 1);
        Activity d = (Activity) detail[0];
        AppDriver.click(d, R.id.imbRight);
        // linerUpdate in the same popup opens the edit screen, already filled with p2's data.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linerUpdate).performClick();
        Intent toEdit = AppDriver.nextStarted(1000);
        Activity edit = AppDriver.launch(toEdit);
        assertEquals("绿茶", ((EditText) edit.findViewById(R.id.edtProductName)).getText().toString());
        AppDriver.click(edit, R.id.linearDepost);
        // In edit mode the depot row starts nothing; nextStarted returns null when no screen
        // starts within 300 ms.
        assertEquals(null, AppDriver.nextStarted(300));
        AppDriver.type(edit, R.id.edtLingShouJia, "9.9");
        AppDriver.click(edit, R.id.btnRight);
        AppDriver.waitFor(edit::isFinishing, 5000);
        JsonObject p2 = backend.store.find("products", "id", "p2");
        assertEquals(9.9, p2.get("nsPrice").getAsDouble(), 0);
        // p2's depot stays d1, because the edit screen offers no way to change it.
        assertEquals("d1", p2.get("depotsId").getAsString());
        assertEquals("修改商品成功", ShadowToast.getTextOfLatestToast());
        AppDriver.returnResult(edit, d);
        AppDriver.returnResult(d, list);
        // The detail screen passes 9005 on to the list after the edit returns to it.
        assertEquals(9005, shadowOf(d).getResultCode());
    }

    @Test
    public void theAddScreenAsksForAnEmptyNameRefusesANonNumericPriceAndSavesNothing() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-102");
        AppDriver.click(list, R.id.imbRightTwo);
        Activity add = AppDriver.next(1000);
        // An empty name is checked first, and the save stops at its toast.
        AppDriver.click(add, R.id.btnRight);
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        AppDriver.type(add, R.id.edtProductName, "菊花茶");
        AppDriver.type(add, R.id.edtProductCno, "A100");
        // the price fields take decimal numbers only
        AppDriver.type(add, R.id.edtCaiGouJia, "abc");
        // The input filter drops the letters, so the field stays empty.
        assertEquals("", ((EditText) add.findViewById(R.id.edtCaiGouJia)).getText().toString());
        AppDriver.click(add, R.id.btnRight);
        // The emptied purchase price is what the next save asks for.
        assertEquals("请输入采购价", ShadowToast.getTextOfLatestToast());
        AppDriver.run(500);
        // After half a second the store still holds 13 products, so no record was added, and the
        // screen stays open.
        assertEquals(13, backend.store.list("products").size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void theDepotListCallsAndTextsTheKeeperOfADepotThatHasOne() throws Exception {
        // This menu code opens the depot list, which starts with two depots.
        Activity list = AppDriver.openMenu("fcloud-3-107");
        ListView rows = (ListView) list.findViewById(R.id.listView);
        // getChildCount counts the row views laid out, so the wait ensures that getChildAt(0) and
        // getChildAt(1) exist.
        AppDriver.waitFor(() -> rows.getChildCount() == 2, 5000);
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        first.findViewById(R.id.imgPhone).performClick();
        Intent call = AppDriver.nextStarted(300);
        // ACTION_DIAL opens the dialer filled with the keeper's mobile number rather than placing
        // the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
        first.findViewById(R.id.imgMsg).performClick();
        // The message button starts an smsto: intent for the same number.
        assertEquals("smsto:13800000001", AppDriver.nextStarted(300).getDataString());
        // 二号仓库 has no keeper
        assertEquals(View.INVISIBLE, second.findViewById(R.id.imgPhone).getVisibility());
        // a row the list reuses for a depot with a keeper shows both buttons again
        View reused = rows.getAdapter().getView(0, second, rows);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.imgPhone).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.imgMsg).getVisibility());
    }

    /** Answers the contacts pick the depot screen started, as the contacts screen does: TYPE_GUSER_KEY = the user. */
    private static void pickKeeper(Activity depot, String id, String name, String mobile) throws Exception {
        AppDriver.click(depot, R.id.txtPersonCharge1);
        Intent toContacts = AppDriver.nextStarted(1000);
        // The contacts request carries 1 under TYPE_GUSER_KEY.
        assertEquals(1, toContacts.getIntExtra("TYPE_GUSER_KEY", 0));
        Guser user = new Guser();
        user.setId(id);
        user.setFullname(name);
        user.setMobile(mobile);
        // The reply puts the chosen Guser under the same key, and the depot screen reads the
        // keeper from it.
        shadowOf(depot).receiveResult(toContacts, Activity.RESULT_OK, new Intent().putExtra("TYPE_GUSER_KEY", user));
    }

    @Test
    public void aDepotNeedsAKeeperAndIsSavedWithTheOnePickedFromContacts() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-107");
        AppDriver.click(list, R.id.imbRight);
        Intent toAdd = AppDriver.nextStarted(1000);
        Activity add = AppDriver.launch(toAdd);
        AppDriver.type(add, R.id.edtDepostName, "三号仓库");
        AppDriver.click(add, R.id.btnRight);
        // A name alone is refused until a keeper is picked.
        assertEquals("请选择负责人", ShadowToast.getTextOfLatestToast());
        pickKeeper(add, "2", "李四", "13800000002");
        AppDriver.click(add, R.id.btnRight);
        AppDriver.waitFor(add::isFinishing, 5000);
        JsonObject saved = backend.store.find("depots", "name", "三号仓库");
        // The keeper's name, phone and id are stored on the depot as adminName, adminPhone and
        // adminId.
        assertEquals("李四", saved.get("adminName").getAsString());
        assertEquals("13800000002", saved.get("adminPhone").getAsString());
        assertEquals("2", saved.get("adminId").getAsString());
        AppDriver.returnResult(add, list);
        // The list reloads after the result, and the new depot appears in its text.
        AppDriver.waitFor(() -> AppDriver.text(list).contains("三号仓库"), 5000);
        assertTrue(AppDriver.text(list).contains("三号仓库"));
    }

    @Test
    public void editingADepotGivesItAKeeperToCallAndDeletingADepotRemovesIt() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-107");
        AppDriver.waitFor(() -> rows(list, R.id.listView) == 2, 5000);
        // Row 1 is 二号仓库, id d2, which has no keeper yet.
        Object[] edit = tap(list, R.id.listView, 1);
        Activity e = (Activity) edit[0];
        assertEquals("二号仓库", ((EditText) e.findViewById(R.id.edtDepostName)).getText().toString());
        pickKeeper(e, "2", "李四", "13800000002");
        AppDriver.click(e, R.id.btnRight);
        AppDriver.waitFor(e::isFinishing, 5000);
        assertEquals("13800000002", backend.store.find("depots", "id", "d2").get("adminPhone").getAsString());
        AppDriver.returnResult(e, list);
        // the reloaded second row binds its call button (it had no keeper before)
        AppDriver.waitFor(() -> ((ListView) list.findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.imgPhone).hasOnClickListeners(), 5000);
        ((ListView) list.findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.imgPhone).performClick();
        // The call button now dials the keeper picked in the edit.
        assertEquals("tel:13800000002", AppDriver.nextStarted(300).getDataString());

        // Row 0 is the depot with id d1; it is deleted through txtDelete and a confirmation.
        Object[] other = tap(list, R.id.listView, 0);
        AppDriver.click((Activity) other[0], R.id.txtDelete);
        AppDriver.confirm();
        AppDriver.waitFor(((Activity) other[0])::isFinishing, 5000);
        assertEquals(null, backend.store.find("depots", "id", "d1"));
        AppDriver.returnResult((Activity) other[0], list);
        // The list reloads from two depots down to one.
        AppDriver.waitFor(() -> rows(list, R.id.listView) == 1, 5000);
        assertEquals(1, rows(list, R.id.listView));
    }

    @Test
    public void aDeliveryTypeNeedsANameAndIsAddedToTheList() throws Exception {
        // This menu code opens the delivery-type list, which starts with two types.
        Activity list = AppDriver.openMenu("fcloud-3-108");
        AppDriver.click(list, R.id.imbRight);
        Intent toAdd = AppDriver.nextStarted(1000);
        Activity add = AppDriver.launch(toAdd);
        // The same screen shows 新增物流 when adding and 编辑物流 when editing.
        assertTrue(AppDriver.text(add).contains("新增物流"));
        AppDriver.type(add, R.id.edtCharge, "王五");
        AppDriver.click(add, R.id.btnRight);
        // The keeper field is filled, yet an empty name still stops the save.
        assertEquals("请输入物流名称", ShadowToast.getTextOfLatestToast());
        AppDriver.type(add, R.id.edtDeliveryName, "圆通快递");
        AppDriver.type(add, R.id.edtYunfei, "满百包邮");
        AppDriver.click(add, R.id.btnRight);
        AppDriver.waitFor(add::isFinishing, 5000);
        JsonObject saved = backend.store.find("deliveryTypes", "name", "圆通快递");
        // The text typed into edtCharge is stored as adminId, and the text typed into edtYunfei is
        // stored as remark.
        assertEquals("王五", saved.get("adminId").getAsString());
        assertEquals("满百包邮", saved.get("remark").getAsString());
        AppDriver.returnResult(add, list);
        // The list reloads and grows from 2 rows to 3.
        AppDriver.waitFor(() -> rows(list, R.id.listView) == 3, 5000);
        assertEquals(3, rows(list, R.id.listView));
    }

    @Test
    public void aDeliveryTypeIsEditedAndDeletedFromItsRow() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-108");
        AppDriver.waitFor(() -> rows(list, R.id.listView) == 2, 5000);
        // Row 0 is the delivery type with id t1.
        Object[] edit = tap(list, R.id.listView, 0);
        Activity e = (Activity) edit[0];
        assertTrue(AppDriver.text(e).contains("编辑物流"));
        AppDriver.type(e, R.id.edtYunfei, "首重10元");
        AppDriver.click(e, R.id.btnRight);
        AppDriver.waitFor(e::isFinishing, 5000);
        assertEquals("首重10元", backend.store.find("deliveryTypes", "id", "t1").get("remark").getAsString());
        AppDriver.returnResult(e, list);
        // the reload the edit started answers before the delete's reload is sent
        AppDriver.waitFor(() -> "首重10元".equals(((Delivery) ((ListView) list.findViewById(R.id.listView)).getAdapter().getItem(0)).getRemark()), 5000);
        // The same row 0 is opened again and deleted through txtDelete and a confirmation.
        Object[] del = tap(list, R.id.listView, 0);
        AppDriver.click((Activity) del[0], R.id.txtDelete);
        AppDriver.confirm();
        AppDriver.waitFor(((Activity) del[0])::isFinishing, 5000);
        assertEquals(null, backend.store.find("deliveryTypes", "id", "t1"));
        AppDriver.returnResult((Activity) del[0], list);
        AppDriver.waitFor(() -> rows(list, R.id.listView) == 1, 5000);
        assertEquals(1, rows(list, R.id.listView));
    }

    /**
     * Nothing in the app starts the add-commodity screen (the list's "+" and the detail's edit open the product
     * add screen): it is started here with the extras its code reads, the product list row's bundle.
     */
    private static Activity commodity(Product product) throws Exception {
        Intent intent = new Intent(AppDriver.app(), JxcBasicAddCommodityActivity.class);
        // With no product the screen opens empty for adding; with a product it gets the row's
        // bundle of the product and deleteProductId 0.
        if (product != null) intent.putExtra("product_data ", product).putExtra("deleteProductId", 0);
        return AppDriver.launch(intent);
    }

    @Test
    public void theAddCommodityScreenNeedsAWholesalePriceSavesItWithAPickedDepotAndDeletes() throws Exception {
        // Logging in is still needed, since the screen is started directly and not through a menu.
        AppDriver.startLoggedIn("zhangsan", "123456");
        Activity add = commodity(null);
        // The delete button is GONE when no product was passed.
        assertEquals(View.GONE, add.findViewById(R.id.txtDelete).getVisibility());
        AppDriver.type(add, R.id.edtProductName, "菊花茶");
        AppDriver.type(add, R.id.edtProductCno, "A100");
        AppDriver.type(add, R.id.edtCaiGouJia, ".");
        AppDriver.click(add, R.id.btnRight);
        // A lone "." gets through the decimal input filter but is not a number, so the save asks
        // for a valid number.
        assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
        AppDriver.type(add, R.id.edtCaiGouJia, "3.5");
        AppDriver.click(add, R.id.btnRight);
        // Once the purchase price is valid, the save stops at the missing wholesale price.
        assertEquals("请输入批发价", ShadowToast.getTextOfLatestToast());

        // Gson turns the stored record into the same Product object that a list row would carry.
        Product p2 = new Gson().fromJson(backend.store.find("products", "id", "p2"), Product.class);
        Activity edit = commodity(p2);
        // The wholesale price is shown with two decimals.
        assertEquals("5.00", ((EditText) edit.findViewById(R.id.edtPiFaJia)).getText().toString());
        AppDriver.type(edit, R.id.edtPiFaJia, "5.5");
        // Unlike the product edit screen, this screen lets the depot be picked again; row 1 is d2.
        pick(edit, R.id.linearDepost, R.id.lsvSelect, 1);
        AppDriver.click(edit, R.id.btnRight);
        AppDriver.waitFor(edit::isFinishing, 5000);
        assertEquals(5.5, backend.store.find("products", "id", "p2").get("pfPrice").getAsDouble(), 0);
        assertEquals("d2", backend.store.find("products", "id", "p2").get("depotsId").getAsString());
        // Saving sets result code 9005, and deleting sets 9006.
        assertEquals(9005, shadowOf(edit).getResultCode());

        // A fresh screen for the same product shows txtDelete, which the test uses.
        Activity again = commodity(p2);
        AppDriver.click(again, R.id.txtDelete);
        AppDriver.confirm();
        AppDriver.waitFor(again::isFinishing, 5000);
        assertEquals(null, backend.store.find("products", "id", "p2"));
        assertEquals(9006, shadowOf(again).getResultCode());
    }

    /** Clicks the text view showing this text in the dialog shown last. */
    private static void clickText(View v, String text) {
        // Compares the whole text exactly and clicks on a match; Buttons are TextViews, so they
        // match too.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            // Walks every descendant depth-first, so each view whose text matches is clicked, not
            // just the first one.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    @Test
    public void anImagePickedFromTheAlbumIsUploadedBeforeTheProductIsSavedWithItsPath() throws Exception {
        Activity list = AppDriver.openMenu("fcloud-3-102");
        AppDriver.click(list, R.id.imbRightTwo);
        Activity add = AppDriver.next(1000);
        fill(add);
        // Writes a real 40x40 JPEG into the app's files directory, so the upload reads an existing
        // image; the stream is closed before use.
        File photo = new File(add.getFilesDir(), "tea.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // the grid's last cell adds images: album, then the album screen returns the chosen ones (2001)
        GridView grid = (GridView) add.findViewById(R.id.gridDynamicImage);
        // The grid's last cell is the add-image cell; its index is the adapter count minus one.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        Intent toAlbum = AppDriver.nextStarted(1000);
        ImageItem item = new ImageItem();
        item.sourcePath = photo.getPath();
        // Returns a list holding one ImageItem whose sourcePath is the written file.
        shadowOf(add).receiveResult(toAlbum, 2001, new Intent().putExtra("image_list", new ArrayList<>(Arrays.asList(item))));
        AppDriver.click(add, R.id.btnRight);
        AppDriver.waitFor(add::isFinishing, 5000);
        // One picUrls entry shows that the image was uploaded and its path saved with the product.
        assertEquals(1, backend.store.find("products", "cno", "A100").getAsJsonArray("picUrls").size());
    }
}
