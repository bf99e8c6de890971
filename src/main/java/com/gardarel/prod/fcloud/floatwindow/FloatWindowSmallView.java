/*
 * A small draggable floating label. A drag moves its window by the finger's total offset from the
 * press point. A tap asks FloatWindowManager to show the big window and hide this one. setParams
 * must be called before the first touch, because every touch reads and writes those layout params.
 * The moved flag tells a drag from a tap: it turns true once the finger passes touchSlop on either
 * axis, and only the next press resets it.
 */
package com.gardarel.prod.fcloud.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.FloatWindowManager;

/**
 * 小悬浮窗：可拖动，点击（未拖动）时换成大悬浮窗。
 */
public class FloatWindowSmallView extends TextView {
    /** 小悬浮窗的宽、高（像素）。 */
    public static final int WIDTH = 140;
    public static final int HEIGHT = 70;

    private final WindowManager windowManager;
    private final int touchSlop;
    private WindowManager.LayoutParams params;
    /**
     * Screen (raw) coordinates of the press. They are used because the view moves with the window,
     * so coordinates local to the view would shift under the finger.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Window position at the press. Each move sets the window to this plus the total offset, so
     * rounding never builds up.
     */
    private int downX;
    private int downY;
    private boolean moved;

    public FloatWindowSmallView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setText("调试");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCC1E6FD9);
    }

    /** 悬浮窗的参数，拖动时更新其位置。 */
    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once moved is set, the slop test no longer applies, so small late motions still
                // follow the finger. Example: slop 8, dx 5 leaves the window alone; dx 10 places
                // it at downX + 10.
                if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    windowManager.updateViewLayout(this, params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    FloatWindowManager.showBigWindow(getContext());
                    FloatWindowManager.hideSmallWindow(getContext());
                }
                break;
            default:
                break;
        }
        // True for every action, including the press, so this view keeps getting the MOVE and UP
        // events that follow.
        return true;
    }
}
