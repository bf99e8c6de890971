/*
 * Binds each category row: its name, a nested grid of that category's sub-applications, and a
 * marker view shown only under the last row. Each bound row builds its own ApplyItemAdapter,
 * stores it on ApplyActivity and wires a click listener to that same instance.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.ApplyCategory;
import com.gardarel.mobilelib.view.MyGridView;
import com.gardarel.prod.fcloud.ui.activity.ApplyActivity;

public class ApplyCategoryAdapter extends BaseListAdapter<ApplyCategory> {
    final ApplyActivity activity;

    public ApplyCategoryAdapter(ApplyActivity activity, Context context, int resource) {
        super(context, resource);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder helper, ApplyCategory item) {
        // The marker shows only at the final position; with 3 categories, only position 2 passes 2
        // + 1 == 3.
        if (helper.getPosition() + 1 == ApplyActivity.getCategoryAdapter(activity).getItems().size()) {
            helper.setVisible(R.id.viewApply, true);
        } else {
            helper.setVisible(R.id.viewApply, false);
        }

        helper.setText(R.id.tvApplyCategory, item.getCategaoryName());
        MyGridView gridView = helper.getView(R.id.grvAppCategory);
        // Every bound row overwrites the activity's stored item adapter, so the click listener
        // below is given the instance created here instead of reading the field later.
        ApplyActivity.setApplyAdapter(activity, new ApplyItemAdapter(this, context, com.gardarel.prod.fcloud.R.layout.input_app_item));
        gridView.setAdapter(ApplyActivity.getApplyAdapter(activity));
        ApplyActivity.getApplyAdapter(activity).replaceAll(item.getSubAppInfos());
        gridView.setOnItemClickListener(new ApplyItemClickListener(activity , ApplyActivity.getApplyAdapter(activity)));
    }
}
