/*
 * List adapter for the account list screen. Binding each Account row is handed to a static helper
 * on the list activity, which receives the row's holder and the item to fill.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.activity.JxcBasicAccountListActivity;
import com.gardarel.basiclib.model.Account;

public class AccountListAdapter extends BaseListAdapter<Account> {
    final JxcBasicAccountListActivity activity;
    public AccountListAdapter(JxcBasicAccountListActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, Account item) {
        JxcBasicAccountListActivity.bindAccountItem(activity, holder, item);
    }
}
