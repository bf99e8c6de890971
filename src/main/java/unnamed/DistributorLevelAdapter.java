/*
 * Binds each distributor level in the list to a row, writing the level name and its rebate
 * followed by a percent sign.
 */
package unnamed;

import android.content.Context;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDistributorLevelActivity;
import com.gardarel.basiclib.model.DistributonLevel;

public class DistributorLevelAdapter extends BaseListAdapter<DistributonLevel> {
    final JxcBasicDistributorLevelActivity activity;

    /**
     * _context is the owning level list screen; context and layoutRes are passed on to the base
     * adapter.
     */
    public DistributorLevelAdapter(JxcBasicDistributorLevelActivity _context, Context context,
            int layoutRes) {
        super(context, layoutRes);
        this.activity = _context;
    }

    /**
     * Called per row with the row's holder and the level to show there.
     */
    @Override
    protected void convert(ItemHolder holder, DistributonLevel item) {
        // Each listed importance value and the default branch set the same two views in the same
        // way, so any importance value, including ones not listed, gives the same row.
        switch (item.getImportance()) {
            case 1:
                holder.setText(R.id.txtMenuName, item.getLevelName());
                // Rebates below 10 get two leading spaces: a rebate of 5 becomes two spaces, then
                // 5, then "%", while 10 or 25 are written with no prefix. Negative values are
                // below 10 and are padded too.
                if (item.getRebate() < 10) {
                    holder.setText(R.id.txtDiscount, "  " + item.getRebate() + "%");
                } else {
                    holder.setText(R.id.txtDiscount, item.getRebate() + "%");
                }
                break;
            case 2:
                holder.setText(R.id.txtMenuName, item.getLevelName());
                if (item.getRebate() < 10) {
                    holder.setText(R.id.txtDiscount, "  " + item.getRebate() + "%");
                } else {
                    holder.setText(R.id.txtDiscount, item.getRebate() + "%");
                }
                break;

            case 3:
                holder.setText(R.id.txtMenuName, item.getLevelName());
                if (item.getRebate() < 10) {
                    holder.setText(R.id.txtDiscount, "  " + item.getRebate() + "%");
                } else {
                    holder.setText(R.id.txtDiscount, item.getRebate() + "%");
                }
                break;

            default:
                holder.setText(R.id.txtMenuName, item.getLevelName());
                if (item.getRebate() < 10) {
                    holder.setText(R.id.txtDiscount, "  " + item.getRebate() + "%");
                } else {
                    holder.setText(R.id.txtDiscount, item.getRebate() + "%");
                }
                break;
        }

    }

}
