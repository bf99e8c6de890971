/*
 * Returns the tapped depot to the screen that opened the depot picker and closes the picker.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.JxcSelectDepotsActivity;
import com.gardarel.basiclib.model.Depots;

public class DepotsItemClickListener implements AdapterView.OnItemClickListener {

    final JxcSelectDepotsActivity activity;

    public DepotsItemClickListener(JxcSelectDepotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // The position indexes the adapter's current rows. The chosen Depots goes back under the
        // "depots" extra with RESULT_OK, so callers must read it by that key.
        Depots depots = (Depots)JxcSelectDepotsActivity.getAdapter(activity).getItem(i);
        Intent data = new Intent();
        data.putExtra("depots", depots);
        activity.setResult(Activity.RESULT_OK, data);
        activity.activity.finish();
    }

}
