/*
 * Binds each Delivery to a list row with a fixed logistics icon and the delivery's name. Unlike
 * the customer adapter, it attaches no per-row click listeners; row taps go through
 * DeliveryListItemClickListener.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDeliveryListActivity;
import com.gardarel.basiclib.model.Delivery;

/**
 * 物流列表适配器
 */
public class DeliveryListAdapter extends BaseListAdapter<Delivery> {

    private final JxcBasicDeliveryListActivity listActivity;

    public DeliveryListAdapter(final JxcBasicDeliveryListActivity listActivity,
                               final Context context,
                               final int res) {
        super(context, res);
        this.listActivity = listActivity;
    }

    @Override
    protected void convert(ItemHolder helper, Delivery item) {
        helper.setImageResource2(R.id.img_manage, R.mipmap.icon_wuliu_list);
        helper.setText(R.id.txtName, item.getName());
    }
}
