/*
 * Holds two string constants, APP_NAME and TEMP_IMAGES_PREF_KEY.
 */
package unnamed;

public class PrefKeys {

	public static final String APP_NAME = "myApp";
	public static final String TEMP_IMAGES_PREF_KEY = "pref_temp_images";
}
