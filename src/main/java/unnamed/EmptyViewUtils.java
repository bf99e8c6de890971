/*
 * Every public entry point ends in show or hideEmptyView. show creates or reuses the text view,
 * sets its text, image and click behaviour, then hides the target view. hide undoes that swap. A
 * target whose parent is not a ViewGroup gets no empty text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows an empty-state text (optionally with an image above it) in place of a list or page, and
 * brings the list back when data arrives. The text view is added once beside the hidden view, in
 * the same parent with the same layout params, and found again through its tag.
 */
public class EmptyViewUtils {

    /**
     * Called when the user taps the empty text to load again.
     */
    public interface ReloadCallback {
        void onReload();
    }

    public static void showEmptyView(Context context, View view, String text) {
        show(context, 0, view, text, null);
    }

    public static void showEmptyView(Context context, View view, String text, ReloadCallback callback) {
        show(context, 0, view, text, callback);
    }

    public static void showEmptyView(Context context, int imageRes, View view, String text) {
        show(context, imageRes, view, text, null);
    }

    /**
     * The target is made visible even when no empty view was ever added.
     */
    public static void hideEmptyView(Context context, View view) {
        TextView emptyView = findEmptyView(view);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }

    public static void showEmpty(Context context, View view, String text) {
        showEmptyView(context, view, text);
    }

    public static void hideEmpty(Context context, View view) {
        hideEmptyView(context, view);
    }

    private static void show(Context context, int imageRes, final View view, String text, final ReloadCallback callback) {
        TextView emptyView = findEmptyView(view);
        if (emptyView == null) {
            // A detached view stays as it is, visible and without empty text.
            if (!(view.getParent() instanceof ViewGroup)) {
                return;
            }
            ViewGroup parent = (ViewGroup) view.getParent();
            emptyView = new TextView(context);
            // The tag holds the hidden view itself, and findEmptyView matches it by identity. Each
            // target therefore keeps its own empty text, even when several targets share a parent.
            emptyView.setTag(view);
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setTextColor(Color.GRAY);
            emptyView.setCompoundDrawablePadding(20);
            // The empty text goes right after the target and reuses its layout params, so it takes
            // the same place; a target at index 2 puts the text at 3.
            parent.addView(emptyView, parent.indexOfChild(view) + 1, view.getLayoutParams());
        }
        emptyView.setText(text);
        // An imageRes of 0 sets no drawable, so a reused view loses an image that an earlier call
        // had shown.
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        if (callback != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is shown again before onReload runs, so the reload starts from the
                    // normal state.
                    hideEmptyView(v.getContext(), view);
                    callback.onReload();
                }
            });
        } else {
            // Clears a listener left by an earlier call with a callback. setClickable(false) is
            // needed because setting the listener had made the view clickable.
            emptyView.setOnClickListener(null);
            emptyView.setClickable(false);
        }
        emptyView.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
    }

    private static TextView findEmptyView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Only siblings of the target are searched, by reference equality on the tag.
                if (child instanceof TextView && child.getTag() == view) {
                    return (TextView) child;
                }
            }
        }
        return null;
    }
}
