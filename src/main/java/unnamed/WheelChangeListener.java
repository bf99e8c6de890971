package unnamed;

import com.gardarel.mobilelib.imgupload.ui.SelectionDataActivity;
import com.gardarel.mobilelib.imgupload.view.WheelView;

/**
 * Keeps SelectionDataActivity's selected values in step with the wheels and rebuilds the day
 * wheel when the year or the month changes (28 to 31 days).
 */
public class WheelChangeListener implements OnWheelChangedListener {
    final SelectionDataActivity activity;

    public WheelChangeListener(SelectionDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The year wheel starts at 1900 and the month wheel at "01".
        activity.selectedYear = 1900 + SelectionDataActivity.getYearWheel(activity).getCurrentItem();
        activity.selectedMonth = SelectionDataActivity.getMonthWheel(activity).getCurrentItem() + 1;
        activity.selectedHour = SelectionDataActivity.getHoursWheel(activity).getCurrentItem();
        activity.selectedMinute = SelectionDataActivity.getMinutesWheel(activity).getCurrentItem();
        if (wheel == SelectionDataActivity.getYearWheel(activity) || wheel == SelectionDataActivity.getMonthWheel(activity)) {
            SelectionDataActivity.updateDayAdapter(activity, activity.selectedYear, activity.selectedMonth);
        }
    }
}
