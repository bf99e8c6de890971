/*
 * Binds each department row in the picker's middle list. The row matching the picker's own
 * department id is drawn in the input colour with no icon and no next-level link. Every other row
 * shows a checked or unchecked icon and a next-level link that carries the department as its tag
 * and uses the activity's click listener. The depth of the picker's department-children map
 * decides whether that link stays visible.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.ContactsDepartSelectActivity;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;
import com.gardarel.mobilelib.base.RecyclerHolder;

import java.util.Collection;

public class DepartCheckAdapter extends BaseRecyclerAdapter<GuserDepart> {
    final ContactsDepartSelectActivity activity;

    public DepartCheckAdapter(final ContactsDepartSelectActivity activity, final RecyclerView recyclerView, final Collection list, final int layoutId) {
        super(recyclerView, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindItem(final RecyclerHolder recyclerHolder, final GuserDepart tag, final int position, final boolean flag) {
        final TextView view = (TextView) recyclerHolder.getView(R.id.txtname);
        final TextView txtLevelNext = (TextView) recyclerHolder.getView(R.id.txtLevelNext);
        // Rows are matched by id, not by object. The emptiness check guards the equals call, so
        // with no department id every row takes the selectable branch.
        if (EmptyChecker.isNotEmpty(ContactsDepartSelectActivity.getDepartId(this.activity)) && ContactsDepartSelectActivity.getDepartId(this.activity).equals(tag.getId())) {
            view.setTextColor(this.activity.getResources().getColor(R.color.input));
            // Clears any icon left from a recycled row.
            view.setCompoundDrawables(null, null, null, null);
            view.setText(tag.getName());
            txtLevelNext.setVisibility(View.GONE);
        } else {
            view.setTextColor(this.activity.getResources().getColor(R.color.common));
            txtLevelNext.setVisibility(View.VISIBLE);
            if (tag.isCheck()) {
                final Drawable drawable = this.activity.activity.getResources().getDrawable(R.mipmap.ic_sms_select);
                // Drawables set through setCompoundDrawables need explicit bounds. The drawable's
                // minimum size is used so it draws at its own size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawables(drawable, null, null, null);
            } else {
                final Drawable drawable = this.activity.activity.getResources().getDrawable(R.mipmap.ic_sms_select_no);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawables(drawable, null, null, null);
            }
            view.setText(tag.getName());
            // Stores the row's department on the link so one shared listener can tell the rows
            // apart.
            txtLevelNext.setTag(tag);
            txtLevelNext.setOnClickListener(this.activity.clickListener);
            // With more than two levels in the children map the link is hidden, so drilling down
            // stops at that depth. This overrides the VISIBLE set a few lines above.
            if (ContactsDepartSelectActivity.getDepartChildren(this.activity).keySet().size() > 2) {
                txtLevelNext.setVisibility(View.GONE);
            } else {
                txtLevelNext.setVisibility(View.VISIBLE);
            }
        }
    }
}
