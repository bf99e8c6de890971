/*
 * Regex checks on strings. Each call compiles its pattern afresh and returns a boxed Boolean.
 */
package unnamed;

import java.util.regex.Pattern;

public class RegexValidators
{

    public static Boolean isChineseAlnum(String s)
    {
        // The whole string must be CJK ideographs (U+4E00 to U+9FA5), ASCII letters or digits. The
        // + makes an empty string fail.
        String regu = "^[\\u4e00-\\u9fa5a-zA-Z0-9]+$";
        return Boolean.valueOf(Pattern.compile(regu).matcher(s).matches());
    }

    public static Boolean endsWithAlnum(String s)
    {
        // find() with only a $ anchor is true when the string ends in at least one ASCII letter or
        // digit, for example "中a1" is true and "a-" is false.
        String regu = "[a-zA-Z0-9]+$";
        return Boolean.valueOf(Pattern.compile(regu).matcher(s).find());
    }

    public static Boolean isAlnum(String s)
    {
        // The whole string must be ASCII letters and digits, and an empty string fails.
        String regu = "^[a-zA-Z0-9]+$";
        return Boolean.valueOf(Pattern.compile(regu).matcher(s).matches());
    }
    
}
