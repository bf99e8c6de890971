/*
 * Install callback used by installFromUrl: on state 5 or 7 it starts the activity named by
 * startUrl; otherwise it writes a debug log naming the bundle.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

final class InstallLogCallback implements installCallback {

    final Activity activity;
    final String startUrl;

    InstallLogCallback(Activity activity, String startUrl) {
        this.activity = activity;
        this.startUrl = startUrl;
    }

    @Override
    public void callback(int state, Bundle bundleInstall) {
        if (state == 5 || state == 7) {
            Log.d("", String.format("---插件安装 成功---%s ： %d", bundleInstall.getName(), state));
            PluginLauncher.startPluginActivity(activity, startUrl);
        } else {
            Log.d("", String.format("插件安装失败 ：%s", bundleInstall.getName()));
        }
    }
}
