package unnamed;

/**
 * Another name of {@link StringUtils}.
 */
public class StringUtils2 extends StringUtils {
}
