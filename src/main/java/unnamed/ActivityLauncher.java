package unnamed;

/**
 * Another name for {@link ActivityNavigator}.
 */
public class ActivityLauncher extends ActivityNavigator {
}
