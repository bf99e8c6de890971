/*
 * Checks the app's web and plugin paths against the backend: the common web screen and its
 * JsBridge queue, the wages page's prompt-based androidInterface, the Cordova sub-app's
 * customPlugin, SplashScreen and StatusBar plugins, H5 package updates, and OSGi plugin install
 * and update. Each test logs in through AppDriver and reaches a screen with the same intents or
 * taps the UI uses. It then reads what the Robolectric shadows recorded: started intents, dialogs,
 * toasts and WebView state. The helpers find views by their text, run plugin actions through a
 * recording callback context, and reset static state that would otherwise carry over from an
 * earlier test.
 */
package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.gardarel.basiclib.activity.BasicMianActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.Apply;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.mobilelib.imgupload.ui.ChooseImageBucketActivity;
import com.gardarel.mobilelib.view.qrcode.MipcaActivityCapture;
import com.gardarel.mobilelib.view.web.BridgeWebView;
import com.gardarel.prod.fcloud.plugin.SplashScreen;
import com.gardarel.prod.fcloud.ui.activity.ApplyDetailActivity;
import com.gardarel.prod.fcloud.ui.activity.CordovaMainActivity;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zenlavia.Bundle.ZenlaviaOSGIService;

import unnamed.CacheHelper;
import unnamed.ClickUtils;
import unnamed.H5VersionUtils;
import unnamed.PluginLauncher;
import unnamed.RuntimeConfig;
import unnamed.WebLauncher;

/**
 * Web pages, Cordova sub-apps and plugins. A WebView runs no JavaScript here, so each test drives
 * the page's side of a bridge by hand: the JsBridge URLs the page loads (yy://...), the prompt()
 * message of window.androidInterface, and the Cordova plugin's execute(action, rawArgs, callback)
 * as PluginManager.exec calls it.
 */
public class WebAndPluginsTest extends AppTest {

    /**
     * The plugin's package name, which PluginLauncher.findBundle looks up to read the installed
     * bundle's version.
     */
    private static final String INVOICING = "com.gardarel.fcloud.invoicing";
    /** The plugin's screen, as permission-aly.properties names it (main_activity_1). */
    private static final String INVOICING_MAIN = "com.gardarel.fcloud.invoicing.ui.activity.JxcMianActivity";

    @Test
    public void aBannerPageOpensInTheCommonWebScreenAndItsExitApplyMessageReachesTheScreen() throws Exception {
        MainActivity main = AppDriver.startLoggedIn("zhangsan", "123456");
        String url = backend.url() + "/common-web/notice/index.html";
        // The two booleans are passed exactly as a banner tap passes them; the screen must show
        // the title and load the URL unchanged.
        WebLauncher.openWebCommon(main, url, "公告", true, false); // what a tap on a banner does
        Activity page = AppDriver.next(1000);
        BridgeWebView web = (BridgeWebView) page.findViewById(R.id.webCommon);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(AppDriver.text(page).contains("公告"));
        // the page's bridge script signals its queue, is asked for it, and hands it over
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/"));
        assertEquals("WebViewJavascriptBridge._fetchQueue();", shadowOf(web).getLastEvaluatedJavascript());
        String queue = "[{\"handlerName\":\"exitApply\",\"data\":\"返回应用\"}]";
        assertTrue(client.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8")));
        // The exitApply handler shows its data behind a fixed prefix, which proves the message was
        // decoded and routed to that handler.
        assertEquals("data----->返回应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheWebScreenSaysSoAndReadsThePageFromItsCache() throws Exception {
        MainActivity main = AppDriver.startLoggedIn("zhangsan", "123456");
        // A null active network makes the screen treat the device as offline before the page is
        // opened.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebLauncher.openWebCommon(main, backend.url() + "/common-web/notice/index.html", "公告", true, false);
        WebView web = (WebView) AppDriver.next(1000).findViewById(R.id.webCommon);
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        // Offline, the screen switches the WebView to serve from cache first and still loads the
        // same URL, rather than skipping the load.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
        assertEquals(backend.url() + "/common-web/notice/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theWagesAppOpensAsABusinessPageWithTheUserCookieAndItsAndroidInterfaceOpensAlbumCameraScannerPhoneAndSms() throws Exception {
        // Gives the backend's user record a key before login; the cookie checked below must carry
        // exactly this value.
        backend.store.find("users", "username", "zhangsan").addProperty("key", "session-zhangsan");
        MainActivity main = AppDriver.startLoggedIn("zhangsan", "123456");
        openApp(main, 6);
        Activity page = AppDriver.next(1000);
        BridgeWebView web = (BridgeWebView) page.findViewById(R.id.webCommon);
        assertEquals(RuntimeConfig.WAGES_SERVICE_URL, shadowOf(web).getLastLoadedUrl());
        // The cookie is set for the wages URL itself, so it is read back with that same URL.
        assertEquals("FCLOUD_USER=session-zhangsan", CookieManager.getInstance().getCookie(RuntimeConfig.WAGES_SERVICE_URL));

        // Each androidInterface call answers with a JSON status; here openAlbum with one numeric
        // argument answers code 200 and starts the album picker.
        assertEquals("{\"code\":200}", androidInterface(web, "openAlbum", 7));
        assertEquals(ChooseImageBucketActivity.class.getName(), AppDriver.nextStarted(1000).getComponent().getClassName());
        androidInterface(web, "openCamera");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, AppDriver.nextStarted(1000).getAction());
        androidInterface(web, "scanQrCode");
        Intent scan = AppDriver.nextStarted(1000);
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        // Feeding the scanner's result back to the page makes the page start an intent whose data
        // is the scanned URL.
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "http://example.com/goods/1"));
        assertEquals("http://example.com/goods/1", AppDriver.nextStarted(1000).getDataString());
        // A method name the interface does not know still answers, with code 500, instead of
        // leaving the prompt unanswered.
        assertTrue(androidInterface(web, "noSuchMethod").contains("\"code\":500"));
        androidInterface(web, "setHistoryBackValue", "/wages-web/list.html"); // the page's "back" target, on its host
        // The back target is applied on a later main-looper turn, so the looper is run before the
        // load is checked; the relative path is resolved against the backend's host.
        AppDriver.run(50);
        assertEquals(backend.url() + "/wages-web/list.html", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "tel:13800000002");
        // A tel: link first shows a confirm dialog and dials only after confirm; the sms: link
        // below starts its intent without asking.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogConfirm).performClick();
        assertEquals("tel:13800000002", AppDriver.nextStarted(1000).getDataString());
        client.shouldOverrideUrlLoading(web, "sms:13800000002");
        assertEquals("sms:13800000002", AppDriver.nextStarted(1000).getDataString());
    }

    @Test
    public void theAttentionSubAppOpensFromTheMyTabAndItsPluginsAnswer() throws Exception {
        backend.store.find("users", "username", "zhangsan").addProperty("key", "session-zhangsan");
        CordovaMainActivity app = openAttention();
        File page = new File(app.getFilesDir(), "www/myattention/index.html");
        assertEquals("file://" + page.getPath(), app.getIntent().getStringExtra("launchUrl"));
        // the page runs on the cordova.js packed beside the sub-apps
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("src=\"../cordova.js\""));
        assertTrue(new File(app.getFilesDir(), "www/cordova.js").exists());
        // The bar colour read from config.xml must already be on the window when the sub-app
        // opens.
        assertEquals(0xFF1E6FD9, app.getWindow().getStatusBarColor()); // StatusBar, from config.xml
        PluginManager plugins = plugins(app);
        // the plugins answer the app's own pages, not a page the view was led to elsewhere
        assertTrue(plugins.shouldAllowBridgeAccess("file://" + page.getPath()));
        assertFalse(plugins.shouldAllowBridgeAccess("https://example.com/"));
        CordovaPlugin custom = plugins.getPlugin("customPlugin");
        for (String action : Arrays.asList("attention", "shop", "loginInfo")) {
            // The three actions each answer with the logged-in user's JSON; the check requires the
            // full name and an empty key field.
            String user = exec(custom, action, "[]").getStrMessage();
            assertTrue(user, user.contains("\"fullname\":\"张三\"") && user.contains("\"key\":\"\""));
        }
        exec(custom, "toast", "[\"已关注\"]");
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        exec(custom, "goAppBase", "[]");
        assertEquals(BasicMianActivity.class.getName(), AppDriver.nextStarted(1000).getComponent().getClassName());
        exec(custom, "staffAddressBook", "[]");
        assertEquals(ContactsListActivity.class.getName(), AppDriver.nextStarted(1000).getComponent().getClassName());
        // An action the plugin does not handle makes execute return false; it is called directly
        // because exec would fail the test on false.
        assertFalse(custom.execute("share", "[]", new Results()));

        // the app's first Cordova view (the supply tab) showed the splash once; the page shows and hides it again
        AppDriver.waitFor(() -> !SplashScreen.isSplashVisible(), 3000);
        // After the first splash has gone, show needs a looper turn before it is visible, and hide
        // is only awaited, because the plugin hides on a delay.
        CordovaPlugin splash = plugins.getPlugin("SplashScreen");
        exec(splash, "show", "[]");
        AppDriver.run(100);
        assertTrue(SplashScreen.isSplashVisible());
        exec(splash, "hide", "[]");
        AppDriver.waitFor(() -> !SplashScreen.isSplashVisible(), 2000);
        exec(plugins.getPlugin("StatusBar"), "hide", "[]");
        AppDriver.run(100);
        // StatusBar hide is checked through the fullscreen flag in the decor view's system UI
        // visibility.
        assertTrue((app.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

        exec(custom, "goAppHome", "[]");
        // goAppHome ends the sub-app by finishing its activity.
        assertTrue(app.isFinishing());
    }

    @Test
    public void theSubAppChoosesColleaguesInTheContactsScreenAndGetsThePick() throws Exception {
        CordovaMainActivity app = openAttention();
        CordovaPlugin custom = plugins(app).getPlugin("customPlugin");
        Results results = new Results();
        // The raw argument is a JSON array holding one string that is itself JSON; its fields map
        // to the contacts intent as viewTitle to title, selectLimitNum to selectLimitNum,
        // selectType 2 to TYPE_GUSER_KEY, and the ids and names to GUSER_EXIST_LIST.
        custom.execute("staffAddressBookChoose",
                "[\"{\\\"selectType\\\":2,\\\"viewTitle\\\":\\\"选择审批人\\\",\\\"selectLimitNum\\\":3,\\\"staffIds\\\":\\\"2\\\",\\\"staffNames\\\":\\\"李四\\\"}\"]", results);
        Intent contacts = AppDriver.nextStarted(1000);
        assertEquals(ContactsListActivity.class.getName(), contacts.getComponent().getClassName());
        assertEquals("选择审批人", contacts.getStringExtra("title"));
        assertEquals(3, contacts.getIntExtra("selectLimitNum", 0));
        assertEquals(2, contacts.getIntExtra("TYPE_GUSER_KEY", 0));
        // The already chosen people are passed as a serialized Guser list, built by pairing
        // staffIds with staffNames.
        assertEquals("李四", ((List<Guser>) contacts.getSerializableExtra("GUSER_EXIST_LIST")).get(0).getFullname());
        // the contacts screen returns the people picked
        ArrayList<Guser> picked = new ArrayList<Guser>(Guser.getIds2ListGuser("2,3", "李四,王五"));
        // The pick returns through the activity result; the plugin answers the same callback it
        // was given, with ids and names joined by commas in pick order, for example 2,3.
        shadowOf(app).receiveResult(contacts, Activity.RESULT_OK, new Intent().putExtra("TYPE_GUSER_KEY", picked));
        JsonObject staff = new Gson().fromJson(results.last().getStrMessage(), JsonObject.class);
        assertEquals("2,3", staff.get("staffIds").getAsString());
        assertEquals("李四,王五", staff.get("staffNames").getAsString());
    }

    @Test
    @Config(shadows = GivenAddress.class)
    public void theLocationActionAnswersWithTheAddressOfTheDevicesFixOrAnErrorWithoutOne() throws Exception {
        CordovaMainActivity app = openAttention();
        Results results = new Results();
        plugins(app).getPlugin("customPlugin").execute("location", "[]", results);
        // With no last known location the action still answers, with an error status; getStatus is
        // an int, hence the ordinal comparison.
        AppDriver.waitFor(() -> results.last() != null, 1000); // the device has no fix yet
        assertEquals(PluginResult.Status.ERROR.ordinal(), results.last().getStatus());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Clearing the recorded results lets last() stay null until the second call answers, so
        // the wait below cannot pick up the earlier error.
        results.sent.clear();
        plugins(app).getPlugin("customPlugin").execute("location", "[]", results);
        AppDriver.waitFor(() -> results.last() != null, 1000);
        // The answer is the first address line GivenAddress returns for the fix, so any fix yields
        // this line.
        assertEquals("上海市黄浦区人民大道200号", results.last().getStrMessage());
    }

    @Test
    public void thePhotosActionLetsTheUserPickFromTheAlbum() throws Exception {
        CordovaMainActivity app = openAttention();
        // The single argument is the number of images the album may still add; it reaches the
        // picker as can_add_image_size.
        exec(plugins(app).getPlugin("customPlugin"), "photos", "[3]");
        AppDriver.run(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Tapping the album entry in the action sheet starts the picker; clickText searches the
        // sheet's views by their text.
        clickText(sheet.getWindow().getDecorView(), "从相册中选择");
        Intent album = AppDriver.nextStarted(1000);
        assertEquals(ChooseImageBucketActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(3, album.getIntExtra("can_add_image_size", 0));
    }

    @Test
    public void aNewerH5VersionIsDownloadedUnpackedAndOpenedAndACurrentOneOpensWithoutDownload() throws Exception {
        MainActivity main = AppDriver.startLoggedIn("zhangsan", "123456");
        // Opening an H5 app whose backend version is newer than the recorded one shows a confirm
        // dialog naming the app and that version.
        openApp(main, 3); // 协同办公: the stand-in has 1.0.1; the folder www.zip gave has no version recorded
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(text(ask).contains("协同办公 V 1.0.1"));
        ask.findViewById(R.id.txtDialogConfirm).performClick();
        Intent opened = AppDriver.nextStarted(5000);
        assertEquals(CordovaMainActivity.class.getName(), opened.getComponent().getClassName());
        File page = new File(main.getFilesDir(), "www/oa/index.html");
        assertEquals("file://" + page.getPath(), opened.getStringExtra("launchUrl"));
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("版本 1.0.1"));
        // After unpacking, the version is recorded under the app's authNo as a string key.
        assertEquals("1.0.1", H5VersionUtils.loadHtmlVersions(main).get("3"));

        File download = new File(RuntimeConfig.FILE_ROOT_DIR + "zip/oa");
        // Deleting the downloaded package lets the second open prove no download happens when the
        // recorded version matches.
        assertTrue(download.delete());
        allowClick();
        openApp(main, 3);
        assertEquals(CordovaMainActivity.class.getName(), AppDriver.nextStarted(1000).getComponent().getClassName());
        assertFalse(download.exists());
    }

    @Test
    public void aPluginIsDownloadedInstalledAndLaunchedThenComparedWithTheStandInsOnEachLaunch() throws Exception {
        MainActivity main = AppDriver.startLoggedIn("zhangsan", "123456");
        Activity detail = detail(main, 1);
        assertEquals("下载", ((Button) detail.findViewById(R.id.btn_download)).getText().toString());
        detail.findViewById(R.id.btn_download).performClick();
        // A plugin that is not installed is downloaded only after this confirm, then installed and
        // started at its main screen.
        confirm("进销存 V 1.0.0");
        assertEquals(INVOICING_MAIN, AppDriver.nextStarted(5000).getComponent().getClassName());
        assertEquals("1.0.0", PluginLauncher.findBundle(main, INVOICING).getVersion());

        // the app starts again: the installed plugin is as new as the stand-in's and launches at once
        waitForMainScreen(main);
        set(PluginLauncher.class, "framework", null);
        // The framework reference was cleared above, so the next launch builds the framework again
        // and finds the bundle already installed, much as after a restart.
        allowClick();
        detail = detail(main, 1);
        // An installed, current plugin changes the button text, and the tap starts its screen with
        // no dialog.
        assertEquals("点击进入", ((Button) detail.findViewById(R.id.btn_download)).getText().toString());
        detail.findViewById(R.id.btn_download).performClick();
        assertEquals(INVOICING_MAIN, AppDriver.nextStarted(1000).getComponent().getClassName());
        // the plugin talks back through the service the host registered: it closes the loading dialog
        BundleContext host = PluginLauncher.getFramework(main).getSystemBundleContext();
        ZenlaviaOSGIService service = (ZenlaviaOSGIService) host.getService(ZenlaviaOSGIService.class.getName());
        assertEquals(false, service.ZenlaviaOSGIService(host, "invoicing", 5)); // no mpos plugin
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The service call with argument 3 closes the loading dialog the host showed, while 5
        // returned false above.
        service.ZenlaviaOSGIService(host, "invoicing", 3);
        assertFalse(loading.isShowing());

        // the stand-in publishes 1.0.1: the next launch offers the update and installs it
        JsonObject published = backend.store.find("apps", "authNo", "1");
        // Raising the published version, with a new package name, makes the next tap offer an
        // update.
        published.addProperty("versionNum", "1.0.1");
        published.addProperty("updateUrl", "invoicing-1.0.1.apk");
        allowClick();
        detail(main, 1).findViewById(R.id.btn_download).performClick();
        confirm("进销存 V 1.0.1");
        assertEquals(INVOICING_MAIN, AppDriver.nextStarted(5000).getComponent().getClassName());
        assertEquals("1.0.1", PluginLauncher.findBundle(main, INVOICING).getVersion());
        // After the update exactly one bundle is installed, so the new version replaces the old
        // one rather than sitting beside it.
        assertEquals(1, PluginLauncher.getFramework(main).getSystemBundleContext().getBundles().length);

        // an older version (0.9.9) on the stand-in is no update: the plugin launches at once
        published.addProperty("versionNum", "0.9.9");
        allowClick();
        detail(main, 1).findViewById(R.id.btn_download).performClick();
        // A published version lower than the installed one shows no dialog; the plugin starts
        // within the short wait.
        assertEquals(INVOICING_MAIN, AppDriver.nextStarted(1000).getComponent().getClassName());
    }

    // ---- helpers

    /** The app detail screen the apply tab opens for the stand-in's app, as it passes it. */
    private Activity detail(Activity from, int authNo) {
        // Builds the Apply from the backend's app record with Gson and passes it under the extra
        // key authNo, as the apply tab does.
        Apply apply = new Gson().fromJson(backend.store.find("apps", "authNo", String.valueOf(authNo)), Apply.class);
        return AppDriver.launch(ApplyDetailActivity.class, new Intent(from, ApplyDetailActivity.class).putExtra("authNo", apply));
    }

    /** Taps the detail screen's button, which opens the app. */
    private Activity openApp(Activity from, int authNo) {
        Activity detail = detail(from, authNo);
        // AppDriver.click is used, not performClick, so the fast-click guard applies here; callers
        // reset it with allowClick before a repeat open.
        AppDriver.click(detail, R.id.btn_download);
        return detail;
    }

    private static void confirm(String title) {
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's collected text is the failure message, so a mismatch shows what the dialog
        // actually said.
        assertTrue(text(ask), text(ask).contains(title));
        ask.findViewById(R.id.txtDialogConfirm).performClick();
    }

    private CordovaMainActivity openAttention() throws Exception {
        MainActivity main = AppDriver.startLoggedIn("zhangsan", "123456");
        AppDriver.waitFor(() -> main.getVersionInfo() != null, 5000); // the version check's dialog is up before the page's dialogs
        AppDriver.click(main, R.id.radioMy);
        AppDriver.run(100);
        AppDriver.click(main, R.id.linearMyAttention);
        return (CordovaMainActivity) AppDriver.next(1000);
    }

    /** Waits for the main screen's own answers (home tab, apps list, version check): each one closes the loading dialog. */
    private static void waitForMainScreen(MainActivity main) throws Exception {
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.convenientBanner);
        // Polls for up to 5000 ms until the home text, the first banner page, the cached apps
        // list, the saved menu and the version info are all present, so no answer can arrive
        // during later steps.
        AppDriver.waitFor(() -> AppDriver.text(main).contains("基础应用") && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0
                && AppDriver.appsCached(main)
                && CacheHelper.getInstance(main).get("GMENU_SAVE_KEY") != null && main.getVersionInfo() != null, 5000);
    }

    private static PluginManager plugins(CordovaActivity activity) throws Exception {
        // Reaches the Cordova web view through AppDriver to get the plugin manager that routes
        // actions by plugin name.
        return AppDriver.appView(activity).getPluginManager();
    }

    /** Runs a plugin action as PluginManager.exec does and returns its (last) result. */
    private static PluginResult exec(CordovaPlugin plugin, String action, String rawArgs) throws Exception {
        Results results = new Results();
        // Fails the test, naming the action, if the plugin reports the action as unhandled.
        assertTrue(action, plugin.execute(action, rawArgs, results));
        // Returns null if the plugin answered nothing synchronously; asynchronous answers must be
        // awaited on a Results instance instead.
        return results.last();
    }

    /** A callback context that keeps what the plugin sends to the page. */
    static class Results extends CallbackContext {
        /**
         * Every result the plugin sends is kept in order, so a plugin that answers more than once
         * can be inspected.
         */
        final List<PluginResult> sent = new ArrayList<PluginResult>();

        Results() {
            // The callback id is fixed and no web view is given, so results never reach a page;
            // sendPluginResult only records them.
            super("page", null);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            sent.add(result);
        }

        PluginResult last() {
            // Returns null when nothing has been sent, which lets waitFor poll for the first
            // answer.
            return sent.isEmpty() ? null : sent.get(sent.size() - 1);
        }
    }

    /** What window.androidInterface.method(args) sends through prompt(), and the JSON the page gets back. */
    private static String androidInterface(WebView web, String method, Object... args) {
        // Builds the prompt message the page's script sends, for example
        // {"bridge":"androidInterface","method":"openAlbum","args":[7]}; Gson turns the varargs
        // into a JSON array, and an empty one into [].
        String call = "{\"bridge\":\"androidInterface\",\"method\":\"" + method
                + "\",\"args\":" + new Gson().toJson(args) + "}";
        // A one-element array lets the anonymous receiver store the answer for the enclosing
        // method.
        final String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                answer[0] = ((JsPromptResult) r).getStringResult();
            }
        });
        // The chrome client sees the prompt as if from the currently loaded page, with an empty
        // default value.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, shadowOf(web).getLastLoadedUrl(), call, "", result);
        // The answer stays null if the client never completes the prompt result.
        return answer[0];
    }

    private static String text(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Each text is followed by a bar so neighbouring texts cannot merge into a false match;
        // buttons count too, being TextViews.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static boolean clickText(View v, String text) {
        // Depth-first, stopping at the first view whose whole text matches; the result is
        // performClick's.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        // No view with exactly this text was found in this subtree.
        return false;
    }

    /** The fast-click guard remembers the last tap, also one of an earlier test (whose clock ran ahead). */
    private static void allowClick() throws Exception {
        set(ClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    /**
     * Writes a static field by reflection, using a null target, so it suits only static fields
     * such as ClickUtils.lastClickTime or PluginLauncher.framework. Half of Long.MIN_VALUE keeps a
     * difference like now minus it inside long range, which the full minimum would not.
     */
    private static void set(Class<?> cls, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The device's geocoder: one address for any fix. */
    @Implements(Geocoder.class)
    public static class GivenAddress {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present lets the app look the fix up instead of giving up.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Returns one address whatever the coordinates, echoing them back so the address
            // matches the fix asked about.
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, "上海市黄浦区人民大道200号");
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return Arrays.asList(a);
        }
    }
}
