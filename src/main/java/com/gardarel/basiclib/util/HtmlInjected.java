package com.gardarel.basiclib.util;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;

import unnamed.HistoryBackRunnable;
import unnamed.PermissionRequest;

/**
 * What business pages call as window.androidInterface.xxx(...) (exposed by JsBridgeChromeClient);
 * each method gets the WebView first. The album goes through the screen's ICallPhotor; the camera
 * and the QR scan ask the hosting activity for the camera permission under the codes its
 * PermissionGranted handlers answer (200 and 300).
 */
public class HtmlInjected {

    /**
     * scheme://host of the page on screen; setHistoryBackValue loads paths relative to it.
     */
    public static String hostUrl = "";

    private static ICallPhotor iCallPhotor;

    /**
     * Opens the album for the page.
     */
    public interface ICallPhotor {
        void onOpenAlbum(int id);
    }

    /**
     * The album callback as the web screens name it.
     */
    public interface OnAlbumOpenListener extends ICallPhotor {
    }

    public static void setICallPhotor(ICallPhotor callPhotor) {
        iCallPhotor = callPhotor;
    }

    public static void setHostUrl(String url) {
        hostUrl = url;
    }

    public static void openAlbum(WebView webView, int id) {
        iCallPhotor.onOpenAlbum(id);
    }

    public static void openCamera(WebView webView) {
        PermissionRequest.with((Activity) webView.getContext()).requestCode(200)
                .permissions(Manifest.permission.CAMERA).request();
    }

    public static void scanQrCode(WebView webView) {
        PermissionRequest.with((Activity) webView.getContext()).requestCode(300)
                .permissions(Manifest.permission.CAMERA).request();
    }

    /**
     * Loads hostUrl + url, a path the page gives as its "back" target.
     */
    public static void setHistoryBackValue(WebView webView, String url) {
        webView.post(new HistoryBackRunnable(url, webView));
    }
}
