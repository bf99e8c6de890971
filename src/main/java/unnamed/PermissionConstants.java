/*
 * Holds the Android system-window permission name as a constant, grouped under window permissions.
 */
package unnamed;

public final class PermissionConstants {
    public static final class WindowPermissions {
        public static final String INTERNAL_SYSTEM_WINDOW_PERMISSION = "android.permission.INTERNAL_SYSTEM_WINDOW";
    }
}
