/*
 * Opens ContactsListActivity for a result with request code 2. It passes TYPE_GUSER_KEY 2 and the
 * test activity's selected users as GUSER_EXIST_LIST.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.BasicTestActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;

import java.io.Serializable;

public class OpenContactsListWithListClickListener implements View.OnClickListener {

    final BasicTestActivity activity;

    public OpenContactsListWithListClickListener(BasicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle param = new Bundle();
        param.putInt("TYPE_GUSER_KEY", 2);
        // The cast lets the list go into the Bundle, and it throws ClassCastException at click
        // time if the list object does not implement Serializable.
        param.putSerializable("GUSER_EXIST_LIST", (Serializable) BasicTestActivity.getSelectedUsers(activity));
        BasicTestActivity.startPickPageForResult(activity, ContactsListActivity.class, param, 2);
    }
}
