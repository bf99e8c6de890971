package com.gardarel.mobilelib.imgupload.view;

/**
 * Items of a WheelView.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /** Text shown for the item at index (0 &lt;= index &lt; getItemsCount()). */
    CharSequence getItemText(int index);
}
