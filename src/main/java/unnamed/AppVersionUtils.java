/*
 * Reads version data of this or another installed package through PackageManager, with one private
 * lookup that turns a missing package into null so each public method can fall back to 0 or null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本号（来自 PackageManager）
 */
public class AppVersionUtils {

    /** 本应用的 versionCode，取不到时为 0 */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    /** 本应用的 versionName */
    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    /** 已安装的 packageName 的 versionName，未安装时为 null */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? null : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flag 0 asks only for the basic PackageInfo, which already holds versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
