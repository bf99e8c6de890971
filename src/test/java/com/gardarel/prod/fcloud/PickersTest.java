/*
 * Drives the image-upload screen, its album and viewer screens, and the date-wheel screens end to
 * end under Robolectric, with an in-memory SQLite content provider standing in for the device's
 * media store. Tests seed albums through put, which writes a bitmap under the public pictures
 * directory and inserts a row that the app's album screens later query. Each screen the app opens
 * is taken by next, which launches the started intent after a parcel round trip. Each screen that
 * finishes must be handed back with returnResult, in reverse order of opening, before its caller
 * sees the result. Wheels are moved by drag, which sends touch moves until the wheel's current
 * item matches.
 */
package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardarel.basiclib.activity.SelectDateIntervalActivity;
import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.mobilelib.imgupload.ui.ChooseDeleteImageActivity;
import com.gardarel.mobilelib.imgupload.ui.ChooseImgUpdataActivity;
import com.gardarel.mobilelib.imgupload.ui.SelectionDataActivity;
import com.gardarel.mobilelib.imgupload.ui.SelectionDataNotDayActivity;
import com.gardarel.mobilelib.imgupload.view.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The image pickers (albums from the media store, the camera, the viewer, the upload) and the date wheels. */
public class PickersTest extends AppTest {

    @Test
    public void theUploadScreenTakesACameraPhotoAndAlbumImagesAndUploadsThemAll() throws Exception {
        // Two album images exist before the upload screen opens, so the album list has content to
        // show.
        putImage("Camera", "a1.jpg");
        putImage("Camera", "a2.jpg");
        Activity upload = openUploadScreen();
        // In an empty grid, cell 0 is the "+" cell, and tapping it shows the popup that offers the
        // camera or the album.
        clickItem(grid(upload), 0);
        popupButton(R.id.item_popupwindows_camera).performClick();
        // The capture intent is only recorded, never run; takePhoto plays the camera by writing
        // the file behind its EXTRA_OUTPUT uri, and receiveResult then feeds RESULT_OK back by
        // hand.
        Intent capture = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        takePhoto(capture);
        shadowOf(upload).receiveResult(capture, Activity.RESULT_OK, null);
        // The new photo plus the "+" cell give a count of 2.
        assertEquals(2, grid(upload).getAdapter().getCount());

        // After one photo, the "+" cell has moved to position 1.
        clickItem(grid(upload), 1);
        popupButton(R.id.item_popupwindows_Photo).performClick();
        Activity buckets = next();
        // the photo is the newest, in its own album ("dynamic"), then the camera's
        assertTrue(AppDriver.text(buckets), AppDriver.text(buckets).contains("dynamic | 1张 | Camera | 2张"));
        // Row 1 is the Camera album, because the photo's album is listed first.
        clickItem(list(buckets), 1);
        Activity album = next();
        // The photo already takes one of the five slots, so the album offers four.
        assertTrue(AppDriver.text(album).contains("完成(0/4)"));
        clickItem(album(album), 0);
        clickItem(album(album), 1);
        AppDriver.click(album, R.id.btnFinish);
        // Results unwind in reverse order of opening: first the album to the bucket list, then the
        // bucket list to the upload screen.
        returnResult(album, buckets);
        returnResult(buckets, upload);
        // One photo, two album images and the "+" cell make 4.
        assertEquals(4, grid(upload).getAdapter().getCount());

        AppDriver.click(upload, R.id.btnSend);
        // The backend gets one "files" row per image, so the test polls for three rows for up to
        // 5000 ms.
        AppDriver.waitFor(() -> backend.store.list("files").size() == 3, 5000);
        assertEquals("1", backend.store.list("files").get(2).get("userid").getAsString());
    }

    @Test
    public void theAlbumStopsAtTheLimitAndTheViewerDeletesAnImage() throws Exception {
        // Six images, one more than the album lets the user pick.
        for (int i = 1; i <= 6; i++) putImage("Camera", "c" + i + ".jpg");
        Activity upload = openUploadScreen();
        clickItem(grid(upload), 0);
        popupButton(R.id.item_popupwindows_Photo).performClick();
        Activity buckets = next();
        clickItem(list(buckets), 0);
        Activity album = next();
        // The sixth tap is refused with a toast, and the counter stays at 5/5.
        for (int i = 0; i < 6; i++) clickItem(album(album), i);
        assertEquals("最多选择5张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.text(album).contains("完成(5/5)"));
        AppDriver.click(album, R.id.btnFinish);
        returnResult(album, buckets);
        returnResult(buckets, upload);
        assertEquals(5, grid(upload).getAdapter().getCount()); // full: no "+" cell

        // with five images the last cell opens the viewer, not the camera-or-album popup
        String first = ChooseImgUpdataActivity.getImageItems((ChooseImgUpdataActivity) upload).get(0).sourcePath;
        // Position 4 is the fifth image, since a full grid has no "+" cell.
        clickItem(grid(upload), 4);
        Activity viewer = next();
        assertTrue(viewer instanceof ChooseDeleteImageActivity);
        // The viewer's title is the 1-based position over the image count.
        assertEquals("5/5", text(viewer, R.id.txtTitle));
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(0); // swiped back to the first
        assertEquals("1/5", text(viewer, R.id.txtTitle));
        // Tapping "删除" opens a confirmation popup whose confirm button reuses the id
        // item_popupwindows_Photo.
        clickText(viewer.getWindow().getDecorView(), "删除");
        popupButton(R.id.item_popupwindows_Photo).performClick();
        // After the delete, the count drops to four and the pager stays on the first image.
        assertEquals("1/4", text(viewer, R.id.txtTitle));
        // The back key finishes the viewer with its result, and returnResult then carries that
        // result to the upload screen.
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnResult(viewer, upload);
        assertEquals(5, grid(upload).getAdapter().getCount()); // four images and "+"
        for (ImageItem item : ChooseImgUpdataActivity.getImageItems((ChooseImgUpdataActivity) upload)) {
            // None of the remaining items carries the deleted first path.
            assertFalse(first.equals(item.sourcePath));
        }
    }

    @Test
    public void anImageTheFileServerRefusesAsksWhetherToUploadAgain() throws Exception {
        // putLargeImage makes a file that is still too big for the backend after the app shrinks
        // it.
        putLargeImage("Camera", "big.png");
        Activity upload = openUploadScreen();
        clickItem(grid(upload), 0);
        popupButton(R.id.item_popupwindows_Photo).performClick();
        Activity buckets = next();
        clickItem(list(buckets), 0);
        Activity album = next();
        clickItem(album(album), 0);
        AppDriver.click(album, R.id.btnFinish);
        returnResult(album, buckets);
        returnResult(buckets, upload);
        AppDriver.click(upload, R.id.btnSend);
        // The test polls for up to 5000 ms for a showing dialog whose views contain the retry
        // question; find walks the dialog's window.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片上传失败,是否重新上传?") != null, 5000);
        // The refused upload stores no row.
        assertEquals(0, backend.store.list("files").size());
    }

    @Test
    public void theDateScreenTakesTheStartAndEndDatesFromTheWheels() throws Exception {
        AppDriver.startLoggedIn("zhangsan", "123456");
        Activity dates = AppDriver.launch(SelectDateIntervalActivity.class, new Intent(AppDriver.app(), SelectDateIntervalActivity.class));
        // pickDate takes 1-based months and days and converts them to wheel items.
        pickDate(dates, com.gardarel.basiclib.R.id.txtPurchaseDateStart, 2020, 3, 15);
        assertEquals("2020年03月15日", text(dates, com.gardarel.basiclib.R.id.txtPurchaseDateStart));
        // An end date before the start date is rejected with a toast, and the end field stays
        // empty.
        pickDate(dates, com.gardarel.basiclib.R.id.txtPurchaseDateEnd, 2020, 3, 10);
        assertEquals("开始日期不能在结束日期后", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(dates, com.gardarel.basiclib.R.id.txtPurchaseDateEnd));
        // A valid end date is picked and then cleared, so the next start date is not checked
        // against it.
        pickDate(dates, com.gardarel.basiclib.R.id.txtPurchaseDateEnd, 2020, 4, 1);
        // cleared, the dates no longer bound a new start
        AppDriver.click(dates, com.gardarel.basiclib.R.id.linearSalesClean);
        pickDate(dates, com.gardarel.basiclib.R.id.txtPurchaseDateStart, 2020, 5, 1);
        pickDate(dates, com.gardarel.basiclib.R.id.txtPurchaseDateEnd, 2020, 6, 1);
        AppDriver.click(dates, com.gardarel.basiclib.R.id.btnCheckSearch);
        // The search button finishes the screen with result code 50001 and passes both dates as
        // strings.
        assertEquals(50001, shadowOf(dates).getResultCode());
        assertEquals("2020年05月01日", shadowOf(dates).getResultIntent().getStringExtra("startDate"));
        assertEquals("2020年06月01日", shadowOf(dates).getResultIntent().getStringExtra("endDate"));
    }

    @Test
    public void theMonthWheelsReturnTheFirstDayOfTheChosenMonth() throws Exception {
        AppDriver.startLoggedIn("zhangsan", "123456");
        Activity wheels = AppDriver.launch(SelectionDataNotDayActivity.class, new Intent(AppDriver.app(), SelectionDataNotDayActivity.class));
        // This screen's year wheel counts from 1950, so 2019 is item 69, and month item 6 is July.
        drag((WheelView) wheels.findViewById(R.id.year), 2019 - 1950);
        drag((WheelView) wheels.findViewById(R.id.month), 7 - 1);
        AppDriver.click(wheels, R.id.txtfinish);
        Calendar chosen = Calendar.getInstance();
        // "time" holds epoch milliseconds; the default of 0 applies only if the extra is missing.
        chosen.setTimeInMillis(shadowOf(wheels).getResultIntent().getLongExtra("time", 0));
        assertEquals(2019, chosen.get(Calendar.YEAR));
        assertEquals(Calendar.JULY, chosen.get(Calendar.MONTH));
        assertEquals(1, chosen.get(Calendar.DAY_OF_MONTH));
    }

    /** Taps the date field, drags the wheels to the date and taps 完成; the wheels' result goes back to the screen. */
    private static void pickDate(Activity dates, int field, int year, int month, int day) throws Exception {
        // Tapping the field starts the wheel screen, and next launches it.
        AppDriver.click(dates, field);
        Activity wheels = next();
        assertTrue(wheels instanceof SelectionDataActivity);
        // On this wheel, item 0 is 1900, so 2020 is item 120; month and day arguments are 1-based
        // and the wheel items are 0-based.
        drag((WheelView) wheels.findViewById(R.id.year), year - 1900);
        drag((WheelView) wheels.findViewById(R.id.month), month - 1);
        drag((WheelView) wheels.findViewById(R.id.day), day - 1);
        AppDriver.click(wheels, R.id.txtfinish);
        // The wheels must be finishing, which returnResult asserts before handing back their
        // result.
        returnResult(wheels, dates);
    }

    /** Drags a wheel with a finger (up for later items) until it shows the item. */
    static void drag(WheelView wheel, int item) {
        // All events share the same down time t, and each later event is stamped a little after
        // it.
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // Moving the finger up (negative y) brings later items; each step is 3 pixels.
        int step = item > wheel.getCurrentItem() ? -3 : 3;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The loop keeps moving until the wheel reports the wanted item, whatever distance each
        // item takes.
        for (int i = 1; wheel.getCurrentItem() != item; i++) {
            // The drag gives up after 4999 moves, so a wheel that never reaches the item fails the
            // test instead of looping forever.
            assertTrue("wheel stuck at " + wheel.getCurrentItem(), i < 5000);
            y += step;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event ends the gesture where the finger stopped, so the wheel settles on the
        // reached item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Activity openUploadScreen() throws Exception {
        // nothing in the app opens this screen: it is opened on the started app
        AppDriver.startLoggedIn("zhangsan", "123456");
        return AppDriver.launch(ChooseImgUpdataActivity.class, new Intent(AppDriver.app(), ChooseImgUpdataActivity.class));
    }

    private static AdapterView<?> grid(Activity upload) {
        return (AdapterView<?>) upload.findViewById(R.id.gridDynamicImage);
    }

    private static AdapterView<?> list(Activity buckets) {
        return (AdapterView<?>) buckets.findViewById(R.id.listViewBer);
    }

    private static AdapterView<?> album(Activity album) {
        return (AdapterView<?>) album.findViewById(R.id.gvImage);
    }

    private static View popupButton(int id) throws Exception {
        // The popup is the application's latest popup window; the assertion fails if none is
        // showing yet.
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The device's media store: the system's MediaProvider is not in Robolectric, so images are rows of a table here. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The database lives in memory only, from onCreate until the provider is gone.
         */
        private SQLiteDatabase db;
        /**
         * Counts inserts on this provider instance so that date_added grows by one for each row.
         */
        private int count;

        @Override
        public boolean onCreate() {
            // Passing null to create opens an in-memory SQLite database.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_display_name TEXT, _data TEXT, _display_name TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored: every query goes to the single images table.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        /** An image file at values' _data, in the album of its folder; date_added counts up (the newest last). */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File file = new File(values.getAsString(MediaStore.Images.Media.DATA));
            // The album name is the parent folder's name, so .../Pictures/Camera/a1.jpg lands in
            // "Camera".
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            // The first insert gets 1700000000, the second 1700000001, and so on, so later files
            // sort as newer.
            values.put(MediaStore.Images.Media.DATE_ADDED, 1700000000L + count++);
            // The new row id becomes the last path segment, which takePhoto later reads back as
            // the id.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        /** "scan_file" (Android turns a camera's file:// output into a content uri with it) adds the file at the path given. */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // The method name is not checked, so any call inserts a row for the given path and
            // returns its uri under EXTRA_STREAM.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the same image type.
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("images", values, selection, args);
        }
    }

    /**
     * Holds the application the provider was last registered for, so a new application instance
     * gets the provider registered again.
     */
    private static Object mediaApp;

    /** Puts a small picture in an album (a folder of the pictures directory) and in the media store. */
    static File putImage(String album, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The red channel comes from the low byte of the name's hash, so images with different
        // names usually differ in pixels.
        bitmap.eraseColor(Color.rgb(name.hashCode() & 0xff, 120, 200));
        return put(album, name, bitmap);
    }

    /** A noisy 700x700 PNG: about 2 MB, over the file server's limit even after the app shrinks it. */
    static File putLargeImage(String album, String name) throws Exception {
        // The fixed seed 7 gives the same noise on every run, and noise compresses poorly, which
        // keeps the file large.
        Random random = new Random(7);
        int[] pixels = new int[700 * 700];
        // The alpha bits are forced on, so every pixel is opaque.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        return put(album, name, Bitmap.createBitmap(pixels, 700, 700, Bitmap.Config.ARGB_8888));
    }

    private static File put(String album, String name, Bitmap bitmap) throws Exception {
        // The provider is registered once per application, on the first image put into it.
        if (mediaApp != AppDriver.app()) {
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
            mediaApp = AppDriver.app();
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album);
        // mkdirs creates the album folder if it is missing.
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        // A name ending in ".png" is saved as PNG; any other name is saved as JPEG at quality 90.
        bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // The insert reaches MediaStoreProvider.insert, which adds the album name, the display
        // name and date_added.
        AppDriver.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The camera: writes a photo where the capture intent asks (the file behind its media store uri). */
    static void takePhoto(Intent capture) throws Exception {
        // The last segment of the output uri is the provider's row id.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The row's _data column gives the file path the app reserved for the photo.
        Cursor c = AppDriver.app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, "_id=?", new String[] {out.getLastPathSegment()}, null);
        c.moveToFirst();
        // The file is opened before the cursor is closed, because the path is read from the
        // cursor.
        FileOutputStream file = new FileOutputStream(c.getString(0));
        c.close();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        file.close();
    }

    /** Hands the result a finished screen set to the screen that started it, as the system does (a copy, through a parcel). */
    static void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        // The finished screen's own intent is passed to receiveResult as the request, and the
        // result intent is copied through a parcel.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), parcel(shadowOf(finished).getResultIntent()));
    }

    /** The next screen the app starts, with its intent passed through a parcel as the system does. */
    static Activity next() throws Exception {
        // next waits up to 2000 ms for the next started intent.
        return AppDriver.launch(parcel(AppDriver.nextStarted(2000)));
    }

    private static Intent parcel(Intent intent) {
        // A screen that set no result intent passes null straight through.
        if (intent == null) return null;
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The position is rewound so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Taps an item of a list or grid (its view when laid out). */
    static void clickItem(AdapterView<?> view, int position) {
        // Child views are indexed from the first visible position; getChildAt returns null for an
        // item that is not on screen.
        View child = view.getChildAt(position - view.getFirstVisiblePosition());
        view.performItemClick(child, position, view.getAdapter().getItemId(position));
    }

    /** Taps the view showing the text. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
    }

    /** The view showing the text, or null. */
    static View find(View v, String text) {
        // The search is depth-first in child order and returns the first TextView whose whole text
        // matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
