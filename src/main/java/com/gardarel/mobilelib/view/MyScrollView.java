/*
 * Adds no behavior to ScrollView: each constructor only passes its arguments on, so it measures,
 * scrolls and draws exactly as the platform class does.
 */
package com.gardarel.mobilelib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新控件里的滚动视图, 由PullToRefreshScrollView创建; 也可直接写在布局里
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
