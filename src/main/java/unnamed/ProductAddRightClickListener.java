/*
 * Click handler that writes a fixed marker to the error log and then triggers product submission
 * on the add screen.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicProductAddActivity;

public class ProductAddRightClickListener implements
		View.OnClickListener {
	final JxcBasicProductAddActivity activity;

	public ProductAddRightClickListener(JxcBasicProductAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LogUtils.logErrorWithTag("rightClickListener",
				"rightClickListener");
		JxcBasicProductAddActivity.triggerSubmitProduct(activity);
	}
}
