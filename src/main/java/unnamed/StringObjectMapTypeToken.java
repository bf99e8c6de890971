package unnamed;

import java.util.Map;

/**
 * Target type for parseObjectMap: string keys, values of any type.
 */
final class StringObjectMapTypeToken extends
		TypeReference<Map<String, Object>> {
}
