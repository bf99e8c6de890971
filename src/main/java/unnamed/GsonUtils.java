/*
 * Static helpers that turn JSON text into Java objects and back with Gson, and read objects and
 * arrays out of text with org.json. Most Gson helpers build a fresh default Gson per call, while
 * fromJsonSafe and toJsonString share the static gson. That shared instance is built lazily by
 * initGson, with DoubleDeserializer registered and null serialization on. The org.json helpers
 * print and swallow JSONException and return null or the caller's default, so callers must check
 * the result.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装的的json转换工具类 提供了一个支持Token泛型的转换
 */
@SuppressWarnings({"unchecked", "rawtypes", "deprecation"}) 
public class GsonUtils {

    // Shared instance, left null until fromJsonSafe or toJsonString first calls initGson.
    private static Gson gson = null;

	/**
     * 把json转换为需要的对象，支持带对象参数的集合或自定义对象
     * @return 返回需要的对象
     * 注意字符串转换的时候最外层得有一个Json的标志，否则会大采抛异常
     */
    public static <T> T fromJsonToken(String json, TypeToken token) {
        Gson gson = new Gson();
        // The token supplies the full generic type, such as ArrayList<HashMap<String,Object>>,
        // which a Class object cannot carry.
        return gson.fromJson(json, token.getType());
    }
    
    /**
     * 把json转换为指定类的对象
     */
    public static <T> T fromJsonClass(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }


    /**
     * 字符串转成列表
     * @param jsonStr json格式的字符串
     * @return ArrayList
     */
    public static ArrayList toMapList(String jsonStr) {
        JsonParser parser = new JsonParser();//定义gson解析器
        Gson gson = new Gson();
        // Parsing first lets the method branch on whether the top level is an object or an array;
        // a JSON primitive or null matches neither branch and yields an empty list.
        JsonElement el = parser.parse(jsonStr);//开始解析
        ArrayList list = new ArrayList();
        if (el.isJsonObject()) {                   //判断是否是一个对象
            // A single object is wrapped so callers always get a list; for example, {"a":1}
            // becomes a one-element list holding a map with a=1.0.
            list.add(gson.fromJson(el, HashMap.class));
        } else if (el.isJsonArray()) {           //如果是一个数组
            // The array is parsed a second time from the string, not from el, through a token
            // typed as a list of String-keyed maps.
            list = (ArrayList) GsonUtils.fromJsonToken(jsonStr, new ArrayListMapTypeToken());
        }
        return list;
    }

    /**
     * 字符串转成列表
     * @param jsonStr json格式的字符串
     * @return ArrayList
     */
    public static ArrayList toObjectList(String jsonStr) {
        JsonParser parser = new JsonParser();//定义gson解析器
        Gson gson = new Gson();
        JsonElement el = parser.parse(jsonStr);//开始解析
        ArrayList list = new ArrayList();
        if (el.isJsonObject()) {                   //判断是否是一个对象
            list.add(gson.fromJson(el, HashMap.class));
        } else if (el.isJsonArray()) {           //如果是一个数组,表示有多条数据
            // The raw ArrayList token leaves element types to Gson's defaults, so nested objects
            // become maps and numbers become doubles.
            list = (ArrayList) GsonUtils.fromJsonToken(jsonStr, new ArrayListTypeToken());
        }
        return list;
    }

    /**
     * 解析对象成List，但是不带对象类
     */
    public static Object parseObjectList(String json) {
        Gson gson = new Gson();
        // Only a top-level JSON array fits List<Object>; any other input makes Gson throw.
        Object object = gson.fromJson(json, new ObjectListTypeToken().getType());
        return object;
    }

    /**
     * 解析成Object，不带对象类
     */
    public static Object parseObject(String json) {
        Gson gson = new Gson();
        // With Object.class, Gson picks the shape from the JSON itself: objects become maps,
        // arrays become lists and numbers become doubles.
        Object object = gson.fromJson(json,Object.class);
        return object;
    }

    public static JSONObject parseJsonObject(String json) {
        JSONObject jsonObject = null;
        // Input rejected by StringUtils.isEmpty skips parsing, and malformed text is printed and
        // swallowed, so both cases return null.
        if(!StringUtils.isEmpty(json)) {
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    // Returns the named array, or defaultArray when the object is null, the name is empty, or the
    // key is missing or not an array.
    public static JSONArray getJsonArrayOrDefault(JSONObject firstJsonObject ,String arrayName, JSONArray defaultArray) {
        if(firstJsonObject != null && !StringUtils.isEmpty(arrayName)) {
            try {
                defaultArray = firstJsonObject.getJSONArray(arrayName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultArray;
    };

    public static JSONArray getJsonArrayFromText(String firstJson, String arrayName, JSONArray defaultArray) {
        if(!StringUtils.isEmpty(firstJson)) {
            try {
                JSONObject jsonObject = new JSONObject(firstJson);
               // A failure in the JSONObject constructor jumps straight to the catch, so the
               // default comes back unchanged.
               defaultArray = getJsonArrayOrDefault(jsonObject,arrayName,defaultArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultArray;
    }

    public static JSONArray parseJsonArray(String json) {
        JSONArray jsonArray = null;
        if(!StringUtils.isEmpty(json)) {
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }
    
    public static JSONArray getJsonArray(JSONObject json ,String arrayName) {
     JSONArray jsonArray = null;
     try {
		// There is no null check here, so a null json throws NullPointerException, which this
		// catch does not handle.
		jsonArray = json.getJSONArray(arrayName);
	} catch (JSONException e) {
		e.printStackTrace();
	}
     return jsonArray;
    }
    
    // 注册Double解析器，解析失败时得到null
    private static void initGson() {
        GsonBuilder builder = new GsonBuilder();
        // Only boxed Double targets go through DoubleDeserializer; primitive double is a separate
        // type and keeps Gson's default handling.
        builder.registerTypeAdapter(Double.class , new DoubleDeserializer());
        gson = builder.serializeNulls().create();
    }
    
    public static <T> T fromJsonSafe(String json, TypeToken<T> token) {
    	// Builds the shared gson on first use.
    	if(!EmptyChecker.isNotEmpty(gson)){
    		initGson();
    	}
    	T easyObj = null;
    	try {
    		// Only JsonSyntaxException is caught, so malformed text yields null after a stack
    		// trace, while other runtime exceptions propagate.
    		easyObj = gson.fromJson(json, token.getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return easyObj;
	}
    
    /**
     * 对象序列化成json
     */
    public static String toJsonString(Object list) {
        if(!EmptyChecker.isNotEmpty(gson)){
    		initGson();
    	}
        // The shared gson serializes nulls, so null fields appear as "key":null instead of being
        // dropped.
        return gson.toJson(list);
    }
}
