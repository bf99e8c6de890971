package com.selrelio.pattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.gardarel.prod.fcloud.R;

import unnamed.GlobalHolder;

/**
 * Shown by the unlock screen while the user has no gesture password yet: leads to the create
 * screen, or leaves through the callback's laterSet ("稍后设置" or Back).
 */
public class GuideGesturePasswordActivity extends Activity implements OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_guide);
		findViewById(R.id.gesturepwd_guide_btn).setOnClickListener(this);
		findViewById(R.id.gesturepwd_guide_later).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.gesturepwd_guide_btn) {
			startActivity(new Intent(this, CreateGesturePasswordActivity.class));
			finish();
		} else if (view.getId() == R.id.gesturepwd_guide_later) {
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
