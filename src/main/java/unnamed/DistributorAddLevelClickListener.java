/*
 * Click handler on the distributor add-level page that calls the page's static doSaveLevel helper
 * with that page.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDistributorAddLevelActivity;

public class DistributorAddLevelClickListener implements View.OnClickListener {

	final JxcBasicDistributorAddLevelActivity activity;

	public DistributorAddLevelClickListener(JxcBasicDistributorAddLevelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JxcBasicDistributorAddLevelActivity.doSaveLevel(activity);
	}
}
