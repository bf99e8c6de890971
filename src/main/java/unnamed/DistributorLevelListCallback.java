/*
 * Applies the server's reply to a request for distributor levels to the level list screen. The
 * type given at construction picks the mode: "1" replaces the screen's level list and the adapter
 * contents, showing the empty view when the page is empty, and any other value appends to both and
 * updates the has-more flag. An empty data body or an empty resultList shows the empty view, and a
 * non-zero code shows the reply's description. Every branch ends the pull-to-refresh animation.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributorLevelActivity;
import com.gardarel.basiclib.model.DistributonLevel;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

public class DistributorLevelListCallback extends
		JsonResultCallback<String> {
	final JxcBasicDistributorLevelActivity levelActivity;
	final String type;

	public DistributorLevelListCallback(JxcBasicDistributorLevelActivity levelActivity,
			Activity activity, String type) {
		super(activity);
		this.levelActivity = levelActivity;
		this.type = type;
	}

	@Override
	public void onResult(JsonResult result) {
		// Dismissed before any branch so the loading indicator closes on every reply, success or
		// failure.
		LoadingHelper.dismiss();
		String code = result.getCode();
		if ("0".equals(code)) {
            BerLogger.logInfo("query",levelActivity.getString(R.string.logi_distribution_level_list));
			String json = result.getData();
			if (EmptyChecker.isNotEmpty(json)) {
				// Pulls the resultList field out of the data JSON as text, which is then parsed
				// into level objects.
				String resultList = JsonUtils.getStringFromJsonText(json,
						"resultList", "");
				if (EmptyChecker.isNotEmpty(resultList)) {

					List<DistributonLevel> listArray = JsonUtils.parseArray(resultList,
							DistributonLevel.class);
					if ("1".equals(type)) {
						if (EmptyChecker.isNotEmpty(listArray)) {
							EmptyViewUtils.hideEmptyView(levelActivity.activity, levelActivity.refreshScrollView);
							// Clearing before addAll leaves the screen's list holding only the
							// first page, matching the adapter after replaceAll.
							JxcBasicDistributorLevelActivity.getLevels(levelActivity).clear();
                            JxcBasicDistributorLevelActivity.getLevels(levelActivity).addAll(listArray);
							levelActivity.adapter
									.replaceAll(listArray);
						} else {
							EmptyViewUtils.showEmptyView(levelActivity.activity, levelActivity.refreshScrollView, levelActivity.getString(R.string.no_data));
						}
					} else {
						if (EmptyChecker.isNotEmpty(listArray)) {
                            // On load-more, a non-empty page keeps has-more true and an empty one
                            // sets it false, which makes the next pull-up show the no-more-data
                            // notice instead of sending another request.
                            JxcBasicDistributorLevelActivity.setHasMore(levelActivity, true);
							JxcBasicDistributorLevelActivity.getLevels(levelActivity).addAll(listArray);
							levelActivity.adapter.addAll(listArray);
						} else {
                            JxcBasicDistributorLevelActivity.setHasMore(levelActivity, false);
						}
					}
					levelActivity.refreshScrollView.onRefreshComplete();
				} else {
					EmptyViewUtils.showEmptyView(levelActivity.activity, levelActivity.refreshScrollView, levelActivity.getString(R.string.no_data));
					levelActivity.refreshScrollView.onRefreshComplete();
				}
			} else {
				EmptyViewUtils.showEmptyView(levelActivity.activity, levelActivity.refreshScrollView, levelActivity.getString(R.string.no_data));
				levelActivity.refreshScrollView.onRefreshComplete();
			}
		} else {
			ToastUtils.showToast(levelActivity.activity, result.getDesc());
			levelActivity.refreshScrollView.onRefreshComplete();
		}
	}
}
