/*
 * Opens the add-level screen from the level list screen when the bound view is clicked, asking for
 * a result under the list screen's add request code so the list can react when that screen
 * returns.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDistributorAddLevelActivity;
import com.gardarel.basiclib.activity.JxcBasicDistributorLevelActivity;

public class AddLevelClickListener implements View.OnClickListener {
    final JxcBasicDistributorLevelActivity activity;

    public AddLevelClickListener(JxcBasicDistributorLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        JxcBasicDistributorLevelActivity.launchActivity(activity, JxcBasicDistributorAddLevelActivity.class, JxcBasicDistributorLevelActivity.REQUEST_CODE_ADD);

    }

}
