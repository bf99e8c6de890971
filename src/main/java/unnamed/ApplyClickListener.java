/*
 * Click handler for an application row's entry button: it passes the adapter's fragment and the
 * captured Apply to MenuApplyFragment.openApplyDetail.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.prod.fcloud.ui.fragment.MenuApplyFragment;

class ApplyClickListener implements View.OnClickListener {

	final ApplyAdapter adapter;
	final Apply apply;

	ApplyClickListener(ApplyAdapter applyAdapter, Apply apply) {
		this.adapter = applyAdapter;
		this.apply = apply;
	}

	@Override
	public void onClick(View view) {
		MenuApplyFragment.openApplyDetail(adapter.fragment, apply);

	}
	
}
