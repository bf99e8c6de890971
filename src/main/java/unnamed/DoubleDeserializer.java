/*
 * Gson deserializer for Double that converts an element with getAsDouble and returns null instead
 * of throwing when that fails; deserialize only delegates to parseDouble.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 描述：Double类型解析
 */
final class DoubleDeserializer implements JsonDeserializer {
	/**
	 * 描述：重写.
	 */
	@Override
	public Object deserialize(JsonElement json, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return parseDouble(json, type, context);
	}
	public Double parseDouble(JsonElement json, Type type,
			JsonDeserializationContext context) {
		Double results = null;
		// Any exception from getAsDouble, such as for a non-numeric string or an object, leaves
		// results null.
		try {
			results = json.getAsDouble();
		} catch (Exception e) {
		}
		return results;
	}
}
