package unnamed;

/**
 * A list screen whose "more pages to load" flag can be set from outside.
 */
public interface HasMoreSetter {
    void setHasMore(boolean hasMore);
}
