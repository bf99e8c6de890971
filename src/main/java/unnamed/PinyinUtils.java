package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese character to pinyin conversion:
 * <ol>
 * <li>Iterate the character array.</li>
 * <li>If a character matches U+4E00 - U+9FA5 -> append the first reading returned by the
 * pinyin converter.</li>
 * <li>Else append the original character.</li>
 * <li>If a conversion fails, the stack trace is printed and the string built so far is returned.</li>
 * </ol>
 */
public class PinyinUtils {

    //  Lazily created output format shared across calls.
    private static HanyuPinyinOutputFormat pinyinFormat = null;

    /**
     * Converts the Chinese ideographs of the input string into pinyin; other characters are
     * appended verbatim.
     *
     * @param inputString Input text possibly containing mixed Chinese chars + other symbols.
     * @return Converted text (partial if a conversion fails).
     */
    public static String toPinyin(String inputString ) {

        //  Lazy initialization of the output format.
        if(!EmptyUtils.isNotEmpty(pinyinFormat)) {

            pinyinFormat = new HanyuPinyinOutputFormat() ;

            pinyinFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);

            pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

            pinyinFormat.setVCharType(HanyuPinyinVCharType.WITH_V) ;
        }//  End if pinyinFormat null

        //  Accumulator string.
        String pinyinStr = "";

        // A null input throws here. An empty string returns "".
        char[] newChar = inputString.toCharArray();
        /*  Skip conversion when there are no characters. */
        if(EmptyUtils.isNotEmpty(newChar)) {

            //  Allocated but never read.
            String[] hanyuPinyinStringArray = new String[newChar.length];

            //  Iterate characters; convert Chinese ones; append others verbatim.
            for (int i = 0, j = newChar.length; i < j; i++) {

                // Only single chars in U+4E00 to U+9FA5 are converted; each half of a surrogate
                // pair is appended unchanged. For "中a", the first reading of 中 is followed by "a".
                // Only index 0 is taken, so polyphonic characters always use their first reading.
                try {
                    //  Single character Chinese range test.
                    if (Character.toString(newChar[i]).matches("[\\u4E00-\\u9FA5]+")) {

                        //  Append the first reading (index 0).
                        pinyinStr += PinyinHelper.toHanyuPinyinStringArray(newChar[i], pinyinFormat)[0];

                    } else {
                        /*  Not Chinese: append as-is. */
                        pinyinStr += Character.toString(newChar[i]);

                    }//  End if-else
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                    // The return ends the loop, so everything after the failing char is dropped,
                    // not appended.
                    return pinyinStr;
                }//  End try-catch

            }//  End for i loop

        }//  End if newChar not empty

        return pinyinStr;
    }//  End toPinyin
}//  End PinyinUtils
