/*
 * Click handler for a depot row's message button; it reads the row's admin phone at click time and
 * hands it with the list activity to messageDepots.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDepotsListActivity;
import com.gardarel.basiclib.model.Depots;

class DepotAdminSmsClickListener implements View.OnClickListener {

	final DepotListAdapter adapter;
	final Depots depot;

	DepotAdminSmsClickListener(DepotListAdapter adapter, Depots depot) {
		this.adapter = adapter;
		this.depot = depot;
	}

	@Override
	public void onClick(View v) {
		String adminPhone = depot.getAdminPhone();

		JxcBasicDepotsListActivity.messageDepots(adapter.activity, adminPhone);
	}

}
