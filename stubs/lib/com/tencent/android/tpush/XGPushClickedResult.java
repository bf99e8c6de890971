// Stand-in for the XG push SDK: XGPushClickedResult, a notification that was opened (action 0) or cleared (action 2).
package com.tencent.android.tpush;

import android.content.Intent;

/**
 * Unlike the SDK's class, this stub has no getTitle or getContent.
 */
public class XGPushClickedResult {
    private final long actionType;
    private final String title;
    private final String customContent;

    XGPushClickedResult(Intent intent) {
        actionType = intent.getLongExtra(XGPushManager.EXTRA_ACTION_TYPE, 0L);
        title = intent.getStringExtra(XGPushManager.EXTRA_TITLE);
        customContent = intent.getStringExtra(XGPushManager.EXTRA_CUSTOM_CONTENT);
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + ", title=" + title + ", customContent=" + customContent + "]";
    }
}
