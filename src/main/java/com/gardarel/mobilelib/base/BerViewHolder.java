/*
 * RecyclerView holder that injects its xUtils-annotated fields from the item view and listens for
 * clicks and long clicks on the whole row. It forwards each one with the current adapter position
 * to an optional ClickListener or LongClickListener.
 */
package com.gardarel.mobilelib.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.xutils.x;

/**
 * <pre>
 * describe：RecycleView的子View封装，配合BerRecycleViewAdapter使用
 * </pre>
 */
public class BerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

    ClickListener clickListener;
    LongClickListener longClickListener;

    public BerViewHolder(View itemView) {
        super(itemView);
        //注入View
        x.view().inject(this, itemView);
        //设置点击事件
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }


    public BerViewHolder(View itemView, ClickListener clickListener) {
        this(itemView);
        this.clickListener = clickListener;
    }


    public BerViewHolder(View itemView, LongClickListener longClickListener) {
        this(itemView);
        this.longClickListener = longClickListener;
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
            // updating, so listeners should check it.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(v, getAdapterPosition());
        }
        // Returning false leaves the long press unconsumed, so the click listener can also fire
        // when the finger lifts.
        return false;
    }

    /**
     * 单击事件
     */
    public interface ClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * 长按事件
     */
    public interface LongClickListener {
        public void onItemLongClick(View view, int position);
    }
}
