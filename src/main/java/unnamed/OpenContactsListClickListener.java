/*
 * Opens ContactsListActivity for a result with request code 1. It passes TYPE_GUSER_KEY 1 and the
 * test activity's currently selected Guser as GUSER_EXIST.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.activity.BasicTestActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;

public class OpenContactsListClickListener implements View.OnClickListener {

    final BasicTestActivity activity;

    public OpenContactsListClickListener(BasicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle param = new Bundle();
        param.putInt("TYPE_GUSER_KEY", 1);
        // Put without an emptiness check, so the key is present even when nothing is selected; the
        // department opener adds it only when the selection is non-empty.
        param.putSerializable("GUSER_EXIST", BasicTestActivity.getSelectedGuser(activity));
        BasicTestActivity.startChoosePageForResult(activity, ContactsListActivity.class, param, 1);
    }
}
