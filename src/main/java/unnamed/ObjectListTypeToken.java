/*
 * Captures List<Object> so Gson parses a JSON array with untyped elements.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ObjectListTypeToken extends TypeToken<List<Object>> {
}
