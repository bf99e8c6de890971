package unnamed;

/**
 * Another name of {@link AppConfig}: the same service addresses and paths (the fields are
 * AppConfig's own, so a change made through either name is seen through both), plus the name of
 * the assets properties file that maps an application's authNo to its plugin package and main
 * activity ("package_N", "main_activity_N").
 */
public class StorageConstants extends AppConfig {
    public static String PROPERTIES_FILE = "permission-aly.properties";
}
