/*
 * Draws a vertical picker whose centre slot shows the current item, with neighbouring rows fading
 * toward the edges. Touch goes to a GestureDetector: drags call doScroll directly, and flings
 * start a Scroller that computeScroll replays into doScroll frame by frame. doScroll keeps
 * scrollOffset within half a row by moving the current item whenever a whole row is crossed. snap
 * then animates the leftover offset back to zero through the same Scroller. currentItem and
 * scrollOffset together decide every drawn position.
 */
package com.gardarel.mobilelib.imgupload.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnWheelChangedListener;

/**
 * 滚轮选择器：竖直排列的若干可见项，中间一项为当前项；拖动或快速滑动改变当前项，
 * 停下时对齐到最近的一项，每次当前项改变都通知OnWheelChangedListener
 */
public class WheelView extends View {
    /**
     * Length in milliseconds of the scroll back to the rest place.
     */
    private static final int SNAP_DURATION = 200;

    private WheelViewAdapter adapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private boolean cyclic = false;
    /** Pixels the items are moved down from their rest place (positive: the previous item comes near). */
    private int scrollOffset = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Scroller position already applied; computeScroll passes only the difference to doScroll.
     */
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling or snap so the finger takes over from where
                // the items are.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the finger's upward movement, so it is negated: dragging down gives
                // a positive delta and brings earlier items toward the centre.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The fling starts at 0 with wide bounds so the Scroller does not cut it short;
                // doScroll stops it at a non-cyclic end.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        // The offset refers to rows of the old adapter, so it is dropped.
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /** Cyclic: the first item follows the last one. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects index (wrapped when cyclic, ignored out of range otherwise) and tells the listeners. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Example with 12 items: −1 becomes 11 and 13 becomes 1; the double modulo keeps
            // negative indexes non-negative.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        // Resets the offset, so doScroll must store its own offset after calling this.
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        // Row height is 2.2 times the text size, e.g. 79 px for 36 px text.
        return (int) (textPaint.getTextSize() * 2.2f);
    }

    /** Moves the items by delta pixels; every whole item passed changes the current item. */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int height = itemHeight();
        int offset = scrollOffset + delta;
        // Trace with height 79, offset 0 and delta 50: 50 / 79 rounds to 1, so the previous item
        // becomes current and the remaining offset is 50 − 79 = −29.
        int passed = Math.round((float) offset / height);
        int index = currentItem - passed;
        if (!cyclic) {
            if (index < 0) {
                index = 0;
            } else if (index >= count) {
                index = count - 1;
            }
            // When the index is clamped, passed is recomputed so the offset drops only by rows
            // actually crossed.
            passed = currentItem - index;
        }
        offset -= passed * height;
        // At the first or last item the offset is zeroed and any running fling stopped, so a
        // non-cyclic wheel cannot drift past its ends.
        if (!cyclic && ((index == 0 && offset > 0) || (index == count - 1 && offset < 0))) {
            offset = 0;
            scroller.forceFinished(true);
        }
        setCurrentItem(index);
        // Written after setCurrentItem, which resets it to 0.
        scrollOffset = offset;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        // A release without a fling snaps now; a fling in progress snaps when computeScroll sees
        // it finish.
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            snap();
        }
        return true;
    }

    /** Scrolls back to the rest place of the current item. */
    private void snap() {
        if (scrollOffset != 0) {
            lastScrollY = 0;
            // Scrolls by the negative offset, e.g. −29 back by +29, over SNAP_DURATION ms;
            // computeScroll feeds the steps through doScroll.
            scroller.startScroll(0, 0, 0, -scrollOffset, SNAP_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                snap();
            }
            // Keeps frames coming until the scroller reports it is done.
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth() + (int) (textPaint.getTextSize() * 4), widthMeasureSpec);
        // Tall enough for visibleItems rows, e.g. 5 × 79 = 395 px, unless the parent imposes a
        // size.
        int height = resolveSize(itemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        int height = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float top = centerY - height / 2f;
        // The two lines frame the centre slot and are drawn even when there are no items.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + height, getWidth(), top + height, linePaint);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Offset that puts the text's vertical middle, not its baseline, on y.
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        // One row beyond half on each side, e.g. −3 to 3 for 5 visible items, so rows sliding in
        // during a scroll are already drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * height + scrollOffset;
            // Fraction of the way from the centre to the edge, capped at 1, so alpha falls from
            // 255 at the centre to 51 for the farthest rows.
            float distance = Math.min(1f, Math.abs(y - centerY) / (height * (half + 0.5f)));
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Set after setColor, because setColor also sets the alpha from the colour.
            textPaint.setAlpha((int) (255 * (1f - distance * 0.8f)));
            canvas.drawText(adapter.getItemText(index).toString(), centerX, y + baseline, textPaint);
        }
    }
}
