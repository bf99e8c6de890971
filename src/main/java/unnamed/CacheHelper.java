package unnamed;

/**
 * Another name of {@link CacheManager}.
 */
public class CacheHelper extends CacheManager {
}
