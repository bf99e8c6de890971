/*
 * Receives callbacks from the Tencent XG push SDK as an XGPushBaseReceiver. Register, unregister,
 * tag, notification-shown and notification-clicked results are only formatted into text and
 * logged. Pass-through text messages in onTextMessage become a status-bar notification, unless the
 * isReviceMessage preference read through PrefsHelper is false. Tapping that notification opens
 * MainActivity with the message's custom content in the extras.
 */
package com.gardarel.prod.fcloud.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils;
import unnamed.PrefsHelper;

/**
 * Tpush消息接收者
 * 只有最后会弹出通知提示, 其他的是log,不用弹出
 */
public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * The constant LOG_TAG.
     */
    public static final String LOG_TAG = "TPushReceiver";

    private void showMessage(Context context, String msg) {
    }

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // Null arguments end the callback at once, so none of the formatting below ever touches
        // them.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        String msg = "您有1条新消息, 通知被展示 ， " + notifiShowedRlt.toString();
        showMessage(context, msg);
    }

    // 反注册
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        // errorCode 0 means success; any other code is appended to the failure text, e.g. code 5
        // gives the failure text followed by 5.
        String text = (errorCode == 0) ? "onUnregisterResult反注册成功" : "onUnregisterResult反注册失败" + errorCode;
        android.util.Log.d(LOG_TAG, text);
        showMessage(context, text);
    }

    // 设置标签
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        // The tag name is wrapped in double quotes, then followed by a success word when errorCode
        // is 0, or by a failure word plus the code otherwise.
        String text = "\"" + tagName + "\"" + ((errorCode == 0) ? "设置成功" : "设置失败,错误码：" + errorCode);
        android.util.Log.d(LOG_TAG, text);
        showMessage(context, text);
    }

    // 删除标签
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "\"" + tagName + "\"" + ((errorCode == 0) ? "删除成功" : "删除失败,错误码：" + errorCode);
        android.util.Log.d(LOG_TAG, text);
        showMessage(context, text);
    }

    // 通知被点击
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Only action types 0 and 2 set text; any other type leaves it empty, and the empty string
        // is still logged below.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content is read as a JSON object, and only its key field is used, for logging.
        // Malformed JSON prints a stack trace and the callback carries on to the final log.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    android.util.Log.d(LOG_TAG, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        android.util.Log.d(LOG_TAG, text);
        showMessage(context, text);
    }

    // 注册
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // errorCode 0 is success; otherwise the code is appended to the failure text that follows
        // the result object.
        if (errorCode == 0) {
            text = message + "onRegisterResult注册成功";
            String token = message.getToken();

        } else {
            text = message + "onRegisterResult注册失败，错误码：" + errorCode;
        }
        android.util.Log.d(LOG_TAG, text);
        showMessage(context, text);
    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {

        // 获取消息内容
        String title = message.getTitle();
        String content = message.getContent();
        String cusContent = message.getCustomContent();
        // Title, content and custom content are logged before the preference check, so they reach
        // the log even when notifications are turned off.
        LogUtils.logNotice("-------------------->信鸽消息" + ", title: " + title + " , content: " + content + " , cusContent: " + cusContent);

        // 判断是否开启消息通知
        boolean isMessagePermission = PrefsHelper.getInstance(context).getBoolean("isReviceMessage");
        // A false isReviceMessage preference stops here, before any notification is built.
        if (!isMessagePermission) {
            LogUtils.logNotice("------------------------------------------>消息通知关闭，不提示");
            return;
        }

        // 从通知栏发出消息
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder settings = new NotificationCompat.Builder(context);
        settings.setContentTitle(title);
        settings.setSmallIcon(R.mipmap.icon_yun);
        settings.setTicker(title);
        settings.setContentText(content);
        settings.setDefaults(3);
        settings.setDefaults(1);
        // Each setDefaults call replaces the flags set before it, so only the sound plus vibrate
        // value from this last call is applied.
        settings.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        // 获取一个介于0-1024之间的随机数作为通知id
        int notify_id_int = (int) (Math.random() * 1024);
        Intent intent2 = new Intent();
        intent2.setClass(context, MainActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("customContent", cusContent);
        intent2.putExtras(mBundle);
        // CLEAR_TOP brings an existing MainActivity forward by finishing the activities above it.
        // NEW_TASK is needed because the start comes from a receiver context, not from an
        // activity.
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With FLAG_UPDATE_CURRENT, a PendingIntent that already exists for the same request code
        // gets this message's custom content as its new extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notify_id_int, intent2, PendingIntent.FLAG_UPDATE_CURRENT); // 设置该通知的意图

        settings.setContentIntent(pendingIntent);
        // Auto-cancel removes the notification once it is tapped.
        settings.setAutoCancel(true);

        Notification notify = settings.build();
        nm.notify(notify_id_int, notify);
    }
}
