package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.SelectionDataActivity;

/**
 * A tap outside the wheel panel closes the picker without a result.
 */
public class SelectionRootClickListener implements View.OnClickListener {
    final SelectionDataActivity activity;

    public SelectionRootClickListener(SelectionDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
