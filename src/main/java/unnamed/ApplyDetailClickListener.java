/*
 * On click, passes the detail activity and the Apply captured at construction to
 * ApplyLauncher.onApplyClicked.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.prod.fcloud.ui.activity.ApplyDetailActivity;

public class ApplyDetailClickListener implements View.OnClickListener {
    final ApplyDetailActivity activity;
    final Apply apply;

    public ApplyDetailClickListener(ApplyDetailActivity activity, Apply apply) {
        this.activity = activity;
        this.apply = apply;
    }

    @Override
    public void onClick(View v) {
        ApplyLauncher.onApplyClicked(activity, apply);
    }
}
