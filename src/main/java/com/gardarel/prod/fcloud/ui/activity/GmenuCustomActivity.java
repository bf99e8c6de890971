/*
 * Lets the user pick which menus appear, starting from level-2 menus limited to the classify
 * passed as the "APP_ITEM" extra. Menus cached for the user are shown first.
 * GmenuNavigator.loadLevel2Menus then fetches the menus again with a GmenuCustomListCallback, so
 * loadMenus may run twice. loadMenus keeps the full list, filters it by menu-code prefix and marks
 * entries already on the home page before binding a GroupMenuAdapter. The title-bar confirm button
 * uses GmenuSaveClickListener, and the getters hand out the live lists.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.widget.Button;
import android.widget.ListView;

import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.basiclib.model.GmenuClassify;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.ui.fragment.MenuHomeFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheHelper;
import unnamed.EmptyChecker;
import unnamed.EmptyViewUtils;
import unnamed.GmenuCustomListCallback;
import unnamed.GmenuNavigator;
import unnamed.GmenuSaveClickListener;
import unnamed.GroupMenuAdapter;
import unnamed.UserSession;

public class GmenuCustomActivity extends BerActivity {
	private ListView menuListView;
	private Button rightButton9;
	private List<Gmenu> filteredMenus = new ArrayList<Gmenu>();
	private List<Gmenu> allMenus = null;
	private List<Gmenu> selectedMenus = new ArrayList<Gmenu>();
	private GroupMenuAdapter adapter;
	private List<Gmenu> homeMenus = new ArrayList<Gmenu>();
	private GmenuClassify classify;

	@Override
	public void initData() {
		// This is the same list object as MenuHomeFragment.gmenuList, not a copy; its gmenuId
		// values decide which entries start selected.
		homeMenus = MenuHomeFragment.gmenuList;
		classify = (GmenuClassify) this
				.getSerializableExtra2("APP_ITEM");
		// There is no @ContentView here, so the layout is set by hand before any findViewById
		// call.
		setContentView(R.layout.function_select_custom_activity);
		menuListView = (ListView) this.findViewById(R.id.lsvSelect);
		setTitleBar(R.string.menu_comton, R.string.comfirn, null,
				new GmenuSaveClickListener(this));
		rightButton9 = (Button) this.findViewById(R.id.btnRight);
		rightButton9.setBackground(null);

		initContext();
	}

	private void initContext() {

		// 先从缓存里读取菜单
		List<Gmenu> allMenus2 = (List<Gmenu>) CacheHelper.getInstance(activity)
				.get("gmenus_custom_list" + UserSession.getUserId(activity));
		if (EmptyChecker.isNotEmpty(allMenus2)) {
			this.loadMenus(allMenus2);
		}

		// Runs whether or not the cache had menus.
		GmenuNavigator.loadLevel2Menus(activity, new GmenuCustomListCallback(this));
	}

	private void loadMenus(List<Gmenu> result) {
		allMenus = result;
		filterByAppCodes(allMenus);
		if (EmptyChecker.isNotEmpty(result)) {

			if (EmptyChecker.isNotEmpty(homeMenus)) {
				// 标记之前选中的
				for (Gmenu gm : homeMenus) {
					for (Gmenu g : allMenus) {
						List<Gmenu> children = g.getChildren();
						if (EmptyChecker.isNotEmpty(children)) {
							g.setSelect(false);
							for (Gmenu child : children) {
								if ((child.getId().equals(gm.getGmenuId()))) {
									child.setSelect(true);
								}
							}
						} else {
							if ((g.getId().equals(gm.getGmenuId()))) {
								g.setSelect(true);
							}
						}
					}
				}
				// The adapter shows filteredMenus, which holds the same Gmenu objects as allMenus,
				// so the marks above appear in the list.
				adapter = new GroupMenuAdapter(activity, filteredMenus);
				menuListView.setAdapter(adapter);
			} else {
				adapter = new GroupMenuAdapter(activity, filteredMenus);
				menuListView.setAdapter(adapter);
			}
		} else {
			EmptyViewUtils.showEmpty(activity, menuListView,
					getString(R.string.no_data));
		}
	}

	/**
	 * Only the part before the first "-" is compared, so "OA-01" matches a menu coded "OA-07". The
	 * break adds each menu at most once. With no classify, the filtered list stays empty.
	 */
	private void filterByAppCodes(List<Gmenu> allMenus) {
		filteredMenus.clear();
		if (classify != null) {
			List<String> appMenuCodeList = classify.getAppMenuCodeList();
			for (Gmenu gmenu : allMenus) {
				for (String appMenuCode : appMenuCodeList) {
					String authMenuCode = appMenuCode.split("-")[0];
					String gmenuCode = gmenu.getMenuCode().split("-")[0];
					if (authMenuCode.equals(gmenuCode)) {
						filteredMenus.add(gmenu);
						break;
					}
				}
			}
		}
	}

	public static List getAllMenus(GmenuCustomActivity activity) {
		return activity.allMenus;
	}

	public static void loadMenusOf(GmenuCustomActivity activity,
			List<Gmenu> result) {
		activity.loadMenus(result);
	}

	public static List getSelectedMenus(GmenuCustomActivity activity) {
		return activity.selectedMenus;
	}

	public List<Gmenu> getAllMenus() {
		return allMenus;
	}

	public List<Gmenu> getSelectedMenus() {
		return selectedMenus;
	}

	public void loadMenusOf(List<Gmenu> result) {
		loadMenus(result);
	}
}
