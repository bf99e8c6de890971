/*
 * Handles a loaded menu list for MenuHomeFragment. It ends the pull-to-refresh, applies the list,
 * appends a custom entry, then shows and caches the list. Finally it requests the menu
 * classifications, which GmenuClassifyCallback handles next.
 */
package unnamed;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.prod.fcloud.ui.fragment.MenuHomeFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 用于处理返回结果的回调函数
 */
public class MenuHomeCallback  implements Callbacks.GmenuListCallback{
	final MenuHomeFragment  fragment;
	
	public MenuHomeCallback( MenuHomeFragment  fragment){
		
		this.fragment = fragment;
	}
	
	@Override
	public void accept(List<Gmenu> menuList) {
		BerLogger.logInfo("update", fragment.getStringById(R.string.update_gmenulist));
		MenuHomeFragment.getScrollView(fragment).onRefreshComplete();
		//把自定义加入列表数组
		MenuHomeFragment.applyGmenuList(this.fragment, menuList);
		// applyGmenuList runs before this entry is appended, while setMenuList and the cache run
		// after it. The list passed in must therefore support add.
		Gmenu g=new Gmenu();
		g.setMenuCode("fcloud-1-custom");
		g.setMenuName(fragment.getHostActivity().getString(R.string.menu_comton));
		menuList.add(g);
		//显示菜单
		MenuHomeFragment.setMenuList(this.fragment,menuList);
		//缓存数据
		CacheHelper.getInstance(fragment.getHostActivity()).put("gmenus_index_list"+UserSession.getUserId(this.fragment.getHostActivity()), (Serializable) menuList);
		// Classifications are requested only after the menu list has been applied and cached.
		GmenuNavigator.loadClassifies(this.fragment.getHostActivity(), new GmenuClassifyCallback(MenuHomeCallback.this));
	}
}
