/*
 * Receives a loaded application list for MenuApplyFragment. It replaces the adapter contents,
 * caches the list under "applys_index_list" plus the user id, and ends the pull-to-refresh state.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Apply;
import com.gardarel.prod.fcloud.ui.fragment.MenuApplyFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 返回app列表刷新该列表
 */
public class ApplyListCallback implements ApplyCallbacks.OnApplysLoaded {
	
    final  MenuApplyFragment  fragment;
    
    public ApplyListCallback( MenuApplyFragment  fragment){
    	this.fragment=fragment;
    }
    
	@Override
	public void onLoaded(List<Apply> apps) {
		BerLogger.logInfo("query", fragment.getStringById(R.string.get_apply_list));
		MenuApplyFragment.getApplyAdapter(this.fragment).replaceAll(apps);
		//缓存数据
		CacheHelper.getInstance(this.fragment.getHostActivity()).put("applys_index_list"+UserSession.getUserId(this.fragment.getHostActivity()), (Serializable) apps);
		MenuApplyFragment.getScrollView(this.fragment).onRefreshComplete();
	}

}
