package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.SelectionDataNotDayActivity;

/**
 * A tap outside the wheel panel closes the picker without a result.
 */
public class NotDayRootClickListener implements View.OnClickListener {
    final SelectionDataNotDayActivity activity;

    public NotDayRootClickListener(SelectionDataNotDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
