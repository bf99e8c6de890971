/*
 * Shows five guide images in a ViewPager, keeps a radio-button dot in step with the page, and
 * shows the experience text only on the last page. Tapping that text records the app version name
 * under "guide". A logged-in user then goes to UnlockGesturePasswordActivity with patternCallback
 * placed in GlobalHolder; anyone else goes to MainActivity. patternCallback keeps per-user gesture
 * data in PrefsHelper keys built from the username. The bare username marks a pattern as set,
 * username+"pattern_string" holds the pattern, and username+"retry" holds the retry count.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;
import com.gardarel.mobilelib.imgupload.adapter.ViewPagerAdapter;
import com.selrelio.callback.IPatternCallback;
import com.selrelio.pattern.UnlockGesturePasswordActivity;

import java.util.ArrayList;

import unnamed.AppVersionUtils;
import unnamed.CacheHelper;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ContentView;
import unnamed.GlobalHolder;
import unnamed.ImageLoader;
import unnamed.LogoutDialog;
import unnamed.PrefsHelper;
import unnamed.UserSession;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.guide_activity)
public class GuideActivity extends BerActivity {

	@ViewInject(R.id.viewPagerGuide)
	private ViewPager viewPager;

	@ViewInject(R.id.rdGroup)
	private RadioGroup radioGroup;

	@ViewInject(R.id.txtExperience)
	private TextView experienceText;

	private ArrayList<View> pageViews = new ArrayList<View>();
	private IPatternCallback patternCallback = new IPatternCallback() {
		
		@Override
		public boolean isCreate() {
			// True once setPatternStr has stored the username under its own name. For example,
			// user alice counts as set up when the "alice" pref equals "alice".
			return UserSession.getUser(getApplicationContext()).getUsername()
					.equals(PrefsHelper.getInstance(getApplicationContext())
							.getString(UserSession.getUser(getApplicationContext()).getUsername()));
		}

		@Override
		public String getPatternStr() {
			return PrefsHelper.getInstance(getApplicationContext()).getString(UserSession.getUser(getApplicationContext()).getUsername()+ "pattern_string");
		}

		@Override
		public void release() {
			// release resets the retry count to 0 before opening MainActivity.
			PrefsHelper.getInstance(appContext).put(UserSession.getUser(appContext).getUsername()+"retry", 0);
			startActivity2(MainActivity.class);

		}

		@Override
		public void setPatternStr(String patternStr) {
			// Stores the pattern first, then the username-to-username marker that isCreate checks;
			// the same marker also goes into CacheHelper.
			PrefsHelper.getInstance(getApplicationContext()).put(UserSession.getUser(getApplicationContext()).getUsername()+"pattern_string", patternStr);
			PrefsHelper.getInstance(getApplicationContext()).put(UserSession.getUser(getApplicationContext()).getUsername(),
					UserSession.getUser(getApplicationContext()).getUsername());
			CacheHelper.getInstance(appContext).put(UserSession.getUser(getApplicationContext()).getUsername(),UserSession.getUser(getApplicationContext()).getUsername());
		}

		@Override
		public void laterSet() {
			
			startActivity2(MainActivity.class);
		}

		@Override
		public void forgetPattern(Activity activity) {
			
			// The dialog gets this guide activity, the activity passed in by the caller, and the
			// username.
			LogoutDialog.showClearPatternDialog(GuideActivity.this, activity,UserSession.getUser(appContext).getUsername());
		}

		@Override
		public void otherLogin() {
			
			startActivity2(LoginActivity.class);
			
		}

		@Override
		public boolean isChangePattern() {
			return false;
		}

		@Override
		public void saveRetryCounts(int retry) {
			PrefsHelper.getInstance(appContext).put(UserSession.getUser(appContext).getUsername()+"retry", retry);
		}

		@Override
		public int getRetryCounts() {
			return PrefsHelper.getInstance(appContext).getInt(UserSession.getUser(appContext).getUsername()+"retry");
		}
	};

	@Override
	public void initData() {
		initContext();
	}

	private void initContext() {
		ImageView imageView = new ImageView(this);
		ImageLoader.loadImage(activity,imageView,R.mipmap.bg_guide1);

		ImageView imageView2 = new ImageView(this);
		ImageLoader.loadImage(activity,imageView2,R.mipmap.bg_guide2);

		ImageView imageView3 = new ImageView(this);
		ImageLoader.loadImage(activity,imageView3,R.mipmap.bg_guide3);

		ImageView imageView4 = new ImageView(this);
		ImageLoader.loadImage(activity,imageView4,R.mipmap.bg_guide4);

		ImageView imageView5 = new ImageView(this);
		ImageLoader.loadImage(activity,imageView5,R.mipmap.bg_guide5);

		pageViews.add(imageView);
		pageViews.add(imageView2);
		pageViews.add(imageView3);
		pageViews.add(imageView4);
		pageViews.add(imageView5);
		ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Event(value = {R.id.txtExperience  })
	private void onClick(View view) {
		// Saved before navigating, whichever branch follows.
		PrefsHelper.getInstance(this).put("guide",
				AppVersionUtils.getVersionName(this));
		if (UserSession.isLoggedIn(appContext)) {
			GlobalHolder.username = UserSession.getUser(appContext)
					.getUsername();
			// The callback is handed over through static GlobalHolder fields, not the intent,
			// since it is not put in an extra.
			GlobalHolder.patternCallback = patternCallback;
			startActivity2(UnlockGesturePasswordActivity.class);
		} else {
			startActivity2(MainActivity.class);
		}
		// Finishing removes the guide from the back stack, so Back does not return to it.
		finish();
	}

	/***************************************************************************************
	 * 滑动监听器实现
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int pageIndex) {
			// 点亮对应的圆点效果
			radioGroup.check(radioGroup.getChildAt(pageIndex).getId());
			// With five pages, only index 4 shows the experience text; every other page hides it.
			if (pageIndex == pageViews.size() - 1) {
				experienceText.setVisibility(View.VISIBLE);
			} else {
				experienceText.setVisibility(View.GONE);
			}
		}
	}
}
