/*
 * Runnable posted by installBundleAsync that installs an APK file as a bundle into the shared
 * framework. It shows a loading dialog that BundleInstallCallback closes when the install reports
 * back. If setup throws first, the catch block closes it instead.
 */
package unnamed;

import android.app.Activity;

import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.InstallInfo;
import org.zenlavia.app.FrameworkInstance;
import org.osgi.framework.BundleContext;

final class InstallBundleTask implements Runnable {

    final Activity activity;
    final String apkPath;
    final ApplyCallbacks.OnRefresh callback;

    InstallBundleTask(Activity activity, String apkPath, ApplyCallbacks.OnRefresh callback) {
        this.activity = activity;
        this.apkPath = apkPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            LoadingDialogUtils.show(activity);
            //新建安装的文件信息
            InstallInfo info = new InstallInfo();
            info.setApkFilePath(apkPath);
            // The version check is turned off because launchApk has already compared versions
            // before this download was offered.
            info.startlevel = 2;
            //不检查版本
            info.isCheckVersion = false;
            //启动框架
            FrameworkInstance fw = PluginLauncher.getFramework(activity);
            BundleContext context = fw.getSystemBundleContext();
            //开始安装
            InstallBundler installer = new InstallBundler(context);
            installer.DEBUG = RuntimeConfig.DEBUG_ENABLED;
            installer.installBundleFile(info, new BundleInstallCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogUtils.dismiss();
        }
    }
}
