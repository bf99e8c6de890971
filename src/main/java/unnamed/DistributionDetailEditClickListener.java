/*
 * Click handler on the distributor detail page; it calls showPopupMenuVia with the page and the
 * page's moreButton view.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDistributionDetailActivity;

public class DistributionDetailEditClickListener implements View.OnClickListener {

	final JxcBasicDistributionDetailActivity activity;

	public DistributionDetailEditClickListener(JxcBasicDistributionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JxcBasicDistributionDetailActivity.showPopupMenuVia(activity, activity.moreButton);
	}
}
