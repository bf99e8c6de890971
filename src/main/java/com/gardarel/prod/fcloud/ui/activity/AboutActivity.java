/*
 * About screen filled by xUtils view injection. The overridden BerActivity hook initData sets the
 * title and builds a version line from the version label, the package versionName and the channel
 * read under FCLOUD_CHANNEL through ChannelHelper.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;

import unnamed.ChannelHelper;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import unnamed.LogUtils;
import org.xutils.view.annotation.Event;

/**
 * this is a About Activity.
 * <ul>
 * 关于.
 * </ul>
 */
@ContentView(R.layout.activity_about)
public class AboutActivity extends BerActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.imbBack)
    private ImageButton imbBack;

    @ViewInject(R.id.txtVersion)
    private TextView txtVersion;

    /**
     * 初始化.
     *
     * @param savedInstanceState 参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化数据.
     */
    @Override
    public void initData() {
        // 导航栏
        txtTitle.setText(getString(R.string.about));

        // 获取渠道号
        String cName = ChannelHelper.getChannel(activity, "FCLOUD_CHANNEL");
        // The three pieces are joined with no separators: label L, versionName N and channel C
        // show as LNC.
        txtVersion.setText(getString(R.string.version) + getVersionName(appContext) + cName);
    }

    /**
     * 关闭该界面.
     *
     * @param v 参数
     */
    @Event(value = {R.id.imbBack, R.id.txtTitle})
    private void close(View v) {
        // Both the back button and the title are bound to this handler, but only the back button
        // id finishes the screen; a title click reaches default and does nothing.
        switch (v.getId()) {
            case R.id.imbBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前程序的版本号.
     */
    public static String getVersionName(Context context) {
        // Returns an empty string when versionName is null or empty. It also returns one when the
        // package lookup throws, because version is still empty at that point.
        String version = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
            if (version == null || version.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            LogUtils.logErrorObject("Exception", e);
        }
        return version;
    }

}
