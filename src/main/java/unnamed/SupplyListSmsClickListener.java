package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicSupplyListActivity;
import com.gardarel.basiclib.activity.SmsSendListActivity;

import java.io.Serializable;

/**
 * Opens the group SMS screen with the list's rows.
 */
public class SupplyListSmsClickListener implements View.OnClickListener {

    final JxcBasicSupplyListActivity activity;

    public SupplyListSmsClickListener(JxcBasicSupplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 短信群发
        if (!EmptyChecker.isNotEmpty(JxcBasicSupplyListActivity.getAdapter(activity).getItems())) {
            ToastUtils.showToast(activity.activity, "没有数据");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("ntype", 2);
        // Every row the list shows (the adapter's list, an ArrayList), not only the last page.
        bundle.putSerializable("listSms", (Serializable) JxcBasicSupplyListActivity.getAdapter(activity).getItems());
        JxcBasicSupplyListActivity.startActivityFrom(activity, SmsSendListActivity.class, bundle);
    }
}
