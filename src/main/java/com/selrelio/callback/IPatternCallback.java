package com.selrelio.callback;

import android.app.Activity;

/**
 * What the gesture-password screens need from their host: the stored pattern, the failure count
 * and the ways out (forget the pattern, log in as another user).
 */
public interface IPatternCallback {
    /** Whether a pattern has been created (false sends the unlock screen to the guide). */
    boolean isCreate();

    String getPatternStr();

    void setPatternStr(String patternStr);

    /** Called when unlocking succeeded; resets the failure count. */
    void release();

    /** The user chose to set a pattern later. */
    void laterSet();

    void forgetPattern(Activity activity);

    void otherLogin();

    boolean isChangePattern();

    void saveRetryCounts(int retryCounts);

    int getRetryCounts();
}
