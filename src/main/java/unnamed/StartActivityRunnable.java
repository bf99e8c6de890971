/*
 * Wraps a startActivity call from the main activity so it can be run later, holding the intent as
 * given.
 */
package unnamed;

import android.content.Intent;

import com.gardarel.prod.fcloud.ui.activity.MainActivity;

public class StartActivityRunnable implements Runnable {

    final MainActivity activity;
    final Intent intent;

    public StartActivityRunnable(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
    }
}
