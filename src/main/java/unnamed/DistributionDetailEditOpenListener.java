/*
 * Edit entry of the detail page's popup: it opens the distributor add page with the current
 * customer in a Bundle, passing 5001, then dismisses the popup window.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDistributionAddActivity;
import com.gardarel.basiclib.activity.JxcBasicDistributionDetailActivity;

public class DistributionDetailEditOpenListener implements View.OnClickListener {

	final JxcBasicDistributionDetailActivity activity;

	public DistributionDetailEditOpenListener(JxcBasicDistributionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The key ends with a space, matching the key DistributionItemClickListener uses.
		bundle.putSerializable("customer_data ", activity.customer);
		JxcBasicDistributionDetailActivity.startPageVia(activity, JxcBasicDistributionAddActivity.class,
				bundle, 5001);
		JxcBasicDistributionDetailActivity.getPopupWindow(activity).dismiss();
	}
}
