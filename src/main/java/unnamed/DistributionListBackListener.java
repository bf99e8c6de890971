/*
 * Click handler that finishes the distributor list activity without setting a result, unlike the
 * selection tap in DistributionItemClickListener.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;

public class DistributionListBackListener implements View.OnClickListener {

	final JxcBasicDistributionListActivity activity;

	public DistributionListBackListener(JxcBasicDistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
