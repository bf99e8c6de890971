/*
 * Asks for confirmation before deleting a long-pressed level row, naming the level in the dialog
 * and handing the row position to the confirm listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.JxcBasicDistributorLevelActivity;

public class LevelItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final JxcBasicDistributorLevelActivity activity;

    public LevelItemLongClickListener(JxcBasicDistributorLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 删除数据
        DialogUtils.showConfirmDialog(activity.activity, "提示", "确定要删除\"" + activity.adapter.getItem(position).getLevelName() + "\""
                + "吗？", new LevelDeleteConfirmListener(this, position));

        // Returning true consumes the long press, so a normal item click does not also fire for
        // it.
        return true;
    }

}
