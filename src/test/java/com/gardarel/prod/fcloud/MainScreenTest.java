/*
 * Drives the main screen through Robolectric as a logged-in user against the backend store
 * inherited from AppTest. Each test checks three things: the screen's visible text, the fragments
 * behind each tab, and the intents the app starts. Most tests go through start, which logs in and
 * then waits until the home tab shows its categories and the apps list is cached, because tiles
 * and app rows act on that list. Tests that change backend data (menus, quick menus, app versions)
 * do so before start, so the first load already sees the change.
 */
package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.BasicMianActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.activity.JxcBasicProductListActivity;
import com.gardarel.basiclib.activity.WebBusinessActivity;
import com.gardarel.basiclib.activity.WebCommonActivity;
import com.gardarel.mobilelib.view.qrcode.MipcaActivityCapture;
import com.gardarel.prod.fcloud.service.DownloaderService;
import com.gardarel.prod.fcloud.ui.activity.AboutActivity;
import com.gardarel.prod.fcloud.ui.activity.ApplyActivity;
import com.gardarel.prod.fcloud.ui.activity.ApplyDetailActivity;
import com.gardarel.prod.fcloud.ui.activity.CordovaMainActivity;
import com.gardarel.prod.fcloud.ui.activity.GmenuCustomActivity;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.gardarel.prod.fcloud.ui.activity.MyFeedbackActivity;
import com.gardarel.prod.fcloud.ui.activity.MySecurityCenterActivity;
import com.gardarel.prod.fcloud.ui.activity.MySettingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, home menus and banner, apps, custom menus, "my" tab, scans and updates. */
public class MainScreenTest extends AppTest {

    /**
     * Waits up to 5000 ms for both conditions together. The text alone would return before the
     * apps list is cached, and a tile tapped then would have no list to act on.
     */
    private MainActivity start(String user, String password) throws Exception {
        MainActivity main = AppDriver.startLoggedIn(user, password);
        // a home tile opens only with the apps' list, which the home tab asks for beside its menus
        AppDriver.waitFor(() -> AppDriver.text(main).contains("基础应用")
                && AppDriver.appsCached(main), 5000);
        return main;
    }

    /**
     * Yields an empty string when no dialog was ever shown or the latest one is no longer showing.
     * That lets theSameVersionAsksNothing compare against "", and lets the startsWith checks print
     * the real text on failure.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? AppDriver.text(d.getWindow().getDecorView()) : "";
    }

    /**
     * Assumes a dialog was shown and that its layout has txtDialogConfirm. Otherwise
     * getLatestDialog or findViewById yields null and the click throws.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogConfirm).performClick();
    }

    /** The next activity the app starts: its class name (fails when none starts). */
    private static Intent started(String className) throws Exception {
        // Waits up to 2000 ms. The returned intent lets callers read its extras or launch it as
        // the next activity.
        Intent next = AppDriver.nextStarted(2000);
        assertNotNull("nothing started, expected " + className, next);
        assertEquals(className, next.getComponent().getClassName());
        return next;
    }

    /**
     * Gson's JsonParser.parseString parses leniently, which is what lets the tests write unquoted
     * keys and single-quoted values. Whatever the store returns for the inserted object is passed
     * back.
     */
    private JsonObject insert(String collection, String json) {
        return backend.store.insert(collection, JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Returns null when no fragment has that tag, so a wrong tag surfaces as a
     * NullPointerException in the caller.
     */
    private static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void eachTabShowsItsOwnScreen() throws Exception {
        MainActivity main = start("zhangsan", "123456");
        AppDriver.click(main, R.id.radioApply);
        AppDriver.waitFor(() -> AppDriver.text(main).contains("智慧收银"), 5000);
        assertFalse(AppDriver.text(main).contains("基础应用"));
        AppDriver.click(main, R.id.radioMy);
        AppDriver.waitFor(() -> AppDriver.text(main).contains("姓名:张三"), 5000);
        assertFalse(AppDriver.text(main).contains("智慧收银"));
        AppDriver.click(main, R.id.radioSupply);
        AppDriver.run(200);
        assertTrue(tab(main, "menuSupplyFragment").isVisible());
        assertFalse(tab(main, "menuMyFragment").isVisible());
        AppDriver.click(main, R.id.radioHome);
        AppDriver.run(200);
        assertTrue(AppDriver.text(main).contains("基础应用"));
        assertFalse(tab(main, "menuSupplyFragment").isVisible());
    }

    @Test
    public void theHomeTabShowsTheBannerAndQuickMenusByCategoryAndEachTileOpensItsTarget() throws Exception {
        // The expected strings fix both which tiles appear and their order within each category.
        MainActivity main = start("zhangsan", "123456");
        String home = AppDriver.text(main);
        assertTrue(home, home.contains("基础应用 | 通讯录 | 基础资料 | 商品 | 基础资料 | 帮助中心 | 智企云 | 企业公告"));
        assertTrue(home, home.contains("协同办公 | 上移 | 自定义"));
        // the banner: one page per ad of space a1; a tap opens the ad's page
        ViewGroup pager = (ViewGroup) ((ViewGroup) tab(main, "menuHomeFragment").getView().findViewById(R.id.convenientBanner)).getChildAt(0);
        // The banner's pages arrive with the ads' answer, so the pager is empty until then.
        // Exactly two pages are expected, and the second page's tap must open the second ad's URL.
        AppDriver.waitFor(() -> pager.getChildCount() > 0, 5000);
        assertEquals(2, pager.getChildCount());
        pager.getChildAt(1).performClick();
        Intent ad = started(WebCommonActivity.class.getName());
        assertEquals("http://portal.example/news/2.html", ad.getStringExtra("url"));
        // a class named by permission-aly.properties, a web page, a Cordova page
        AppDriver.clickText(main, "通讯录");
        started(ContactsListActivity.class.getName());
        AppDriver.clickText(main, "帮助中心");
        assertEquals("http://portal.example/help/index.html", started(WebBusinessActivity.class.getName()).getStringExtra("url"));
        AppDriver.clickText(main, "企业公告");
        assertEquals("file:///data/data/com.gardarel.prod.fcloud/files/www/common/index.html",
                started(CordovaMainActivity.class.getName()).getStringExtra("launchUrl"));
    }

    @Test
    public void aMenuCodeWithNoScreenOpensNothing() throws Exception {
        // Adds menu 119 under parent 110 with a code no screen is mapped to, then puts it on user
        // 1's index quick menus so it appears as a home tile.
        insert("menus", "{id:'119', parentId:'110', menuCode:'fcloud-3-199', menuName:'盘点', authNo:20, sortNum:9}");
        insert("quickMenus", "{userid:'1', menuModel:'index', gmenuId:'119'}");
        MainActivity main = start("zhangsan", "123456");
        AppDriver.clickText(main, "盘点");
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        // The 500 ms wait returning null shows the toast is the tap's only effect.
        assertNull(AppDriver.nextStarted(500));
    }

    @Test
    public void pullingTheHomeTabDownReloadsItsMenus() throws Exception {
        MainActivity main = start("zhangsan", "123456");
        // Quick menu 113 is inserted only after the first load, so the tile can appear only if the
        // pull to refresh fetches the menus again.
        assertFalse(AppDriver.text(main).contains("客户"));
        insert("quickMenus", "{userid:'1', menuModel:'index', gmenuId:'113'}");
        ((PullToRefreshScrollView) tab(main, "menuHomeFragment").getView().findViewById(R.id.scllTop)).setRefreshing();
        AppDriver.waitFor(() -> AppDriver.text(main).contains("客户"), 5000);
    }

    @Test
    public void theApplyTabListsTheUsersAppsAndOpensEachTheWayItsAuthNoSays() throws Exception {
        // Each app row is opened according to its authNo, and the tests below show three kinds.
        MainActivity main = start("zhangsan", "123456");
        AppDriver.click(main, R.id.radioApply);
        AppDriver.waitFor(() -> AppDriver.text(main).contains("全部应用"), 5000);
        assertTrue(AppDriver.text(main).contains("进销存 | 热门 | 免费 | 了解一下 | 协同办公 | 推荐"));
        // 6: a web page at the wages service
        AppDriver.clickText(main, "工资条");
        assertTrue(started(WebBusinessActivity.class.getName()).getStringExtra("url").endsWith("/wages-web/"));
        // A 3100 ms pause separates this tap from the next one.
        AppDriver.run(3100);
        // 3: an H5 app whose pages were never updated to the served version asks to update them
        AppDriver.clickText(main, "协同办公");
        assertTrue(dialogText(), dialogText().startsWith("协同办公 V 1.0.1 | 审批、考勤、日志 | 取消 | 更新"));
        // Dismissing before the next tap keeps the next assertion reading the new dialog rather
        // than this one.
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.run(3100);
        // 1: a plugin that isn't installed asks to download it
        AppDriver.clickText(main, "进销存");
        assertTrue(dialogText(), dialogText().startsWith("进销存 V 1.0.0 | 该应用尚未安装，是否下载安装？ | 取消 | 下载"));
        ShadowDialog.getLatestDialog().dismiss();
        // all apps: the apps by category
        AppDriver.clickText(main, "全部应用");
        // The all-apps screen is launched from the recorded intent, because Robolectric only
        // records started activities. It then groups the apps under their categories.
        Activity all = AppDriver.launch(started(ApplyActivity.class.getName()));
        AppDriver.waitFor(() -> AppDriver.text(all).contains("经营管理 | 进销存 | 智慧收银 | 协同办公 | 协同办公 | 工资条"), 5000);
    }

    @Test
    public void anAppsDetailTellsWhetherItMustBeDownloadedAndOpensIt() throws Exception {
        // The detail screen shows a download button for an app that is not yet installed. Pressing
        // it raises the same version dialog the app row does.
        MainActivity main = start("zhangsan", "123456");
        AppDriver.click(main, R.id.radioApply);
        AppDriver.waitFor(() -> AppDriver.text(main).contains("全部应用"), 5000);
        AppDriver.clickText(main, "了解一下"); // the first row's: 进销存
        Activity detail = AppDriver.launch(started(ApplyDetailActivity.class.getName()));
        assertTrue(AppDriver.text(detail), AppDriver.text(detail).contains("进销存 | 下载"));
        AppDriver.click(detail, R.id.btn_download);
        assertTrue(dialogText(), dialogText().startsWith("进销存 V 1.0.0"));
    }

    @Test
    public void anAppTheUserHasNoRightToIsRefused() throws Exception {
        // This user's rights exclude the wages app, so the tap shows a toast and the 500 ms wait
        // confirms nothing starts.
        MainActivity main = start("lisi", "654321");
        AppDriver.click(main, R.id.radioApply);
        AppDriver.waitFor(() -> AppDriver.text(main).contains("全部应用"), 5000);
        AppDriver.clickText(main, "工资条");
        assertEquals("您没有该应用的权限", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted(500));
    }

    @Test
    public void chosenQuickMenusAreSavedAndShownOnHomeAndCategoriesKeepTheirNewOrder() throws Exception {
        // For i from 9 to 12, the ids and codes become 139 to 142, for example "1" + (30 + 9)
        // gives "139". The names run from 报表9 to 报表12 with sortNum 9 to 12, all under parent 110.
        // This grows the first group to 14 menus.
        for (int i = 9; i <= 12; i++) {
            insert("menus", "{\"id\": \"1" + (30 + i) + "\", \"parentId\": \"110\", \"menuCode\": \"fcloud-3-1" + (30 + i)
                    + "\", \"menuName\": \"报表" + i + "\", \"appName\": \"基础资料\", \"authNo\": 20, \"icon\": \"\", \"sortNum\": " + i + "}");
        }
        MainActivity main = start("zhangsan", "123456");
        AppDriver.clickText(main, "自定义");
        Activity custom = AppDriver.launch(started(GmenuCustomActivity.class.getName()));
        AppDriver.waitFor(() -> AppDriver.text(custom).contains("配送方式"), 5000);
        // a group of 14 shows 10 until expanded, and stays expanded when its row is bound again
        AdapterView<?> groups = (AdapterView<?>) custom.findViewById(R.id.lsvSelect);
        // The grid of the first group in the custom list shows 10 entries before the group is
        // expanded.
        AdapterView<?> grid = (AdapterView<?>) groups.getChildAt(0).findViewById(com.gardarel.basiclib.R.id.gridview);
        assertEquals(10, grid.getAdapter().getCount());
        // Expanding swaps in a new adapter holding all 14 entries. Rebinding the list then sets
        // yet another adapter, which must keep the expanded count.
        groups.getChildAt(0).findViewById(R.id.pullLinearlayout).performClick();
        Adapter expanded = grid.getAdapter();
        assertEquals(14, expanded.getCount());
        ((android.widget.BaseAdapter) groups.getAdapter()).notifyDataSetChanged();
        AppDriver.waitFor(() -> grid.getAdapter() != expanded, 2000);
        assertEquals(14, grid.getAdapter().getCount());
        // Each tap toggles a menu's choice: the reloaded home tab below shows 客户 and no longer 商品.
        AppDriver.clickText(custom, "客户");
        AppDriver.clickText(custom, "商品");
        AppDriver.click(custom, R.id.btnRight);
        AppDriver.waitFor(custom::isFinishing, 5000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // back on the main screen the home tab reloads its menus
        Instrumentation instrumentation = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        AppDriver.waitFor(() -> AppDriver.text(main).contains("通讯录 | 基础资料 | 客户 | 基础资料 | 帮助中心"), 5000);
        assertFalse(AppDriver.text(main).contains("商品"));
        // a category moved up stays first when the menus load again
        AppDriver.clickText(main, "上移");
        AppDriver.run(200);
        assertTrue(AppDriver.text(main).indexOf("协同办公") < AppDriver.text(main).indexOf("基础应用"));
        AdapterView<?> categories = (AdapterView<?>) tab(main, "menuHomeFragment").getView().findViewById(R.id.item_list);
        Adapter shown = categories.getAdapter();
        ((PullToRefreshScrollView) tab(main, "menuHomeFragment").getView().findViewById(R.id.scllTop)).setRefreshing();
        // the cached categories and then their answer set a new adapter; the answer ends the refresh
        AppDriver.waitFor(() -> categories.getAdapter() != shown && AppDriver.text(main).contains("下拉刷新")
                && AppDriver.text(main).contains("基础应用"), 5000);
        assertTrue(AppDriver.text(main).indexOf("协同办公") < AppDriver.text(main).indexOf("基础应用"));
    }

    @Test
    public void withNoMenusTheHomeTabKeepsItsCategoriesAndTheCustomScreenSaysSo() throws Exception {
        // Both lists are emptied before start, so neither the home tab nor the custom screen has
        // any menu to show.
        backend.store.list("quickMenus").clear();
        backend.store.list("menus").clear();
        MainActivity main = start("zhangsan", "123456");
        AppDriver.waitFor(() -> AppDriver.text(main).contains("协同办公 | 上移 | 自定义"), 5000);
        assertTrue(AppDriver.text(main).contains("基础应用"));
        assertTrue(AppDriver.text(main).contains("协同办公 | 上移 | 自定义"));
        // Categories still show without any tiles.
        assertFalse(AppDriver.text(main).contains("通讯录"));
        AppDriver.clickText(main, "自定义");
        Activity custom = AppDriver.launch(started(GmenuCustomActivity.class.getName()));
        AppDriver.waitFor(() -> AppDriver.text(custom).contains("暂无数据"), 5000);
    }

    @Test
    public void theMyTabShowsTheUserAndShopStatisticsAndOpensItsEntries() throws Exception {
        // The statistics arrive after the user's details, so waiting for the popularity count
        // covers both.
        MainActivity main = start("zhangsan", "123456");
        AppDriver.click(main, R.id.radioMy);
        AppDriver.waitFor(() -> AppDriver.text(main).contains("人气:128"), 5000);
        assertTrue(AppDriver.text(main).contains("示例科技有限公司 | 姓名:张三"));
        assertTrue(AppDriver.text(main).contains("部门:总经办"));
        AppDriver.clickText(main, "我的关注");
        assertTrue(started(CordovaMainActivity.class.getName()).getStringExtra("launchUrl").endsWith("/www/myattention/index.html"));
        AppDriver.run(400); // xUtils drops a click within 300 ms of the last one
        AppDriver.clickText(main, "基础资料");
        started(BasicMianActivity.class.getName());
        AppDriver.run(400);
        AppDriver.clickText(main, "设置");
        // The settings screen is launched so its rows can be clicked. The screens those rows open
        // are only checked by class.
        Activity settings = AppDriver.launch(started(MySettingActivity.class.getName()));
        AppDriver.run(400);
        AppDriver.click(settings, R.id.linearSecurity);
        started(MySecurityCenterActivity.class.getName());
        AppDriver.run(400);
        AppDriver.click(settings, R.id.linearMyFeedback);
        started(MyFeedbackActivity.class.getName());
        AppDriver.run(400);
        AppDriver.click(settings, R.id.linearMyAbout);
        started(AboutActivity.class.getName());
    }

    @Test
    public void theSupplyTabShowsTheUnpackedSupplyPage() throws Exception {
        MainActivity main = start("zhangsan", "123456");
        AppDriver.click(main, R.id.radioSupply);
        // 500 ms lets the supply fragment attach and load its page before the web view's last URL
        // is read.
        AppDriver.run(500);
        SystemWebView web = (SystemWebView) tab(main, "menuSupplyFragment").getView().findViewById(R.id.cordovaWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file://") && url.endsWith("/www/supply/index.html"));
        String page = new String(java.nio.file.Files.readAllBytes(new File(url.substring(7)).toPath()), "UTF-8");
        assertTrue(page.contains("供应链"));
    }

    @Test
    public void aScannedAddressOpensAndAScannedCodeListsItsProducts() throws Exception {
        MainActivity main = start("zhangsan", "123456");
        // The home fragment's right-hand image button opens the scanner.
        tab(main, "menuHomeFragment").getView().findViewById(R.id.imbRight).performClick();
        Activity scanner = AppDriver.launch(started(MipcaActivityCapture.class.getName()));
        // the camera stand-in delivers a frame that shows a QR code
        android.hardware.Camera camera = android.hardware.Camera.open();
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        ((MipcaActivityCapture) scanner).onPreviewFrame(qrFrame("http://portal.example/p/42", size.width, size.height), camera);
        assertTrue(scanner.isFinishing());
        // The scanner's result is handed to the main screen as RESULT_OK, because Robolectric does
        // not return results between activities by itself.
        shadowOf(main).receiveResult(new Intent(main, MipcaActivityCapture.class), Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent view = AppDriver.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://portal.example/p/42", view.getDataString());
        // a code of letters and digits: the product list, searching for it
        shadowOf(main).receiveResult(new Intent(main, MipcaActivityCapture.class), Activity.RESULT_OK, new Intent().putExtra("result", "6901234567892"));
        assertEquals("6901234567892", started(JxcBasicProductListActivity.class.getName()).getStringExtra("tiaoMa"));
        // anything else is shown as text
        shadowOf(main).receiveResult(new Intent(main, MipcaActivityCapture.class), Activity.RESULT_OK, new Intent().putExtra("result", "编号 42"));
        assertTrue(dialogText(), dialogText().startsWith("扫描信息 | 编号 42"));
    }

    /** A camera preview frame (NV21) whose luminance shows the text as a QR code. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // QRCodeWriter scales the code, with its quiet zone, to fill the whole width by height
        // matrix.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 holds a full-size luminance plane followed by interleaved chroma of half that size.
        // For example, 640 by 480 gives 307200 luminance bytes plus 153600 chroma bytes, 460800 in
        // all.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            // Dark modules get luminance 0 and light ones 255. The chroma bytes stay 0, since
            // decoding reads only the luminance plane.
            for (int x = 0; x < width; x++) frame[y * width + x] = (byte) (m.get(x, y) ? 0 : 255);
        }
        return frame;
    }

    @Test
    public void aNewerVersionDownloadsWithProgressAndAsksToInstall() throws Exception {
        MainActivity main = start("zhangsan", "123456");
        // The version check runs after login, so the update dialog is awaited rather than expected
        // at once.
        AppDriver.waitFor(() -> dialogText().startsWith("版本更新"), 5000);
        assertTrue(dialogText(), dialogText().startsWith("版本更新  V2.3.0 | 1.首页菜单可自定义"));
        confirmDialog();
        Intent service = null;
        // Drains every recorded service start, keeping the last one aimed at DownloaderService. If
        // none is found, service stays null and the next line fails.
        for (Intent i; (i = shadowOf(AppDriver.app()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(DownloaderService.class.getName())) service = i;
        }
        assertTrue(service.getStringExtra("url").endsWith("/subAppVersion/download/1/2.3.0/1700000000000/FCloud-2.3.0.apk"));
        // Robolectric records started services without running them, so the test creates the
        // service and delivers the start command itself.
        Robolectric.buildService(DownloaderService.class, service).create().startCommand(0, 1);
        Intent install = AppDriver.nextStarted(5000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The downloaded file must be larger than 307200 bytes, that is 300 KiB.
        assertTrue(apk.length() > 307200);
        NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification must end at progress 100 with the matching "100%" text.
        Notification done = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(100, done.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals("100%", done.extras.getCharSequence(Notification.EXTRA_INFO_TEXT).toString());
    }

    @Test
    public void theSameVersionAsksNothing() throws Exception {
        // Removes every version whose versionCode is above 7, so the check finds no newer version.
        backend.store.list("appVersions").removeIf(v -> v.get("versionCode").getAsInt() > 7);
        start("zhangsan", "123456");
        // the version check's answer (no data: no newer version) is logged when it comes
        AppDriver.waitFor(() -> ShadowLog.getLogsForTag("FColud_LOGOUT").stream().anyMatch(l -> l.msg.startsWith("jsonResult------dddd")), 5000);
        assertEquals("", dialogText());
    }

    @Test
    public void aForcedUpdateOffersOnlyUpdatingOrQuitting() throws Exception {
        // Every version is marked forced, so whichever one the check returns is a forced update.
        for (JsonObject v : backend.store.list("appVersions")) v.addProperty("forcedUpdate", true);
        MainActivity main = start("zhangsan", "123456");
        AppDriver.waitFor(() -> dialogText().startsWith("版本更新"), 5000);
        assertTrue(dialogText(), dialogText().contains("| 退出 | 强制更新"));
        // On a forced update the cancel button quits, so pressing it finishes the main activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogCancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSeparateAppDownloadsItsApkAndAsksToInstall() throws Exception {
        MainActivity main = start("zhangsan", "123456");
        AppDriver.click(main, R.id.radioApply);
        AppDriver.waitFor(() -> AppDriver.text(main).contains("智慧收银"), 5000);
        AppDriver.clickText(main, "智慧收银");
        assertTrue(dialogText(), dialogText().startsWith("智慧收银 V 1.0.3 | 该应用尚未安装，是否下载安装？"));
        // Confirming downloads the app's own APK and then asks to install it, with an ACTION_VIEW
        // intent pointing at the saved file.
        confirmDialog();
        Intent install = AppDriver.nextStarted(5000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getDataString().endsWith("/apk/cashier-1.0.3.apk"));
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }
}
