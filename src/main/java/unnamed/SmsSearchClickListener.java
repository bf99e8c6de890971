/*
 * Filters the SMS recipients by the search box. Spaces are stripped from the query, then each
 * customer whose person-in-charge or telephone contains it is copied into customerList, which the
 * adapter then shows.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.SmsSendListActivity;
import com.gardarel.basiclib.model.Customer;

import java.util.List;

public class SmsSearchClickListener implements View.OnClickListener {

    final SmsSendListActivity activity;

    public SmsSearchClickListener(SmsSendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only space characters are removed, so "138 0013" searches for "1380013".
        String text = SmsSendListActivity.getSearchEdit(activity).getText().toString()
                .replace(" ", "");
        if (EmptyChecker.isNotEmpty(text)) {
            SmsSendListActivity.getCustomerList(activity).clear();
            for (Customer customer : (List<Customer>) SmsSendListActivity.getSmsCustomers(activity)) {
                if (customer.getPsersoncharge().contains(text) || customer.getTelephone().contains(text)) {
                    SmsSendListActivity.getCustomerList(activity).add(customer);
                }
            }
            // Setting the flag makes later taps and select-all work on this filtered list.
            SmsSendListActivity.setSelectAll(activity,true);
            SmsSendListActivity.getAdapter(activity).replaceAll(SmsSendListActivity.getCustomerList(activity));
            SmsSendListActivity.refreshSelectAllStateFor(activity,
                    SmsSendListActivity.getCustomerList(activity));
        } else {
            // An empty query only shows a prompt and leaves the list unchanged.
            ToastUtils.showToast(activity.activity, "请输入客户名称手机号码");
            return;
        }
    }

}
