package unnamed;

/**
 * Another name of {@link PrefsHelper}.
 */
public class SharedPrefsHelper extends PrefsHelper {
}
