/*
 * Cordova host activity that loads the launchUrl extra into its web view and bridges native
 * pickers to the page. setPendingCallback stores the JavaScript callback and a select type before
 * a staff picker starts. onActivityResult then answers that callback with a StaffJS JSON for
 * single (1) or multiple (2) selection, and hands every other result to the shared ImagePicker.
 * Permission results go through PermissionHelper. The lifecycle hooks record background time, run
 * the unlock check and keep an isClickCamera flag in CacheHelper.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.gardarel.basiclib.model.Guser;
import com.gardarel.basiclib.model.StaffJS;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;

import unnamed.AppBackgroundHelper;
import unnamed.CacheHelper;
import unnamed.EmptyChecker;
import unnamed.GsonUtils;
import unnamed.ImagePicker;
import unnamed.ImagePickerListener;
import unnamed.LogUtils;
import unnamed.PermissionDenied;
import unnamed.PermissionGranted;
import unnamed.PermissionHelper;
import unnamed.StorageConstants;
import unnamed.UserSession;

/**
 * cordova 主activity.
 */
public class CordovaMainActivity extends CordovaActivity {

    /**
     * Set together with selectType by setPendingCallback and used by onActivityResult, which
     * resets selectType to -3 afterwards.
     */
    private CallbackContext callbackContext;
    /**
     * Static, so it holds the picker built by the most recent initBridge call of any instance.
     */
    public static ImagePicker imagePicker;
    public Activity activity = CordovaMainActivity.this;
    private int selectType = -3;
    private List<String> permissions = new ArrayList<String>();

    public void setPendingCallback(CallbackContext cbc, int type) {
        this.callbackContext = cbc;
        this.selectType = type;
    }

    /**
     * Each annotation ties a method to a request code: 100 is the album and 200 the camera, and
     * the granted handlers open the matching picker.
     */
    @PermissionGranted(requestCode = 100)
    public void onPhotoGranted() {
        imagePicker.openAlbum();
    }


    @PermissionGranted(requestCode = 200)
    public void onCameraGranted() {
        imagePicker.openCamera();
    }

    @PermissionDenied(requestCode = 100)
    @PermissionGranted(requestCode = 300)
    public void onAlbumDenied() {
        Toast.makeText(CordovaMainActivity.this, "相册未加权限", Toast.LENGTH_SHORT).show();
    }

    @PermissionDenied(requestCode = 200)
    public void onCameraDenied() {
        Toast.makeText(CordovaMainActivity.this, "摄像头未加权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();

        if (!EmptyChecker.isNotEmpty(intent)) {
            return;
        }

        String launchUrl = intent.getStringExtra("launchUrl");
        LogUtils.logError("launchUrl----------->" + launchUrl);
        // loadUrl runs first; CordovaActivity sets up appView when it loads, and initBridge reads
        // appView's WebView.
        loadUrl(launchUrl);

        initBridge();
    }

    public void initBridge() {
        imagePicker = new ImagePicker(this, (WebView) appView.getView(),
                permissions, UserSession.getUserId(this),
                StorageConstants.GATEWAY_URL, StorageConstants.STORAGE_DIR);
        ImagePickerListener imagePickerListener = new ImagePickerListener(this);
        imagePicker.setListener(imagePickerListener);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logNotice("onActivityResult--------->requestCode: " + requestCode
                + " , resultCode: " + resultCode + ", selectType:" + selectType + ", data:" + data);

        // A result counts as a staff pick only when the request code, the pending selectType and
        // non-empty data all match; anything else goes to the image picker branch.
        if (requestCode == 1
                && selectType == 1
                && EmptyChecker.isNotEmpty(data)) {
            // 单选staff
            Guser tmpGuser = (Guser) data.getExtras().getSerializable("TYPE_GUSER_KEY");
            StaffJS sjs = new StaffJS();
            if (EmptyChecker.isNotEmpty(tmpGuser)) {
                sjs.setStaffIds(tmpGuser.getId());
                sjs.setStaffNames(tmpGuser.getFullname());
                // The callback receives the id and full name as JSON only when a Guser came back.
                callbackContext.success(GsonUtils.toJsonString(sjs));
                LogUtils.logNotice(TAG + "---JsonUtils.toJson(sjs)----------->" + GsonUtils.toJsonString(sjs));
            }
        } else if (requestCode == 2
                && selectType == 2
                && EmptyChecker.isNotEmpty(data)) {
            // 多选staff
            List<Guser> tmpGuserList = (List<Guser>) data.getExtras().getSerializable("TYPE_GUSER_KEY");
            StaffJS sjs = new StaffJS();
            if (EmptyChecker.isNotEmpty(tmpGuserList)) {
                // The Guser helpers join the ids and the names of the whole list into single
                // strings for StaffJS.
                sjs.setStaffIds(Guser.getGuserStringId(tmpGuserList));
                sjs.setStaffNames(Guser.getGuserString(tmpGuserList));
                callbackContext.success(GsonUtils.toJsonString(sjs));
                LogUtils.logNotice(TAG + "---JsonUtils.toJson(sjs) list ----------->" + GsonUtils.toJsonString(sjs));
            }
        } else {
            imagePicker.handleActivityResult(requestCode, resultCode, data, null);
            // After every image picker result the camera flag is cleared; onStop reads this flag.
            CacheHelper.getInstance(this).put("isClickCamera", false);
            LogUtils.logNotice(TAG + "---isClickCamera ----------->");
        }
        // Resetting to -3 keeps a stale select type from matching a later result.
        selectType = -3;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.handleRequestResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 生命周期.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // showUnlockIfNeeded runs first, then the camera flag is cleared on every return to the
        // screen.
        AppBackgroundHelper.showUnlockIfNeeded(this);
        CacheHelper.getInstance(this).put("isClickCamera", false);
    }

    /**
     * 生命周期.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AppBackgroundHelper.recordBackgroundTime(this);
        // After recordBackgroundTime runs, a set camera flag stores "1" under background_time.
        boolean isClickCamera = (boolean) CacheHelper.getInstance(this).get("isClickCamera");
        if (isClickCamera) {
            CacheHelper.getInstance(this).put("background_time", "1");
        }
    }


}
