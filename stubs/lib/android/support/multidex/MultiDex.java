// Stand-in for the multidex support library (com.android.support:multidex): on Android 5.0+ the runtime loads every dex file itself, which is all the real install does there.
package android.support.multidex;

import android.content.Context;
import android.os.Build;

public final class MultiDex {

    private MultiDex() {
    }

    /**
     * Nothing to do on API 21 and later; older devices need the real library.
     */
    public static void install(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            throw new IllegalStateException("MultiDex before Android 5.0 needs the real multidex library");
        }
    }
}
