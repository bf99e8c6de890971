/*
 * Decides how a sub application is opened, and fetches the list of them. onApplyClicked and
 * checkAndOpen apply entry rules: company apps, the "all" entry, login, join state, permission,
 * and a click throttle. Both then call dispatchByAuthNo, which maps the auth number to a plugin
 * launch, a web page or launchOrInstall. launchOrInstall either starts the installed package or
 * shows a dialog whose confirm button starts the download through DownloadConfirmListener.
 * queryApplyList posts a request whose reply is parsed and forwarded by ApplyListQueryCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.ui.activity.ApplyActivity;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * run or install the sub application
 */
public class ApplyLauncher {

	/**
	 * Interval handed to ClickUtils.isFastClick. Dispatch happens only when that check reports no
	 * fast click.
	 */
	public static final int  CLICK_INTERVAL = 3000;

	public static void launchOrInstall(Activity activity, Apply apply, String packageName, String mainActivity) {
		boolean installed = isAppInstalled(activity, packageName);
		// The package is launched only if it is installed and its version name equals
		// getVersionNum() exactly. Any other installed version, older or newer, goes to the update
		// dialog.
		if (installed && apply.getVersionNum().equals(AppVersionUtils.getVersionName(activity, packageName))) {//run
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
			activity.startActivity(intent);
		} else {//install
			String describe;
			String commit;
			// When the app is installed with a different version, the dialog shows the Apply's own
			// description with an update button. When it is not installed, the dialog shows a
			// generic install text with a download button.
			if (installed) {
				describe = apply.getDescribe();
				commit = activity.getString(R.string.update);
			} else {
				describe = activity.getString(R.string.install_desc);
				commit = activity.getString(R.string.downloader);
			}
			// Only downloadListener carries an action. It is invoked on confirmation and starts
			// the download.
			DownloadConfirmListener downloadListener=new DownloadConfirmListener(apply,activity);
			DialogUtils.showTwoButtonDialog(activity,
					apply.getSubAppName() + " V " + apply.getVersionNum(),
					describe,
					activity.getString(R.string.cancel),
					commit,
					null,
					downloadListener
			);

		}
	}

	/**
	 * 是否安装该app
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();
		// Gathers every installed package name and then checks membership, so the cost grows with
		// the number of installed packages. A null package list counts as not installed.
		List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
		List<String> applyList = new ArrayList<String>();
		if (packageInfoList != null) {
			for (int i = 0; i < packageInfoList.size(); i++) {
				applyList.add(packageInfoList.get(i).packageName);
			}
		}
		return applyList.contains(packageName);
	}

	/**
	 * 查询到所有的应用列表
	 *
	 * @param callback
	 */
	public static void queryApplyList(final Activity activity, final ApplyCallbacks.OnApplysLoaded callback) {
		final ApiClient apiClient = ApiClient.getInstance(activity);
		String url = RuntimeConfig.COMMON_SERVICE_URL + "/subAppVersion/findSubApp";
		Map<String, Object> params = new HashMap<String, Object>();

		// Requests page "0" with a page size of 100 for the current user id. Entries beyond that
		// page are not fetched by this call.
		params.put("dataSrc", "1");
		params.put("userid", UserSession.getUserId(activity));
		params.put("currentPage", "0");
		params.put("pageSize", "100");
		// The activity is passed twice: once as the base callback's context, and once for the
		// caching, toasts and strings in ApplyListQueryCallback.
		apiClient.post(url, params, new ApplyListQueryCallback(activity,activity,callback));
	}

	/**
	 * 选择启动方式
	 *
	 * @param activity
	 * @param apply
	 */
	public static void onApplyClicked(Activity activity, Apply apply) {
		// Company apps skip the all-apps, login and fast-click checks and dispatch immediately.
		if (apply.getAuthNo() == Apply.APP_COMPANY) {
			dispatchByAuthNo(activity, apply);
		} else {
			if (apply.getSortNum() == Apply.APP_ALL) {//选择全部应用
				ActivityNavigator.startActivity(activity, ApplyActivity.class);
			} else {//选择对应的应用
				// Guests are sent to login with the Apply stored under "login_apply_skip" in the
				// bundle.
				if (!UserSession.isLoggedIn(activity)) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("login_apply_skip", apply);
					ActivityNavigator.startActivityWithBundle(activity, LoginActivity.class, bundle);
				} else {
					if (!ClickUtils.isFastClick(CLICK_INTERVAL)) {
						dispatchByAuthNo(activity, apply);
					}
				}
			}
		}
	}

	public static void dispatchByAuthNo(Activity activity,Apply apply){
		// Names come from an assets properties file keyed by auth number. For example, auth number
		// 4 reads "package_4" and "main_activity_4". Cases 1, 4, 5, 9 and 11 use both names, and
		// case 14 uses only the package.
		String packageName=AssetProperties.getProperty(activity, "package_"+apply.getAuthNo(),StorageConstants.PROPERTIES_FILE);
		String mainActivity=AssetProperties.getProperty(activity,"main_activity_"+apply.getAuthNo(),StorageConstants.PROPERTIES_FILE);
		switch (apply.getAuthNo()){
			case 1:
				PluginLauncher.launchPlugin(activity, apply, packageName, mainActivity);
				break;
			case 2:
				// Auth numbers 2, 3, 7, 12 and 13 launch as plugins starting from "index.html"
				// with no activity.
				PluginLauncher.launchPlugin(activity, apply, "index.html", (String) null);
				break;
			case 3:
				PluginLauncher.launchPlugin(activity, apply, "index.html", (String) null);
				break;
			case 4:
				PluginLauncher.launchPlugin(activity, apply, packageName, mainActivity);
				break;
			case 5:
				PluginLauncher.launchPlugin(activity, apply, packageName, mainActivity);
				break;
			case 6:
				// Cases 6 and 8 open a business web page through openPage instead of a plugin.
				openPage(activity, apply, RuntimeConfig.WAGES_SERVICE_URL, activity.getString(R.string.apply_gz));
				break;
			case 7:
				PluginLauncher.launchPlugin(activity, apply, "index.html", (String) null);
				break;
			case 8:
				openPage(activity, apply, RuntimeConfig.WORKMANAGER_SERVICE_URL, activity.getString(R.string.apply_work));
				break;
			case 9:
				PluginLauncher.launchPlugin(activity, apply, packageName, mainActivity);
				break;
			case 10:
				ToastUtils.showToast(activity,"敬请期待...");
				break;
			case 11:
				PluginLauncher.launchPlugin(activity, apply, packageName, mainActivity);
				break;
			case 12:
				PluginLauncher.launchPlugin(activity, apply, "index.html", (String) null);
				break;
			case 13:
				PluginLauncher.launchPlugin(activity, apply, "index.html", (String) null);
				break;
			case 14:
				// Only auth number 14 goes through install-or-launch. Case 16 uses a fixed package
				// and activity. Number 15 and any unlisted number do nothing.
				launchOrInstall(activity, apply, packageName, "");
				break;
			case 16:
				PluginLauncher.launchPlugin(activity, apply, "com.gardarel.fcloud.mpos", "com.gardarel.fcloud.mpos.ui.activity.MposMainActivity");
				break;
			default:
				break;
			
		}
		
	}
	
	/**
	 * Web页面来打开该应用
	 */
	private static void openPage(Activity activity, Apply apply, String url, String name) {
		//1.保存sharePreference
		PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
		// Stores the auth number under a key that contains it before the page opens. For example,
		// auth number 6 writes 6 under "APP_AUTH_NO6".
		prefsHelper.put("APP_AUTH_NO"+apply.getAuthNo(),apply.getAuthNo());
		//2.浏览器打开
		WebLauncher.openWebBusiness(activity,url,name,false,false);
	}

	/**
	 * 检查所处的企业状态，然后是否授权
	 */
	public static void checkAndOpen(Activity activity, Apply apply) {

		// Nothing happens unless checkJoinState accepts the join state. After that, a non-master
		// user without permission gets a toast instead of a launch.
		if (UserStatusDialog.checkJoinState(activity, apply.getJoinState())) {

			if (!UserSession.getUser(activity).isMaster()
					&& !apply.isHasPermis()) {
				ToastUtils.showToastResId(activity, R.string.no_apply_permission);
			} else {
				if (!ClickUtils.isFastClick(CLICK_INTERVAL)){
					dispatchByAuthNo(activity,apply);
				}
			}

		}
	}

}
