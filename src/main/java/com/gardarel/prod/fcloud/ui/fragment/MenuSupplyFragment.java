/*
 * Hosts the supply section as a local H5 page inside an embedded Cordova web view. On the first
 * onCreateView it reads the Cordova configuration through the host activity, builds the engine and
 * web view around the layout's SystemWebView, and loads the page's index.html. Later calls return
 * the same view without reloading.
 */
package com.gardarel.prod.fcloud.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.mobilelib.base.BerFragment;
import com.gardarel.prod.fcloud.R;

import org.apache.cordova.Config;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.xutils.x;

import unnamed.EmptyUtils;
import unnamed.H5VersionUtils;
import unnamed.LogUtils;

public class MenuSupplyFragment extends BerFragment {

    private View rootView;
    SystemWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cordova_web_layout, container, false);
            x.view().inject(this, rootView);
            webView = (SystemWebView) rootView.findViewById(R.id.cordovaWebView);
            String path = "file://" + H5VersionUtils.getWwwDirPath(getHostActivity()) + H5VersionUtils.getAppDirByType(Apply.H5_SUPPLY) + "/index.html";
            LogUtils.logError("path------" + path);
            Config.init(getActivity());
            ConfigXmlParser configXmlParser = new ConfigXmlParser();
            // The parser supplies the plugin entries and preferences passed to init below, so
            // parsing must come first, and init must run before loadUrl.
            configXmlParser.parse(getHostActivity());
            SystemWebViewEngine webViewEngine = new SystemWebViewEngine(this.webView);
            CordovaWebViewImpl cordovaWebView = new CordovaWebViewImpl(webViewEngine);
            cordovaWebView.init(new CordovaActivityInterface(getHostActivity()), configXmlParser.getPluginEntries(), configXmlParser.getPreferences());
            cordovaWebView.loadUrl(path);

            // Detaches the view from any container it is still in, because Android will not add a
            // view that already has a parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (EmptyUtils.isNotEmpty(parent)) {
                parent.removeAllViews();
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (EmptyUtils.isNotEmpty(parent)) {
                parent.removeAllViews();
            }
        }
        return rootView;
    }

    /**
     * Minimal Cordova interface that keeps its own reference to the host activity and returns it
     * from getActivity.
     */
    static class CordovaActivityInterface extends CordovaInterfaceImpl {
        private Activity activity;

        public CordovaActivityInterface(Activity context) {
            super(context);
            activity = context;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }
    }
}
