/*
 * Install callback for bundles installed from assets by installFromAssets. State 5 or 7 logs
 * success and starts the activity named by startUrl. State 3 also starts it but logs an error
 * line, and any other state is only logged.
 */
package unnamed;

import android.app.Activity;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

final class AssetInstallCallback implements installCallback {

    final Activity activity;
    final String startUrl;

    AssetInstallCallback(Activity activity, String startUrl) {
        this.activity = activity;
        this.startUrl = startUrl;
    }

    @Override
    public void callback(int state, Bundle bundleInstall) {
        if (state == 5 || state == 7) {
            LogUtils.logNotice("-------------------->" + String.format("插件安装成功 %s ： %d", bundleInstall
                    .getName(), state));
            PluginLauncher.startPluginActivity(activity, startUrl);
        } else if (state == 3) {
            PluginLauncher.startPluginActivity(activity, startUrl);
            LogUtils.logError("-------------------->插件安装失败 ：%d" + state);
        } else {
            LogUtils.logError("-------------------->插件安装失败 ：%d" + state);
        }
    }
}
