/*
 * Each finished drawing goes to checkPattern, which works as a small state machine keyed on
 * firstPattern. A drawing that is too short is an error. The first valid drawing is kept. A
 * matching second drawing saves the pattern and closes the screen. A mismatch drops the first
 * drawing and starts over. Errors turn the status red and mark the pattern Wrong, and
 * clearRunnable wipes it a second later unless a new drawing starts first.
 */
package com.selrelio.pattern;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarel.prod.fcloud.R;
import com.selrelio.callback.IPatternCallback;
import com.selrelio.view.LockPatternView;

import java.util.List;

import unnamed.GlobalHolder;

/**
 * Create (or change) screen for a gesture password: the pattern, of at least 4 points, is drawn
 * twice and then saved through GlobalHolder.patternCallback (setPatternStr, then release).
 * "稍后设置" and Back leave through laterSet.
 */
public class CreateGesturePasswordActivity extends Activity implements OnClickListener {
	private LockPatternView lockPatternView;
	private TextView statusText;
	/** The first drawing, as LockPatternView.patternToString gives it; null while none is kept. */
	private String firstPattern;
	private Handler handler = new Handler();
	/**
	 * Posted by showError to wipe a wrong drawing after a delay; a new drawing removes it from the
	 * handler.
	 */
	private Runnable clearRunnable = new Runnable() {
		@Override
		public void run() {
			lockPatternView.clearPattern();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_create);
		TextView titleText = (TextView) findViewById(R.id.gesturepwd_create_title);
		if (GlobalHolder.patternCallback != null && GlobalHolder.patternCallback.isChangePattern()) {
			titleText.setText("修改手势密码");
		}
		statusText = (TextView) findViewById(R.id.gesturepwd_create_text);
		lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
		lockPatternView.setTactileFeedbackEnabled(true);
		lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
			@Override
			public void onPatternStart() {
				// Cancelling here keeps a pending error timer from wiping a new drawing halfway
				// through.
				handler.removeCallbacks(clearRunnable);
			}

			@Override
			public void onPatternCleared() {
				handler.removeCallbacks(clearRunnable);
			}

			@Override
			public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
			}

			@Override
			public void onPatternDetected(List<LockPatternView.Cell> pattern) {
				checkPattern(pattern);
			}
		});
		findViewById(R.id.gesturepwd_create_later).setOnClickListener(this);
	}

	private void checkPattern(List<LockPatternView.Cell> pattern) {
		IPatternCallback callback = GlobalHolder.patternCallback;
		// Without a callback, drawings are ignored and the user gets no feedback.
		if (callback == null) {
			return;
		}
		String patternStr = LockPatternView.patternToString(pattern);
		// Length is checked first, so a short drawing at the second step shows an error but keeps
		// firstPattern, and the next valid drawing is still compared with it.
		if (pattern.size() < 4) {
			showError("至少连接4个点，请重新绘制");
		} else if (firstPattern == null) {
			firstPattern = patternStr;
			statusText.setText("请再次绘制手势密码");
			statusText.setTextColor(Color.WHITE);
			// The accepted first drawing is cleared at once, with no delay, so the second one
			// starts on an empty grid.
			lockPatternView.clearPattern();
		} else if (firstPattern.equals(patternStr)) {
			// The pattern is stored before release, which resets the failure count.
			callback.setPatternStr(patternStr);
			callback.release();
			Toast.makeText(this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// After a mismatch, the next valid drawing becomes a new first drawing.
			firstPattern = null;
			showError("与上次绘制不一致，请重新绘制");
		}
	}

	private void showError(String message) {
		statusText.setText(message);
		statusText.setTextColor(Color.RED);
		lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		// The red pattern stays for 1000 ms, unless a new drawing starts sooner.
		handler.postDelayed(clearRunnable, 1000);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.gesturepwd_create_later) {
			// The "later" button takes the same way out as Back: laterSet, then finish.
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		if (GlobalHolder.patternCallback != null) {
			GlobalHolder.patternCallback.laterSet();
		}
		finish();
	}
}
