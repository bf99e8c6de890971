package unnamed;

import com.selrelio.callback.IPatternCallback;

/**
 * Values handed from one screen to the next through static fields.
 */
public class GlobalHolder {

    /**
     * What the gesture screens (unlock, create) act on; set before such a screen is opened.
     */
    public static IPatternCallback patternCallback;

    /**
     * The user name of the signed-in user.
     */
    public static String username;
}
