/*
 * Runs a runtime permission request through a small builder. request() either calls the target's
 * granted method at once or asks the system. handleResult later turns the answer into a call to
 * the granted or denied method. Both paths reach the annotated method through reflection over the
 * target's class chain, matching the request code.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests:
 * {@code PermissionHelper.with(activity).requestCode(100).permissions(...).request()}.
 * Before Android 6, or when all are already granted, the target's {@link PermissionGranted}
 * method for the code is called at once; otherwise the system asks, and the target's
 * onRequestPermissionsResult must pass the answer to {@link #handleResult}, which calls the
 * {@link PermissionGranted} or, if any was refused, the {@link PermissionDenied} method.
 */
public class PermissionHelper {

    /**
     * The Activity or support Fragment that asks the system and whose annotated methods are
     * called.
     */
    private Object target;
    private int requestCode;
    /**
     * Empty unless permissions() is called. With nothing to check, nothing is missing, so
     * request() calls the granted method.
     */
    private String[] permissions = new String[0];

    protected PermissionHelper() {
    }

    public static PermissionHelper with(Activity activity) {
        PermissionHelper helper = new PermissionHelper();
        helper.target = activity;
        return helper;
    }

    public static PermissionHelper with(Fragment fragment) {
        PermissionHelper helper = new PermissionHelper();
        helper.target = fragment;
        return helper;
    }

    public PermissionHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        // Before API 23 permissions are granted at install, so the granted method runs without any
        // check.
        if (Build.VERSION.SDK_INT < 23) {
            callAnnotated(target, requestCode, true);
            return;
        }
        Activity activity = target instanceof Fragment ? ((Fragment) target).getActivity() : (Activity) target;
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Only the permissions still missing are requested. A fragment asks through its own
        // requestPermissions, so the answer arrives at the fragment's onRequestPermissionsResult.
        if (missing.isEmpty()) {
            callAnnotated(target, requestCode, true);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
        } else {
            activity.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    /**
     * An empty result (the request was interrupted) counts as refused.
     */
    public static void handleResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // Starting from length > 0 makes an empty array count as refused. For example, {GRANTED,
        // DENIED} ends false and calls the denied method.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        callAnnotated(target, requestCode, granted);
    }

    /**
     * Same behaviour as handleResult under another name.
     */
    public static void handleRequestResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        handleResult(target, requestCode, permissions, grantResults);
    }

    /**
     * Calls the first method of the target's class (or a superclass) annotated for this code.
     */
    private static void callAnnotated(Object target, int requestCode, boolean granted) {
        // Walks from the target's class up to, but not including, Object, so annotated methods in
        // a base class are found too. Subclass methods are checked first.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (isFor(method, requestCode, granted)) {
                    // Lets private annotated methods be called.
                    method.setAccessible(true);
                    try {
                        // Called with no arguments. A method that takes parameters fails here and
                        // surfaces as a RuntimeException.
                        method.invoke(target);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    // Only the first matching method runs. If none matches, nothing happens.
                    return;
                }
            }
        }
    }

    private static boolean isFor(Method method, int requestCode, boolean granted) {
        if (granted) {
            PermissionGranted a = method.getAnnotation(PermissionGranted.class);
            OnPermissionGranted b = method.getAnnotation(OnPermissionGranted.class);
            // Either attribute may carry the code. For example, @PermissionGranted(100) has value
            // 100 and requestCode -1, so it matches code 100 through value.
            return (a != null && (a.requestCode() == requestCode || a.value() == requestCode))
                    || (b != null && b.requestCode() == requestCode);
        }
        PermissionDenied a = method.getAnnotation(PermissionDenied.class);
        OnPermissionDenied b = method.getAnnotation(OnPermissionDenied.class);
        return (a != null && (a.requestCode() == requestCode || a.value() == requestCode))
                || (b != null && b.requestCode() == requestCode);
    }
}
