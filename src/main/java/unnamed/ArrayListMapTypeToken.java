/*
 * Captures ArrayList of String-keyed HashMaps as a generic type for Gson deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

final class ArrayListMapTypeToken extends
		TypeToken<ArrayList<HashMap<String, Object>>> {
}
