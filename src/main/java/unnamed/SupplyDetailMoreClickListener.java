/*
 * On a click, passes the activity's moreButton to showMorePopupFrom so the detail screen's popup
 * is shown.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicSupplyDetailActivity;

public class SupplyDetailMoreClickListener implements View.OnClickListener {

    final JxcBasicSupplyDetailActivity activity;

    public SupplyDetailMoreClickListener(JxcBasicSupplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JxcBasicSupplyDetailActivity.showMorePopupFrom(activity, activity.moreButton);
    }
}
