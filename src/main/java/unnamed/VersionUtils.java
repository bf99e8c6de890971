package unnamed;

/**
 * Another name of {@link AppVersionUtils}.
 */
public class VersionUtils extends AppVersionUtils {
}
