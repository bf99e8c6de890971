// Stand-in for the XG push SDK: XGPushManager, which keeps this device's registration (token and account) and delivers messages to the app's receiver.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Registration is kept in the app's preferences; each change is reported to the app's
 * XGPushBaseReceiver with an {@link #ACTION_FEEDBACK} broadcast, as the SDK does. There is no push
 * server: {@link #deliverTextMessage} sends the broadcast the SDK's service sends when a message
 * arrives.
 */
public class XGPushManager {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    static final String EXTRA_ACTION_TYPE = "action_type";
    static final String EXTRA_TOKEN = "token";
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_TAG_NAME = "tag_name";
    static final String EXTRA_ERROR_CODE = "error_code";
    static final String EXTRA_FEEDBACK_TYPE = "feedback_type";
    static final int FEEDBACK_REGISTER = 1;
    static final int FEEDBACK_UNREGISTER = 2;
    static final int FEEDBACK_SET_TAG = 3;
    static final int FEEDBACK_DELETE_TAG = 4;
    static final int FEEDBACK_CLICKED = 5;
    static final int FEEDBACK_SHOWED = 6;

    private static final String PREFS = "tpush.registration";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";

    /** Registers this device (a token is made once) and binds it to the account (the alias). */
    public static void registerPush(Context context, String account) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString(KEY_TOKEN, token).putString(KEY_ACCOUNT, account).commit();
        Intent feedback = feedback(context, FEEDBACK_REGISTER);
        feedback.putExtra(EXTRA_TOKEN, token);
        feedback.putExtra(EXTRA_ACCOUNT, account);
        context.sendBroadcast(feedback);
    }

    /** Unbinds the account from this device when it is the bound one. */
    public static void delAccount(Context context, String account) {
        SharedPreferences prefs = prefs(context);
        if (account != null && account.equals(prefs.getString(KEY_ACCOUNT, null))) {
            prefs.edit().remove(KEY_ACCOUNT).commit();
        }
    }

    /** Drops this device's registration and its account. */
    public static void unregisterPush(Context context) {
        prefs(context).edit().clear().commit();
        context.sendBroadcast(feedback(context, FEEDBACK_UNREGISTER));
    }

    /** The account bound to this device, or null. */
    public static String getAccount(Context context) {
        return prefs(context).getString(KEY_ACCOUNT, null);
    }

    /** Delivers a pass-through message to the app's receiver, as the SDK's service does. */
    public static void deliverTextMessage(Context context, String title, String content, String customContent) {
        Intent intent = new Intent(ACTION_PUSH_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_CUSTOM_CONTENT, customContent);
        context.sendBroadcast(intent);
    }

    private static Intent feedback(Context context, int type) {
        Intent intent = new Intent(ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_FEEDBACK_TYPE, type);
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        return intent;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
