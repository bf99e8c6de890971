package unnamed;

/**
 * Another name of {@link EmptyChecker}.
 */
public class EmptyUtils extends EmptyChecker {
}
