/*
 * Receives menu classifications, requested by MenuHomeCallback after the menu list loads. It marks
 * MenuHomeFragment as refreshing, applies the classifications, refreshes the adapter, and caches
 * them under "gmenus_index_gmenuClassifyList" plus the user id.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.GmenuClassifyList;
import com.gardarel.prod.fcloud.ui.fragment.MenuHomeFragment;

class GmenuClassifyCallback  implements Callbacks.ClassifyListCallback{

	/**
	 * Used only to reach the fragment held by MenuHomeCallback.
	 */
	final MenuHomeCallback  outer;
	
	GmenuClassifyCallback( MenuHomeCallback  outer){
		this.outer=outer;
	}
	
	
	@Override
	public void accept(GmenuClassifyList gmenuClassifyList) {
		BerLogger.logInfo("query", this.outer.fragment.getStringById(R.string.get_applys));
		MenuHomeFragment.setRefreshing(this.outer.fragment, true);
		MenuHomeFragment.applyClassifyList(this.outer.fragment,gmenuClassifyList);
		MenuHomeFragment.refreshAdapter(this.outer.fragment);
		//缓存数据
		CacheHelper.getInstance(this.outer.fragment.getHostActivity()).put("gmenus_index_gmenuClassifyList"+UserSession.getUserId(this.outer.fragment.getHostActivity()), gmenuClassifyList);
	}
}
