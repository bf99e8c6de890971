/*
 * Captures the raw ArrayList type for Gson, leaving element types to Gson's defaults.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ArrayListTypeToken extends TypeToken<ArrayList> {
}
