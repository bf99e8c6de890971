// Stand-in for handmark's Android-PullToRefresh: PullToRefreshBase, a header, the refreshable view and a footer; a pull past either end starts a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout: header, refreshable view, footer. Dragging down while the view is at its top
 * (or up while at its bottom) opens the header (footer); releasing it past the refresh height, or
 * calling {@link #setRefreshing()}, calls the listener until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * Unlike the library's Mode, this one has no MANUAL_REFRESH_ONLY value, so a pull cannot
         * be turned off while setRefreshing still works; DISABLED is the only way to refuse pulls
         * here.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final int touchSlop;
    private final int refreshHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;
    private int pulled;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The refresh threshold is a fixed 60dp here. The library instead compares the pull with
        // the size of the header or footer itself. With a density of 2, a release counts only once
        // the drag is 240px, which becomes 120px after the friction of 2.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        // The labels are fixed strings whatever the locale, and the layouts show text only. The
        // library takes its labels from its string resources and also shows an arrow or progress
        // image.
        header = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        footer = new LoadingLayout(context, "上拉加载更多", "松开加载更多", "正在加载...");
        refreshableView = createRefreshableView(context, attrs);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Children from a layout (or code) go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(refreshableView instanceof ViewGroup)) {
            throw new UnsupportedOperationException("Refreshable view is not a ViewGroup");
        }
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** The labels of the header and the footer together. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                header.setLastUpdatedLabel(label);
                footer.setLastUpdatedLabel(label);
            }
        };
    }

    /** Starts a refresh as a pull-down would (a pull-up when the mode allows only that). */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** @param doScroll whether the header (footer) is shown while refreshing */
    public final void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            startRefreshing(mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START, doScroll);
        }
    }

    public final void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            reset();
        }
    }

    private void startRefreshing(Mode which, boolean show) {
        refreshing = true;
        currentMode = which;
        LoadingLayout layout = which == Mode.PULL_FROM_END ? footer : header;
        layout.setState(LoadingLayout.REFRESHING);
        setLayoutHeight(layout, show ? refreshHeight : 0);
        if (listener != null) {
            if (which == Mode.PULL_FROM_END) {
                listener.onPullUpToRefresh(this);
            } else {
                listener.onPullDownToRefresh(this);
            }
        }
    }

    private void reset() {
        pulled = 0;
        header.setState(LoadingLayout.PULL);
        footer.setState(LoadingLayout.PULL);
        setLayoutHeight(header, 0);
        setLayoutHeight(footer, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            startDragIfPulled(event.getY() - initialY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(event.getY() - initialY);
                }
                if (dragging) {
                    pull(event.getY() - initialY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= refreshHeight) {
                        // A pull released past the threshold starts refreshing here even when no
                        // listener is set. The library does this only when a refresh listener
                        // exists and otherwise resets.
                        startRefreshing(currentMode, true);
                    } else {
                        reset();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void startDragIfPulled(float dy) {
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
            dragging = true;
        } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
            dragging = true;
        }
    }

    private void pull(float dy) {
        float distance = currentMode == Mode.PULL_FROM_END ? -dy : dy;
        pulled = Math.max(0, Math.round(distance / FRICTION));
        LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footer : header;
        layout.setState(pulled >= refreshHeight ? LoadingLayout.RELEASE : LoadingLayout.PULL);
        setLayoutHeight(layout, pulled);
    }

    /**
     * The stub resizes the header or footer at once, so the refreshable view, which has weight 1,
     * shrinks instead of moving. The library scrolls the whole layout and animates the header back
     * on reset, while here reset and startRefreshing snap to their heights without animation.
     */
    private static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** The header or footer: a state label and the last-updated label. */
    private static final class LoadingLayout extends LinearLayout implements ILoadingLayout {
        static final int PULL = 0;
        static final int RELEASE = 1;
        static final int REFRESHING = 2;

        private final String[] stateLabels;
        private final TextView label;
        private final TextView subLabel;

        LoadingLayout(Context context, String pullLabel, String releaseLabel, String refreshingLabel) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            stateLabels = new String[]{pullLabel, releaseLabel, refreshingLabel};
            label = new TextView(context);
            subLabel = new TextView(context);
            subLabel.setVisibility(GONE);
            addView(label);
            addView(subLabel);
            setState(PULL);
        }

        void setState(int state) {
            label.setText(stateLabels[state]);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence text) {
            subLabel.setText(text);
            subLabel.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        }
    }
}
