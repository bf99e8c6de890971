/*
 * Implements IPatternCallback over SharedPrefsHelper entries keyed by the username plus a fixed
 * suffix, so each user keeps a separate stored pattern string and failure counter. It always
 * reports a pattern as created and never as being changed. The login links start LoginActivity by
 * class name, adding the username as the forgetPattern extra where required.
 */
package com.selrelio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selrelio.callback.IPatternCallback;

import unnamed.SharedPrefsHelper;

public final class BackgroundUtils$1 implements IPatternCallback {
	final String username;
	final Context context;

	public BackgroundUtils$1(Context context, String username) {
		this.context = context;
		this.username = username;
	}

	@Override
	public boolean isCreate() {
		// Returning true means UnlockGesturePasswordActivity never redirects to the guide screen
		// for this user.
		return true;
	}

	@Override
	public String getPatternStr() {
		return SharedPrefsHelper.getInstance(context).getString(username + "pattern_string");
	}

	@Override
	public void setPatternStr(String patternStr) {

	}

	@Override
	public void laterSet() {

	}

	@Override
	public void release() {
		// Zeroes this user's failure counter, which the unlock screen reads back as full tries.
		SharedPrefsHelper.getInstance(context).put(username + "retry", Integer.valueOf(0));
	}

	@Override
	public void forgetPattern(Activity activity) {

		// Both outcomes start LoginActivity from the stored context with the username in the
		// forgetPattern extra.
		if (SharedPrefsHelper.getInstance(context).getInt(username + "retry").intValue() < 5) {
			Intent intent = new Intent();
			intent.putExtra("forgetPattern", username);
			intent.setClassName(context, "com.gardarel.prod.fcloud.ui.activity.LoginActivity");
			context.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("forgetPattern", username);
			intent.setClassName(context, "com.gardarel.prod.fcloud.ui.activity.LoginActivity");
			context.startActivity(intent);
		}
	}

	@Override
	public boolean isChangePattern() {
		return false;
	}

	@Override
	public void otherLogin() {
		int retry = SharedPrefsHelper.getInstance(context).getInt(username + "retry");

		Intent intent = new Intent();
		// after five failed attempts the login screen is opened in forget-pattern mode
		if (retry >= 5)
			intent.putExtra("forgetPattern", username);

		intent.setClassName(context, "com.gardarel.prod.fcloud.ui.activity.LoginActivity");
		context.startActivity(intent);
	}

	@Override
	public int getRetryCounts() {
		return SharedPrefsHelper.getInstance(context).getInt(
				username + "retry");
	}

	@Override
	public void saveRetryCounts(int count) {
		// Overwrites the per-user counter that getRetryCounts, otherLogin and forgetPattern read.
		SharedPrefsHelper.getInstance(context).put(
				username + "retry", Integer.valueOf(count));
	}
}
