/*
 * Acts only after an edit of the customer search box and reaches the activity's state through its
 * static accessors; the two earlier callbacks are left empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardarel.basiclib.activity.SmsSendListActivity;

/**
 * Once the search box is emptied, leaves the filtered mode that SmsSearchClickListener entered and
 * shows all customers again.
 */
public class SmsSearchTextWatcher implements TextWatcher {

    final SmsSendListActivity activity;

    public SmsSearchTextWatcher(SmsSendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both conditions are needed: a box that still holds text keeps the filter, and with the
        // flag unset there is nothing to undo.
        if (s.length() == 0 && SmsSendListActivity.isSelectAll(activity)) {
            // The flag is cleared first, so any further empty edit does nothing.
            SmsSendListActivity.setSelectAll(activity, false);
            SmsSendListActivity.getAdapter(activity).replaceAll(SmsSendListActivity.getSmsCustomers(activity));
            SmsSendListActivity.refreshSelectAllStateFor(activity, SmsSendListActivity.getSmsCustomers(activity));
        }
    }
}
