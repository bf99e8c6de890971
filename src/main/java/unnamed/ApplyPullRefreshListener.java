/*
 * Pull-to-refresh listener for MenuApplyFragment. Pulling down stamps the header with the current
 * time and reloads the fragment's data; pulling up does nothing.
 */
package unnamed;

import com.gardarel.mobilelib.view.MyScrollView;
import com.gardarel.prod.fcloud.ui.fragment.MenuApplyFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Date;

/**
 * 下拉刷新的监听
 */
public class ApplyPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<MyScrollView> {
    
	final MenuApplyFragment  fragment;
	
    public ApplyPullRefreshListener( MenuApplyFragment  fragment){
    	this.fragment=fragment;
    }
    
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> myScrollViewPullToRefreshBase) {
		// The label is LAST_UPDATE_PREFIX followed by the formatted current date. It is set before
		// the reload starts.
		String label = StorageConstants.LAST_UPDATE_PREFIX + DateUtil.formatDate(new Date());
		myScrollViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		MenuApplyFragment.loadData(this.fragment);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<MyScrollView> myScrollViewPullToRefreshBase) {
		
	}

}
