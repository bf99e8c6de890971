package unnamed;

import android.content.Context;

import com.tencent.android.tpush.XGPushManager;

/**
 * Binds the logged-in user to this device's push registration (the user name is the XG account)
 * and drops it again at logout.
 */
public class PushAliasUtil {

    public static void setAlias(Context context, String alias) {
        XGPushManager.registerPush(context, alias);
    }

    /**
     * Only logged-in users are registered (see setAlias), so logging out ends the registration.
     */
    public static void removeAlias(Context context) {
        XGPushManager.unregisterPush(context);
    }
}
