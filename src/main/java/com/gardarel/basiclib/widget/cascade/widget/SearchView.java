/*
 * Builds a search row in code: a single-line EditText with a transparent background that takes all
 * spare width, followed by a grey "×" that is visible only while the field has text. Two listeners
 * turn keyboard and text events into calls on one TwoActionCallback. A flag is set around
 * programmatic edits so those edits do not report a clear.
 */
package com.gardarel.basiclib.widget.cascade.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TwoActionCallback;

/**
 * 搜索框：输入框加清除按钮。键盘上的搜索（或回车）调用 onFirst；
 * 用户清空输入（清除按钮或删光文字）调用 onSecond。setSearchText 不触发回调。
 */
public class SearchView extends LinearLayout {
    private final EditText editText;
    private final TextView clearView;
    private TwoActionCallback callback;
    /**
     * True only inside setSearchText, so the text watcher can tell a programmatic change from the
     * user's own edit.
     */
    private boolean settingText;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        clearView = new TextView(context);
        clearView.setText("×");
        clearView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        clearView.setTextColor(Color.GRAY);
        // 8 dp converted to pixels for this screen, e.g. 24 px at density 3, put to the left and
        // right of the clear mark.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        clearView.setPadding(padding, 0, padding, 0);
        clearView.setVisibility(GONE);
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Some keyboards send the search action id, others a plain Enter key event. Both
                // count, but for a key event only its ACTION_DOWN, so one press calls onFirst
                // once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    hideKeyboard();
                    if (callback != null) {
                        callback.onFirst();
                    }
                    // Returning true consumes the action, so the keyboard does not also run its
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, programmatic ones included, so the clear mark always
                // matches the current text.
                clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                // Reports a clear only when the user empties the text, e.g. by deleting the last
                // character or tapping ×. setSearchText("") empties it with settingText true and
                // stays silent.
                if (s.length() == 0 && !settingText && callback != null) {
                    callback.onSecond();
                }
            }
        });
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field triggers afterTextChanged, which hides this mark and calls
                // onSecond; the click itself calls nothing.
                editText.setText("");
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** onFirst: search with the typed text; onSecond: the text was cleared. */
    public void setiSearchViewCallback(TwoActionCallback callback) {
        this.callback = callback;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public String getSearchText() {
        // Trimmed, so "  tea " comes back as "tea" and blank input as an empty string.
        return editText.getText().toString().trim();
    }

    public void setSearchText(String text) {
        // The flag must be set before setText, because the text watcher runs synchronously inside
        // that call.
        settingText = true;
        editText.setText(text);
        // Puts the caret after the last character so typing continues at the end.
        editText.setSelection(editText.getText().length());
        settingText = false;
    }
}
