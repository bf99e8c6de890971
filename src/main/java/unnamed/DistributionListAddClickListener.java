/*
 * Opens the distributor add page from the list with a Bundle holding the base_distribution_add
 * title id under KEY_CUSTOME_TITLE, passing 5001 to startPageForResultVia2. No customer goes in
 * the Bundle, unlike the edit path from the detail page.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributionAddActivity;
import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;

public class DistributionListAddClickListener implements View.OnClickListener {

	final JxcBasicDistributionListActivity activity;

	public DistributionListAddClickListener(JxcBasicDistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
        bundle.putInt("KEY_CUSTOME_TITLE", R.string.base_distribution_add);
        JxcBasicDistributionListActivity.startPageForResultVia2(activity, JxcBasicDistributionAddActivity.class, bundle, 5001);
	}
}
