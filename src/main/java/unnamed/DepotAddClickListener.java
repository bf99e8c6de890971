/*
 * Click handler that opens the depot add page from the depot list activity, passing the list
 * activity and the number 5001 to its openPage helper.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDepotsAddActivity;
import com.gardarel.basiclib.activity.JxcBasicDepotsListActivity;

public class DepotAddClickListener implements View.OnClickListener {

	final JxcBasicDepotsListActivity activity;

	public DepotAddClickListener(JxcBasicDepotsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JxcBasicDepotsListActivity.openPage(activity, JxcBasicDepotsAddActivity.class, 5001);
	}
}
