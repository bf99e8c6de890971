/*
 * Install callback for InstallBundleTask: states 5 and 7 count as success and trigger the task's
 * OnRefresh callback; any other state is only logged.
 */
package unnamed;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

class BundleInstallCallback implements installCallback {
    final InstallBundleTask task;

    BundleInstallCallback(InstallBundleTask task) {
        this.task = task;
    }

    @Override
    public void callback(int state, Bundle bundleInstall) {
        if (state == 5 || state == 7) {
            LogUtils.logNotice("-------------------->" + String.format("插件安装成功 %s ： %d", bundleInstall
                    .getName(), state));
            task.callback.onRefresh();
        } else {
            LogUtils.logError("-------------------->" + String.format("插件安装失败 ：%d", state));
        }
        // Runs for every state, closing the loading dialog that was shown before installation.
        LoadingDialogUtils.dismiss();
    }
}
