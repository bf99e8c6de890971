package unnamed;

/**
 * Another name of {@link DateUtil}.
 */
public class DateUtils extends DateUtil {
}
