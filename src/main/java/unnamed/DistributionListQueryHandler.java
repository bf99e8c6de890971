/*
 * Handles the distributor list query reply. On code "0" the resultList array is parsed into
 * activity.customers and, if non-empty, replaces the adapter rows and hides the empty view; empty
 * data, an empty resultList or an empty parsed list show the no_data empty view instead. It takes
 * no query type and never changes hasMore. Each branch ends with onRefreshComplete.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributionListActivity;
import com.gardarel.basiclib.model.Customer;
import com.gardarel.mobilelib.util.json.JsonResult;

/**
 * 分销商列表查询的结果处理
 */
public class DistributionListQueryHandler extends JsonCallback<String> {

	final JxcBasicDistributionListActivity activity;

	public DistributionListQueryHandler(JxcBasicDistributionListActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResult(JsonResult result) {
		LoadingDialogUtils.dismiss();
		if ("0".equals(result.getCode())) {
			AnalyticsUser.logInfo("query", activity.getString(R.string.logi_distribution_list));
			String data = result.getData();
			// Empty data or an empty resultList shows the empty view, completes the refresh
			// and returns.
			if (!EmptyUtils.isNotEmpty(data)){
				EmptyViewUtils.showEmptyView(activity.activity,
						JxcBasicDistributionListActivity.getRefreshView(activity),
						activity.getString(R.string.no_data));
				JxcBasicDistributionListActivity.getRefreshView(activity).onRefreshComplete();
				return;
			}

			String resultListText = JsonUtils.getStringFromJsonText(data, "resultList", "");
			if (!EmptyUtils.isNotEmpty(resultListText)) {
				EmptyViewUtils.showEmptyView(activity.activity,
						JxcBasicDistributionListActivity.getRefreshView(activity),
						activity.getString(R.string.no_data));
				JxcBasicDistributionListActivity.getRefreshView(activity).onRefreshComplete();
				return;
			}

			// activity.customers is also read by DistributionSmsClickListener; the early returns
			// above leave its previous value in place.
			activity.customers = JsonUtils.parseArray(resultListText, Customer.class);

			if (EmptyUtils.isNotEmpty(activity.customers)) {
				EmptyViewUtils.hideEmptyView(activity.activity, JxcBasicDistributionListActivity.getRefreshView(activity));
				JxcBasicDistributionListActivity.getAdapter(activity).replaceAll(activity.customers);
			} else {
				EmptyViewUtils.showEmptyView(activity.activity,
						JxcBasicDistributionListActivity.getRefreshView(activity),
						activity.getString(R.string.no_data));
			}
			JxcBasicDistributionListActivity.getRefreshView(activity).onRefreshComplete();
		} else {
			// A non-zero code leaves the rows and customers as they were and only shows the
			// description.
			ToastUtils.showToast(activity.activity, result.getDesc());
			JxcBasicDistributionListActivity.getRefreshView(activity).onRefreshComplete();
		}
	}
}
