/*
 * Draws an on/off switch: a rounded track, a white inner bar that shrinks as the switch turns on,
 * and a round spot that slides between the ends. Clicks are handed to ToggleClickListener. Every
 * state change runs through takeEffect, which either sets the spring's target or jumps straight to
 * it. Values passed to applySpringValue reach calculateEffect, which derives the spot position,
 * bar width and track colour that onDraw paints. Those values depend on the geometry computed in
 * onLayout from the view size, so they only become meaningful after layout.
 */
package com.gardarel.basiclib.widget.cascade.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import unnamed.ToggleClickListener;
import unnamed.ToggleSpringListener;

/**
 * 开关控件：圆角底座上的圆形滑块，点击切换，用Rebound弹簧做动画
 */
public class ToggleButton extends View {

    /** Told of a change made by the user (a click); setToggleOn/Off do not call it. */
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    /** The same listener under the name some callers use. */
    public interface OnToggleListener extends OnToggleChanged {
    }

    private final SpringSystem springSystem = SpringSystem.create();
    private final Spring spring;
    /**
     * Added to the spring only while the view is attached to a window.
     */
    private final ToggleSpringListener springListener = new ToggleSpringListener(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int onColor = Color.parseColor("#4ebb7f");
    private int offBorderColor = Color.parseColor("#dadbda");
    private int offColor = Color.WHITE;
    private int spotColor = Color.WHITE;
    /**
     * Starts as the off border colour; calculateEffect replaces it with a blend for every value.
     */
    private int borderColor = offBorderColor;
    private float borderWidth;

    /**
     * Geometry fields, all in pixels, all recomputed in onLayout from the current size.
     */
    private float radius;
    private float centerY;
    private float startX;
    private float endX;
    private float spotMinX;
    private float spotMaxX;
    private float spotSize;
    private float spotX;
    private float offLineWidth;

    private boolean toggleOn = false;
    private boolean defaultAnimate = true;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        spring = springSystem.createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 7));
        setOnClickListener(new ToggleClickListener(this));
    }

    /** Used by ToggleSpringListener: draws the state for a spring value (0 = off, 1 = on). */
    public static void applySpringValue(ToggleButton toggleButton, double value) {
        toggleButton.calculateEffect(value);
    }

    /** Used by ToggleClickListener: whether a click animates. */
    public static boolean accessAnimate(ToggleButton toggleButton) {
        return toggleButton.defaultAnimate;
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void toggle() {
        toggle(true);
    }

    /** Flips the state and tells the listener. */
    public void toggle(boolean animate) {
        toggleOn = !toggleOn;
        takeEffect(animate);
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        setToggleOn(true);
    }

    public void setToggleOn(boolean animate) {
        toggleOn = true;
        takeEffect(animate);
    }

    public void setToggleOff() {
        setToggleOff(true);
    }

    public void setToggleOff(boolean animate) {
        toggleOn = false;
        takeEffect(animate);
    }

    private void takeEffect(boolean animate) {
        double value = toggleOn ? 1 : 0;
        // With animation the spring moves from its current value toward the target, drawing frames
        // as it goes. Without it the spring is placed at the target and the final look is drawn at
        // once, so a later animated change starts from the right place.
        if (animate) {
            spring.setEndValue(value);
        } else {
            spring.setCurrentValue(value);
            calculateEffect(value);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so spring updates reach this view only
        // while it can be drawn.
        spring.addListener(springListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        spring.removeListener(springListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50 × 30 dp, which resolveSize keeps unless the parent imposes an exact
        // size or a smaller limit; at density 2 that is 100 × 60 px.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // Example at 100 × 60 px with a 4 px border: radius 30, startX 30, endX 70, spot travel 34
        // to 66, spotSize 60 − 16 = 44.
        radius = Math.min(width, height) * 0.5f;
        centerY = radius;
        startX = radius;
        endX = width - radius;
        spotMinX = startX + borderWidth;
        spotMaxX = endX - borderWidth;
        spotSize = height - 4 * borderWidth;
        rect.set(0, 0, width, height);
        // Redraws the settled state, since values derived from the previous size no longer fit.
        calculateEffect(toggleOn ? 1 : 0);
    }

    /** Moves the spot, widens the white inner part and blends the colour for value between 0 (off) and 1 (on). */
    private void calculateEffect(double value) {
        float v = (float) value;
        // Continuing the layout example, value 0.5 puts spotX at 34 + 32 × 0.5 = 50 and the inner
        // bar at 0.5 × (44 − 10) = 17 px.
        spotX = spotMinX + (spotMaxX - spotMinX) * v;
        float offSpotSize = Math.max(0, (1 - v) * (spotSize - 10));
        offLineWidth = offSpotSize;
        // A Rebound spring can pass its target and swing back, so value may leave 0..1. The colour
        // fraction is clamped and the bar width floored at 0, while the spot follows the raw
        // value.
        borderColor = blend(offBorderColor, onColor, Math.max(0, Math.min(1, v)));
        // postInvalidate also works when called from off the main thread.
        postInvalidate();
    }

    private static int blend(int from, int to, float fraction) {
        // Linear blend per channel, e.g. from 200 to 100 at fraction 0.5 gives 150; Color.rgb
        // makes the result opaque.
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(r, g, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(borderColor);
        // The whole track is filled in the blended colour first; later shapes paint over it.
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The white bar runs from the spot to the right end and vanishes once the switch is fully
        // on.
        if (offLineWidth > 0) {
            float cy = offLineWidth * 0.5f;
            rect.set(spotX - cy, centerY - cy, endX + cy, centerY + cy);
            paint.setColor(offColor);
            canvas.drawRoundRect(rect, cy, cy, paint);
        }

        // A track-coloured disc of the full track radius, about a pixel wider on each side, sits
        // behind the spot and hides the bar's left end.
        rect.set(spotX - 1 - radius, centerY - radius, spotX + 1.1f + radius, centerY + radius);
        paint.setColor(borderColor);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float spotR = spotSize * 0.5f;
        rect.set(spotX - spotR, centerY - spotR, spotX + spotR, centerY + spotR);
        paint.setColor(spotColor);
        canvas.drawRoundRect(rect, spotR, spotR, paint);

        // rect is shared scratch space; resetting it to the full bounds readies it for the next
        // frame's track fill, which draws rect as it stands.
        rect.set(0, 0, getWidth(), getHeight());
    }
}
