/*
 * Drives the basic module's screens through AppDriver, against the backend that AppTest starts for
 * each test. The login helper types credentials into LoginActivity and taps login. Each test then
 * follows the activity that login starts and checks the session, the cached menu tree, the home's
 * text or the screens its rows open. The module's screen list is reached by launching
 * LoginActivity again once logged in. The last test swaps in basiclib's own Application through
 * @Config, and PhoneBook gives the contacts screens an address book that answers with no rows.
 */
package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.widget.EditText;
import android.widget.ListView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.BasicGuserDepartActivity;
import com.gardarel.basiclib.activity.BasicMianActivity;
import com.gardarel.basiclib.activity.BasicTestActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.activity.ContactsMobileListActivity;
import com.gardarel.basiclib.activity.ContactsStaffSeachActivity;
import com.gardarel.basiclib.activity.JxcThreeStageActivity;
import com.gardarel.basiclib.activity.LoginActivity;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.mobilelib.imgupload.view.WheelView;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.CacheManager;
import unnamed.PrefsHelper;
import unnamed.UserSession;

/** The basic module's own login, home, screen list and Application. */
public class BasicModuleTest extends AppTest {

    @Test
    public void theModulesLoginCachesTheMenuTreeAndOpensTheModulesHome() throws Exception {
        // A six-character password gets past the length check that refuses the five-character one
        // in the next test.
        LoginActivity login = login("zhangsan", "123456");
        // The login screen finishes itself once it starts the home, so both the new screen's type
        // and the old one's finishing state are checked.
        Activity home = AppDriver.next(5000);
        assertTrue(home instanceof BasicMianActivity);
        assertTrue(login.isFinishing());
        assertEquals("1", UserSession.getUserId(home));
        // The menus are read back from the CacheManager key that the login fills; the cast is
        // unchecked because the cache hands back a plain Object.
        @SuppressWarnings("unchecked")
        List<Gmenu> tree = (List<Gmenu>) CacheManager.getInstance(home).get("GMENU_SAVE_KEY");
        assertEquals("fcloud-1", tree.get(0).getMenuCode());
        assertEquals("fcloud-2-100", tree.get(0).getChildren().get(0).getMenuCode());
        // The tree nests three levels: a top menu, the fcloud-2-100 group under it, and that
        // group's eight leaves.
        assertEquals(8, tree.get(0).getChildren().get(0).getChildren().size());
        // The home's text must end with the group's title followed by the same eight leaves, in
        // tree order, one row each.
        assertTrue(AppDriver.text(home).endsWith("基础资料 | 通讯录 | 商品 | 客户 | 供应商 | 分销商 | 账户 | 仓库 | 配送方式 |"));
    }

    @Test
    public void theModulesLoginChecksThePasswordLengthAndAUserWithoutMenusSeesNoPermission() throws Exception {
        LoginActivity login = login("zhangsan", "12345");
        // The short password is refused with the module's own toast string, so the check follows
        // that resource rather than a literal text.
        assertEquals(login.getString(R.string.pwd_length), ShadowToast.getTextOfLatestToast());
        // Within one second nothing is started, and the session stays logged out.
        assertNull(AppDriver.nextStarted(1000));
        assertFalse(UserSession.isLoggedIn(login));
        // Emptying the backend's menus list leaves the next user with no menus, so the home shows
        // its no-permission text and its list holds zero rows.
        backend.store.list("menus").clear();
        login("lisi", "654321");
        Activity home = AppDriver.next(5000);
        assertTrue(AppDriver.text(home).contains("没有权限"));
        assertEquals(0, ((ListView) home.findViewById(R.id.listBase)).getCount());
    }

    @Test
    public void theMyTabsBasicRowOpensTheHomeWhoseMenusOpenThePropertiesScreens() throws Exception {
        MainActivity main = AppDriver.startLoggedIn("zhangsan", "123456");
        // The my tab is used only after the login's menu tree is in the cache.
        AppDriver.waitFor(() -> CacheManager.getInstance(main).get("GMENU_SAVE_KEY") != null, 5000);
        AppDriver.click(main, com.gardarel.prod.fcloud.R.id.radioMy);
        AppDriver.run(400);
        // the row opens the home only once the user's details have come
        AppDriver.waitFor(() -> AppDriver.text(main).contains("姓名:"), 5000);
        AppDriver.clickText(main, "基础资料");
        Activity home = AppDriver.next(2000);
        assertTrue(home instanceof BasicMianActivity);
        // Each pair is a row's label and the basiclib activity class that the row must start.
        String[][] menus = {{"通讯录", "ContactsListActivity"}, {"商品", "JxcBasicProductListActivity"},
                {"客户", "JxcBasicCustomerListActivity"}, {"供应商", "JxcBasicSupplyListActivity"},
                {"分销商", "JxcBasicDistributionListActivity"}, {"账户", "JxcBasicAccountListActivity"},
                {"仓库", "JxcBasicDepotsListActivity"}, {"配送方式", "JxcBasicDeliveryListActivity"}};
        for (String[] menu : menus) {
            AppDriver.run(400); // xUtils drops a click within 300 ms of the last one
            AppDriver.clickText(home, menu[0]);
            Intent screen = AppDriver.nextStarted(1000);
            // The label is the assertion message, so a failure names the row whose target differs.
            assertEquals(menu[0], "com.gardarel.basiclib.activity." + menu[1], screen.getComponent().getClassName());
        }
    }

    @Test
    public void theScreenListOpensEachEntrysScreenForItsResult() throws Exception {
        // Registers the empty PhoneBook under the contacts authority, so phone-book queries from
        // the screens opened below get an empty cursor.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        login("zhangsan", "123456");
        AppDriver.next(5000);
        // the module's launcher, started again when logged in, opens the screen list
        AppDriver.launch(LoginActivity.class, new Intent(AppDriver.app(), LoginActivity.class));
        // With a session stored, the second launch is expected to go straight to
        // BasicTestActivity.
        BasicTestActivity list = (BasicTestActivity) AppDriver.next(1000);
        // Each entry holds the button id, the class it must start, the int extra's key, that
        // extra's value and the request code. An expected extra of 0 also matches an intent that
        // carries no extra, since 0 is the default passed to getIntExtra.
        Object[][] entries = {
            {R.id.btnGuserSingle, BasicGuserDepartActivity.class, "TYPE_GUSER_KEY", 1, 1},
            {R.id.btnGuserMutil, BasicGuserDepartActivity.class, "TYPE_GUSER_KEY", 2, 2},
            {R.id.btnGuserNone, BasicGuserDepartActivity.class, "TYPE_GUSER_KEY", 0, -1},
            {R.id.btnContactMobile, ContactsMobileListActivity.class, "SELECT_TYPE", 60001, 60001},
            {R.id.btnContactMobileMul, ContactsMobileListActivity.class, "SELECT_TYPE", 60002, 60002},
            {R.id.btnContactStaffSearch, ContactsStaffSeachActivity.class, "selectType", 0, 50008},
            {R.id.btnContacts, ContactsListActivity.class, "TYPE_GUSER_KEY", 0, -1},
            {R.id.btnContactsLook, ContactsListActivity.class, "TYPE_GUSER_KEY", 0, -1},
            {R.id.btnContactsSingle, ContactsListActivity.class, "TYPE_GUSER_KEY", 1, 1},
            {R.id.btnContactsMulti, ContactsListActivity.class, "TYPE_GUSER_KEY", 2, 2}};
        for (Object[] e : entries) {
            AppDriver.run(400);
            AppDriver.click(list, (Integer) e[0]);
            // The started intent is read from the shadow, whether or not a result was asked for; a
            // request code of -1 marks a screen started without one.
            ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
            // The button's resource name becomes the assertion message, so a failing entry names
            // its button.
            String name = list.getResources().getResourceEntryName((Integer) e[0]);
            assertEquals(name, ((Class<?>) e[1]).getName(), started.intent.getComponent().getClassName());
            assertEquals(name, e[3], started.intent.getIntExtra((String) e[2], 0));
            assertEquals(name, e[4], started.requestCode);
            // The started screen is launched for real to prove that it stays open.
            Activity screen = AppDriver.launch(started.intent);
            AppDriver.run(300);
            if (screen instanceof ContactsListActivity) {
                // the contacts close when the company lookup finds none: wait for its answer (the company)
                AppDriver.waitFor(() -> AppDriver.text(screen).contains("示例科技有限公司"), 5000);
            }
            // A screen that closes right after opening fails here.
            assertFalse(name, screen.isFinishing());
        }
    }

    @Test
    @Config(application = com.gardarel.basiclib.app.App.class)
    public void theModulesOwnApplicationCopiesTheAreaDatabaseForTheRegionPicker() throws Exception {
        // The app is created lazily, so this first call builds basiclib's App, as @Config selects,
        // instead of the real one.
        final android.app.Application app = AppDriver.app();
        assertEquals(com.gardarel.basiclib.app.App.class, app.getClass());
        // The copy runs on its own after the app starts. It is done when the preference named
        // after the database file reads "true", and the copied file must then be non-empty.
        AppDriver.waitFor(() -> "true".equals(PrefsHelper.getInstance(app).getString("FCloud-Module.db")), 5000);
        assertTrue(new File(app.getCacheDir(), "FCloud-Module.db").length() > 0);
        Activity region = AppDriver.launch(JxcThreeStageActivity.class, new Intent(app, JxcThreeStageActivity.class));
        WheelView provinces = (WheelView) region.findViewById(R.id.id_province);
        // Index 2 selects the third province on the wheel. Confirming returns its name in the
        // result's province extra, which must be the expected province.
        provinces.setCurrentItem(2);
        AppDriver.click(region, R.id.btn_confirm);
        assertEquals("广东省", shadowOf(region).getResultIntent().getStringExtra("province"));
    }

    /** Types the credentials into the module's login (started as a launcher starts it) and taps login. */
    private static LoginActivity login(String username, String password) throws Exception {
        // A plain intent from the app context, as a launcher would send; the caller picks up the
        // screen started by the login with AppDriver.next.
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent(AppDriver.app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        AppDriver.click(login, R.id.btnLogin);
        return login;
    }

    /** The phone's address book, empty, as the system's contacts provider answers. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor carries the columns the caller asked for and no rows, so the screens read
            // an empty address book.
            return new MatrixCursor(projection);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
