package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Target type for toMapList's array case: an ArrayList of HashMap<String, Object>.
 */
final class ArrayListMapTypeToken extends
		GsonTypeToken<ArrayList<HashMap<String, Object>>> {
}
