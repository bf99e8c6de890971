package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.SelectionDataActivity;

import java.util.Calendar;

/**
 * "完成": returns the wheels' date and time as milliseconds in the "time" extra and closes the
 * picker. A day past the month's end (e.g. 31 after switching to April) becomes its last day.
 */
public class SelectionFinishClickListener implements View.OnClickListener {
    final SelectionDataActivity activity;

    public SelectionFinishClickListener(SelectionDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int year = 1900 + SelectionDataActivity.getYearWheel(activity).getCurrentItem();
        int month = SelectionDataActivity.getMonthWheel(activity).getCurrentItem();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int day = Math.min(SelectionDataActivity.getDayWheel(activity).getCurrentItem() + 1,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(year, month, day, SelectionDataActivity.getHoursWheel(activity).getCurrentItem(),
                SelectionDataActivity.getMinutesWheel(activity).getCurrentItem());
        Intent intent = new Intent();
        intent.putExtra("time", calendar.getTimeInMillis());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
