/*
 * Shows date and date-time pickers and reports the choice as a string to an
 * OnDateTimeSelectedListener. The date dialog hands its result to DateSetListener. The date-time
 * dialog seeds the static selectedDate and selectedTime with the current moment, and
 * DateChangedListener and TimeChangedListener overwrite them on each change. ConfirmClickListener
 * joins them when the user confirms. Those two fields are shared by every dialog, so only the most
 * recently opened one is tracked.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.gardarel.prod.fcloud.R;

import java.util.Calendar;

public class DateTimePickers {

	public interface OnDateTimeSelectedListener {

		void onSelected(String dateTime);
	}

	/**
	 * Zero-padded "HH:mm"; 9:04 becomes "09:04".
	 */
	static String selectedTime;
	/**
	 * Unpadded "year-month-day " with a trailing space, so that appending selectedTime yields
	 * "date time".
	 */
	static String selectedDate;

	/** 显示日期选择器 */
	public static void showDatePicker(Activity context, OnDateTimeSelectedListener listener) {

		Calendar currentDate = Calendar.getInstance(); // 当前日期
		int year = currentDate.get(Calendar.YEAR);
		int month = currentDate.get(Calendar.MONTH);
		int day = currentDate.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(context, listener);
		DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, year, month, day);
		datePickerDialog.show();
	}

	/** 显示时间选择器 */
	public static void showTimePicker(final Activity context, final OnDateTimeSelectedListener listener) {

		Calendar currentDate = Calendar.getInstance(); // 当前日期
		int year = currentDate.get(Calendar.YEAR);
		int month = currentDate.get(Calendar.MONTH);
		int day = currentDate.get(Calendar.DAY_OF_MONTH);
		int hour = currentDate.get(Calendar.HOUR_OF_DAY);
		int minute = currentDate.get(Calendar.MINUTE);

		View dateTimeLayout = context.getLayoutInflater().inflate(R.layout.date_selector, null);

		TimePicker timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		// Uses the same format as TimeChangedListener. It is set here so that confirming without
		// touching the picker still returns the initial time.
		selectedTime = (hour > 9 ? hour : ("0" + hour)) + ":" + (minute > 9 ? minute : ("0" + minute));
		timePicker.setOnTimeChangedListener(new TimeChangedListener());

		DatePicker datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datePicker);
		selectedDate = year + "-" + (month + 1) + "-" + day + " ";
		datePicker.init(year, month, day, new DateChangedListener());

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("请选择时间").setView(dateTimeLayout)
				.setPositiveButton("确定", new ConfirmClickListener(listener))
				.setNegativeButton("取消", null).show();
	}

}
