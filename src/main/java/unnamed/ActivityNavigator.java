/*
 * Launches an activity by class through an explicit Intent, either plainly or for a result, with
 * an optional Bundle of extras. Every public method funnels into one of two workers:
 * start(Context, Class, Bundle) for plain launches and startForResult(Activity, Class, Bundle,
 * int) for result launches. The remaining methods are aliases that only fill in a null Bundle or
 * pass their arguments on unchanged. No state is kept and no intent flags are added.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities, with optional extras, and for a result. The callers use several names for
 * the same two operations; each name below is one of them.
 */
public class ActivityNavigator {

    public static void start(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    /**
     * Null extras are not added.
     */
    public static void start(Context context, Class<?> cls, Bundle extras) {
        // The explicit Intent names cls directly and uses context to resolve the caller's package.
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A plain launch is fire-and-forget; a launch that needs an answer must go through
        // startForResult, which takes an Activity because only an Activity receives
        // onActivityResult.
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode) {
        startForResult(activity, cls, null, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The answer comes back to activity.onActivityResult with this requestCode, so callers
        // compare it there to tell which launch replied.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void navigate(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void navigate(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void launch(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void launchWithExtras(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void launchForResult(Activity activity, Class<?> cls, int requestCode) {
        startForResult(activity, cls, null, requestCode);
    }

    public static void launchForResultWithExtras(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        startForResult(activity, cls, extras, requestCode);
    }

    public static void startPageForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        startForResult(activity, cls, extras, requestCode);
    }

    public static void navigateForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        startForResult(activity, cls, extras, requestCode);
    }
}
