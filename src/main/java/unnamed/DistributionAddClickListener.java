/*
 * Click handler on the distributor add page that calls the page's static submitForm helper with
 * that page.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDistributionAddActivity;

public class DistributionAddClickListener implements View.OnClickListener {

	final JxcBasicDistributionAddActivity activity;

	public DistributionAddClickListener(JxcBasicDistributionAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JxcBasicDistributionAddActivity.submitForm(activity);
	}
}
