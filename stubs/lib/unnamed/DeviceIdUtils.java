// Stand-in for the vendor cloud client's DeviceIdUtils: the phone's device id, where the system gives it.
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIdUtils {

    /** The telephony device id, or null without the permission or a phone. */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
