/*
 * Opens ContactsListActivity through the test activity's startListPage with TYPE_GUSER_KEY 0 and
 * no preselected users; the call takes no request code.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.BasicTestActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;

public class OpenContactsListAltClickListener implements View.OnClickListener {

    final BasicTestActivity activity;

    public OpenContactsListAltClickListener(BasicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_GUSER_KEY", 0);
        BasicTestActivity.startListPage(activity, ContactsListActivity.class, bundle);
    }
}
