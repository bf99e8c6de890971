/*
 * Permits every request and navigation, while exposing the plugin bridge only to pages under the
 * file scheme.
 */
package com.gardarel.prod.fcloud.plugin;

import org.apache.cordova.CordovaPlugin;

/**
 * 插件示例
 */
public class MyCordovaPlugin extends CordovaPlugin {
    /**
     * 拦截网络请求
     */
    @Override
    public Boolean shouldAllowRequest(String url) {
        return true;
    }

    /*
     * 设置允许跳转页面
     */
    @Override
    public Boolean shouldAllowNavigation(String url) {
        return true;
    }

    /*
     * 只允许本地页面使用插件
     */
    @Override
    public Boolean shouldAllowBridgeAccess(String url) {
        // An http page fails this prefix and gets no bridge.
        return url.startsWith("file://");
    }
}
