package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input filters for edit fields. Each is added to the field's own filters (a maxLength from the
 * layout stays).
 */
public class EditTextUtils {

    /**
     * Refuses typed or pasted text that holds emoji or other pictographs.
     */
    public static void applyInputFilter(EditText editText) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        });
    }

    public static void setInputFilter(EditText editText) {
        applyInputFilter(editText);
    }

    /**
     * Allows at most (int) digits decimals and, when price is a number, no value above it.
     */
    public static void applyPriceFilter(final Context context, EditText editText, final double digits, final String price) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int dot = text.indexOf('.');
                if (dot >= 0 && text.length() - dot - 1 > (int) digits) {
                    return "";
                }
                try {
                    if (EmptyUtils.isNotEmpty(price) && Double.parseDouble(text) > Double.parseDouble(price)) {
                        ToastUtils.showToast(context, "不能大于" + price);
                        return "";
                    }
                } catch (NumberFormatException e) {
                    // not a number yet, such as "" or "."
                }
                return null;
            }
        });
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
