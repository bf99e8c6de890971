/*
 * Opens SmsSendListActivity for the loaded distributors: with no customers it shows a no-data
 * toast; otherwise it passes ntype 4 and the whole customers list under listSms.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;
import com.gardarel.basiclib.activity.SmsSendListActivity;

import java.io.Serializable;

public class DistributionSmsClickListener implements View.OnClickListener {

	final JxcBasicDistributionListActivity activity;

	public DistributionSmsClickListener(JxcBasicDistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!EmptyUtils.isNotEmpty(activity.customers)) {
            ToastUtils.showToast(activity.activity, "没有数据");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("ntype", 4);
            // The list is cast to Serializable for the Bundle; a list type that is not
            // Serializable would throw ClassCastException here.
            bundle.putSerializable("listSms", (Serializable) activity.customers);
            JxcBasicDistributionListActivity.startPageVia(activity, SmsSendListActivity.class, bundle);
        }
	}
}
