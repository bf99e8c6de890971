package unnamed;

/**
 * Another name of {@link DateUtil}.
 */
public class TimeFormatter extends DateUtil {
}
