/*
 * Maps wheel positions to integers: position i shows minValue + i, rendered through the format
 * string when one is given and followed by the label when set.
 */
package com.gardarel.mobilelib.imgupload.view;

import android.content.Context;

/**
 * 数字滚轮适配器：minValue到maxValue的整数，可带格式（如"%02d"）和单位（如"年"）
 */
public class NumericWheelAdapter implements WheelViewAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /** Unit shown after each number. */
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        // Both ends are inclusive: 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        int value = minValue + index;
        // With format "%02d", value 5 gives "05"; without a format it is plain "5".
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return label != null ? text + label : text;
    }
}
