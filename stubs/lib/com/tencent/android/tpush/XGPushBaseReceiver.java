// Stand-in for the XG push SDK: XGPushBaseReceiver, which turns the SDK's broadcasts into the callbacks an app overrides.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Register a subclass in the manifest for {@link XGPushManager#ACTION_PUSH_MESSAGE} (text
 * messages) and {@link XGPushManager#ACTION_FEEDBACK} (results of register, tag and notification
 * events).
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (XGPushManager.ACTION_PUSH_MESSAGE.equals(action)) {
            onTextMessage(context, new XGPushTextMessage(intent));
        } else if (XGPushManager.ACTION_FEEDBACK.equals(action)) {
            int errorCode = intent.getIntExtra(XGPushManager.EXTRA_ERROR_CODE, 0);
            String tagName = intent.getStringExtra(XGPushManager.EXTRA_TAG_NAME);
            switch (intent.getIntExtra(XGPushManager.EXTRA_FEEDBACK_TYPE, 0)) {
                case XGPushManager.FEEDBACK_REGISTER:
                    onRegisterResult(context, errorCode, new XGPushRegisterResult(intent));
                    break;
                case XGPushManager.FEEDBACK_UNREGISTER:
                    onUnregisterResult(context, errorCode);
                    break;
                case XGPushManager.FEEDBACK_SET_TAG:
                    onSetTagResult(context, errorCode, tagName);
                    break;
                case XGPushManager.FEEDBACK_DELETE_TAG:
                    onDeleteTagResult(context, errorCode, tagName);
                    break;
                case XGPushManager.FEEDBACK_CLICKED:
                    onNotifactionClickedResult(context, new XGPushClickedResult(intent));
                    break;
                case XGPushManager.FEEDBACK_SHOWED:
                    onNotifactionShowedResult(context, new XGPushShowedResult(intent));
                    break;
                default:
                    break;
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
