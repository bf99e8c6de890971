/*
 * Handles the server reply to a contacts list request and updates the list screen. A code other
 * than "0" toasts the server's message, and an empty data or resultList shows the empty view with
 * the activity's reload listener. Otherwise the parsed Contacts replace the adapter's rows, or, in
 * append mode, are added as a further page while the has-more flag records whether that page had
 * rows. The loading indicator is dismissed first, and each return path completes the
 * pull-to-refresh.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcContactsListActivity;
import com.gardarel.basiclib.model.Contacts;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.List;

public class ContactsListQueryCallback extends JsonResultCallback<String> {

    final JxcContactsListActivity listActivity;
    /**
     * A mode of "1" replaces the adapter's rows; any other value appends a page and updates the
     * has-more flag.
     */
    final String mode;

    public ContactsListQueryCallback(JxcContactsListActivity listActivity, Activity activity, String mode) {
        super(activity);
        this.listActivity = listActivity;
        this.mode = mode;
    }

    @Override
    public void onResult(JsonResult result) {
        LoadingHelper.dismiss();

        // Only code "0" counts as success; equals is called on the literal, so a null code fails
        // here rather than throwing.
        if (!"0".equals(result.getCode())) {
            ToastUtils.showToast(listActivity.activity, result.getDesc());
            JxcContactsListActivity.getRefreshView(listActivity).onRefreshComplete();
            return;
        }
        BerLogger.logInfo("query", listActivity.getString(R.string.logi_contacts_list));
        String data = result.getData();
        if (!EmptyChecker.isNotEmpty(data)) {
            // 无数据
            EmptyViewUtils.showEmptyView(listActivity.activity, JxcContactsListActivity.getRefreshView(listActivity), listActivity.getString(R.string.no_data), JxcContactsListActivity.getLoadListener(listActivity));
            JxcContactsListActivity.getRefreshView(listActivity).onRefreshComplete();
            return;
        }
        // A reply without a resultList key yields the default "", which the next check treats as
        // no data.
        String resultList = JsonUtils.getStringFromJsonText(data, "resultList", "");
        if (!EmptyChecker.isNotEmpty(resultList)) {
            // 无数据
            EmptyViewUtils.showEmptyView(listActivity.activity, JxcContactsListActivity.getRefreshView(listActivity), listActivity.getString(R.string.no_data), JxcContactsListActivity.getLoadListener(listActivity));
            JxcContactsListActivity.getRefreshView(listActivity).onRefreshComplete();
            return;
        }
        List<Contacts> list = JsonUtils.parseArray(resultList, Contacts.class);
        // In append mode an empty page keeps the rows already shown and clears has-more, with no
        // empty view.
        if ("1".equals(mode)) {
            if (EmptyChecker.isNotEmpty(list)) {
                EmptyViewUtils.hideEmptyView(listActivity.activity, JxcContactsListActivity.getRefreshView(listActivity));
                JxcContactsListActivity.getContactsAdapter(listActivity).replaceAll(list);
            } else {
                EmptyViewUtils.showEmptyView(listActivity.activity, JxcContactsListActivity.getRefreshView(listActivity), listActivity.getString(R.string.no_data), JxcContactsListActivity.getLoadListener(listActivity));
            }
        } else {
            if (EmptyChecker.isNotEmpty(list)) {
                JxcContactsListActivity.setHasMoreData(listActivity, true);
                JxcContactsListActivity.getContactsAdapter(listActivity).addAll(list);
            } else {
                JxcContactsListActivity.setHasMoreData(listActivity, false);
            }
        }
        //刷新完成
        JxcContactsListActivity.getRefreshView(listActivity).onRefreshComplete();
    }
}
