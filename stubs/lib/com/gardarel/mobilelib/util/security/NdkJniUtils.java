// Stand-in for the absent native key decoder library: decodes nothing and returns the given default.
package com.gardarel.mobilelib.util.security;

public class NdkJniUtils {

    /** Decodes nothing: the native library is absent, so the default comes back. */
    public static String decodeKey(String key, String defaultValue) {
        return defaultValue;
    }
}
