/*
 * Holds a message handler and an activity for subclasses to share.
 */
package unnamed;

import android.app.Activity;

public class BaseHelper {
    protected MessageHandler handler;
    protected Activity activity;
}
