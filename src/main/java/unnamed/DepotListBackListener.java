/*
 * Click handler that finishes the depot list activity, leaving without setting any result.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDepotsListActivity;

public class DepotListBackListener implements View.OnClickListener {

	final JxcBasicDepotsListActivity activity;

	public DepotListBackListener(JxcBasicDepotsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
