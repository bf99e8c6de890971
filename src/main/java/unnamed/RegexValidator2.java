/*
 * Checks registration, login and contact fields against fixed patterns. Each check returns false
 * for null and needs the whole string to match. The isValid... methods forward to the
 * shorter-named checks.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * 注册、登录与联系方式的格式校验
 */
public class RegexValidator2 {
    /** 不含中文，6-16 位 */
    private static final String PASSWORD_FORMAT = "^[^\\u4e00-\\u9fa5]{6,16}$";
    /** 6-16 位数字、字母、符号，至少包含其中两种 */
    private static final String PASSWORD_STRONG = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)[\\x21-\\x7e]{6,16}$";
    /** 不含中文 */
    private static final String USERNAME = "^[^\\u4e00-\\u9fa5]+$";
    /** 11 位手机号 */
    private static final String MOBILE = "^1[3-9]\\d{9}$";
    /** 固定电话：可带 3-4 位区号（0 开头，可用 - 分隔），号码 7-8 位 */
    private static final String PHONE = "^(0\\d{2,3}-?)?\\d{7,8}$";
    private static final String EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    private static boolean matches(String regex, String str) {
        // Pattern.matches must match the whole string, so no anchors are needed for the call
        // itself.
        return str != null && Pattern.matches(regex, str);
    }

    public static boolean isPasswordFormat(String str) {
        return matches(PASSWORD_FORMAT, str);
    }

    public static boolean isPasswordStrong(String str) {
        // For example, abc123 passes, while 123456 fails the all-digits lookahead.
        return matches(PASSWORD_STRONG, str);
    }

    /** 登录密码：长度 6-16 位 */
    public static boolean isPasswordValid(String str) {
        // Only the length is checked here: a 5-character text fails and any 6-character text
        // passes, Chinese included. isPasswordFormat adds the no-Chinese rule.
        return str != null && str.length() >= 6 && str.length() <= 16;
    }

    public static boolean isValidPassword(String str) {
        return isPasswordValid(str);
    }

    public static boolean isValidUsername(String str) {
        return matches(USERNAME, str);
    }

    public static boolean isMobile(String str) {
        return matches(MOBILE, str);
    }

    public static boolean isValidMobile(String str) {
        return isMobile(str);
    }

    public static boolean isPhone(String str) {
        return matches(PHONE, str);
    }

    public static boolean isValidPhone(String str) {
        return isPhone(str);
    }

    public static boolean isEmail(String str) {
        return matches(EMAIL, str);
    }

    public static boolean isValidEmail(String str) {
        return isEmail(str);
    }
}
