/*
 * Handles a page of depots for the depot picker's pull-to-refresh list. Rows come from resultList.
 * LoadType "1" replaces the adapter contents, while any other value appends a page and updates the
 * hasMore flag that DepotsRefreshListener checks before the next pull-up. The no-data view appears
 * on an empty reload or empty data, and a non-zero code shows the server description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcSelectDepotsActivity;
import com.gardarel.basiclib.model.Depots;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

public class DepotsListCallback extends JsonResultCallback<String> {

    final JxcSelectDepotsActivity activity;
    /**
     * "1" means a reload started by pulling down, "2" a next page from pulling up.
     */
    final String loadType;

    public DepotsListCallback(JxcSelectDepotsActivity activity, Activity host, String loadType) {
        super(host);
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onResult(JsonResult jsonResult) {
        // Closing the loading indicator first means it goes away whatever the reply holds.
        LoadingHelper.dismiss();
        if ("0".equals(jsonResult.getCode())) {
            OperationLogger.logInfo("query", activity.getString(R.string.logi_deport_list));
            String json = jsonResult.getData();
            if (EmptyChecker.isNotEmpty(json)) {
                // The rows come from the "resultList" field of the data. If the field is missing
                // or empty, a fresh load shows the empty view and an append stops paging.
                String listJson = JsonUtils.getStringFromJsonText(json,"resultList","");
                if (EmptyChecker.isNotEmpty(listJson)) {
                    List<Depots> depots = JsonUtils.parseArray(listJson, Depots.class);
                    if ("1".equals(loadType)) {
                        // A reload hides the empty view only when rows came back; otherwise the
                        // no-data view replaces the list.
                        if (EmptyChecker.isNotEmpty(depots)) {
                            EmptyViewUtils.hideEmptyView(activity.activity, JxcSelectDepotsActivity.getScrollView(activity));
                            JxcSelectDepotsActivity.getAdapter(activity).replaceAll(depots);
                        } else {
                            EmptyViewUtils.showEmptyView(activity.activity,
                                    JxcSelectDepotsActivity.getScrollView(activity), activity.getString(R.string.no_data));
                        }
                    } else {
                        if (EmptyChecker.isNotEmpty(depots)) {
                            // hasMore stays true only while appended pages bring rows, so the
                            // first empty page ends paging.
                            JxcSelectDepotsActivity.setHasMore(activity,true);
                            JxcSelectDepotsActivity.getAdapter(activity).addAll(depots);
                        } else {
                            JxcSelectDepotsActivity.setHasMore(activity,false);
                        }
                    }
                } else if ("1".equals(loadType)) {
                    EmptyViewUtils.showEmptyView(activity.activity,
                            JxcSelectDepotsActivity.getScrollView(activity), activity.getString(R.string.no_data));
                } else {
                    JxcSelectDepotsActivity.setHasMore(activity,false);
                }

            } else {
                EmptyViewUtils.showEmptyView(activity.activity,
                        JxcSelectDepotsActivity.getScrollView(activity), activity.getString(R.string.no_data));
            }

        } else {
            ToastUtils.showToast(activity.activity, jsonResult.getDesc());
        }
        // Runs after every branch, error replies included, so the pull indicator stops on each of
        // them.
        JxcSelectDepotsActivity.getScrollView(activity).onRefreshComplete();
    }

}
