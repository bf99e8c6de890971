/*
 * Renders each CustomerType row of the customer type picker: convert, called with each row's
 * holder and item, writes the type's name into txtSelectItem.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcCustomerTypeActivity;
import com.gardarel.basiclib.model.CustomerType;

public class CustomerTypeListAdapter extends BaseListAdapter<CustomerType> {

    final JxcCustomerTypeActivity activity;

    public CustomerTypeListAdapter(JxcCustomerTypeActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, CustomerType item) {
        holder.setText(R.id.txtSelectItem, item.getName());
    }
}
