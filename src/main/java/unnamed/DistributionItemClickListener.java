/*
 * Handles a tap on a distributor list row in two modes chosen by the list's slip type. When it is
 * 1 the tapped Customer goes back to the caller as result 1111 and the list finishes; any other
 * value opens the detail page with 5001. Both paths pass the same Bundle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributionDetailActivity;
import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;
import com.gardarel.basiclib.model.Customer;

public class DistributionItemClickListener implements AdapterView.OnItemClickListener {

	final JxcBasicDistributionListActivity activity;

	public DistributionItemClickListener(JxcBasicDistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Customer item = (Customer) JxcBasicDistributionListActivity.getAdapter(activity).getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer_data ", item);
        // The title is stored as the int resource id of base_distribution_add under
        // KEY_CUSTOME_TITLE, for the next page to read.
        bundle.putInt("KEY_CUSTOME_TITLE", R.string.base_distribution_add);

        if (JxcBasicDistributionListActivity.getSlipType(activity) == 1) {
            //选择模式,返回所选分销商
            Intent intent = new Intent();
            intent.putExtras(bundle);
            activity.setResult(1111, intent);
            activity.activity.finish();
        } else {
            //进入详情页面
            JxcBasicDistributionListActivity.startPageForResultVia(activity, JxcBasicDistributionDetailActivity.class, bundle, 5001);
        }
	}
}
