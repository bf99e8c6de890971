/*
 * Binds each customer row of the SMS recipient list. The checkmark image follows the customer's
 * selection flag, txtLevel depends on the screen's ntype, and txtName shows the person in charge.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.SmsSendListActivity;
import com.gardarel.basiclib.model.Customer;

public class SmsCustomerListAdapter extends BaseListAdapter<Customer> {

    final SmsSendListActivity activity;

    public SmsCustomerListAdapter(SmsSendListActivity activity, Context context, int layout) {
        super(context, layout);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, Customer customer) {
        // Both branches set the icon, so a reused row view reflects the current flag.
        if (customer.isSelect()) {
            holder.setImageResource2(R.id.imgSelect, R.mipmap.ic_sms_select);
        } else {
            holder.setImageResource2(R.id.imgSelect, R.mipmap.ic_sms_select_no);
        }
        // ntype 1 shows the telephone, 2 the customer name, and 4 the distribution level name
        // after a fixed label.
        if (SmsSendListActivity.getNtype(activity) ==1) {
            holder.setText(R.id.txtLevel, customer.getTelephone());
        } else if (SmsSendListActivity.getNtype(activity) ==2) {
            holder.setText(R.id.txtLevel, customer.getName());
        }else if(SmsSendListActivity.getNtype(activity) ==4){
            holder.setText(R.id.txtLevel,"分销级别:"+customer.getDistributionLevelName());
        }
        holder.setText(R.id.txtName, customer.getPsersoncharge());
    }

}
