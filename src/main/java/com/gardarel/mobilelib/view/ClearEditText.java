/*
 * EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text. A tap that ends on the icon empties the field and notifies an optional clear
 * listener and an optional button-text listener. While focused, text edits switch the icon on or
 * off and report a search or cancel label, and an empty text reports cancel.
 */
package com.gardarel.mobilelib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.gardarel.mobilelib.R;

import unnamed.EmptyChecker;

/**
 * 带删除功能的EditText控件
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener{
    private Drawable clearDrawable;
    private boolean hasFocus;
    private OnClearListener clearListener;
    private OnModifyButtonTextListener modifyButtonTextListener;
    private Context context;

    public void setClear(OnClearListener listener){
        this.clearListener = listener;
    }

    public ClearEditText(Context context) {
        this(context,null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs,android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Index 2 is the right drawable, in the order left, top, right, bottom.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null){
            clearDrawable = getResources().getDrawable(R.drawable.ic_clear);
        }
        // Bounds are needed because setCompoundDrawables does not size the drawable itself.
        // Subtracting 20 shrinks it, so a 48x48 icon is drawn at 28x28.
        clearDrawable.setBounds(0,0,clearDrawable.getIntrinsicWidth() - 20,clearDrawable.getIntrinsicHeight() - 20);
        setClearIconVisible(false);
        // The view registers itself, so a caller that sets its own focus listener replaces it and
        // the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP){
            if (getCompoundDrawables()[2] != null){
                //判断触摸点是否在图标内
                boolean isTourch = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < (getWidth() - getPaddingRight()));
                if (isTourch){
                    // Emptying the text also fires onTextChanged and afterTextChanged, so the
                    // button-text listener can receive cancel more than once.
                    this.setText("");
                    if (EmptyChecker.isNotEmpty(clearListener)){
                        clearListener.onClear();
                    }
                    if (modifyButtonTextListener != null){
                        modifyButtonTextListener.onButtonTextChanged(context.getString(R.string.cancel));
                    }
                }
            }
        }
        // The event is still passed on, so normal cursor and focus handling goes ahead after a
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus){
            setClearIconVisible(getText().length() > 0 ? true : false);
        }else {
            setClearIconVisible(false);
        }
    }

    /**
     * 控制清除按钮的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible){
        Drawable right = visible ? clearDrawable : null;
        // The left, top and bottom drawables are read back and passed again, so only the right one
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1],right,getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Ignored while unfocused, so setting the text from code then leaves the icon hidden.
        if (hasFocus){
            setClearIconVisible(s.length() > 0);
            if (modifyButtonTextListener != null && s.length() > 0){
                modifyButtonTextListener.onButtonTextChanged(context.getString(R.string.serach));
            }else if (modifyButtonTextListener != null && s.length() == 0){
                modifyButtonTextListener.onButtonTextChanged(context.getString(R.string.cancel));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs whether or not the view has focus, so any change that leaves the field empty
        // reports cancel.
        if (modifyButtonTextListener != null && s.length() == 0){
            modifyButtonTextListener.onButtonTextChanged(context.getString(R.string.cancel));
        }
    }

    public void setModifyButtonTextLinner(OnModifyButtonTextListener listener){
        this.modifyButtonTextListener = listener;
    }

    public interface OnClearListener{
        void onClear();
    }

    public interface OnModifyButtonTextListener{
        void onButtonTextChanged(String text);
    }
}
