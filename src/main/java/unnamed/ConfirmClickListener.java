/*
 * Confirm-button handler for the date-time dialog. It joins the shared date and time strings (a
 * date ending in a space plus, say, "09:04") and passes the result to the caller's listener.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener 
{
	final DateTimePickers.OnDateTimeSelectedListener listener;

	ConfirmClickListener(DateTimePickers.OnDateTimeSelectedListener paramOnDateTimeSelectedListener)
	{
		listener=paramOnDateTimeSelectedListener;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		listener.onSelected(DateTimePickers.selectedDate + DateTimePickers.selectedTime);
	}
}
