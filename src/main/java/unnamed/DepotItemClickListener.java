/*
 * Opens the depot add page when a list row is tapped, passing that row's Depots object in a Bundle
 * together with the number 5001.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.JxcBasicDepotsAddActivity;
import com.gardarel.basiclib.activity.JxcBasicDepotsListActivity;
import com.gardarel.basiclib.model.Depots;

public class DepotItemClickListener implements AdapterView.OnItemClickListener {

	final JxcBasicDepotsListActivity activity;

	public DepotItemClickListener(JxcBasicDepotsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Depots item = JxcBasicDepotsListActivity.getAdapter(activity).getItem(position);
        Bundle bundle = new Bundle();
        // The key ends with a space; the receiving page must read the identical string or it finds
        // nothing.
        bundle.putSerializable("intent_data ", item);
        JxcBasicDepotsListActivity.openPageForResult(activity, JxcBasicDepotsAddActivity.class, bundle, 5001);
	}
}
