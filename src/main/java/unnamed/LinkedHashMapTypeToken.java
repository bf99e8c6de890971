/*
 * Captures LinkedHashMap<String,String> so fastjson keeps parsed keys in insertion order.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

final class LinkedHashMapTypeToken extends
		TypeReference<LinkedHashMap<String, String>> {
}
