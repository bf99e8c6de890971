/*
 * Opens ContactsListActivity with TYPE_GUSER_KEY 0 through startDetailPage. It builds the same
 * bundle as the alt listener and differs only in which BasicTestActivity launcher it calls.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.BasicTestActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;

public class OpenContactsListDefaultClickListener implements View.OnClickListener {

    final BasicTestActivity activity;

    public OpenContactsListDefaultClickListener(BasicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_GUSER_KEY", 0);
        BasicTestActivity.startDetailPage(activity, ContactsListActivity.class, bundle);
    }
}
