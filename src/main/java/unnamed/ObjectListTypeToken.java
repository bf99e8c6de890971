package unnamed;

import java.util.List;

/**
 * Target type for parseObjectList: a list whose elements are untyped.
 */
final class ObjectListTypeToken extends GsonTypeToken<List<Object>> {
}
