/*
 * Formats doubles as two-decimal text and attaches a DecimalTextWatcher that trims typed input to
 * two decimals.
 */
package unnamed;

import android.widget.EditText;

import java.text.DecimalFormat;

public class NumberFormatUtil{
    private final static String ZERO_FORMAT = "0.00";
    /**
     * Groups thousands, so 1234.5 gives "1,234.50". DecimalFormat rounds half-even and uses the
     * default locale's symbols.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");


    public static String format(double data){
        return decimalFormat.format(data);
    }


    /**
     * Rounds the same way without grouping, so 1234.5 gives "1234.50".
     */
    public static String formatPlain(double data){
        return new DecimalFormat(ZERO_FORMAT).format(data);
    }


    public static void addDecimalLimit(final EditText editText){
        DecimalTextWatcher textWatcher = new DecimalTextWatcher(editText);
        editText.addTextChangedListener(textWatcher);
    }

}
