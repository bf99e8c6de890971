/*
 * Checks whole strings against character-class patterns. Each check returns false for an empty
 * string, because every pattern needs at least one character.
 */
package unnamed;

import java.util.regex.Pattern;

public class RegexValidator{
    public static Boolean isChineseOrAlnum(String str){
        String regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9]+$";

        return Pattern.compile(regex).matcher(str).matches();
    }


    public static Boolean isAlnumSuffix(String str){
        // 字母及组合
        String regex = "[a-zA-Z0-9]+$";

        // matches() already requires the whole string to match, so even without '^' this behaves
        // like isAlnum.
        return Pattern.compile(regex).matcher(str).matches();
    }


    public static Boolean isAlnum(String str){
        // 字母及组合
        String regex = "^[a-zA-Z0-9]+$";

        return Pattern.compile(regex).matcher(str).matches();
    }


    public static Boolean isDigits(String str){
        //数字
        String regex = "^[0-9]+$";

        return Pattern.compile(regex).matcher(str).matches();
    }

}
