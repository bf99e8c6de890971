/*
 * Keeps DateTimePickers.selectedDate in step with the dialog's date picker, converting the
 * zero-based month and ending with a space before the time.
 */
package unnamed;

import android.widget.DatePicker;

final class DateChangedListener implements DatePicker.OnDateChangedListener
{
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		DateTimePickers.selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " ";
	}
}
