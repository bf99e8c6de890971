package unnamed;

import com.gardarel.mobilelib.imgupload.ui.SelectionDataNotDayActivity;
import com.gardarel.mobilelib.imgupload.view.WheelView;

/**
 * The year-month picker's wheel listener. Unlike the day picker there is no day wheel to rebuild,
 * and "完成" reads the wheels themselves, so a change needs no further step.
 */
public class NotDayWheelListener implements OnWheelChangedListener {
    final SelectionDataNotDayActivity activity;

    public NotDayWheelListener(SelectionDataNotDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }
}
