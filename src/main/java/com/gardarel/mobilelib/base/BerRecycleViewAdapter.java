/*
 * Abstract RecyclerView adapter base that holds a caller-supplied item list, an inflater made from
 * the context, and optional click and long-click listeners kept for subclasses. Mutators change
 * the list in place and refresh the whole view with notifyDataSetChanged. The size and list
 * getters treat a list that EmptyChecker reports empty as zero items.
 */
package com.gardarel.mobilelib.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import org.xutils.x;

import unnamed.EmptyChecker;

/**
 * <pre>
 * describe：RecycleViewAdapter
 * </pre>
 */
public abstract class BerRecycleViewAdapter<T> extends RecyclerView.Adapter<BerViewHolder> {
    //context,inflater及items
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Shared with the caller, not copied, so outside changes to the list show up here; the add and
     * remove methods need it non-null and mutable.
     */
    protected List<T> items;

    protected BerViewHolder.ClickListener clickListener;
    protected BerViewHolder.LongClickListener longClickListener;

    public BerRecycleViewAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public BerRecycleViewAdapter(Context context, List<T> items, BerViewHolder.ClickListener clickListener) {
        this(context, items);
        this.clickListener = clickListener;
    }

    public BerRecycleViewAdapter(Context context, List<T> items, BerViewHolder.LongClickListener longClickListener) {
        this(context, items);
        this.longClickListener = longClickListener;
    }

    /**
     * The inflater argument is not stored; the field keeps the one built from context by the
     * two-argument constructor.
     */
    public BerRecycleViewAdapter(Context context, LayoutInflater inflater, List<T> items, BerViewHolder.ClickListener clickListener, BerViewHolder.LongClickListener longClickListener) {
        this(context, items, clickListener);
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        // Reports 0 when EmptyChecker considers items empty, so RecyclerView asks for no rows.
        return !EmptyChecker.isNotEmpty(items) ? 0 : items.size();
    }

    /**
     * 注入视图
     */
    protected void injectViews(View v) {
        x.view().inject(this, v);
    }

    protected View inflateItem(int layoutId, ViewGroup container) {
        return inflater.inflate(layoutId, container, false);
    }

    public List<T> getItems() {
        return !EmptyChecker.isNotEmpty(items) ? Collections.<T>emptyList() : items;
    }

    public int count() {
        return !EmptyChecker.isNotEmpty(items) ? 0 : items.size();
    }

    public void addAll(List<T> moreItems) {
        items.addAll(moreItems);
        // notifyDataSetChanged rebinds every visible row rather than animating the single change.
        notifyDataSetChanged();
    }

    public void addFirst(T item) {
        items.add(0, item);
        notifyDataSetChanged();
    }

    public void addLast(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        // Calls List.remove(int), so position must be a valid index or the list throws
        // IndexOutOfBoundsException.
        items.remove(position);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }
}
