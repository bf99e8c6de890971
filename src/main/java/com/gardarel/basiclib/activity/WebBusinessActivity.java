/*
 * Hosts a BridgeWebView page whose address, title and header and back-button visibility come from
 * intent extras, and adds album, camera and QR-scan handling on top of it. initData builds the
 * view, hands the page to WebLauncher and creates an ImagePicker that shares the web view and
 * pendingList. The permission callbacks for request codes 100, 200 and 300 open the album, the
 * camera or the scanner. onActivityResult routes each result by request code: 1 goes to the scan
 * handling, 3 to a JavaScript callback, and every other code to the ImagePicker. The cached
 * "isClickCamera" flag is reset to false at setup and after image results, and onStop reads it to
 * decide whether to record "background_time".
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.view.qrcode.MipcaActivityCapture;
import com.gardarel.mobilelib.view.web.BridgeWebView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheHelper;
import unnamed.EmptyChecker;
import unnamed.ImagePicker;
import unnamed.LogUtils;
import unnamed.PermissionDenied;
import unnamed.PermissionGranted;
import unnamed.StorageConstants;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.WebBusinessCloseClickListener;
import unnamed.WebImagePickCallback;
import unnamed.WebImageSelectListener;
import unnamed.WebLauncher;

public class WebBusinessActivity extends BerActivity {

    /**
     * Set in initData and released in onDestroy; onActivityResult uses it for request code 3.
     */
    private BridgeWebView webView;

    private String url = null;
    private String title = "";
    private boolean showTitle = true;
    private boolean showBack = false;
    private TextView backButton;
    private RelativeLayout headLayout;

    /**
     * Handed to the ImagePicker constructor in initData along with the web view.
     */
    private List<String> pendingList = new ArrayList<String>();
    /**
     * Created only in initData, and only when the url extra passes EmptyChecker; the three album
     * and camera paths and the fallback branch of onActivityResult all call it.
     */
    private ImagePicker bridgeHelper;

    /**
     * Static accessor that lets code holding an activity reference reach the private picker.
     */
    public static ImagePicker getBridgeHelper(WebBusinessActivity activity) {
        return activity.bridgeHelper;
    }

    // 相册权限已授予
    @PermissionGranted(requestCode = 100)
    public void initContext() {
        // Runs when request code 100 is granted and opens the album through the picker built in
        // initData.
        bridgeHelper.openAlbum();
    }

    //启动摄像头
    @PermissionGranted(requestCode = 200)
    public void onCameraGranted() {
        // Runs when request code 200 is granted and opens the camera through the same picker.
        bridgeHelper.openCamera();
    }

    // 二维码扫描权限
    @PermissionGranted(requestCode = 300)
    public void onScanGranted() {
        Intent intent = new Intent();
        intent.setClass(activity, MipcaActivityCapture.class);
        // Request code 1 is the value that onActivityResult matches to read the scanner's "result"
        // extra.
        activity.startActivityForResult(intent, 1);
    }

    @PermissionDenied(requestCode = 100)
    public void onAlbumDenied() {
        // Each denied request code only shows a short toast naming that permission; nothing else
        // is opened.
        Toast.makeText(this, "相册未加权限", Toast.LENGTH_SHORT).show();
    }

    @PermissionDenied(requestCode = 200)
    public void onCameraDenied() {
        Toast.makeText(this, "摄像头未加权限", Toast.LENGTH_SHORT).show();
    }

    @PermissionDenied(requestCode = 300)
    public void onScanDenied() {
        Toast.makeText(this, "二维码扫描未加权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initData() {
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.common_web_layout);

        webView = (BridgeWebView) findViewById(R.id.webCommon);
        backButton = (TextView) findViewById(R.id.txtApplyBack);
        headLayout = (RelativeLayout) findViewById(R.id.relHead);
        // Starts each page with the camera flag false, so onStop records background_time only
        // after a later write sets it to true.
        CacheHelper.getInstance(WebBusinessActivity.this).put("isClickCamera",false);
        // 获取传值
        url = getStringExtra2("url");
        title = getStringExtra2("title");
        // isTitle and isBack decide whether the header and the back button are shown.
        showTitle = getBooleanExtra2("isTitle");
        showBack = getBooleanExtra2("isBack");
        setTitleBarText(title
                , null
                , null
                , null
        );
        // GONE removes the header from the layout, so it takes up no space, while VISIBLE shows
        // it.
        if (showTitle) {
            headLayout.setVisibility(View.VISIBLE);
        } else {
            headLayout.setVisibility(View.GONE);
        }
        if (showBack) {
            backButton.setVisibility(View.VISIBLE);
            // When shown, the back button text is replaced with the back_mainapp string.
            backButton.setText(R.string.back_mainapp);
        } else {
            backButton.setVisibility(View.GONE);
        }
        LogUtils.logNotice("------->title:" + title + ", url:" + url);
        LogUtils.logInfo("------->title:" + title + ", url:" + url);

        // When the url fails the check, only a toast appears: no page is loaded, the back button
        // gets no listener and no picker is created.
        if (!EmptyChecker.isValid(url)) {
            ToastUtils.showToast(appContext, "路径传入错误!");
        } else {
            // WebLauncher receives the header layout and a WebImageSelectListener bound to this
            // activity, alongside the url.
            WebLauncher.setupWebView(activity, webView, url, headLayout, new WebImageSelectListener(this));
            backButton.setOnClickListener(new WebBusinessCloseClickListener(this));

            //初始化JS 的bridgeHandler 助手
            bridgeHelper = new ImagePicker(activity, webView, pendingList
                    , UserSession.getUserId(appContext)
                    , StorageConstants.GATEWAY_URL
                    , StorageConstants.STORAGE_DIR);
            // Picked-image results are reported through a WebImagePickCallback bound to this
            // activity.
            bridgeHelper.setCallback(new WebImagePickCallback(this));
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is dropped only after super.onDestroy has run.
        webView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Both codes are logged as strings before any branch is taken.
        LogUtils.logInfoWithTag("requestCode", requestCode + "");
        LogUtils.logInfoWithTag("resultCode", resultCode + "");
        // Code 1 is the QR scan from onScanGranted. Its "result" extra is opened with a VIEW
        // intent only when its scheme is http or https.
        if (requestCode == 1 && EmptyChecker.isValid(intent)) {
            String url = intent.getExtras().getString("result");
            Intent viewIntent = new Intent();
            viewIntent.setAction("android.intent.action.VIEW");
            // An empty or missing "result" does nothing: no intent is started and no toast is
            // shown.
            if (EmptyChecker.isValid(url)) {
                //判断是否是有效网络地址
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    viewIntent.setData(Uri.parse(url));
                    startActivity(viewIntent);
                } else {
                    ToastUtils.showToast(this, "不是一个有效网络地址：" + url);
                }

            }
        } else if (requestCode == 3) {
            // For request code 3, result 10 calls setCheckResult(1) in the page and 11 calls
            // setCheckResult(0); any other result code is ignored.
            if (resultCode == 10) {
                this.webView.loadUrl("javascript:setCheckResult(1)");
            } else if (resultCode == 11) {
                this.webView.loadUrl("javascript:setCheckResult(0)");
            }
        } else {     // 选择图片返回
            // Every request code other than 1 and 3 is treated as an image-pick result and handed
            // to the picker with a null last argument.
            this.bridgeHelper.handleResult(requestCode, resultCode, intent, null);
            // Clears the camera flag after an image result, so onStop no longer records
            // background_time.
            CacheHelper.getInstance(WebBusinessActivity.this).put("isClickCamera",false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the flag is true on stop, "1" is written under "background_time" in the cache.
        boolean flag=(Boolean) CacheHelper.getInstance(appContext).get("isClickCamera");
        if(flag){
            CacheHelper.getInstance(appContext).put("background_time","1");
        }
    }
}
