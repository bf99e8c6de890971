package unnamed;

import android.provider.Settings;

import java.util.UUID;

/**
 * Ids for the log records: the device's ANDROID_ID and a random id made once per process. Needs
 * LogContext to be initialised.
 */
public class DeviceIdProvider {

    private static String uuid;

    public static String getDeviceId() {
        return Settings.Secure.getString(LogContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static synchronized String getUuid() {
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }
}
