/*
 * Handles the plain date dialog. It builds an unpadded "year-month-day" string (month index 4 and
 * day 7 give "year-5-7"), parses it, and compares it with the current time. When DateUtil.compare
 * returns -1 it shows the date_today_before message; otherwise the listener receives the string.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.gardarel.basiclib.R;

import java.util.Date;

final class DateSetListener implements DatePickerDialog.OnDateSetListener 
{
	final Activity activity;
	final DateTimePickers.OnDateTimeSelectedListener listener;

	DateSetListener(Activity paramActivity, DateTimePickers.OnDateTimeSelectedListener paramOnDateTimeSelectedListener)
	{
		activity=paramActivity;
		listener=paramOnDateTimeSelectedListener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		final String strDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

		Date date = new Date(); // 当前时间
		Date selDate = new Date(DateUtil.parseToMillis(strDate, "yyyy-MM-dd"));
		if (DateUtil.compare(date, selDate) == -1) {
			ToastUtils.showToast(activity, activity.getString(R.string.date_today_before));
		} else {
			listener.onSelected(strDate);
		}

	}
}
