/*
 * Shows a pattern-unlock screen whose listener (PatternListener) works on this activity only
 * through the static accessors at the end, reading and updating the status text, shake animation,
 * handler, clear runnable and attempt counter. Each resume reads the stored failure count from
 * GlobalHolder.patternCallback and sets how many tries remain, disabling the pattern view when
 * none are left. The forget and other-login links pass control to that same callback. The activity
 * publishes itself in the static instance field from onCreate until its own onDestroy.
 */
package com.selrelio.pattern;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarel.prod.fcloud.R;
import com.selrelio.view.LockPatternView;

import unnamed.ClearPatternRunnable;
import unnamed.DismissRunnable;
import unnamed.GlobalHolder;
import unnamed.LoginDialogClickListener;
import unnamed.PatternListener;
import unnamed.AppBackgroundHelper;

public class UnlockGesturePasswordActivity extends Activity implements OnClickListener {
	private LockPatternView lockPatternView;
	private TextView statusText;
	private Animation shakeAnimation;
	private TextView forgetText, otherLoginText;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points here, so an older
	 * instance being destroyed cannot clear a newer one.
	 */
	public static UnlockGesturePasswordActivity instance;
	private Toast toast;
	/**
	 * Failures counted in this visit; reset to 0 on every resume and changed from outside through
	 * setAttemptCount.
	 */
	private int attemptCount = 0;
	private CountDownTimer countDownTimer = null;
	private Handler handler = new Handler();
	/**
	 * Copy of the callback's stored failure count, refreshed on every resume.
	 */
	private int retryCount = 0;
	private Runnable clearRunnable = new ClearPatternRunnable(this);

	protected LockPatternView.OnPatternListener patternListener = new PatternListener(this);

	public Runnable dismissRunnable = new DismissRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);
		instance = this;

		lockPatternView = ((LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview));
		lockPatternView.setOnPatternListener(patternListener);
		lockPatternView.setTactileFeedbackEnabled(true);

		statusText = ((TextView) findViewById(R.id.gesturepwd_unlock_text));
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);

		forgetText = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
		otherLoginText = (TextView) findViewById(R.id.gesturepwd_unlock_other);

		forgetText.setOnClickListener(this);
		otherLoginText.setOnClickListener(this);
	}

	/**
	 * One Toast is kept and its text replaced, so quick successive messages update one popup
	 * instead of queuing several.
	 */
	private void showToast(CharSequence message) {
		if (null == toast) {
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(message);
		}
		toast.show();
	}




	@Override
	protected void onResume() {
		super.onResume();
		// Without a callback the screen keeps its layout defaults and nothing is enabled or
		// disabled here.
		if (GlobalHolder.patternCallback!=null) {
			if (!GlobalHolder.patternCallback.isCreate()) {
				Intent intent = new Intent(this, GuideGesturePasswordActivity.class);
				startActivity(intent);
				finish();
			}
			retryCount = GlobalHolder.patternCallback.getRetryCounts();
			attemptCount = 0;
			if (retryCount == 0) {
				statusText.setText("请绘制手势密码");
				statusText.setTextColor(Color.WHITE);
				lockPatternView.setEnabled(true);
			} else {
				// attemptCount was just zeroed, so this is 5 minus the stored count: 3 stored
				// failures leave 2 tries, while 7 leave -2, shown as 0.
				int TryTimes = 5 - retryCount - attemptCount;
				if (TryTimes >= 0)
					statusText.setText("密码错误，还可以再输入" + TryTimes + "次");
				else
					statusText.setText("密码错误，还可以再输入" + 0 + "次");
				statusText.setTextColor(Color.RED);
				statusText.startAnimation(shakeAnimation);
				// With no tries left the view ignores input until a later resume reads a lower
				// stored count.
				if (TryTimes <= 0) {
					lockPatternView.setEnabled(false);
				}else {
					lockPatternView.setEnabled(true);
				}
			}
		}
	}



	private void showTooManyErrorsDialog(Context context) {

		// The positive button is handled by a LoginDialogClickListener bound to this activity.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("您已连续5次输错手势，手势解锁已关闭，请重新登录。");
		alert.setTitle("提示");
		alert.setPositiveButton("确定", new LoginDialogClickListener(this));
		alert.create().show();

	}


	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.gesturepwd_unlock_forget) {
			if (GlobalHolder.patternCallback != null)
				GlobalHolder.patternCallback.forgetPattern(this);
		}
		if (view.getId() == R.id.gesturepwd_unlock_other) {
			if (GlobalHolder.patternCallback != null)
				GlobalHolder.patternCallback.otherLogin();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back skips the default Activity handling, so the key does not leave the lock screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return false;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Every stop hands this activity to AppBackgroundHelper to record the time it left the
		// foreground.
		AppBackgroundHelper.recordBackgroundTime(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
	/**
	 * Accessors for the pattern check (PatternListener) and the runnables beside it.
	 */
	public static LockPatternView getLockPatternView(UnlockGesturePasswordActivity activity) {
		return activity.lockPatternView;
	}

	public static TextView getStatusText(UnlockGesturePasswordActivity activity) {
		return activity.statusText;
	}

	public static Animation getShakeAnimation(UnlockGesturePasswordActivity activity) {
		return activity.shakeAnimation;
	}

	public static Handler getHandler(UnlockGesturePasswordActivity activity) {
		return activity.handler;
	}

	public static Runnable getClearRunnable(UnlockGesturePasswordActivity activity) {
		return activity.clearRunnable;
	}

	public static int getRetryCount(UnlockGesturePasswordActivity activity) {
		return activity.retryCount;
	}

	public static int getAttemptCount(UnlockGesturePasswordActivity activity) {
		return activity.attemptCount;
	}

	/**
	 * Lets the listener store its updated failure count for this visit; onResume overwrites it
	 * with 0.
	 */
	public static void setAttemptCount(UnlockGesturePasswordActivity activity, int attemptCount) {
		activity.attemptCount = attemptCount;
	}

	public static void showToast(UnlockGesturePasswordActivity activity, CharSequence message) {
		activity.showToast(message);
	}

	public static void showTooManyErrors(UnlockGesturePasswordActivity activity) {
		activity.showTooManyErrorsDialog(activity);
	}
}
