/*
 * ViewHolder that looks up child views by id once and caches them in a SparseArray, with chained
 * setters for text and images.
 */
package com.gardarel.mobilelib.base;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 提供RecycleView的ViewHolder，简化代码
 */
public class RecyclerHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>(8);

    public RecyclerHolder(View view) {
        super(view);
    }

    public SparseArray<View> getViews() {
        return views;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId) {

        View view = views.get(viewId);
        // A missing id is cached as null, and since get also returns null for it, findViewById
        // runs again on every later call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: T comes from the caller's variable, so a view of another type throws
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    /**
     * 设置TextView的文本
     */
    public RecyclerHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * 设置ImageView的图片
     */
    public RecyclerHolder setImageRes(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 设置ImageView的图片
     */
    public RecyclerHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }
}
