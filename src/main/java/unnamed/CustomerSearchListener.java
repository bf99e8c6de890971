/*
 * Two-action search callback. The first action searches for the search view's text and does
 * nothing when that text is empty. The second searches with an empty string.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicCustomerListActivity;

/**
 * 搜索监听
 */
public class CustomerSearchListener implements TwoActionCallback {

    private final JxcBasicCustomerListActivity listActivity;

    public CustomerSearchListener(final JxcBasicCustomerListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onFirst() {
        String text = listActivity.getSearchView().getSearchText();
        if (EmptyChecker.isNotEmpty(text)) {
            listActivity.searchCustomers(text);
        }
    }

    @Override
    public void onSecond() {
        listActivity.searchCustomers("");
    }

}
