/*
 * Restricts what can be typed into numeric EditTexts with one InputFilter that judges the text as
 * it would be after each edit. applyInputFilter allows two decimals and sets no ceiling;
 * applyPriceFilter takes the decimal count and, when price parses as a number, a ceiling. Going
 * over the ceiling shows a toast and rejects the edit.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 金额、数量输入框的输入限制
 */
public class EditTextUtils {

    /** 小数点后最多两位 */
    public static void applyInputFilter(EditText editText) {
        // A max of -1 turns the ceiling check off, so the null context is never used for a toast.
        editText.setFilters(new InputFilter[]{new DecimalFilter(null, 2, -1, null)});
    }

    public static void setInputFilter(EditText editText) {
        applyInputFilter(editText);
    }

    /**
     * 小数点后最多 digits 位；price 是数字时输入值不能大于它，超过时提示并拒绝这次输入。
     */
    public static void applyPriceFilter(Context context, EditText editText, double digits, String price) {
        // Stays -1 when price is null or not a number, which disables the ceiling.
        double max = -1;
        try {
            max = Double.parseDouble(price);
        } catch (Exception e) {
            // price 不是数字：不限最大值
        }
        // digits is truncated by the int cast, so 2.9 allows two decimals.
        editText.setFilters(new InputFilter[]{new DecimalFilter(context, (int) digits, max, price)});
    }

    private static class DecimalFilter implements InputFilter {
        private final Context context;
        private final int decimals;
        private final double max;
        private final String maxText;

        DecimalFilter(Context context, int decimals, double max, String maxText) {
            this.context = context;
            this.decimals = decimals;
            this.max = max;
            this.maxText = maxText;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the candidate text by replacing dest's range dstart..dend with the new
            // characters; typing "4" at the end of "12.3" gives "12.34".
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int dot = result.indexOf('.');
            // Counts the characters after the first dot; with decimals 2, "12.345" has 3 and is
            // refused. Returning the replaced slice of dest keeps the text unchanged.
            if (dot >= 0 && result.length() - dot - 1 > decimals) {
                return dest.subSequence(dstart, dend);
            }
            if (max >= 0 && result.length() > 0) {
                try {
                    // With max 100, typing "1" after "100" gives 1001 > 100, so the toast shows
                    // and the edit is dropped.
                    if (Double.parseDouble(result) > max) {
                        ToastUtils.showToast(context, "输入不能大于" + maxText);
                        return dest.subSequence(dstart, dend);
                    }
                } catch (NumberFormatException e) {
                    // 不是完整的数字（如只有 "."）时不比较
                }
            }
            // null accepts the edit as typed.
            return null;
        }
    }
}
