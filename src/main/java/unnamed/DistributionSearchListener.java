/*
 * Two search actions for the distributor list: onFirst searches with the search view's text only
 * when it is non-empty, so empty input does nothing; onSecond searches with an empty string.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;

public class DistributionSearchListener implements TwoActionCallback {

	final JxcBasicDistributionListActivity activity;

	public DistributionSearchListener(JxcBasicDistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFirst() {
		String text = JxcBasicDistributionListActivity.getSearchView(activity).getSearchText();
		if (EmptyUtils.isNotEmpty(text)) {
			JxcBasicDistributionListActivity.searchVia(activity, text);
		}
	}

	@Override
	public void onSecond() {
		JxcBasicDistributionListActivity.searchVia(activity, "");
	}
}
