/*
 * Runs when the user confirms deleting a level row: it records that row's level id and position on
 * the list screen, then starts the delete request.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicDistributorLevelActivity;
import com.gardarel.basiclib.model.DistributonLevel;

class LevelDeleteConfirmListener implements DialogUtils.ConfirmCallback {
    final int position;
    final LevelItemLongClickListener itemListener;

    LevelDeleteConfirmListener(LevelItemLongClickListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        JxcBasicDistributorLevelActivity.setLevelId(itemListener.activity, ((DistributonLevel) JxcBasicDistributorLevelActivity.getLevels(itemListener.activity).get(position)).getId());
        // The position is stored before the request so the delete callback can remove the same
        // entry when the reply arrives.
        JxcBasicDistributorLevelActivity.setSelectedPosition(itemListener.activity, position);
        JxcBasicDistributorLevelActivity.doDeleteLevel(itemListener.activity);
    }
}
