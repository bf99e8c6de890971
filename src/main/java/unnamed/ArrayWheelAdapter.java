/*
 * Exposes a fixed array to a wheel view: the count is the array length and each row's text is the
 * element's string form.
 */
package unnamed;

import android.content.Context;

import com.gardarel.mobilelib.imgupload.view.WheelViewAdapter;

/**
 * 数组滚轮适配器：每项显示元素的toString()
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // String.valueOf turns a null element into the text "null"; an index outside 0..length-1
        // throws.
        return String.valueOf(items[index]);
    }
}
