/*
 * Looks up one application meta-data entry in the manifest and returns it as text, or null when
 * the entry or the package info is missing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号：读 AndroidManifest.xml 中 application 的 meta-data。
 */
public class ChannelHelper {

    /**
     * @return metaKey 对应的 meta-data 值，没有时为 null
     */
    public static String getChannel(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(metaKey) != null) {
                // String.valueOf also covers numeric meta-data values, which Android stores as
                // numbers rather than strings.
                return String.valueOf(info.metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
