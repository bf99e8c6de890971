/*
 * Edit option in the account detail popup. It opens the add-account screen for editing by passing
 * the current account under "intent_data" along with an edit title. That screen is started for a
 * result with the detail screen's update request code, and the popup is dismissed afterwards.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicAccountAddActivity;
import com.gardarel.basiclib.activity.JxcBasicAccountDetailActivity;

public class AccountDetailEditListener implements View.OnClickListener {
    final JxcBasicAccountDetailActivity activity;
    public AccountDetailEditListener(JxcBasicAccountDetailActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_data", activity.account);
        bundle.putString("title", "编辑结算账户");
        JxcBasicAccountDetailActivity.launchActivityWithBundle(activity, JxcBasicAccountAddActivity.class, bundle, JxcBasicAccountDetailActivity.REQUEST_CODE_UPDATE);
        JxcBasicAccountDetailActivity.getPopupWindow(activity).dismiss();
    }
}
