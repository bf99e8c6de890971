/*
 * Captures Map<String,String> as a fastjson generic type for string maps.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

final class StringMapTypeToken extends TypeReference<Map<String, String>> {
}
