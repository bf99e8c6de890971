package com.gardarel.mobilelib.imgupload.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.imgupload.view.NumericWheelAdapter;
import com.gardarel.mobilelib.imgupload.view.WheelView;

import java.util.Calendar;

import unnamed.DateUtil;
import unnamed.NotDayFinishClickListener;
import unnamed.NotDayRootClickListener;
import unnamed.NotDayWheelListener;
import unnamed.OnWheelChangedListener;

/**
 * 年月选择器
 * 
 */
public class SelectionDataNotDayActivity extends Activity {

	private LayoutInflater inflater = null;

	private WheelView yearWheel, monthWheel;

	private int startYear = 1996;
	private int defaultMonth = 0;

	private TextView finishButton;
	private LinearLayout contentLayout;

	boolean yearChanged = false;
	boolean monthChanged = false;

	// 年月选择 返回
	OnWheelChangedListener wheelListener = new NotDayWheelListener(this);

	public static WheelView getYearWheel(SelectionDataNotDayActivity activity) {
		return activity.yearWheel;
	}

	public static WheelView getMonthWheel(SelectionDataNotDayActivity activity) {
		return activity.monthWheel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.wheel_date_picker_notday);

		initViews();

	}

	private void initViews() {

		DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM");
		// The default selection is the current year and month taken from the device calendar.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);

		contentLayout = (LinearLayout) this.findViewById(R.id.lil_content);

		contentLayout.setOnClickListener(new NotDayRootClickListener(
				SelectionDataNotDayActivity.this));

		finishButton = (TextView) this.findViewById(R.id.txtfinish);
		finishButton.setOnClickListener(new NotDayFinishClickListener(
				SelectionDataNotDayActivity.this));

		yearWheel = (WheelView) this.findViewById(R.id.year);
		// Years from 1950 to 2020 give 71 items, and year 1950 is item 0.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this,
				1950, 2020);
		numericWheelAdapter1.setLabel("年");
		yearWheel.setViewAdapter(numericWheelAdapter1);
		// The cyclic year wheel wraps from 2020 back to 1950.
		yearWheel.setCyclic(true);
		yearWheel.addChangingListener(wheelListener);

		monthWheel = (WheelView) this.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this,
				1, 12, "%02d");
		numericWheelAdapter2.setLabel("月");
		monthWheel.setViewAdapter(numericWheelAdapter2);
		monthWheel.setCyclic(true);
		monthWheel.addChangingListener(wheelListener);

		// 设置可见条目数量
		yearWheel.setVisibleItems(7);
		monthWheel.setVisibleItems(7);

		// 设置默认时间
		yearWheel.setCurrentItem(year - 1950);
		monthWheel.setCurrentItem(month);
	}

}
