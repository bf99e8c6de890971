/*
 * Vertical index bar that draws "热" and A–Z evenly spaced from top to bottom and turns a finger
 * position into one of these labels. dispatchTouchEvent maps the touch y to an index, tells the
 * listener, shows the label in the optional hint TextView, and stores currentIndex. onDraw reads
 * currentIndex to bold the selected label, and ACTION_UP resets it to -1 and hides the hint.
 */
package com.gardarel.mobilelib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gardarel.mobilelib.R;

import unnamed.ScreenUtils;

public class CitySideBar extends View {

    /**
     * Both drawing and touch mapping use this array's order and length (27), so changing it moves
     * every slot.
     */
    public static String[] LETTERS = new String[]{"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnTouchingLetterChangedListener touchingLetterListener;
    /**
     * -1 means no label is selected. Otherwise it is an index into LETTERS.
     */
    private int currentIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;//显示选中字母的TextView
    private Context context;

    private static final int SIDE_BAR_TEXT_SIZE = 15; // 字母大小

    public CitySideBar(Context context) {
        super(context);
        this.context = context;
    }

    public CitySideBar(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
    }

    public CitySideBar(Context context,AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
        this.context = context;
    }

    public void setTextView(TextView textView){
        this.hintView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: at height 550 each slot is 20 px, and the last 10 px stay empty.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            final float xPos;
            final int itemHeight;
            paint.setColor(Color.parseColor("#929292"));
            paint.setAntiAlias(true);
            paint.setTextSize(ScreenUtils.dpToPx(context,SIDE_BAR_TEXT_SIZE));
            // The colour is the same as for the other labels, so the selected label differs only
            // by being bold.
            if (i == currentIndex) {
                paint.setColor(Color.parseColor("#929292"));
                paint.setFakeBoldText(true);
            }
            float xItemPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            xPos = xItemPos;
            itemHeight = singleHeight;
            // The baseline sits at the bottom of each slot. With 20 px slots, label 0 is drawn at
            // y=20 and label 26 at y=540.
            float yPos = itemHeight * i + itemHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Clears the bold setting so it does not carry over to the next label.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldIndex = currentIndex;
        OnTouchingLetterChangedListener listener = touchingLetterListener;
        // For a 540 px bar, y=95 gives (int)(95/540*27) = (int)4.75 = 4, which is "D".
        int index = (int) (y / getHeight() * LETTERS.length);
       switch (action){
           case MotionEvent.ACTION_UP:
               currentIndex = -1;
               invalidate();
               if (hintView != null){
                   hintView.setVisibility(INVISIBLE);
               }
               break;
           // Covers down, move and every other action except up, so the background is set on each
           // of them.
           default:
               setBackgroundResource(R.drawable.city_sidebar_bg);
               // A listener call happens only when the index changes, so moving within one slot
               // does not repeat it. An index outside 0..26, from a touch above or below the bar,
               // is ignored and leaves the selection as it was.
               if (oldIndex != index){
                   if (index >= 0 && index < LETTERS.length) {
                       if (listener != null) {
                           listener.onTouchingLetterChanged(LETTERS[index]);
                       }
                       if (hintView != null){
                           hintView.setText(LETTERS[index]);
                           hintView.setVisibility(VISIBLE);
                       }
                       currentIndex = index;
                       invalidate();
                   }
               }
               break;
       }
       // Returning true consumes every event, so the bar keeps getting the whole gesture.
       return true;
    }

    /**
     * 向外公开的方法
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.touchingLetterListener = onTouchingLetterChangedListener;
    }


    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
