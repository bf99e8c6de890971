/*
 * Opens sub-applications of two kinds: APK plugins installed as OSGi bundles into one lazily
 * started framework, and H5 packages unzipped under the www directory. Both launch paths first
 * require a logged-in user, then compare the local copy with the server version in applyInfo. An
 * up-to-date copy opens directly; otherwise a two-button dialog appears, and its confirm listener
 * starts the download, install or unzip, then the open. Plugin starts and bundle installs are
 * posted to a Handler, so they run after the current call returns.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.ui.activity.CordovaMainActivity;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;

import java.io.File;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.zenlavia.Bundle.ZenlaviaOSGIService;
import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.app.FrameworkFactory;
import org.zenlavia.app.FrameworkInstance;
import org.osgi.framework.BundleContext;

/**
 * 打开H5页面或者插件工具
 */
public class PluginLauncher {

    /**
     * The single framework for the process. It stays null until a getFramework call resolves the
     * process name; after that the first started instance is reused.
     */
    private static FrameworkInstance framework = null;


    /**
     * 加载子应用
     *
     * @param activity  调用界面
     * @param applyInfo 子应用版本信息
     * @param startUrl  H5启动地址，插件时为插件名称
     * @param appUrl    插件启动的Activity类名
     */
    public static void launchPlugin(Activity activity, Apply applyInfo, String startUrl, String appUrl) {
        // Apply.isApk on the auth number picks the path. Both calls pass a null Gmenu, so the app
        // itself is opened at the end.
        if (Apply.isApk(applyInfo.getAuthNo())) {
            launchApk(activity, applyInfo, startUrl, appUrl, null);
        } else {
            launchH5(activity, applyInfo, startUrl, null);
        }
    }


    /**
     * 跳转到应用界面
     */
    public static void launchPluginWithMenu(Activity activity, Apply applyInfo, final String startUrl, Gmenu gmenu) {
        // Passes an empty appUrl; when gmenu is non-empty, the installed and current app is
        // reached through the menu entry.
        launchApk(activity, applyInfo, startUrl, "", gmenu);
    }

    /**
     * 按菜单加载H5
     */
    public static void launchH5WithMenu(Activity activity, Apply applyInfo, Gmenu gmenu) {
        // With an empty startUrl the checked path is the app directory followed by "/", so only
        // the directory's existence and the recorded version decide.
        launchH5(activity, applyInfo, "", gmenu);
    }

    /**
     * 加载H5
     */
    private static void launchH5(final Activity activity, final Apply applyInfo, final String startUrl, Gmenu gmenu) {
        // The path is the www dir + app directory for the auth number + "/" + startUrl; for
        // example, www dir W, app dir D and startUrl index.html give W + D + "/index.html".
        final String h5FileDirPath = H5VersionUtils.getWwwDirPath(activity)
                + H5VersionUtils.getAppDirByType(applyInfo.getAuthNo()) + "/" + startUrl;
        final String appUrl = "file://" + h5FileDirPath;
        LogUtils.logNotice("appinfo----------------------->" + applyInfo.toString());
        LogUtils.logNotice("plugin--------------------->插件流程：登录-->检测是否安装(更新)-->下载-->安装-->启动");
        // When not logged in, only the login screen opens and no state is kept, so the launch must
        // be started again after login.
        if (!UserSession.isLoggedIn(activity)) {
            ActivityNavigator.startActivity(activity, LoginActivity.class);
        } else {
            LogUtils.logNotice("plugin--------------------->插件流程：检测是否安装(更新)-->");

            final Gmenu gmenu1 = gmenu;
            File fileDir = new File(h5FileDirPath);
            //如果存在 进行版本检查
            if (fileDir.exists()) {
                Map<String, String> htmlVersionsMap = H5VersionUtils.loadHtmlVersions(activity);
                // A missing entry gives null, which never equals the server version, so a
                // directory with no recorded version still gets the dialog. Only exact string
                // equality skips the dialog; any difference, lower or higher, is offered as an
                // update.
                String oldVersion = htmlVersionsMap.get(applyInfo.getAuthNoStr());
                //如果版本相同
                if (applyInfo.getVersionNum().equals(oldVersion)) {
                    if (!EmptyUtils.isNotEmpty(gmenu1)) {
                        LogUtils.logNotice("------H5版本相等，不更新,直接打开"
                                + H5VersionUtils.getAppDirByType(applyInfo.getAuthNo()));
                        Bundle bundle = new Bundle();
                        bundle.putString("launchUrl", appUrl);
                        ActivityNavigator.startActivity(activity, CordovaMainActivity.class, bundle);
                    } else {
                        GmenuNavigator.openGmenu(activity, gmenu1);
                    }
                    return;
                }
            }

            String message;
            String updateBtnTxt;
            // If the directory exists, the dialog shows the update wording with the server
            // description; otherwise it shows the first-install wording.
            if (fileDir.exists()) {
                message = applyInfo.getDescribe();
                updateBtnTxt = activity.getString(R.string.update);
            } else {
                message = activity.getString(R.string.install_desc);
                updateBtnTxt = activity.getString(R.string.downloader);
            }
            // No cancel listener is passed; confirm runs H5UpdateTask, which downloads the package
            // and hands off to H5DownloadCallback.
            DialogUtils.showTwoButtonDialog(activity,
                    applyInfo.getSubAppName() + " V " + applyInfo.getVersionNum(), message,
                    activity.getString(R.string.cancel), updateBtnTxt, null,
                    new H5UpdateTask(applyInfo, activity, gmenu1, appUrl));

        }
    }

    /**
     * 加载子应用
     */
    private static void launchApk(final Activity activity, final Apply applyInfo, final String startUrl,
                                  final String appUrl, Gmenu gmenu) {
        LogUtils.logNotice("appinfo----------------------->" + applyInfo.toString());
        LogUtils.logNotice("plugin--------------------->插件流程：登录-->检测是否安装(更新)-->下载-->安装-->启动");
        if (!UserSession.isLoggedIn(activity)) {
            ActivityNavigator.startActivity(activity, LoginActivity.class);
        } else {
            LogUtils.logNotice("plugin--------------------->插件流程：检测是否安装(更新)-->");
            final Gmenu gmenu1 = gmenu;

            // Here startUrl is the bundle symbolic name; null when no bundle matches, which leads
            // straight to the install dialog.
            org.osgi.framework.Bundle bundle = PluginLauncher.findBundle(activity, startUrl);

            //如果存在 进行版本检查
            if (Apply.isApk(applyInfo.getAuthNo()) && EmptyUtils.isNotEmpty(bundle)) {
                // Versions are compared as three dot-separated integers, major first. For local
                // 1.2.3 and server 1.3.0 the majors are equal and 2 < 3, so isUpdate becomes true.
                // An equal or lower server version leaves it false.
                boolean isUpdate = false;
                try {
                    // Fewer than three parts, or a part that is not a number, throws here. The
                    // catch logs it and control falls through to the update dialog.
                    String[] oldVersionArrays = bundle.getVersion().split("\\.");
                    int oldBigVersion = Integer.parseInt(oldVersionArrays[0]);
                    int oldMiddleVersion = Integer.parseInt(oldVersionArrays[1]);
                    int oldLittleVersion = Integer.parseInt(oldVersionArrays[2]);

                    String[] versionArrays = applyInfo.getVersionNum().split("\\.");
                    int bigVersion = Integer.parseInt(versionArrays[0]);
                    int middleVersion = Integer.parseInt(versionArrays[1]);
                    int littleVersion = Integer.parseInt(versionArrays[2]);

                    if (oldBigVersion < bigVersion) {
                        isUpdate = true;
                        LogUtils.logNotice(
                                "isUpdate--------->大版本更新：local:" + bundle.getVersion() + ", service:" + applyInfo
                                        .getVersionNum());
                    } else if (oldBigVersion == bigVersion && oldMiddleVersion < middleVersion) {
                        isUpdate = true;
                        LogUtils.logNotice(
                                "isUpdate--------->中版本更新：local:" + bundle.getVersion() + ", service:" + applyInfo
                                        .getVersionNum());
                    } else if (oldBigVersion == bigVersion && oldMiddleVersion == middleVersion
                            && oldLittleVersion < littleVersion) {
                        isUpdate = true;
                        LogUtils.logNotice(
                                "isUpdate--------->小版本更新：local:" + bundle.getVersion() + ", service:" + applyInfo
                                        .getVersionNum());
                    } else {
                        LogUtils.logNotice("isUpdate--------->服务器版本小于本地版本无需更新：local:" + bundle.getVersion()
                                + ", service:" + applyInfo.getVersionNum());
                    }

                    // In OSGi, INSTALLED is 2 and UNINSTALLED is 1, so this accepts every state
                    // except UNINSTALLED. An uninstalled bundle that is already current still gets
                    // the dialog.
                    if (!isUpdate && bundle.getState() >= org.osgi.framework.Bundle.INSTALLED) {
                        LogUtils.logNotice("plugin--------------------->已安装，无更新，直接打开-->");
                        if (EmptyUtils.isNotEmpty(gmenu1)) {
                            GmenuNavigator.openGmenu(activity, gmenu1);
                        } else {
                            LoadingDialogUtils.show(activity);
                            Toast
                                    .makeText(activity, activity.getString(R.string.apply_start),
                                            Toast.LENGTH_LONG).show();
                            startPluginActivity(activity, appUrl);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logNotice("isUpdate--------->检测更新异常：local:" + bundle.getVersion() + ", service:" + applyInfo
                            .getVersionNum());
                }
            }

            // 获取是安装提示还是更新提示
            String message;
            String updateBtnTxt;
            // Any found bundle gets the update wording, including one whose version check threw;
            // with no bundle, the first-install wording is used.
            if (EmptyUtils.isNotEmpty(bundle)) {
                message = applyInfo.getDescribe();
                updateBtnTxt = activity.getString(R.string.update);
            } else {
                message = activity.getString(R.string.install_desc);
                updateBtnTxt = activity.getString(R.string.downloader);
            }

            // appUrl becomes ApkUpdateTask's startUrl, which ApkStartCallback later starts as the
            // activity class.
            DialogUtils.showTwoButtonDialog(activity,
                    applyInfo.getSubAppName() + " V " + applyInfo.getVersionNum(), message,
                    activity.getString(R.string.cancel), updateBtnTxt, null,
                    new ApkUpdateTask(applyInfo, activity, gmenu1, appUrl));

        }
    }

    /**
     * 根据bundleSymbolicName定位bundle
     */
    public static org.osgi.framework.Bundle findBundle(Context context, String bundleSymbolicName) {
        // Scans every bundle in the system context, logging each one it visits. The first whose
        // symbolic name equals the argument is returned, or null if none match. The argument must
        // be non-null, since equals is called on it.
        org.osgi.framework.Bundle t = null;
        org.osgi.framework.Bundle[] bundles = getFramework(context).getSystemBundleContext().getBundles();
        for (int i = 0; i < bundles.length; i++) {
            org.osgi.framework.Bundle bundle = bundles[i];
            StringBuffer sbs = new StringBuffer();
            sbs.append("\n插件名称:" + bundle.getName());
            sbs.append("\n插件应用名称:" + bundle.getSymbolicName());
            sbs.append("\n插件版本:" + bundle.getVersion());
            sbs.append("\n插件ID:" + bundle.getBundleId());
            sbs.append("\n插件当前状态:" + bundle.getState());
            LogUtils.logNotice("插件信息-------------------->" + sbs.toString());
            if (bundleSymbolicName.equals(bundle.getSymbolicName())) {
                t = bundle;
                break;
            }
        }
        return t;
    }

    /**
     * 启动插件activity
     */
    public static void startPluginActivity(Activity activity, String type) {
        // Same as startActivityAsync without extras; type is the activity class name.
        startActivityAsync(activity, type, null);
    }


    /**
     * 启动简单Activity
     */
    public static void startActivityAsync(final Context activity, final String type,
                                          final Map<String, String> params) {

        // new Handler() binds to the calling thread's Looper, so the caller needs a thread with
        // one. The start runs on a later pass of that queue.
        new Handler().post(new StartActivityTask(activity, type, params));
    }

    /**
     * 安装子应用
     */
    public static void installBundleAsync(final Activity activity, final String apkPath, final ApplyCallbacks.OnRefresh callback) {
        // Posted rather than run inline, so the install and its loading dialog begin after the
        // calling dismiss callback has returned.
        new Handler().post(new InstallBundleTask(activity, apkPath, callback));

    }

    /**
     * 启动插件从 assets 目录下
     */
    public static void installFromAssets(final Activity activity, String bundleDir, String bundleFile, final String startUrl) {

        try {
            if (!UserSession.isLoggedIn(activity)) {
                ActivityNavigator.startActivity(activity, LoginActivity.class);
            } else {
                // Installs bundleFile from bundleDir in assets; AssetInstallCallback then starts
                // startUrl. Any exception is only printed.
                FrameworkInstance fw = getFramework(activity);
                BundleContext context = fw.getSystemBundleContext();
                //开始安装
                InstallBundler installer = new InstallBundler(context);
                // Debug output is fixed off here, unlike InstallBundleTask, which follows
                // RuntimeConfig.DEBUG_ENABLED.
                installer.DEBUG = false;
                installer
                        .installForAssets(bundleDir, bundleFile, null, new AssetInstallCallback(activity, startUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * install bundle from url
     */
    public static void installFromUrl(Activity activity, String urlString, String bundleName, String appUrl) {
        try {
            if (!UserSession.isLoggedIn(activity)) {
                ActivityNavigator.startActivity(activity, LoginActivity.class);
            } else {
                FrameworkInstance fw = getFramework(activity);
                BundleContext bundleContext = fw.getSystemBundleContext();
                LoadingDialogUtils.show(activity);
                PluginInstaller installer = new PluginInstaller(bundleContext);
                // Completion goes to InstallLogCallback, which starts appUrl as an activity on
                // success.
                installer.installBundle(bundleContext, urlString, bundleName, new InstallLogCallback(activity,
                        appUrl), 2, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插件初始化
     */
    public static FrameworkInstance getFramework(Context context) {
        // If the current process name cannot be resolved, this returns null and starts nothing, so
        // callers that use the result need a resolvable process.
        FrameworkInstance fw = null;
        try {
            // 初始化
            String processName = PluginLauncher.getProcessName(context, android.os.Process.myPid());
            if (null != processName && !processName.equals("")) {
                // Lazy start of the shared framework; every later call reuses the first one
                // started.
                if (framework == null) {
                    framework = FrameworkFactory.getInstance().start(null, context);
                }
                fw = framework;
            }
        } catch (Exception e) {
            LogUtils.logError("-------------------------plugin 初始化错误");
            e.printStackTrace();
            // If the framework fails to start, the whole app process is killed instead of
            // returning null.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return fw;
    }


    /**
     * 获取进程名称
     */
    private static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds the running process with the given pid and returns its name only if that name is
        // also an installed package. A name like pkg:service fails the lookup and is skipped; no
        // match ends in null.
        Iterator<ActivityManager.RunningAppProcessInfo> i = am.getRunningAppProcesses().iterator();
        PackageManager pm = context.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if (info.pid != pid) {
                    continue;
                }
                // 进程名不是已安装应用的包名时抛出异常
                pm.getApplicationLabel(pm.getApplicationInfo(info.processName,
                        PackageManager.GET_META_DATA));
                return info.processName;
            } catch (Exception e) {
                LogUtils.logErrorWithTag("PluginUtils------------------>Process", "Error>> :" + e.toString());
            }
        }
        return null;
    }

    // 注册服务
    public static void registerOsgiService(Context activity) {
        // A single fixed key/value pair is attached as the registration properties.
        Dictionary<String, String> dismiss = new Hashtable<String, String>();
        dismiss.put("servicePluginKey", "servicePluginValue");

        // Registers a new PluginMessageService on the system bundle context under the imported
        // service interface's class name. StartActivityTask calls this before every plugin
        // activity start.
        getFramework(activity).getSystemBundleContext()
                .registerService(ZenlaviaOSGIService.class.getName(), new PluginMessageService(), dismiss);
    }

    /**
     * 当前压缩包是否已安装
     */
    public static boolean isBundleInstalled(Context activity, String appUrl) {
        // Counts as installed when any bundle with this symbolic name exists, whatever its state.
        return EmptyUtils.isNotEmpty(findBundle(activity, appUrl));
    }

}
