/*
 * Delete menu handler on the distributor detail page: it shows a confirm dialog and then dismisses
 * the popup window, so deletion only starts once DistributionDeleteConfirmListener runs.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDistributionDetailActivity;

public class DistributionDeleteClickListener implements View.OnClickListener {

	final JxcBasicDistributionDetailActivity activity;

	public DistributionDeleteClickListener(JxcBasicDistributionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.showConfirmDialog(activity.activity, "提示", "确定删除分销商吗？",
				new DistributionDeleteConfirmListener(this));
		JxcBasicDistributionDetailActivity.getPopupWindow(activity).dismiss();
	}
}
