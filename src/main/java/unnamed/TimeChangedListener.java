/*
 * Keeps DateTimePickers.selectedTime in step with the time picker, zero-padding both parts; 7 and
 * 5 give "07:05".
 */
package unnamed;

import android.widget.TimePicker;

final class TimeChangedListener implements TimePicker.OnTimeChangedListener 
{
	@Override
	public void onTimeChanged(TimePicker view, int hour, int minute) {
		DateTimePickers.selectedTime = (hour > 9 ? hour : ("0" + hour)) + ":" + (minute > 9 ? minute : ("0" + minute));
	}
}
