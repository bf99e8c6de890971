/*
 * Covers push messages, the notifications they raise and the screens a tap opens, plus feedback
 * with uploaded images. Messages enter through XGPushManager.deliverTextMessage and are read back
 * from Robolectric's NotificationManager shadow. startWithApps overwrites the cached apps list
 * after the home tab has stored its own, so routing sees only the given authNo values. setMessages
 * taps the settings switch: one tap lets notifications through, two leave none. install puts a
 * manifest-only bundle into the plugin framework, so a message can open the plugin's screen, and
 * the feedback helpers pick images through the picker screens.
 */
package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.gardarel.prod.fcloud.ui.activity.MySettingActivity;
import com.gardarel.prod.fcloud.ui.activity.NoticeDetailActivity;
import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotification;
import org.robolectric.shadows.ShadowToast;
import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.InstallInfo;
import org.zenlavia.Bundle.ZenlaviaOSGIService;
import org.zenlavia.Bundle.installCallback;

import unnamed.CacheHelper;
import unnamed.PluginLauncher;
import unnamed.UserSession;

/** Push messages and notices, and feedback with images. */
public class MessagesTest extends AppTest {

    @Test
    public void aPushedNoticeShowsANotificationWhoseTapOpensTheNoticeFromTheServer() throws Exception {
        // The app list holds one app with authNo 6.
        MainActivity main = startWithApps(6);
        setMessages(main, 1);
        XGPushManager.deliverTextMessage(main, "公告", "系统升级公告", "{\"noticetype\":2,\"type1\":1,\"objectinfo\":\"n1\"}");
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        ShadowNotification n = shadowOf(shown.get(0));
        assertEquals("公告", n.getContentTitle());
        assertEquals("系统升级公告", n.getContentText());
        // The notification must use the default sound and vibration together.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, shown.get(0).defaults);
        // CLEAR_TOP on the saved intent makes the tap bring back the existing main screen rather
        // than stacking a new one.
        assertTrue((shadowOf(shown.get(0).contentIntent).getSavedIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // the tap starts the main screen with the message, which opens the notice (type1 1) 800 ms later
        Activity tapped = AppDriver.launch(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        assertTrue(tapped instanceof MainActivity);
        final Activity notice = AppDriver.next(3000);
        assertTrue(notice instanceof NoticeDetailActivity);
        AppDriver.waitFor(() -> AppDriver.text(notice).contains("系统升级公告"), 5000);
        assertTrue(AppDriver.text(notice), AppDriver.text(notice).contains("本周六 22:00 至 24:00 系统升级"));
        // The notice's time is formatted in the JVM's local zone, the same way the screen shows
        // it.
        assertTrue(AppDriver.text(notice).contains(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700000000000L))));
    }

    @Test
    public void withMessagesSwitchedOnAndOffAgainAPushShowsNoNotification() throws Exception {
        MainActivity main = startWithApps(6);
        // The first tap switches messages on and the second switches them off again, so the push
        // raises nothing.
        setMessages(main, 2);
        XGPushManager.deliverTextMessage(main, "公告", "系统升级公告", "{\"noticetype\":2,\"type1\":1,\"objectinfo\":\"n1\"}");
        assertEquals(0, notifications().size());
    }

    @Test
    public void aBusinessMessageOpensItsInstalledPluginsScreenAndThePluginCanAskTheHostToLogInAgain() throws Exception {
        // The app list holds one app with authNo 9.
        MainActivity main = startWithApps(9);
        // The plugin is installed into the framework that PluginLauncher keeps for the main
        // activity.
        BundleContext host = PluginLauncher.getFramework(main).getSystemBundleContext();
        // The installed bundle's symbolic name is what the route looks for.
        install(host, "com.gardarel.fcloud.fileteam");
        setMessages(main, 1);
        // a file-team (old code 4, new 9) message about file f88, action 1
        XGPushManager.deliverTextMessage(main, "文件", "张三共享了文件", "{\"noticetype\":4,\"type1\":4,\"optiontype\":1,\"objectinfo\":\"f88\"}");
        // The tap starts the main screen, which routes the message to the plugin. The plugin
        // screen gets the message's objectinfo as fileId.
        AppDriver.launch(shadowOf(notifications().get(0).contentIntent).getSavedIntent());
        Intent plugin = AppDriver.nextStarted(3000);
        assertEquals("com.gardarel.fcloud.fileteam.ui.activity.FileDetailsActivity", plugin.getComponent().getClassName());
        assertEquals("f88", plugin.getStringExtra("fileId"));

        // the plugin reaches the host through the service the route registered
        ZenlaviaOSGIService service = (ZenlaviaOSGIService) host.getService(ZenlaviaOSGIService.class.getName());
        // Call code 1 returns an empty string. Call code 2 returns true, logs the user out and
        // starts the login screen.
        assertEquals("", service.ZenlaviaOSGIService(host, "fileteam", 1));
        assertEquals(true, service.ZenlaviaOSGIService(host, "fileteam", 2));
        assertFalse(UserSession.isLoggedIn(main));
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void feedbackWithAnAlbumImageAndAPhotoUploadsThemAndSavesTheFeedbackWithTheirPaths() throws Exception {
        // One image sits in the Camera album before the feedback screen opens.
        PickersTest.putImage("Camera", "a1.jpg");
        Activity feedback = openFeedback();
        // The third radio button sets the feedback type, which is saved as ftype 3.
        AppDriver.click(feedback, R.id.radioThree);
        pickFromAlbum(feedback, 0);
        // After one image, index 1 is the "+" tile again.
        PickersTest.clickItem(grid(feedback), 1);
        PickersTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        Intent capture = shadowOf(feedback).getNextStartedActivityForResult().intent;
        PickersTest.takePhoto(capture);
        // The data is null because the photo goes to the location the capture intent names, which
        // takePhoto writes.
        shadowOf(feedback).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(3, grid(feedback).getAdapter().getCount()); // two images and "+"
        ((EditText) feedback.findViewById(R.id.edtFeedbackContent)).setText("保存单据时闪退");
        ((EditText) feedback.findViewById(R.id.edtFeedbackMobile)).setText("13800000001");
        AppDriver.click(feedback, R.id.btnRight);
        AppDriver.waitFor(feedback::isFinishing, 5000);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());

        // One file entry per uploaded image. The saved pics field joins their URLs with commas, in
        // the store's order.
        assertEquals(2, backend.store.list("files").size());
        JsonObject saved = backend.store.list("feedbacks").get(0);
        assertEquals("保存单据时闪退", saved.get("content").getAsString());
        assertEquals("13800000001", saved.get("mobile").getAsString());
        assertEquals(3, saved.get("ftype").getAsInt());
        assertEquals("1", saved.get("adduser").getAsString());
        assertEquals(url(0) + "," + url(1), saved.get("pics").getAsString());
    }

    @Test
    public void feedbackNeedsItsTextAndIsNotSavedWhenTheFileServerRefusesAnImage() throws Exception {
        PickersTest.putLargeImage("Camera", "big.png");
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.edtFeedbackMobile)).setText("13800000001");
        AppDriver.click(feedback, R.id.btnRight);
        // The empty text is refused before anything is uploaded.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        pickFromAlbum(feedback, 0);
        ((EditText) feedback.findViewById(R.id.edtFeedbackContent)).setText("图片太大");
        AppDriver.click(feedback, R.id.btnRight);
        AppDriver.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The extra 500 ms shows the screen does not finish late after the failed upload.
        AppDriver.run(500);
        assertFalse(feedback.isFinishing());
        // Neither the refused image nor the feedback reaches the store.
        assertEquals(0, backend.store.list("files").size());
        assertEquals(0, backend.store.list("feedbacks").size());
    }

    /** Starts logged in with the given apps in the list the home tab keeps (its query, /subAppVersion/findSubApp, is the main screen's). */
    private static MainActivity startWithApps(int... authNos) throws Exception {
        MainActivity main = AppDriver.startLoggedIn("zhangsan", "123456");
        // the home tab caches the stand-in's list when its answer comes: this list goes in after it
        AppDriver.waitFor(() -> AppDriver.appsCached(main), 5000);
        ArrayList<Apply> applies = new ArrayList<Apply>();
        for (int authNo : authNos) {
            Apply apply = new Apply();
            // Each app gets only its authNo and joinState 1; every other field keeps the Apply
            // defaults.
            apply.setAuthNo(authNo);
            apply.setJoinState(1);
            applies.add(apply);
        }
        // The cache key is fcloud_applys followed by the logged-in user's id.
        CacheHelper.getInstance(main).put("fcloud_applys" + UserSession.getUserId(main), (Serializable) applies);
        return main;
    }

    /** Taps the message switch in settings (which the "my" tab's settings row opens) the given number of times. */
    private static void setMessages(Activity main, int taps) {
        // Settings is launched directly from an intent instead of through the my tab.
        Activity settings = AppDriver.launch(MySettingActivity.class, new Intent(main, MySettingActivity.class));
        for (int i = 0; i < taps; i++) AppDriver.click(settings, R.id.toggleMessage);
    }

    private static List<Notification> notifications() throws Exception {
        // 100 ms lets notifications that were posted to the main looper be issued before they are
        // read.
        AppDriver.run(100);
        return shadowOf((NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Installs a plugin with that name in the plugin host, as an earlier download would have. */
    private static void install(BundleContext host, String name) throws Exception {
        // The bundle file is written under the app's cache dir, named after the bundle.
        File file = new File(AppDriver.app().getCacheDir(), name + ".apk");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Bundle-SymbolicName", name);
        manifest.getMainAttributes().putValue("Bundle-Version", "1.0.0");
        // Closing the stream right away writes a jar that holds only the manifest.
        new JarOutputStream(new FileOutputStream(file), manifest).close();
        InstallInfo info = new InstallInfo();
        info.setApkFilePath(file.getPath());
        // A one-element array lets the anonymous callback record the status it receives.
        final int[] state = new int[1];
        new InstallBundler(host).installBundleFile(info, new installCallback() {
            @Override
            public void callback(int s, Bundle bundle) {
                state[0] = s;
            }
        });
        // The assertion follows the call directly, so the callback must run before
        // installBundleFile returns; otherwise state[0] stays 0.
        assertEquals(5, state[0]);
    }

    /** Settings → feedback, as a logged-in user. */
    private static Activity openFeedback() throws Exception {
        // Each call logs in afresh and starts a new main screen.
        MainActivity main = AppDriver.startLoggedIn("zhangsan", "123456");
        Activity settings = AppDriver.launch(MySettingActivity.class, new Intent(main, MySettingActivity.class));
        AppDriver.click(settings, R.id.linearMyFeedback);
        // Waits up to 2000 ms for the feedback screen the settings row opens.
        return AppDriver.next(2000);
    }

    private static AdapterView<?> grid(Activity feedback) {
        return (AdapterView<?>) feedback.findViewById(R.id.gridDynamicImage);
    }

    /** "+" → "从相册中选择" → the first album → these images → 完成. */
    private static void pickFromAlbum(Activity feedback, int... images) throws Exception {
        // The last grid item is always the "+" tile, so count - 1 selects it whatever number of
        // images is already picked.
        PickersTest.clickItem(grid(feedback), grid(feedback).getAdapter().getCount() - 1);
        PickersTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        Activity buckets = PickersTest.next();
        PickersTest.clickItem((AdapterView<?>) buckets.findViewById(com.gardarel.mobilelib.R.id.listViewBer), 0);
        Activity album = PickersTest.next();
        for (int i : images) {
            PickersTest.clickItem((AdapterView<?>) album.findViewById(com.gardarel.mobilelib.R.id.gvImage), i);
        }
        AppDriver.click(album, com.gardarel.mobilelib.R.id.btnFinish);
        // Results are passed back by hand, first from the album to the buckets list and then from
        // the buckets list to the feedback screen.
        PickersTest.returnResult(album, buckets);
        PickersTest.returnResult(buckets, feedback);
    }

    private String url(int i) {
        // Index i follows the order in which the files were stored.
        return backend.store.list("files").get(i).get("url").getAsString();
    }
}
