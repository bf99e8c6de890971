/*
 * isValid is a second name for isNotEmpty. The checks run in order: null, text, Collection, Map,
 * then arrays.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具：null、空字符串、空集合、空 Map、空数组都算空，其他对象非 null 即不空。
 */
public class EmptyChecker {

    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        // Array.getLength works for primitive arrays as well, so an empty int[] counts as empty.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) > 0;
        }
        return true;
    }

    public static boolean isValid(Object obj) {
        return isNotEmpty(obj);
    }
}
