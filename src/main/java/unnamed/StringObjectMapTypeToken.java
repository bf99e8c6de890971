/*
 * Captures Map<String,Object> as a fastjson generic type for mixed-value maps.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

final class StringObjectMapTypeToken extends
		TypeReference<Map<String, Object>> {
}
