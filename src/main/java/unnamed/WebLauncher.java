/*
 * Starts the app's web activities and prepares a WebView to show a URL. The three open methods put
 * the same four extras into an intent (url, title, isTitle, isBack). They differ only in target
 * activity and in whether a result comes back. setupWebView configures settings and clears cached
 * HTML once a marker expires. It enables the app cache outside debug builds and installs the user
 * session cookie for the launch URL's scheme and host. It then attaches WebClient and the
 * HtmlInjected bridge before loading. showReloadHint is the error view WebClient falls back to.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.WebBusinessActivity;
import com.gardarel.basiclib.activity.WebCommonActivity;
import com.gardarel.basiclib.util.HtmlInjected;

import java.io.File;

/**
 * Web启动器
 */
public class WebLauncher {
    /**
     * 启动普通的Web视图应用
     *
     * @param context       Activity上下文
     * @param launchUrl     启动系统视图地址
     * @param title         Web界面标题
     * @param showWebView   是否显示WebView的标题
     * @param showBackIcon  是否显示返回按钮
     */
    public static void openWebCommon(Activity context, String launchUrl, String title, boolean showWebView, boolean showBackIcon)
    {
        Intent intent = new Intent(context, WebCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", launchUrl);
        bundle.putString("title", title);
        // isTitle carries showWebView and isBack carries showBackIcon.
        bundle.putBoolean("isTitle", showWebView);
        bundle.putBoolean("isBack", showBackIcon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 启动内部的Web视图应用
     *
     * @param context       Activity上下文
     * @param launchUrl     启动系统视图地址
     * @param title         Web界面标题
     * @param showWebView   是否显示WebView的标题
     * @param showBackIcon  是否显示返回按钮
     */
    public static void openWebBusiness(Activity context, String launchUrl, String title, boolean showWebView, boolean showBackIcon)
    {
        Intent intent = new Intent(context, WebBusinessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", launchUrl);
        bundle.putString("title", title);
        bundle.putBoolean("isTitle", showWebView);
        bundle.putBoolean("isBack", showBackIcon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 启动内部的Web视图应用
     *
     * @param context       Activity上下文
     * @param launchUrl     启动系统视图地址
     * @param title         Web界面标题
     * @param showWebView   是否显示WebView的标题
     * @param showBackIcon  是否显示返回按钮
     * @param requestCode   请求码
     */
    public static void openWebBusinessForResult(Activity context, String launchUrl, String title, boolean showWebView, boolean showBackIcon, int requestCode)
    {
        Intent intent = new Intent(context, WebBusinessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", launchUrl);
        bundle.putString("title", title);
        bundle.putBoolean("isTitle", showWebView);
        bundle.putBoolean("isBack", showBackIcon);
        intent.putExtras(bundle);
        // The result comes back to the caller's onActivityResult under requestCode.
        context.startActivityForResult(intent,requestCode);
    }

    @SuppressWarnings("SetJavaScriptEnabled")
    @SuppressLint("JavascriptInterface")
    public static void setupWebView(final Activity context, final WebView webview, final String launchUrl, final View advRoot, final HtmlInjected.ICallPhotor photoCallback) {
        // These three interface names are removed before the bridge is attached near the end.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // File access is on, but universal access from file URLs is turned off just below.
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.requestFocus();
        settings.setGeolocationEnabled(true);
        String cacheTime = CacheHelper.getInstance(context).getString("webviewCacheTime");
        // The same html folder is used as the app-cache path below, so clearing it also drops that
        // cache.
        String cachePath = context.getFilesDir().getAbsolutePath() + File.separator + "html" + File.separator;
        // 缓存标记过期后清空缓存并重新设置标记
        if (!EmptyChecker.isNotEmpty(cacheTime)) {
            AssetCopier.deleteDir(cachePath);
            LogUtils.logNotice("---------------------------时间到了，清空webview缓存");
            // Only the marker's presence matters. 172800 is passed to CacheHelper as its lifetime,
            // so the wipe runs again only after it lapses.
            CacheHelper.getInstance(context).putStringWithExpiry("webviewCacheTime", "webviewCacheTime", 172800);
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        }

        LogUtils.logNotice("Global.IS_DEBUG----------------------->" + StorageConstants.IS_DEBUG);
        // Debug builds skip this whole cache setup.
        if (!StorageConstants.IS_DEBUG) {
            settings.setAppCachePath(cachePath);
            // 8388608 bytes is 8 MB, and AppCacheChromeClient doubles any request for more.
            settings.setAppCacheMaxSize(8388608L);
            // Inside this branch IS_DEBUG is false, so this always enables the app cache.
            settings.setAppCacheEnabled(!StorageConstants.IS_DEBUG);
            if (NetworkUtils.isNetworkAvailable(context)) {
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                // Offline, cached pages are used even if stale; online, normal HTTP caching
                // applies.
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            webview.setWebChromeClient(new AppCacheChromeClient());
        }

        // With no network a toast is shown. Debug builds stop here with nothing loaded; release
        // builds go on and may load from cache.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToastResId(context, R.string.no_net_connect);
            if (StorageConstants.IS_DEBUG) {
                return;
            }
        }

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        // All cookies are removed first, so only the session cookie set below remains.
        cookieManager.removeAllCookie();
        StringBuilder sessionBuilder = new StringBuilder();
        if (UserSession.isLoggedIn(context)) {
            // The cookie is FCLOUD_USER=<user key>; for a logged-out user the cookie string stays
            // empty.
            sessionBuilder.append(String.format("FCLOUD_USER=%s", UserSession.getUser(context).getKey()));
        }

        String sessionString = sessionBuilder.toString();
        StringBuilder cookieUrlBuilder = new StringBuilder();

        // 取 scheme://host 作为 cookie 地址
        try {
            String[] strArr = launchUrl.split("/");
            cookieUrlBuilder.append(strArr[0]);
            cookieUrlBuilder.append("//");
            cookieUrlBuilder.append(strArr[2]);
        } catch (Exception er) {
            cookieUrlBuilder.setLength(0);
            er.printStackTrace();
        }

        LogUtils.logNotice("cookieUrl-------------------->cokieUrl: " + cookieUrlBuilder.toString());
        if (EmptyChecker.isNotEmpty(cookieUrlBuilder.toString())) {
            cookieManager.setCookie(cookieUrlBuilder.toString(), sessionString);
        } else {
            // If parsing failed, the cookie is set on the full launch URL instead.
            cookieManager.setCookie(launchUrl, sessionString);
        }

        if (cookieManager.getCookie(launchUrl) != null) {
        }

        // Syncs the cookies to storage before the page loads below.
        CookieSyncManager.getInstance().sync();

        webview.setWebViewClient(new WebClient(context, webview, advRoot));
        HtmlInjected.setICallPhotor(photoCallback);
        HtmlInjected.setHostUrl(cookieUrlBuilder.toString());
        webview.setWebChromeClient(new JsBridgeChromeClient("androidInterface", HtmlInjected.class));
        // Loading comes last, after the cookie, client and bridge are in place.
        webview.loadUrl(launchUrl);
    }

    /**
     * 显示重载消息
     */
    static void showReloadHint(Activity activity, WebView webView, View loadingView) {
        // loadingView is optional. The web view is always hidden, and an empty view labeled 重新加载数据
        // is shown for it.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        webView.setVisibility(View.GONE);
        EmptyViewUtils.showEmptyView(activity, webView, "重新加载数据");
    }
}
