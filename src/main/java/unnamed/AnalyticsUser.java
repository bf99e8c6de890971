package unnamed;

/**
 * Another name for {@link BerLogger}: logInfo, logError, setUserId... go to the same log.
 */
public class AnalyticsUser extends BerLogger {
}
