package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicSupplyListActivity;
import com.gardarel.basiclib.activity.SmsSendListActivity;

import java.io.Serializable;

/**
 * Opens the group SMS screen with the stored customer list.
 */
public class SupplyListSmsClickListener implements View.OnClickListener {

    final JxcBasicSupplyListActivity activity;

    public SupplyListSmsClickListener(JxcBasicSupplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 短信群发
        if (!EmptyChecker.isNotEmpty(JxcBasicSupplyListActivity.getCustomers(activity))) {
            ToastUtils.showToast(activity.activity, "没有数据");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("ntype", 2);
        // The cast needs the stored list to be Serializable; it holds only the page the query
        // callback last parsed.
        bundle.putSerializable("listSms", (Serializable) JxcBasicSupplyListActivity.getCustomers(activity));
        JxcBasicSupplyListActivity.startActivityFrom(activity, SmsSendListActivity.class, bundle);
    }
}
