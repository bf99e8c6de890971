/*
 * Routes links inside the app's WebView. tel: links first show a confirm dialog, and
 * TelConfirmListener opens them on confirm. sms: links are handed to another app through
 * ACTION_VIEW, and every other URL loads in the same view. Load errors other than code -2 hide the
 * page and show WebLauncher's reload hint.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardarel.basiclib.R;

/**
 * Web客户端
 */
final class WebClient extends WebViewClient {
    final Activity activity;
    final WebView webView;
    final View loadingView;
    /**
     * loadingView may be null, since showReloadHint checks for it.
     */
    WebClient(Activity activity, WebView webView, View loadingView) {
        super();
        this.activity = activity;
        this.webView = webView;
        this.loadingView = loadingView;
    }

    /**
     * 重载Url
     * @param view WebView实例
     * @param url 将要重载的Url
     * @return boolean 调用结果
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        LogUtils.logNotice("shouldOverrideUrlLoading------>url:"+url);
        if (url.startsWith("tel:")) {
            // The dialog shows the number with the prefix removed: tel:123 shows 拨打电话：123.
            String showMsg = "拨打电话："+ url.replace("tel:", "");
            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.hint), showMsg, new TelConfirmListener(WebClient.this, url));
        } else if (url.startsWith("sms:")) {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(smsIntent);
        }else {
            view.loadUrl(url);
        }
        // Returning true for every URL means the WebView never handles links itself; the else
        // branch loads them explicitly.
        return true;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.logNotice("------>failingUrl: " +failingUrl+", errorCode:"+errorCode+", description: "+description);
        LogUtils.logInfo("------>failingUrl: " +failingUrl+", errorCode:"+errorCode+", description: "+description);
        //-2 即 ERROR_HOST_LOOKUP，主机查找失败
        if (errorCode != -2) {
            // Any code other than -2 hides the web view and shows the reload view; -2 leaves the
            // page as it is.
            WebLauncher.showReloadHint(activity, webView, loadingView);
        }
    }
}
