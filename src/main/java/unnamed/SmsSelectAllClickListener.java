/*
 * Applies select-all to the SMS recipients. The selectAll flag decides the target: the filtered
 * customerList when set, and the full smsCustomers list otherwise.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.SmsSendListActivity;

public class SmsSelectAllClickListener implements View.OnClickListener {

    final SmsSendListActivity activity;

    public SmsSelectAllClickListener(SmsSendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A search sets this flag, so after a search the filtered list is what applySelectionFor
        // receives.
        if (SmsSendListActivity.isSelectAll(activity)) {
            SmsSendListActivity.applySelectionFor(activity,
                    SmsSendListActivity.getCustomerList(activity));
        } else {
            SmsSendListActivity.applySelectionFor(activity,
                    SmsSendListActivity.getSmsCustomers(activity));
        }
    }

}
