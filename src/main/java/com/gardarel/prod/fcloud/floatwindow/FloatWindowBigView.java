/*
 * Builds the expanded debug panel in code. A text block with the app version and three configured
 * service addresses fills the space above a full-width close button. The button's click goes to a
 * FloatWindowCloseListener, which gets this view and the context.
 */
package com.gardarel.prod.fcloud.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppVersionUtils;
import unnamed.FloatWindowCloseListener;
import unnamed.RuntimeConfig;

/**
 * 大悬浮窗：显示版本和当前的服务地址，“关闭”换回小悬浮窗。
 */
public class FloatWindowBigView extends LinearLayout {
    /** 大悬浮窗的宽、高（像素）。 */
    public static final int WIDTH = 600;
    public static final int HEIGHT = 400;

    public FloatWindowBigView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xEE333333);
        setPadding(16, 16, 16, 16);

        TextView info = new TextView(context);
        info.setTextColor(Color.WHITE);
        info.setText("版本: " + AppVersionUtils.getVersionName(context)
                + "\n通行证: " + RuntimeConfig.PASSPORT_SERVICE_URL
                + "\n公共服务: " + RuntimeConfig.COMMON_SERVICE_URL
                + "\nERP: " + RuntimeConfig.ERP_SERVICE_URL);
        // Height 0 with weight 1 lets the text take all the height left after the button is
        // measured.
        addView(info, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new FloatWindowCloseListener(this, context));
        addView(close, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
