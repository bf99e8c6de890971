/*
 * Holds a private Activity reference beside two private integer constants, no methods.
 */
package unnamed;

import android.app.Activity;

public class ActivityRefHolder {

    private Activity activity;

    private static final int VALUE_TWO = 2;

    private static final int VALUE_THREE = 3;

}//  End ActivityRefHolder
