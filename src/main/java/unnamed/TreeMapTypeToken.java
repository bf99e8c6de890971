/*
 * Captures TreeMap<String,String> so fastjson returns keys in sorted order.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;

import java.util.TreeMap;

final class TreeMapTypeToken extends TypeReference<TreeMap<String, String>> {
}
