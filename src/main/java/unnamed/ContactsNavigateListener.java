/*
 * Action-sheet item handler that opens a new contacts list screen for a result, whichever item
 * index is tapped.
 */
package unnamed;

import android.os.Bundle;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.mobilelib.util.iosdialog.IosActionSheetDialog;

public class ContactsNavigateListener implements IosActionSheetDialog.OnSheetItemClickListener {
    final ContactsListActivity activity;

    public ContactsNavigateListener(final ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final int index) {
        final Bundle bundle = new Bundle();
        // The tapped index is ignored, so the extras are always the same: TYPE_GUSER_KEY is 2 and
        // isMaster is true.
        bundle.putInt("TYPE_GUSER_KEY", 2);
        bundle.putBoolean("isMaster", true);
        ContactsListActivity.startActivityForResultAlt(this.activity, ContactsListActivity.class, bundle, 700001);
        // Slide transition: the new screen enters from the right while this one leaves to the
        // left.
        this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
