/*
 * Decides for each touch gesture whether this ScrollView takes it over from its children. The down
 * position is saved in downX and downY, and each move is measured against it. Only a mostly
 * vertical move beyond touchSlop is intercepted; every other action falls through to ScrollView's
 * own logic.
 */
package com.gardarel.mobilelib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 嵌套RecyclerView的ScrollView：只在竖直拖动超过触摸阈值时拦截事件，
 * 点击和横向滑动留给内部的RecyclerView
 */
public class RecyclerScrollview extends ScrollView {
    private int downX;
    private int downY;
    private final int touchSlop;

    public RecyclerScrollview(Context context) {
        this(context, null);
    }

    public RecyclerScrollview(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public RecyclerScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The device's scaled distance a touch must travel before it counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getRawX();
                downY = (int) e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used, so this view's own scrolling doesn't shift
                // them. Example: with a slop of 8, dy 20 and dx 5 intercepts, but dy 20 and dx 25
                // stays with the child.
                int dy = Math.abs((int) e.getRawY() - downY);
                int dx = Math.abs((int) e.getRawX() - downX);
                // ScrollView saw the down event in super, so it can drag from here on.
                return dy > touchSlop && dy > dx;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
