/*
 * Save button on the depot add screen: each click calls the add activity's saveDepot directly.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDepotsAddActivity;

/**
 * 仓库添加保存
 */
public class DepotsAddSaveClickListener implements View.OnClickListener {

    private final JxcBasicDepotsAddActivity addActivity;

    public DepotsAddSaveClickListener(final JxcBasicDepotsAddActivity addActivity) {
        this.addActivity = addActivity;
    }

    @Override
    public void onClick(View v) {
        addActivity.saveDepot();
    }
}
