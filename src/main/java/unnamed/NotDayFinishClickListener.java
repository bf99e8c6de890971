/*
 * Handles the finish button of the year-month picker. It builds a timestamp from the year and
 * month wheels, hands it back to the opening screen and closes the picker.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.SelectionDataNotDayActivity;

import java.util.Calendar;

/**
 * "完成": returns the first day of the chosen month (00:00) in milliseconds in the "time" extra
 * and closes the picker.
 */
public class NotDayFinishClickListener implements View.OnClickListener {
    final SelectionDataNotDayActivity activity;

    public NotDayFinishClickListener(SelectionDataNotDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond fields, so the result falls at
        // midnight of day 1.
        calendar.clear();
        // The year is 1950 plus the year wheel's index, so index 0 gives 1950. The month wheel's
        // index goes straight into Calendar's 0-based month, so index 0 is January.
        calendar.set(1950 + SelectionDataNotDayActivity.getYearWheel(activity).getCurrentItem(),
                SelectionDataNotDayActivity.getMonthWheel(activity).getCurrentItem(), 1);
        Intent intent = new Intent();
        intent.putExtra("time", calendar.getTimeInMillis());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
