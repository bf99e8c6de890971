/*
 * Date and time picker activity with five wheels: year, month, day, hour and minute. The extras
 * name which wheels to make visible and give a start time in milliseconds; without a valid time,
 * the current time is used. onCreate builds the wheels, reads the extras into year, month, day,
 * hour and minute, then moves the wheels to those values with updateWheels. The change and finish
 * listeners reach the wheels through the static accessors and rebuild the day range through
 * updateDayAdapter.
 */
package com.gardarel.mobilelib.imgupload.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.imgupload.view.NumericWheelAdapter;
import com.gardarel.mobilelib.imgupload.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.DateUtil;
import unnamed.OnWheelChangedListener;
import unnamed.SelectionFinishClickListener;
import unnamed.SelectionRootClickListener;
import unnamed.StringUtils2;
import unnamed.WheelChangeListener;

/**
 * 日期时间选择器
 * 
 */
public class SelectionDataActivity extends Activity {

	private LayoutInflater inflater = null;

	private WheelView yearWheel, monthWheel, dayWheel, hoursWheel, minutesWheel;
	private TextView finishButton;
	private LinearLayout contentLayout;

	/**
	 * Initial values: month is zero-based as in Calendar, day runs from 1, and hour and minute are
	 * 24-hour values.
	 */
	int year, month, day, hour, minute;

	private int startYear = 1996;
	private int startMonth = 0;
	private int startDay = 1;

	boolean yearChanged = false;
	boolean monthChanged = false;

	public String yearType = "";
	public String hourType = "";
	public String monthType = "";
	public String dayType = "";
	public String minuteType = "";

	long curTime = 0;

	public int selectedYear = 0;
	public int selectedMonth = 1;
	public int selectedDay = 1;
	public int selectedHour = 0;
	public int selectedMinute = 0;

	// 时间选择器 返回
	OnWheelChangedListener wheelListener = new WheelChangeListener(this);

	public static WheelView getYearWheel(SelectionDataActivity activity) {
		return activity.yearWheel;
	}

	/**
	 * month here is 1–12, the range getDaysInMonth expects.
	 */
	public static void updateDayAdapter(SelectionDataActivity activity, int year, int month) {
		activity.setDayAdapter(year, month);
	}

	public static WheelView getMonthWheel(SelectionDataActivity activity) {
		return activity.monthWheel;
	}

	public static WheelView getDayWheel(SelectionDataActivity activity) {
		return activity.dayWheel;
	}

	public static WheelView getHoursWheel(SelectionDataActivity activity) {
		return activity.hoursWheel;
	}

	public static WheelView getMinutesWheel(SelectionDataActivity activity) {
		return activity.minutesWheel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.wheel_date_picker);
		// initViews runs before the extras are read, so the day wheel is first built from fields
		// still at 0: getDaysInMonth(0, 1) gives 31 days.
		initViews();

		// 正常 入门参数获取 方法
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {

			yearType = bundle.getString("year_type");// 年
			monthType = bundle.getString("month_type");// 月
			dayType = bundle.getString("day_type");// 日
			hourType = bundle.getString("hour_type");// 时
			minuteType = bundle.getString("minute_type");// 分
			curTime = bundle.getLong("cur_time");// 传入的时间
			// Formatting and then parsing drops seconds and milliseconds. A missing "cur_time"
			// reads as 0 and falls through to the current time.
			String finalTime = DateUtil.formatDate(curTime, "yyyy-MM-dd HH:mm");
			// 判断传入的时间 是否正常，若时间正常，默认显示该时间，否则默认为当前时间
			if (finalTime != null && curTime > 0) {
				Calendar calendar = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					calendar.setTime(sdf.parse(finalTime));
				} catch (ParseException e) {
					// If parsing fails, the calendar keeps the current time from getInstance.
					e.printStackTrace();
				}
				year = calendar.get(Calendar.YEAR);
				// Zero-based, so March is 2, the same index the month wheel uses to show "03".
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);
				hour = calendar.get(Calendar.HOUR_OF_DAY);
				minute = calendar.get(Calendar.MINUTE);
			} else {
				Calendar calendar = Calendar.getInstance();
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);
				hour = calendar.get(Calendar.HOUR_OF_DAY);
				minute = calendar.get(Calendar.MINUTE);
			}
			// 可展示年月日时分的选择
			if (StringUtils2.isNotEmpty(yearType)) {
				yearWheel.setVisibility(View.VISIBLE);
			}
			if (StringUtils2.isNotEmpty(monthType)) {
				monthWheel.setVisibility(View.VISIBLE);
			}
			if (StringUtils2.isNotEmpty(dayType)) {
				dayWheel.setVisibility(View.VISIBLE);
			}
			if (StringUtils2.isNotEmpty(hourType)) {
				hoursWheel.setVisibility(View.VISIBLE);
			}
			if (StringUtils2.isNotEmpty(minuteType)) {
				minutesWheel.setVisibility(View.VISIBLE);
			}
		}
		this.setFinishOnTouchOutside(true);
		// 时间默认当前时间
		updateWheels();

	}

	// 时间默认当前时间
	public void updateWheels() {
		// Each value becomes an adapter index: the year wheel starts at 1900, so 2000 is index
		// 100. The month is already zero-based, the day shifts down by one, and hour and minute
		// start at 0.
		yearWheel.setCurrentItem(year - 1900);
		monthWheel.setCurrentItem(month);
		dayWheel.setCurrentItem(day - 1);
		minutesWheel.setCurrentItem(minute);
		hoursWheel.setCurrentItem(hour);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	private void initViews() {
		contentLayout = (LinearLayout) this.findViewById(R.id.lil_content);
		contentLayout.setOnClickListener(new SelectionRootClickListener(
				SelectionDataActivity.this));

		finishButton = (TextView) this.findViewById(R.id.txtfinish);

		finishButton.setOnClickListener(new SelectionFinishClickListener(
				SelectionDataActivity.this));

		yearWheel = (WheelView) this.findViewById(R.id.year);
		// 1900 to 2100 gives 201 entries. Cyclic scrolling wraps from 2100 back to 1900.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this,
				1900, 2100);
		numericWheelAdapter1.setLabel("年");
		yearWheel.setViewAdapter(numericWheelAdapter1);
		yearWheel.setCyclic(true);
		yearWheel.addChangingListener(wheelListener);

		monthWheel = (WheelView) this.findViewById(R.id.month);
		// "%02d" pads single digits, so 3 shows as "03".
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this,
				1, 12, "%02d");
		numericWheelAdapter2.setLabel("月");
		monthWheel.setViewAdapter(numericWheelAdapter2);
		monthWheel.setCyclic(true);
		monthWheel.addChangingListener(wheelListener);

		dayWheel = (WheelView) this.findViewById(R.id.day);
		setDayAdapter(year, month + 1);
		dayWheel.setCyclic(true);

		hoursWheel = (WheelView) this.findViewById(R.id.hours);
		NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(this,
				0, 23, "%02d");
		numericWheelAdapter4.setLabel("时");
		hoursWheel.setViewAdapter(numericWheelAdapter4);
		hoursWheel.setCyclic(true);
		hoursWheel.addChangingListener(wheelListener);

		minutesWheel = (WheelView) this.findViewById(R.id.minutes);
		NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(this,
				0, 59, "%02d");
		numericWheelAdapter5.setLabel("分");
		minutesWheel.setViewAdapter(numericWheelAdapter5);
		minutesWheel.setCyclic(true);
		minutesWheel.addChangingListener(wheelListener);

		// 设置可见条目数量
		yearWheel.setVisibleItems(7);
		monthWheel.setVisibleItems(7);
		dayWheel.setVisibleItems(7);
		minutesWheel.setVisibleItems(7);
		hoursWheel.setVisibleItems(7);
	}

	/**
	 * 获取月份天数
	 */
	private int getDaysInMonth(int year, int month) {
		// Gregorian leap rule: 2000 is a leap year, and 1900 is not because it divides by 100 but
		// not by 400.
		int days = 0;
		boolean run_year = false;
		if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
			run_year = true;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
		// default shares the 30-day branch, so any value outside 1–12 gets 30 days.
		default:
			days = 30;
			break;
		case 2:
			if (run_year)
				days = 29;
			else
				days = 28;
			break;
		}
		return days;
	}

	/**
	 * 设置天的适配器
	 */
	private void setDayAdapter(int year, int month) {
		// A new adapter replaces the old one on each call; for example, (1999, 2) gives items 01
		// to 28. The wheel's current item is not adjusted here.
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this,
				1, getDaysInMonth(year, month), "%02d");
		numericWheelAdapter3.setLabel("日");
		dayWheel.setViewAdapter(numericWheelAdapter3);
	}

}
