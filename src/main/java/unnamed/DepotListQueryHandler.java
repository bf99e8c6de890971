/*
 * Handles the depot list query reply and updates the list activity's adapter, empty view and
 * hasMore flag. Query type "1" replaces the rows with the parsed page; any other type appends a
 * non-empty page and sets hasMore to true, or sets hasMore to false on an empty one. Each branch
 * inside onResult ends with onRefreshComplete, so every reply ends the refresh.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDepotsListActivity;
import com.gardarel.basiclib.model.Depots;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

/**
 * 仓库列表查询的结果处理
 */
public class DepotListQueryHandler extends JsonCallback<String> {

	final JxcBasicDepotsListActivity activity;
	/** "1"表示下拉刷新时的查询，"2"表示上拉加载时的查询。 */
	final String queryType;

	public DepotListQueryHandler(JxcBasicDepotsListActivity activity, Activity context, String queryType) {
		super(context);
		this.activity = activity;
		this.queryType = queryType;
	}

	@Override
	public void onResult(JsonResult result) {
		LoadingDialogUtils.dismiss();
		if ("0".equals(result.getCode())) {
			AnalyticsUser.logInfo("query", activity.getString(R.string.logi_deport_list));
			String data = result.getData();
			// Empty data or an empty resultList shows the empty view and returns.
			// onRefreshComplete is also called before each early return.
			if (!EmptyUtils.isNotEmpty(data)){
				EmptyViewUtils.showEmptyView(activity.activity, activity.scrollView,
						activity.getString(R.string.no_data));
				activity.scrollView.onRefreshComplete();
				return;
			}

			String resultListText = JsonUtils.getStringFromJsonText(data, "resultList", "");
			if (!EmptyUtils.isNotEmpty(resultListText)) {
				EmptyViewUtils.showEmptyView(activity.activity, activity.scrollView,
						activity.getString(R.string.no_data));
				activity.scrollView.onRefreshComplete();
				return;
			}

			// resultListText is the data's resultList field, parsed here as a JSON array of
			// Depots.
			List<Depots> depots = JsonUtils.parseArray(resultListText, Depots.class);
			if ("1".equals(queryType)) {
				if (EmptyUtils.isNotEmpty(depots)) {
					EmptyViewUtils.hideEmptyView(activity.activity, activity.scrollView);
					JxcBasicDepotsListActivity.getAdapter(activity).replaceAll(depots);
				} else {
					EmptyViewUtils.showEmptyView(activity.activity, activity.scrollView,
							activity.getString(R.string.no_data));
				}
			} else {
				// On the append path an empty page does not show the empty view; it only clears
				// hasMore, so the next pull-up takes the no-more branch in
				// DepotListRefreshListener.
				if (EmptyUtils.isNotEmpty(depots)) {
					JxcBasicDepotsListActivity.setHasMore(activity, true);
					JxcBasicDepotsListActivity.getAdapter(activity).addAll(depots);
				} else {
					JxcBasicDepotsListActivity.setHasMore(activity, false);
				}
			}
			activity.scrollView.onRefreshComplete();
		} else {
			// On a non-zero code the existing rows stay as they are; only the description is
			// shown.
			ToastUtils.showToast(activity.activity, result.getDesc());
			activity.scrollView.onRefreshComplete();
		}
	}
}
