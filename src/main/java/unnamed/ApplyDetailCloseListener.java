/*
 * Closes the application detail screen on click by finishing the ApplyDetailActivity given to the
 * constructor.
 */
package unnamed;

import android.view.View;

import com.gardarel.prod.fcloud.ui.activity.ApplyDetailActivity;

public class ApplyDetailCloseListener implements View.OnClickListener {
    final ApplyDetailActivity activity;

    public ApplyDetailCloseListener(ApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
