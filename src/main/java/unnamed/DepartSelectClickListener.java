/*
 * Row tap handler for the department picker's list, which ignores taps on the picker's own
 * department. With select type 1 it returns the tapped department and closes. With type 2 it
 * toggles the department's check, redraws the middle list and updates the selection.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;

public class DepartSelectClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ContactsDepartSelectActivity activity;

    public DepartSelectClickListener(final ContactsDepartSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, final Object item, final int position) {
        final GuserDepart guserDepart = (GuserDepart) item;
        // Proceeds when the picker has no department id or the id differs, the same test the check
        // adapter uses to grey out a row.
        if (!EmptyChecker.isNotEmpty(ContactsDepartSelectActivity.getDepartId(this.activity)) || !ContactsDepartSelectActivity.getDepartId(this.activity).equals(guserDepart.getId())) {
            if (ContactsDepartSelectActivity.getSelectType(this.activity) == 1) {
                final Intent data = new Intent();
                data.putExtra("GuserDepart", guserDepart);
                // The caller receives result code 600001, with the department under the
                // "GuserDepart" extra.
                this.activity.setResult(600001, data);
                this.activity.activity.finish();
            } else if (ContactsDepartSelectActivity.getSelectType(this.activity) == 2) {
                guserDepart.setCheck(!guserDepart.isCheck());
                ContactsDepartSelectActivity.getMiddleAdapter(this.activity).notifyDataSetChanged();
                ContactsDepartSelectActivity.updateSelectedDepartsFor(this.activity, guserDepart);
            }
        }
    }
}
