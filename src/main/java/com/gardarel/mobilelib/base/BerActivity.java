/*
 * Base Activity that runs a fixed startup sequence and offers title bar, navigation, intent-extra
 * and keyboard helpers. onCreate hides the window title, runs xUtils injection and registers with
 * ActivityStack and PreferenceManager. It then calls readIntentExtras, initContext, initViews and
 * the abstract initData in that order, so each step can use what the earlier ones filled in. The
 * four title bar setters share one pattern: look up each view by id, skip it if absent, and fall
 * back to a different default back listener. releaseResources undoes the registrations on destroy,
 * and the resume, pause and stop callbacks report to helper classes.
 */
package com.gardarel.mobilelib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardarel.mobilelib.R;

import java.io.Serializable;

import org.xutils.x;

import unnamed.ActivityCloseClickListener;
import unnamed.ActivityDismissClickListener;
import unnamed.ActivityExitClickListener;
import unnamed.ActivityFinishClickListener;
import unnamed.ActivityNavigator;
import unnamed.ActivityStack;
import unnamed.AppBackgroundHelper;
import unnamed.BerCallbacks;
import unnamed.BerLogger;
import unnamed.DateUtil;
import unnamed.EmptyChecker;
import unnamed.LogUtils;
import unnamed.PermissionHelper;
import unnamed.PrefsHelper;
import unnamed.PreferenceManager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Activity 基类，实现Ber的基础功能及帮助函数
 */
public abstract class  BerActivity extends Activity implements BerCallbacks {

	protected LayoutInflater layoutInflater;

	/**
	 * 应用代码入口
	 */
	protected BerApplication application;

	/**
	 * 引入应用上下文变量
	 */
	public Context appContext;

	/**
	 * 当前运行的activity实例
	 */
	public Activity activity;

	/**
	 * 图片加载器
	 */
	protected ImageLoader imageLoader;

	/**
	 * 本Activity的参数持久化帮助类
	 */
	public PrefsHelper activityHelper;

	/**
	 * 运行类,可以直接用activityClass.newInstance()创建实例
	 */
	public Class<? extends BerActivity> activityClass = getClass();

	/**
	 * 启动本Activity的意图透传包裹
	 */
	public Bundle intentExtras;

	/**
	 * 标题栏
	 */
	protected TextView titleView;

	protected Button rightButton;

	protected ImageButton backButton;

	/**
	 * Set by setTitleBarWithImage from imbRight or by setTitleBarWithButtons from imbRightOne,
	 * whichever ran last.
	 */
	protected ImageButton rightImageButton;

	protected ImageButton rightImageButtonTwo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs the concrete class and a yyyyMMdd:HHmmss:SSS timestamp on every creation.
		LogUtils.logError("------------------->classNameTAG: "+getClass().toString()+", time: "+ DateUtil.format(System.currentTimeMillis(), "yyyyMMdd:HHmmss:SSS"));

		// requestWindowFeature has to come before any content is set, so it runs ahead of the
		// injection and initViews.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		x.view().inject(this); // 注入所有组件
		// Paired with removeActivity and unregister in releaseResources, which onDestroy calls.
		ActivityStack.getInstance().push(this);
		PreferenceManager.getInstance().register(this);

		// 读取启动参数
		readIntentExtras();

		// 上下文对象
		initContext();

		// 初始化视图
		initViews();

		// initData runs last, after intentExtras, the context fields and the views are in place.
		initData();
	}

	/***
	 * 设置工具栏：只有标题和后退按钮, 两个按钮自定义样式
	 * @param titleTid 标题名称资源ID
	 * @param rightTid 右边按钮名称资源ID
	 * @param backListener 点击后退按钮的监听器
	 * @param rightListener 点击右边按钮的监听器
	 */
	public void setTitleBar(int titleTid, int rightTid, View.OnClickListener backListener,
								View.OnClickListener rightListener){
		// A titleTid of 0 leaves the title untouched. The back button is shown whenever it exists
		// and defaults to ActivityFinishClickListener. The right button appears only for a
		// non-zero rightTid and gets no listener when rightListener is empty.
		View view = findViewById(R.id.txtTitle);
		if (EmptyChecker.isNotEmpty(view) && titleTid != 0) {
			titleView = (TextView)view;
			titleView.setText(titleTid);
		}

		view = findViewById(R.id.imbBack);
		if (EmptyChecker.isNotEmpty(view)) {
			backButton = (ImageButton) view;
			backButton.setVisibility(View.VISIBLE);
			if (EmptyChecker.isNotEmpty(backListener)){
				backButton.setOnClickListener(backListener);
			}else {
				backButton.setOnClickListener(new ActivityFinishClickListener(this));
			}
		}

		view = findViewById(R.id.btnRight);
		if (EmptyChecker.isNotEmpty(view) && rightTid != 0) {
			rightButton = (Button)view;
			rightButton.setText(rightTid);
			rightButton.setVisibility(View.VISIBLE);
			if (EmptyChecker.isNotEmpty(rightListener)){
				rightButton.setOnClickListener(rightListener);
			}
		}
	}

	/***
	 * 设置工具栏：只有标题和后退按钮, 两个按钮自定义样式
	 * @param titleText 标题名称
	 * @param rightText 右边按钮名称
	 * @param backListener 点击后退按钮的监听器
	 * @param rightListener 点击右边按钮的监听器
	 */
	public void setTitleBarText(String titleText, String rightText, View.OnClickListener backListener,
							View.OnClickListener rightListener){
		// Same pattern as setTitleBar, but an empty titleText or rightText skips that view, and
		// the default back listener is ActivityCloseClickListener.
		View view = findViewById(R.id.txtTitle);
		if (EmptyChecker.isNotEmpty(view) && EmptyChecker.isNotEmpty(titleText)) {
			titleView = (TextView)view;
			titleView.setText(titleText);
		}

		view = findViewById(R.id.imbBack);
		if (EmptyChecker.isNotEmpty(view)) {
			backButton = (ImageButton) view;
			backButton.setVisibility(View.VISIBLE);
			if (EmptyChecker.isNotEmpty(backListener)){
				backButton.setOnClickListener(backListener);
			}else {
				backButton.setOnClickListener(new ActivityCloseClickListener(this));
			}
		}

		view = findViewById(R.id.btnRight);
		if (EmptyChecker.isNotEmpty(view) && EmptyChecker.isNotEmpty(rightText)) {
			rightButton = (Button)view;
			rightButton.setText(rightText);
			rightButton.setVisibility(View.VISIBLE);
			if (EmptyChecker.isNotEmpty(rightListener)){
				rightButton.setOnClickListener(rightListener);
			}
		}
	}

	/***
	 * 设置工具栏：只有标题和后退按钮, 两个按钮自定义样式
	 * @param titleName 标题名称
	 * @param rightImgId 右边按钮图片ID
	 * @param backListener 点击后退按钮的监听器
	 * @param rightListener 点击右边按钮的监听器
	 */
	public void setTitleBarWithImage(String titleName, int rightImgId, View.OnClickListener backListener,
							View.OnClickListener rightListener){
		// Title and back button work as in setTitleBarText, with ActivityExitClickListener as the
		// default. The right image button imbRight is shown whenever the view exists.
		View view = findViewById(R.id.txtTitle);
		if (EmptyChecker.isNotEmpty(view) && EmptyChecker.isNotEmpty(titleName)) {
			titleView = (TextView)view;
			titleView.setText(titleName);
		}

		view = findViewById(R.id.imbBack);
		if (EmptyChecker.isNotEmpty(view)){
			backButton = (ImageButton)view;
			backButton.setVisibility(View.VISIBLE);
			if (EmptyChecker.isNotEmpty(backListener)){
				backButton.setOnClickListener(backListener);
			}else {
				backButton.setOnClickListener(new ActivityExitClickListener(this));
			}
		}

		view = findViewById(R.id.imbRight);
		if (EmptyChecker.isNotEmpty(view)){
			rightImageButton = (ImageButton)view;
			rightImageButton.setImageResource(rightImgId);
			rightImageButton.setVisibility(View.VISIBLE);
			if (EmptyChecker.isNotEmpty(rightListener)){
				rightImageButton.setOnClickListener(rightListener);
			}
		}
	}

	/***
	 * 设置工具栏：只有标题和后退按钮, 两个按钮
	 * @param titleName 标题名称
	 * @param rightImgOne 一个右边按钮图片ID
	 * @param rightImgTwo 二个右边按钮图片ID
	 * @param backListener 点击后退按钮的监听器
	 * @param rightOneListener 点击右边上边按钮的监听器
	 * @param rightTwoListener 点击右边下边按钮的监听器
	 */
	protected void setTitleBarWithButtons(String titleName, int rightImgOne, int rightImgTwo,
								   View.OnClickListener backListener, View.OnClickListener rightOneListener,
								  View.OnClickListener rightTwoListener){
		// The default back listener here is ActivityDismissClickListener. imbRightOne is stored in
		// rightImageButton, the field setTitleBarWithImage also uses, and imbRightTwo goes to
		// rightImageButtonTwo.
		View view = findViewById(R.id.txtTitle);
		if (EmptyChecker.isNotEmpty(view) && EmptyChecker.isNotEmpty(titleName)) {
			titleView = (TextView)view;
			titleView.setText(titleName);
		}

		view = findViewById(R.id.imbBack);
		if (EmptyChecker.isNotEmpty(view)) {
			backButton = (ImageButton) view;
			backButton.setVisibility(View.VISIBLE);
			if (EmptyChecker.isNotEmpty(backListener)){
				backButton.setOnClickListener(backListener);
			}else {
				backButton.setOnClickListener(new ActivityDismissClickListener(this));
			}
		}

		view = findViewById(R.id.imbRightOne);
		if (EmptyChecker.isNotEmpty(view)){
			rightImageButton = (ImageButton)view;
			rightImageButton.setImageResource(rightImgOne);
			rightImageButton.setVisibility(View.VISIBLE);
			if (EmptyChecker.isNotEmpty(rightOneListener)){
				rightImageButton.setOnClickListener(rightOneListener);
			}
		}

		view = findViewById(R.id.imbRightTwo);
		if (EmptyChecker.isNotEmpty(view)){
			rightImageButtonTwo = (ImageButton)view;
			rightImageButtonTwo.setImageResource(rightImgTwo);
			rightImageButtonTwo.setVisibility(View.VISIBLE);
			if (EmptyChecker.isNotEmpty(rightTwoListener)){
				rightImageButtonTwo.setOnClickListener(rightTwoListener);
			}
		}
	}


	/**
	 * Runs after readIntentExtras and before initViews, so these fields are ready for initViews
	 * and initData but not for readIntentExtras. The cast requires the app's Application class to
	 * be BerApplication or a subclass, or it throws ClassCastException.
	 */
	private void initContext() {
		application = (BerApplication)getApplication();
		appContext = BerApplication.getAppContext();
		activity = this;
		imageLoader = ImageLoader.getInstance();
		activityHelper = PrefsHelper.getInstance(this);
	}

	/**
	 * 重写本方法读取Intent参数
	 */
	@Override
	public void readIntentExtras() {
		// getExtras returns null when the launching Intent carried no extras, so intentExtras may
		// be null.
		intentExtras = getIntent().getExtras();
	}

	@Override
	public void initListeners() { }

	@Override
	public void initViews() {	}

	@Override
	public void onRefreshData() {}

	@Override
	public void onRestoreState() { }

	@Override
	public void onPageEvent() {	}

	@Override
	public void onSaveState() { }

	@Override
	public boolean isSwipeEnabled() {
		return false;
	}

	/**
	 * 启动新页面
	 * @param cls 符合泛型的Activity类
	 */
	public <T> void startActivity2(Class<T> cls) {
		ActivityNavigator.start(this, cls);
	}

	/**
	 * 带有参数的启动新页面
	 * @param cls 符合泛型的Activity类
	 * @param extras  Intent透传参数包裹
	 */
	public <T> void startActivityWithExtras(Class<T> cls, Bundle extras) {
		ActivityNavigator.start(this, cls, extras);
	}

	/**
	 * 用于调用者处理结果的启动页面代码
	 * @param cls 符合泛型的Activity类
	 * @param requestCode  请求码
	 */
	public <T> void startActivityForResult2(Class<T> cls, int requestCode) {
		ActivityNavigator.startForResult(this, cls, requestCode);
	}

	/**
	 * 带有参数的用于调用者处理结果的启动页面代码
	 * @param cls 符合泛型的Activity类
	 * @param extras  Intent透传参数包裹
	 * @param requestCode  请求码
	 */
	public <T> void startActivityForResultWithExtras(Class<T> cls, Bundle extras, int requestCode) {
		ActivityNavigator.startForResult(this, cls, extras, requestCode);
	}

	// 自定义Intent FLAG启动Activity
	protected <T> void startActivityWithFlags(Class<T> cls, int flags) {
		// setFlags replaces any existing flags, then addFlags ORs in FLAG_ACTIVITY_SINGLE_TOP, so
		// that flag is always set on top of the caller's flags.
		Intent intent = new Intent(this, cls);
		intent.setFlags(flags);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	// 自定义Intent FLAG启动Activity，使用Intent参数
	protected <T> void startActivityWithFlagsAndExtras(Class<T> cls, Bundle extras, int flags) {
		Intent intent = new Intent(this, cls);
		intent.setFlags(flags);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtras(extras);
		startActivity(intent);
	}

	protected <T> void startActivityClearTop(Class<T> cls) {
		Intent intent = new Intent(this, cls);
		// CLEAR_TOP with SINGLE_TOP brings an existing instance of cls forward and finishes the
		// activities above it. The intent is delivered to that instance through onNewIntent rather
		// than by recreating it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	protected <T> void startActivityClearTopWithExtras(Class<T> cls, Bundle extras) {
		Intent intent = new Intent(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtras(extras);
		startActivity(intent);
	}

	public String getStringById(int resId){
		return this.getResources().getString(resId);
	}

	public String getTextString(TextView textview){
		return textview.getText().toString();
	}

	public <V extends Serializable> V getSerializableExtra2(String key){
		// Unchecked cast: the caller's type V decides the cast, so a mismatch surfaces as a
		// ClassCastException where the result is used.
		return (V)this.getIntent().getSerializableExtra(key);
	}

	protected <V extends Parcelable> V  getParcelableExtra2(String key){
		return this.getIntent().getParcelableExtra(key);
	}

	public int getIntExtra2(String key){
		// Returns -1 when the key is absent, so a missing key cannot be told apart from a stored
		// -1.
		return this.getIntent().getIntExtra(key,-1);
	}

	public String getStringExtra2(String key){
		return this.getIntent().getStringExtra(key);
	}

	public boolean getBooleanExtra2(String key){
		return this.getIntent().getBooleanExtra(key,false);
	}

	protected String[] getStringArrayExtra2(String key){
		return this.getIntent().getStringArrayExtra(key);
	}


	protected void toggleKeyboardForced() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard from the focused window first, if there is one, then flips the
		// keyboard state with SHOW_IMPLICIT.
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}

	protected void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	protected void toggleKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles with SHOW_FORCED, so a keyboard shown this way stays up through hideKeyboard's
		// HIDE_NOT_ALWAYS request.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	protected void exitFullscreen() {
		// Clears FLAG_FULLSCREEN and adds FLAG_FORCE_NOT_FULLSCREEN so the status bar is shown
		// again.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	/**
	 * 调用父类onDestroy, 并将本Activity从栈和注册中移除
	 */
	protected void releaseResources() {
		// Activity.onDestroy is reached only through this call. An override of releaseResources
		// must therefore call super.releaseResources, or the framework reports that onDestroy did
		// not call through to super.
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
		PreferenceManager.getInstance().unregister(this);
	}

	@Override
	protected void onDestroy() {
		releaseResources();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with recordBackgroundTime in onStop.
		AppBackgroundHelper.showUnlockIfNeeded(this);

		// onPageStart here and onPageEnd in onPause bracket each period the page is in the
		// foreground.
		BerLogger.onPageStart(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		BerLogger.onPageEnd(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is checked, once per gesture. The event is always passed on to super
		// afterwards, so hiding the keyboard does not consume the touch.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, event)) {
				// 隐藏键盘
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 根据点击位置是否在编辑区域内 来隐藏键盘
	 */
	private boolean isTouchOutsideEditText(View view, MotionEvent event) {
		// getLocationInWindow gives window coordinates, the same frame as the activity's touch
		// x/y. Example: an EditText at (100, 200) sized 300×50 spans x 100–400 and y 200–250. A
		// touch at (150, 220) returns false, while one at (150, 260) returns true. Comparisons are
		// strict, so a touch exactly on an edge counts as outside. A null or non-EditText focus
		// returns false.
		if (view != null && (view instanceof EditText)) {
			int[] l = {0, 0};
			view.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + view.getHeight(), right = left + view.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard(IBinder token) {
		// A null token is ignored. HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
		// SHOW_FORCED.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results go only to PermissionHelper; super is not called.
		PermissionHelper.handleResult(this, requestCode, permissions, grantResults);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs on every stop, including when another activity of this app covers this one.
		AppBackgroundHelper.recordBackgroundTime(this);
	}

	/**
	 * Redeclared abstract, so every concrete subclass must implement it; onCreate calls it last.
	 */
	@Override
	public abstract void initData();

}
