/*
 * Captures List of String-keyed Object maps as a fastjson generic type.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

final class MapListTypeToken extends
		TypeReference<List<Map<String, Object>>> {
}
