/*
 * Opens the target of a tapped menu cell. A logged-out user is sent to login with an empty bundle.
 * Otherwise the menu is matched to a cached Apply by auth number, and the join state is checked
 * for every menu except the custom entry. The menu then opens as an APK plugin, as the customize
 * screen for the 'fcloud-1-custom' entry, or as an H5 page. Nothing opens when the user's cached
 * apply list is empty or missing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.basiclib.model.GmenuClassify;
import com.gardarel.prod.fcloud.ui.activity.GmenuCustomActivity;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;

import java.io.Serializable;
import java.util.List;

//菜单项点击监听器
public class GmenuItemClickListener implements AdapterView.OnItemClickListener {
    private Activity activity;
    private BaseListAdapter adapter;
    private GmenuClassify classify;

    /**
     * Without a classify, the customize screen starts without the APP_ITEM extra.
     */
    public GmenuItemClickListener(Activity activity, BaseListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
    public GmenuItemClickListener(Activity activity, BaseListAdapter adapter,GmenuClassify classify) {
        this.activity = activity;
        this.adapter = adapter;
        this.classify = classify;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //未登录的情况下，跳转到登录界面
        if (!UserSession.isLoggedIn(activity)) {
            //跳转到登录界面
            Bundle bun = new Bundle();
            ActivityNavigator.navigate(activity, LoginActivity.class, bun);
        } else {
            Gmenu menu = (Gmenu) adapter.getItem(position);
            CacheManager cacheManager = CacheManager.getInstance(activity);
            // The list is read from the cache under 'fcloud_applys' plus the user id. The generic
            // cast is unchecked, so an element of another type fails only when the loop reaches
            // it.
            List<Apply> applyList = (List<Apply>) cacheManager.getObject("fcloud_applys" + UserSession.getUserId(activity));
            Apply apply = null;
            if (EmptyUtils.isNotEmpty(applyList)) {
                for (Apply apply1 : applyList) {
                    // The first Apply with the same auth number wins. apply stays null if none
                    // matches, which blocks the APK branch but still reaches the H5 launch.
                    if (apply1.getAuthNo() == menu.getAuthNo()) {
                        apply = apply1;
                        break;
                    }
                }
                // The custom entry skips the join-state check, so it opens even when that check
                // would block other menus.
                if (!"fcloud-1-custom".equals(menu.getMenuCode())) {
                    //认证状态异常，弹出用户认证弹出框
                    if (!UserStatusDialog.checkJoinState(activity, menu.getJoinState())) {
                        return;
                    }
                }
                //判断是否为apk，若果是apk,则启动apk。
                if (Apply.isApk(menu.getAuthNo())) {
                    if (EmptyUtils.isNotEmpty(apply)) {
                        // The package name comes from an asset properties entry keyed 'package_'
                        // plus the auth number; an empty result launches nothing.
                        String packname = AssetProperties.getProperty(activity, "package_" + menu.getAuthNo(), AppConfig.PERMISSION_FILE);
                        LogUtils.logNotice("GmenuApplyUtils, packageName-------------------------------->"+packname);
                        if (EmptyUtils.isNotEmpty(packname)) {
                            PluginLauncher.launchPluginWithMenu(activity, apply, packname, menu);
                        }
                    }
                } else {
                    if ("fcloud-1-custom".equals(menu.getMenuCode())) {
                        Intent intent = new Intent();
                        intent.setClass(activity, GmenuCustomActivity.class);
                        // The extra is keyed by the menu code itself and carries every item of
                        // this page's adapter; getItems must return a Serializable object or the
                        // cast throws.
                        intent.putExtra(menu.getMenuCode(), (Serializable) adapter.getItems());
                        if (classify != null) {
                            intent.putExtra("APP_ITEM", classify);
                        }
                        activity.startActivity(intent);
                    } else {
                        PluginLauncher.launchH5WithMenu(activity, apply, menu);
                    }
                }
            }
        }
    }
}
