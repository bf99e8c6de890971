/*
 * Loads a page into a WebView by appending a relative path to HtmlInjected.hostUrl, logging the
 * full address first.
 */
package unnamed;

import android.webkit.WebView;

import com.gardarel.basiclib.util.HtmlInjected;

public final class HistoryBackRunnable implements Runnable{
    final String url;
    final WebView webView;

    public HistoryBackRunnable(String url, WebView webView){
        this.url = url;
        this.webView = webView;
    }

    @Override
    public void run(){
        LogUtils.logNotice("setHistoryBackValue---------->" + HtmlInjected.hostUrl + url);
        // No separator is added, so url must begin exactly where hostUrl ends.
        webView.loadUrl(HtmlInjected.hostUrl + url);
    }
}
