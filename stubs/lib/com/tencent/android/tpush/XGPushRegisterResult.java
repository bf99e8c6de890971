// Stand-in for the XG push SDK: XGPushRegisterResult, the device token and account of a registration.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushRegisterResult {
    private final String token;
    private final String account;

    XGPushRegisterResult(Intent intent) {
        token = intent.getStringExtra(XGPushManager.EXTRA_TOKEN);
        account = intent.getStringExtra(XGPushManager.EXTRA_ACCOUNT);
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + ", account=" + account + "]";
    }
}
