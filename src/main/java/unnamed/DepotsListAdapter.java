/*
 * Row adapter for the depot picker; each row shows only the depot name in txtSelectItem.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcSelectDepotsActivity;
import com.gardarel.basiclib.model.Depots;

public class DepotsListAdapter extends BaseListAdapter<Depots> {

    final JxcSelectDepotsActivity activity;

    public DepotsListAdapter(JxcSelectDepotsActivity activity, Context context, int layout) {
        super(context, layout);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, Depots depots) {
        holder.setText(R.id.txtSelectItem, depots.getName());
    }

}
