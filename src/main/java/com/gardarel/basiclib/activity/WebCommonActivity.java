/*
 * Shows a web page in a BridgeWebView, taking the url, title and the visibility of the header and
 * the back button from intent extras. initData sets the layout, applies the extras, then passes
 * the page to WebLauncher with a WebHtmlInjectListener and registers a JavaScript handler named
 * "exitApply". The back button closes through WebCommonCloseClickListener, and onDestroy drops the
 * web view reference.
 */
package com.gardarel.basiclib.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.view.web.BridgeWebView;

import unnamed.EmptyChecker;
import unnamed.LogUtils;
import unnamed.ToastUtils;
import unnamed.WebCommonCloseClickListener;
import unnamed.WebHtmlInjectListener;
import unnamed.WebJsBridgeHandler;
import unnamed.WebLauncher;

/**
 * 公共的加载webView的Activity
 */
public class WebCommonActivity extends BerActivity {

    /**
     * Assigned in initData and set to null in onDestroy.
     */
    private BridgeWebView webView;

    private String url = null;
    private String title = "";
    private boolean showTitle = true;
    private boolean showBack = false;
    private TextView backButton;
    private RelativeLayout headLayout;

    @Override
    public void initData() {
        // Must run before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.common_web_layout);

        webView = (BridgeWebView) findViewById(R.id.webCommon);
        backButton = (TextView) findViewById(R.id.txtApplyBack);
        headLayout = (RelativeLayout) findViewById(R.id.relHead);

        // 获取传值
        url = getStringExtra2("url");
        title = getStringExtra2("title");
        showTitle = getBooleanExtra2("isTitle");
        showBack = getBooleanExtra2("isBack");
        setTitleBarText(title
                , null
                , null
                , null
        );

        // GONE takes the header out of the layout so it uses no space; VISIBLE restores it.
        if (showTitle) {
            headLayout.setVisibility(View.VISIBLE);
        } else {
            headLayout.setVisibility(View.GONE);
        }

        if (showBack) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setText(R.string.back_mainapp);
        } else {
            backButton.setVisibility(View.GONE);
        }
        LogUtils.logNotice("------->title:" + title + ", url:" + url);
        LogUtils.logInfo("------->title:" + title + ", url:" + url);

        // An invalid url only shows a toast, so no page loads, no "exitApply" handler is
        // registered and the back button has no listener.
        if (!EmptyChecker.isValid(url)) {
            ToastUtils.showToast(appContext, "路径传入错误!");
        } else {
            WebLauncher.setupWebView(activity, webView, url, headLayout, new WebHtmlInjectListener(this));
            // The handler name "exitApply" must match the name the page uses to call it;
            // registration happens after the page is set up.
            webView.registerHandler("exitApply", new WebJsBridgeHandler(this));
            backButton.setOnClickListener(new WebCommonCloseClickListener(this));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.webView = null;
    }

}
