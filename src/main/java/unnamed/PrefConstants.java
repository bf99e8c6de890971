/*
 * Holds two shared string constants used as fixed names.
 */
package unnamed;

public class PrefConstants{
    public static final String appName = "myApp";
    public static final String tempImagesPref = "pref_temp_images";
}
