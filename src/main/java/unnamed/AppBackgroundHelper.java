package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.gardarel.mobilelib.util.ui.UsernamePatternCallback;
import com.gardarel.mobilelib.util.ui.UsernamePatternCallbackWithLock;
import com.selrelio.pattern.UnlockGesturePasswordActivity;

import java.util.List;

/**
 * AppBackgroundHelper
 *
 * Background detection and gesture lock helper:
 *  - Detects whether this app process is currently backgrounded.
 *  - Detects whether another app's activity is currently on top.
 *  - Resolves the user-configured background time level into seconds.
 *  - Launches the gesture unlock screen when required.
 *  - Records the background marker in the cache when the app leaves the foreground.
 *  - Routes either to the gesture unlock screen or directly to the main activity.
 */
public class AppBackgroundHelper {

    /**
     * isAppInBackground
     *
     * Returns true if this app's process has importance IMPORTANCE_BACKGROUND (400).
     * Returns false if it is in the foreground or the process is not found.
     */
    public static boolean isAppInBackground(Context context) {

        boolean isInBackground = false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

        // Only the process whose name equals the package name counts. Extra processes named with a
        // ":suffix" are ignored.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            // Only evaluate entries matching our application package name
            if (processInfo.processName.equals(context.getPackageName())) {
                // Only exactly IMPORTANCE_BACKGROUND counts as background. Every other importance
                // level, and a missing process, returns false.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {

                    isInBackground = true;

                    //  Log "background" indicator
                    Log.i("后台", processInfo.processName);

                } else {
                    //  Log "foreground" indicator.
                    Log.i("前台", processInfo.processName);
                }
                //  Found our process; stop searching
                break;
            }
        }
        return isInBackground;
    }//  End isAppInBackground()


    /**
     * isOtherAppOnTop
     *
     * Detects whether another application's task currently occupies the top slot.
     *
     * Returns:
     *  - true : the top task is NOT this app
     *  - false: the top task IS this app OR no task is returned
     */
    public static boolean isOtherAppOnTop(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // We only care about the very top task (index 0) when maxTasks=1 is provided
        List<ActivityManager.RunningTaskInfo> runningTasks= am.getRunningTasks(1);

        // An empty task list is treated as this app being on top. Since Android 5.0 this call
        // reports only the caller's own tasks.
        if (runningTasks.isEmpty()) {
            return false;
        }

        //  Extract package of the top task's top activity
        String topPackageName = runningTasks.get(0).topActivity.getPackageName();

        if (!topPackageName.equals(context.getPackageName())) {
            return true;   // ANOTHER app detected

        } else {
            return false;  // Our own app is on top
        }
    }//  End isOtherAppOnTop()

    /**
     * getBackgroundTimeLimit
     *
     * Retrieves the background time level stored under the current username + "background_time_lev"
     * and maps it to seconds:
     *  - 1 - 120  (2 min)
     *  - 2 - 300  (5 min)
     *  - 3 - 600 (10 min)
     *  - 4 - 1800 (30 min)
     *  - default - 0
     */
    public static int getBackgroundTimeLimit(Context context) {

        int backgroundTime = 0;

        CacheManager cache = CacheManager.getInstance(context);
        String currentUsername = cache.getAsString("currentusername");

        // The key is the username plus "background_time_lev", so a null username becomes
        // "nullbackground_time_lev". An unset or unknown level falls through to 0 seconds. For
        // example, level 3 gives 10 * 60 = 600.
        switch (PrefsHelper.getInstance(context).getInt(currentUsername+"background_time_lev")) {

            case 1: // 2 minutes
                backgroundTime = 2 * 60;
                break;

            case 2: // 5 minutes
                backgroundTime = 5 * 60;
                break;

            case 3: // 10 minutes
                backgroundTime = 10 * 60;
                break;

            case 4: // 30 minutes
                backgroundTime = 30 * 60;
                break;

            default:
                break;
        }//  End of switch()

        return backgroundTime;
    }//  End getBackgroundTimeLimit()


    /**
     * showUnlockIfNeeded
     *
     * Launches the gesture unlock screen when:
     *  1. A current username exists,
     *  2. the cache holds that username under the username key, and
     *  3. no "background_time" entry is present in the cache.
     * A {@link UsernamePatternCallback} is stored as the pending action before launching.
     */
    public static void showUnlockIfNeeded(Context context) {

        CacheManager cache = CacheManager.getInstance(context);

        // 1. Resolve current user
        String currentUsername = CacheManager.getInstance(context).getAsString("currentusername");

        if (EmptyUtils.isNotEmpty(currentUsername)) {

            // 2. Check the cached association matches this user
            if (EmptyUtils.isNotEmpty(cache.getAsString(currentUsername)) && cache.getAsString(currentUsername).equals(currentUsername)) {

                // Only the presence of this entry matters here; its value is never read.
                String time = cache.getAsString("background_time");

                // 3. Only force unlock when the background marker is absent
                if (!EmptyUtils.isNotEmpty(time)) {

                    // The pending action is set before startActivity so it is already in place
                    // when the unlock screen runs.
                    GlobalHolder.patternCallback = new UsernamePatternCallback(context, currentUsername);

                    // 4. Navigate to gesture unlock screen immediately
                    Intent intent = new Intent(context,UnlockGesturePasswordActivity.class);
                    // No FLAG_ACTIVITY_NEW_TASK is set, so context needs to be an Activity.
                    context.startActivity(intent);
                }//  End if
            }//  End if
        }//  End if
    }//  End showUnlockIfNeeded()


    /**
     * recordBackgroundTime
     *
     * If no other app is on top and the screen is on, writes "1" under "background_time".
     * Otherwise, if the stored pattern username matches the current user, stores
     * "background_time" with the configured time limit from {@link #getBackgroundTimeLimit(Context)}.
     */
    public static void recordBackgroundTime(Context context) {

        //  1. Get cache instance
        CacheManager cache = CacheManager.getInstance(context);

        //  2. Resolve active user
        String currentUsername = cache.getAsString("currentusername");

        /*  3. Distinguish other app on top / screen off vs our app still visible. */
        if (!(!isOtherAppOnTop(context) && isScreenOn(context))) {

            //  4. Check pattern mapping for this user
            String BN = PrefsHelper.getInstance(context).getString(currentUsername);
            // This branch runs when another app is on top or the screen is off. It writes only if
            // the prefs entry keyed by the username holds that same username.
            if (EmptyUtils.isNotEmpty(BN) && BN.equals(currentUsername)) {

                // The stored value is the literal "background_time" and the third argument is the
                // level in seconds, which is 0 when no level is set.
                cache.put("background_time", "background_time", getBackgroundTimeLimit(context));
            }
        }else {

            // 5. Foreground case - store the plain marker value
            cache.put("background_time", "1");
        }//  End if-else
    }//  End recordBackgroundTime()


    /**
     * isScreenOn
     *
     * Wrapper around PowerManager.isScreenOn().
     */
    private static boolean isScreenOn(Context context){
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }//  End isScreenOn()


    /**
     * launchUnlockOrMain
     *
     * If the stored pattern username matches the current user, stores a {@link UsernamePatternCallbackWithLock}
     * as pending action and launches the gesture unlock screen; otherwise starts the main activity.
     */
    public static void launchUnlockOrMain(Context context,LoginCallback2 callback){

        CacheManager cacheManager = CacheManager.getInstance(context);

        String username = cacheManager.getAsString("currentusername");

        String userNamePrefs = PrefsHelper.getInstance(context).getString(username);

        if (EmptyUtils.isNotEmpty(userNamePrefs) && userNamePrefs.equals(username)) {

            GlobalHolder.patternCallback = new UsernamePatternCallbackWithLock(context, username, callback);

            Intent intent = new Intent(context,UnlockGesturePasswordActivity.class);

            context.startActivity(intent);
        }else {
            Intent intent = new Intent();

            // The class is named by a string, so renaming MainActivity is caught only when this
            // line runs.
            intent.setClassName(context,"com.gardarel.prod.fcloud.ui.activity.MainActivity");

            context.startActivity(intent);

        }//  End if-else
    }//  End launchUnlockOrMain
}//  End AppBackgroundHelper class
