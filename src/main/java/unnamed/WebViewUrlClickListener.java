/*
 * Click handler that reads the URL field and opens it through WebLauncher.openWebBusiness with tag
 * "webview" and both flags false.
 */
package unnamed;

import android.view.View;

import com.gardarel.prod.fcloud.ui.activity.WebViewTestActivity;

public class WebViewUrlClickListener
    implements android.view.View.OnClickListener
{

    final WebViewTestActivity activity;

    public WebViewUrlClickListener(WebViewTestActivity webviewtestactivity)
    {
        activity = webviewtestactivity;
    }

    @Override
    public void onClick(View view)
    {
        String url = com.gardarel.prod.fcloud.ui.activity.WebViewTestActivity.getUrlEdit(activity).getText().toString();
        // An empty field shows a fixed toast and opens nothing.
        if (!EmptyUtils.isNotEmpty(url))
        {
            ToastUtils.showToast(activity.activity, "\u8BF7\u8F93\u5165\u7F51\u5740");
            return;
        } else
        {
            WebLauncher.openWebBusiness(activity.activity, url, "webview", false, false);
            return;
        }
    }
}
