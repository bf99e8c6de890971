package com.gardarel.mobilelib.imgupload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据items，子类实现getView
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items = new ArrayList<T>();

    public CommonListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** Shows objects in place of the current items. */
    public void replaceAll(List<T> objects) {
        items = new ArrayList<T>(objects);
        notifyDataSetChanged();
    }

    /** The same as replaceAll, which subclasses may extend (e.g. with an "add" cell). */
    public void setImageItems(List<T> objects) {
        replaceAll(objects);
    }

    /** The same as replaceAll. */
    public void setList(List<T> objects) {
        replaceAll(objects);
    }

    /** The same as replaceAll. */
    public void setData(List<T> objects) {
        replaceAll(objects);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
