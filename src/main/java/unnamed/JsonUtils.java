/*
 * Static helpers that serialize with fastjson and parse JSON text into beans, lists and several
 * map types, each map or list typed through a fastjson TypeReference subclass. Every parse method
 * catches any exception and prints it. On that failure parseObject returns null, and the others
 * return the empty collection they created first. Two more helpers read a string field with
 * org.json and fall back to a default the caller supplies.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装的的json转换工具类
 */

public class JsonUtils {
	/**
	 * @Description: (json序列化，支持 map/list/model)
	 * @return String
	 */
	public static String toJson(Object value) {
		return JSON.toJSONString(value);
	}

	/**
	 * @Description: json解析为某一个实体对象
	 * @return T
	 */
	public static <T> T parseObject(String json, Class<T> cl) {
		// Any exception from JSON.parseObject is printed and swallowed, so a failed parse returns null.
		T obj = null;
		try {
			obj = JSON.parseObject(json, cl);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return obj;
	}

	/**
	 * 描述：Json转List.
	 */
	public static <T> List<T> parseArray(String json, Class<T> cl) {
		List<T> result = new ArrayList<T>();
		try {
			// A failed parse leaves result as the empty ArrayList created above rather than null.
			result = JSON.parseArray(json, cl);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	public static Map<String, String> parseStringMap(String json) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			StringMapTypeToken typeToken = new StringMapTypeToken();
			// The TypeReference subclass carries the Map<String,String> generic type that a plain
			// Class argument cannot express.
			map = JSON.parseObject(json, typeToken);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}
	public static Map<String, Object> parseObjectMap(String json) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			StringObjectMapTypeToken typeToken = new StringObjectMapTypeToken();
			map = JSON.parseObject(json, typeToken);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}
	public static List<Map<String, Object>> parseMapList(String json) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			MapListTypeToken typeToken = new MapListTypeToken();
			// The token types the whole text as a list of String-keyed maps, so a top-level object
			// rather than an array fails and returns the empty list.
			list = JSON.parseObject(json, typeToken);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}
	public static LinkedHashMap<String, String> parseLinkedHashMap(String json) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		try {
			LinkedHashMapTypeToken typeToken = new LinkedHashMapTypeToken();
			// The LinkedHashMap target keeps keys in the order they appear in the text.
			map = JSON.parseObject(json, typeToken);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}
	public static TreeMap<String, String> parseTreeMap(String json) {
		TreeMap<String, String> map = new TreeMap<String, String>();
		try {
			TreeMapTypeToken typeToken = new TreeMapTypeToken();
			// The TreeMap target orders keys by natural string order; for example, keys written b
			// then a come back as a, b.
			map = JSON.parseObject(json, typeToken);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}
	/**
	 * @Description: 取JSON中key对应的字符串，失败时返回默认值
	 * @return String
	 */
	public static String getStringFromJson(JSONObject json, String key,
			String defaultString) {
		// getString throws JSONException for a missing key, and the catch then leaves
		// defaultString in place.
		if (json != null && EmptyChecker.isNotEmpty(json)) {
			try {
				defaultString = json.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return defaultString;
	}
	/**
	 * @Description: 把文本解析为JSON后取key对应的字符串，失败时返回默认值
	 * @return String
	 */
	public static String getStringFromJsonText(String json, String key,
			String defaultString) {
		if (EmptyChecker.isNotEmpty(json)) {
			try {
				// Text that is not a JSON object fails here and returns the default unchanged.
				JSONObject object = new JSONObject(json);
				defaultString = getStringFromJson(object, key, defaultString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return defaultString;
	}
}
