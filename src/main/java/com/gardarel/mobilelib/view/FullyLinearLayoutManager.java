/*
 * Measures every adapter item through the recycler and reports the summed size along the
 * orientation, so a RecyclerView inside a ScrollView shows all its items instead of a scrolling
 * window. onMeasure calls measureChildAt for each position, which writes into the shared
 * measuredDimension array that onMeasure reads straight after. resolve then fits the total to the
 * parent's spec.
 */
package com.gardarel.mobilelib.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 测量全部子项的LinearLayoutManager：RecyclerView放在ScrollView中时按全部内容的高度（或宽度）显示
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch buffer for the last measured child, with margins: [0] is width and [1] is height.
     * Each measureChildAt call overwrites it, so onMeasure must read it before measuring the next
     * item.
     */
    private final int[] measuredDimension = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // Auto-measure is off so the size set in onMeasure below is the one the RecyclerView uses.
        setAutoMeasureEnabled(false);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        // The scrolling axis gets UNSPECIFIED so each child takes its natural length, while the
        // cross axis passes the parent's spec through.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Every position is fetched and measured, so the cost grows with the item count; with no
        // items the result is only the padding.
        for (int i = 0; i < state.getItemCount(); i++) {
            int childWidthSpec = getOrientation() == VERTICAL ? widthSpec : unspecified;
            int childHeightSpec = getOrientation() == VERTICAL ? unspecified : heightSpec;
            measureChildAt(recycler, i, childWidthSpec, childHeightSpec);
            // Example: a vertical list with children 100x40, 120x60 and 80x50 sums the heights to
            // 150 and keeps the widest, 120, before padding.
            if (getOrientation() == HORIZONTAL) {
                width += measuredDimension[0];
                height = Math.max(height, measuredDimension[1]);
            } else {
                height += measuredDimension[1];
                width = Math.max(width, measuredDimension[0]);
            }
        }
        // Padding is added once, after the loop, not per child.
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolve(widthSpec, width), resolve(heightSpec, height));
    }

    /** EXACTLY keeps the given size; otherwise the content size, capped by AT_MOST. */
    private static int resolve(int spec, int size) {
        int specSize = View.MeasureSpec.getSize(spec);
        switch (View.MeasureSpec.getMode(spec)) {
            case View.MeasureSpec.EXACTLY:
                return specSize;
            case View.MeasureSpec.AT_MOST:
                // Example: an AT_MOST limit of 200 with 150 of content gives 150, and with 300 of
                // content gives 200.
                return Math.min(size, specSize);
            default:
                return size;
        }
    }

    /** Measures the child at position into measuredDimension (with its margins) and gives it back to the recycler. */
    private void measureChildAt(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        View view = recycler.getViewForPosition(position);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Each child spec comes from the given spec minus this manager's padding and the child's
        // own layout width or height; margins are not subtracted here but added to the result
        // below.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
        view.measure(childWidthSpec, childHeightSpec);
        measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        measuredDimension[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
        // The view goes back to the recycler, so the real layout pass can reuse it; measuring
        // leaves nothing attached.
        recycler.recycleView(view);
    }
}
