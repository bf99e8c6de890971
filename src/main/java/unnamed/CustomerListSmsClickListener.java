/*
 * Opens the SMS send list page with every customer the adapter currently holds, under "listSms"
 * with ntype 1. When the adapter is empty it toasts a no-data message instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicCustomerListActivity;
import com.gardarel.basiclib.activity.SmsSendListActivity;

import java.io.Serializable;

/**
 * 短信监听
 */
public class CustomerListSmsClickListener implements View.OnClickListener {

    private final JxcBasicCustomerListActivity listActivity;

    public CustomerListSmsClickListener(final JxcBasicCustomerListActivity listActivity){
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(View v) {
        // Checks the adapter's rows, not the last parsed page, so an empty final page after
        // earlier pages still counts as data.
        if (!EmptyChecker.isNotEmpty(listActivity.getAdapter().getItems())) {
            ToastUtils.showToast(listActivity.activity, "没有数据");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("ntype", 1);
            // Every row the list shows (the adapter's list, an ArrayList), not only the last page.
            bundle.putSerializable("listSms", (Serializable)listActivity.getAdapter().getItems());
            listActivity.openPage(SmsSendListActivity.class, bundle);
        }
    }
}
