/*
 * Confirm action that signs the user out. It clears the stored session, opens the login activity
 * named by its class-name string, and finishes the activity hosting the WebView.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

public final class WebLoginCallback implements DialogUtils.ConfirmCallback{
    final WebView webView;

    public WebLoginCallback(WebView webView){
        this.webView = webView;
    }

    @Override
    public void onConfirm(){
        UserSession.clearUser(webView.getContext());
        Intent intent = new Intent();

        intent.setClassName(webView.getContext(), "com.gardarel.prod.fcloud.ui.activity.LoginActivity");
        intent.addFlags(268435456);
        // The WebView's Context must be an Activity, or the cast on the next line fails.
        webView.getContext().startActivity(intent);
        ((Activity)webView.getContext()).finish();
    }

}
