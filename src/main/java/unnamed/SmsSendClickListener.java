/*
 * Hands the selected SMS recipients to the system messaging app through an ACTION_SENDTO intent
 * and closes the list.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gardarel.basiclib.activity.SmsSendListActivity;
import com.gardarel.basiclib.model.Customer;

import java.util.List;

public class SmsSendClickListener implements View.OnClickListener {

    final SmsSendListActivity activity;

    public SmsSendClickListener(SmsSendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (EmptyChecker.isNotEmpty(SmsSendListActivity.getSmsCustomers(activity))) {
            StringBuilder tos = new StringBuilder();
            for (Customer customer : (List<Customer>) SmsSendListActivity.getSmsCustomers(activity)) {
                if (customer.isSelect()) {
                    // Each selected telephone gets a trailing semicolon, so numbers 111 and 222
                    // give "smsto:111;222;".
                    tos.append(customer.getTelephone()).append(";");
                }
            }
            // With nobody selected, a toast asks for a choice and the screen stays open. An empty
            // customer list does nothing at all.
            if (!EmptyChecker.isNotEmpty(tos.toString())) {
                ToastUtils.showToast(activity.activity, "请选择发送的人员");
                return;
            }
            Uri uri = Uri.parse("smsto:" + tos.toString());
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            activity.startActivity(it);
            activity.activity.finish();
        }
    }

}
