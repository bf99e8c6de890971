/*
 * Base for ListView adapters that keep their own copy of an item list and bind each row through an
 * ItemHolder. getView reuses or inflates the row via ItemHolder, stores the item on it, and hands
 * both to the subclass's convert. Each mutator changes the list and then calls
 * notifyDataSetChanged so the list view redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected static final String TAG = BaseListAdapter.class.getSimpleName();
    protected List<T> items;
    protected Context context;
    protected final int layoutId;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        // A null list becomes an empty one and a given list is copied, so later changes to the
        // caller's list do not reach the adapter.
        this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * 获取View
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView inflates layoutId into a new holder; otherwise the holder stored as
        // the view's tag is reused with the new position.
        ItemHolder holder = ItemHolder.obtainWithPosition(context, convertView, parent, layoutId, position);
        T item = getItem(position);
        holder.setItem(item);
        convert(holder, item);
        return holder.getRootView();
    }

    protected abstract void convert(ItemHolder helper, T item);

    @Override
    public int getCount() {
        // Counts 0 whenever EmptyChecker reports the list as empty, otherwise its size.
        return !EmptyChecker.isNotEmpty(items) ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Gives null for an empty list; otherwise position must lie inside the list.
        return items.isEmpty() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 添加数据列表
     *
     * @param items
     */
    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 在头部添加
     *
     * @param items
     */
    public void addFirst(T items) {
        // Inserts at index 0, shifting every existing item down by one position.
        this.items.add(0, items);
        notifyDataSetChanged();
    }

    /**
     * 添加
     *
     * @param item
     */
    public void add(T item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    /**
     * 删除
     *
     * @param position
     */
    public void removeAt(int position) {
        this.items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 删除
     *
     * @param item
     */
    public void remove(T item) {
        this.items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * 加入数据替换原有数据
     *
     * @param items
     */
    public void replaceAll(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 是否包含
     *
     * @param item
     */
    public boolean contains(T item) {
        return this.items.contains(item);
    }

    /**
     * 清空
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }
}
