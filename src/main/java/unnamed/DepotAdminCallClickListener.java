/*
 * Click handler for a depot row's phone button; it reads the row's admin phone at click time and
 * hands it with the list activity to callDepot.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDepotsListActivity;
import com.gardarel.basiclib.model.Depots;

class DepotAdminCallClickListener implements View.OnClickListener {

	final DepotListAdapter adapter;
	final Depots depot;

	DepotAdminCallClickListener(DepotListAdapter adapter, Depots depot) {
		this.adapter = adapter;
		this.depot = depot;
	}

	@Override
	public void onClick(View v) {
		String adminPhone = depot.getAdminPhone();

		JxcBasicDepotsListActivity.callDepot(adapter.activity, adminPhone);
	}

}
