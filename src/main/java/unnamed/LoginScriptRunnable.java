/*
 * Calls the page's JavaScript login function with the url as a single-quoted string argument.
 */
package unnamed;

import android.webkit.WebView;

public final class LoginScriptRunnable implements Runnable{
    final WebView webView;
    final String url;

    public LoginScriptRunnable(WebView webView, String url){
        this.webView = webView;
        this.url = url;
    }


    @Override
    public void run(){
        // 转义后放入JS单引号字符串
        String escaped = String.valueOf(url).replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are escaped first so that the backslashes added for quotes are not doubled.
        // A null url is passed as "null".
        webView.loadUrl("javascript:login(\'" + escaped + "\')");
    }
}
