/*
 * Null-tolerant string checks and phone masking: null counts as empty.
 */
package unnamed;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 手机号中间四位显示为 *：13812345678 变为 138****5678；不足 11 位的原样返回。
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Only positions 3 to 6 are replaced, so a 12-character input keeps five characters after
        // the stars.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
