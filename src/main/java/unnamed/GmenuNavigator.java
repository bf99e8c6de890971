/*
 * Routes menu entries to screens and loads or saves menu lists on the server. openGmenu looks up a
 * menu code in the permission property file and, from the value found, opens a web page, a local
 * html page or an activity class. The load and save methods post to COMMON_WEB_URL paths with the
 * user id and hand parsed results to callbacks through JsonCallback subclasses. getChildMenus,
 * getChildMenusOf2, hasMenuChild and bindMenuList read the menu tree that GmenuQueryCallback
 * caches under "GMENU_SAVE_KEY". They therefore see data only after loadMenus has received a
 * non-empty list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Gmenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块导航辅助工具类(通用)
 *
 */
public class GmenuNavigator {
	
    /**
     * 打开模块
     * 
     * @param activity 上下文
     * @param item 模块信息
     */
    public static void openGmenu(Activity activity, Gmenu item) {
        // Login is checked first, so a logged-out user gets a toast and no property lookup
        // happens.
        if(!UserSession.isLoggedIn(activity)) {
            ToastUtils.showToastResId(activity, R.string.login_no);
            return;
        }
        
        LogUtils.logNotice("gmenu-------------------->listener------->" + item.toString());
        // The menu code is the key into AppConfig.PERMISSION_FILE, and the value decides the route
        // below. A code with no value means no page is mapped, and the user sees gmenu_page_no.
        final String activityStr = AssetProperties.getProperty(activity, item.getMenuCode(), AppConfig.PERMISSION_FILE);
        if(!EmptyUtils.isNotEmpty(activityStr)) {
        	ToastUtils.showToastResId(activity, R.string.gmenu_page_no);
            return;
        }
        LogUtils.logNotice("activityStr------------------------->" + activityStr);
        if(activityStr.contains("http")) {
        	String url = activityStr;
        	// Only menu "oa-3-201" gets the user's erpId appended, so its URL becomes the base
        	// value followed by "?erpId=" and the id.
        	if("oa-3-201".equals(item.getMenuCode())) {
        		url += "?erpId=" + UserSession.getErpId(activity);
        	}
        	WebLauncher.openWebBusiness(activity, url, item.getMenuName(), false, false);
        } else if(activityStr.contains("file://")) { // 加载本地html页面
        	LogUtils.logNotice("file://------------------------->" + activityStr);
        	// The Cordova activity, named by a string, loads local pages, and the path is passed
        	// to it as "launchUrl".
        	Intent intent = new Intent();
            intent.setClassName(activity, "com.gardarel.prod.fcloud.ui.activity.CordovaMainActivity");
            intent.putExtra("launchUrl", activityStr);
            activity.startActivity(intent);
        } else {
        	// Any other value is treated as an activity class name; the NEW_TASK flag is added
        	// before the class is set.
        	Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A value such as "com.x.FooActivity?gmenu_id=42" is split at the marker. The class
            // becomes "com.x.FooActivity", and "42" (the text after the 10-character "?gmenu_id=")
            // is passed under the extra key "?gmenu_id=" itself.
            if(activityStr.contains("?gmenu_id=")) {
            	String activityStr1 = activityStr.substring(0, activityStr.indexOf("?gmenu_id="));
                String gmenuId = activityStr.substring(activityStr.indexOf("?gmenu_id=") + 10, activityStr.length());
                LogUtils.logNotice("activityStr1------------------->" + activityStr1 + ", ------gmenuId=" + gmenuId);
                intent.setClassName(activity, activityStr1);
                intent.putExtra("?gmenu_id=", gmenuId);
            } else if(activityStr.equals("com.gardarel.basiclib.activity.WebCommonActivity")) {
                intent.putExtra("url", AppConfig.ERP_WEB_URL + item.getUrl());
                intent.putExtra("title", item.getAppName());
                intent.putExtra("isTitle", false);
                intent.putExtra("isBack", false);
                intent.setClassName(activity, activityStr);
            } else {
                intent.setClassName(activity, activityStr);
            }
            activity.startActivity(intent);
		}
    }

    /**
     * 查询模块列表
     *
     * @param activity 上下文
     * @param menuModel 模块规则
     * @param callback 查询成功回调
     */
    public static void loadMenus(final Activity activity, String menuModel, Callbacks.GmenuListCallback callback) {
        // When logged out, this returns without a request or a callback, so callers get no
        // response in that case.
        if(!UserSession.isLoggedIn(activity)) {
            return;
        }
        ApiClient client = ApiClient.getInstance(activity);
        String url = AppConfig.COMMON_WEB_URL + ApiPaths.QUERY_MENU_PATH;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", UserSession.getUserId(activity));
        // menuModel is sent only when it is non-empty; otherwise the server receives just the user
        // id under "id".
        if(EmptyUtils.isNotEmpty(menuModel)) {
        	params.put("menuModel", menuModel);
		}
        // GmenuQueryCallback caches non-empty results under "GMENU_SAVE_KEY", and the lookup
        // methods below depend on that cache.
        client.post(url, params, new GmenuQueryCallback(activity, callback, activity));
    }

    /**
     * 查询用户快捷模块列表
     *
     * @param activity 上下文
     * @param menuModel 模块规则
     * @param callback 成功回调
     */
    public static void loadQuickMenus(final Activity activity, String menuModel, Callbacks.GmenuListCallback callback) {
        // Unlike loadMenus, this makes no login check, always sends menuModel, and sends the user
        // id under "userid" rather than "id".
        ApiClient client = ApiClient.getInstance(activity);
        String url = AppConfig.COMMON_WEB_URL + ApiPaths.FIND_QUICK_MENUS_PATH;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", UserSession.getUserId(activity));
        params.put("menuModel", menuModel);
        // QuickMenuQueryCallback hands the callback an empty list instead of a null or empty parse
        // result.
        client.post(url, params, new QuickMenuQueryCallback(activity, callback, activity));
    }
    
    /**
     * 查询一级分类列表
     *
     * @param activity 上下文
     * @param callback 成功回调
     */
    public static void loadClassifies(final Activity activity, Callbacks.ClassifyListCallback callback) {
        ApiClient client = ApiClient.getInstance(activity);
        String url = AppConfig.COMMON_WEB_URL + ApiPaths.APP_MENU_TYPE_PATH;
        Map<String, Object> params = new HashMap<String, Object>();
        // subtype 1 is the only parameter sent, and no user id is included.
        params.put("subtype", 1);
        client.post(url, params, new ClassifyQueryCallback(activity, callback, activity));
    }

    /**
     * 查询除二级分类的应用列表
     *
     * @param activity 上下文
     * @param callback 成功回调
     */
    public static void loadLevel2Menus(final Activity activity, Callbacks.GmenuListCallback callback) {
        ApiClient client = ApiClient.getInstance(activity);
        String url = AppConfig.COMMON_WEB_URL + ApiPaths.QUERY_MENU_NOT_LEVEL2_PATH;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", UserSession.getUserId(activity));
        client.post(url, params, new MenuListCallback(activity, callback, activity));
    }

    /**
     * 保存用户快捷模块列表
     *
     * @param activity 上下文
     * @param menuModel 模块规则
     * @param list 用户快捷模块列表
     * @param callback 成功回调
     */
    public static void saveQuickMenus(final Activity activity, String menuModel, List<Gmenu> list, final Callbacks.SaveCallback callback) {
        // The loading dialog shown here is dismissed by the response callback.
        LoadingDialogUtils.showLoading(activity);
        ApiClient client = ApiClient.getInstance(activity);
        String url = AppConfig.COMMON_WEB_URL + ApiPaths.SAVE_QUICK_MENU_PATH;
        Map<String, Object> params = new HashMap<String, Object>();
        // The selected menus travel as one comma-joined id string built by joinMenuIds.
        params.put("selectMenuIds", joinMenuIds(list));
        params.put("userid", UserSession.getUserId(activity));
        params.put("menuModel", menuModel);
        client.post(url, params, new SaveMenusCallback(activity, callback, activity));
    }

    /**
     * 模块列表的id拼接成字符串
     *
     * @param list 模块列表
     * @return 模块列表的id拼接成字符串
     */
    public static String joinMenuIds(List<Gmenu> list) {
        // Returns "" when the list fails EmptyUtils.isNotEmpty. For ids 3 and 7, the builder holds
        // "3,7,", and dropping its last character yields "3,7".
        String ids = "";
        if(EmptyUtils.isNotEmpty(list)) {
            StringBuilder builder = new StringBuilder();
            for(Gmenu gmenu: list) {
                builder.append(gmenu.getId());
                builder.append(",");
            }
            ids = builder.toString().substring(0, builder.length() - 1);
        }
        return ids;
    }

    /**
     * 根据父模块,获取二级子模块的子模块列表
     *
     * @param mActivity 上下文
     * @param parentCode 父模块code
     * @param level2Code 子模块code
     * @return 子模块列表
     */
    public static List<Gmenu> getChildMenusOf2(Activity mActivity, String parentCode, String level2Code) {
        // Walks the cached tree two levels down: each top-level menu whose code is parentCode,
        // then each of its children whose code is level2Code, collecting that child's children.
        // Matches are appended, so duplicate codes add more entries, and a missing cache or no
        // match gives an empty list. parentCode and level2Code must be non-null, because equals is
        // called on them.
        List<Gmenu> list = new ArrayList<Gmenu>();
        List<Gmenu> menus = (List<Gmenu>) CacheManager.getInstance(mActivity).get("GMENU_SAVE_KEY");
        if (EmptyUtils.isNotEmpty(menus)) {
            for (Gmenu menu : menus) {
                if (parentCode.equals(menu.getMenuCode())) {
                    List<Gmenu> childs = menu.getChildren();
                    if (EmptyUtils.isNotEmpty(childs)) {
                        for (Gmenu item : childs) {
                            if (level2Code.equals(item.getMenuCode()) && item.getChildren() != null) {
                                list.addAll(item.getChildren());
                            }
                        }
                    }
                }
            }
        }
        return list;
    }
    
    /**
     * 根据父模块获取子模块的列表
     *
     * @param mActivity 上下文
     * @param parentCode 父模块code
     * @return 子模块列表
     */
    public static List<Gmenu> getChildMenus(Activity mActivity, String parentCode) {
        // If several top-level menus share parentCode, the last one's children list is returned
        // exactly as that menu holds it; with no match, the new empty list is returned.
        List<Gmenu> list = new ArrayList<Gmenu>();
        List<Gmenu> menus = (List<Gmenu>) CacheManager.getInstance(mActivity).get("GMENU_SAVE_KEY");
        if (EmptyUtils.isNotEmpty(menus)) {
            for (Gmenu menu : menus) {
                if (parentCode.equals(menu.getMenuCode())) {
                    list = menu.getChildren();
                }
            }
        }
        return list;
    }
    
    /**
     * 检查模块权限添加和显示不同的页面
     *
     * @param mActivity 上下文
     * @param parentCode 父模块code
     * @param menuCode 判断的模块code
     * @return true or false
     */
    public static boolean hasMenuChild(Activity mActivity, String parentCode, String menuCode) {
        // Returns true as soon as a child of a parentCode menu has menuCode, and false when the
        // cache is empty or nothing matches.
        boolean b = false;
        List<Gmenu> list = new ArrayList<Gmenu>();
        List<Gmenu> menus = (List<Gmenu>) CacheManager.getInstance(mActivity).get("GMENU_SAVE_KEY");
        if (EmptyUtils.isNotEmpty(menus)) {
            for (Gmenu menu : menus) {
                if (parentCode.equals(menu.getMenuCode())) {
                    List<Gmenu> childs = menu.getChildren();
                    if (EmptyUtils.isNotEmpty(childs)) {
                        for (Gmenu item : childs) {
                            if (menuCode.equals(item.getMenuCode())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return b;
    }

    /**
     * 模块列表加载
     *
     * @param mActivity 上下文
     * @param listView 列表容器
     * @param parentCode 父模块Code
     * @param level2Code 二级模块Code
     */
    public static void bindMenuList(Activity mActivity, ListView listView, String parentCode, String level2Code) {
        // The grandchildren found in the cache fill a GmenuAdapter whose clicks go through
        // MenuItemClickListener. When there are none, a no-permission empty view is shown for the
        // list instead.
        List<Gmenu> list = getChildMenusOf2(mActivity, parentCode, level2Code);
        if(EmptyUtils.isNotEmpty(list)) {
            GmenuAdapter adapter = new GmenuAdapter(mActivity, R.layout.jxc_menu_item);
            listView.setAdapter(adapter);
            adapter.replaceAll(list);
            listView.setOnItemClickListener(new MenuItemClickListener(mActivity, adapter));
        } else {
            EmptyViewUtils.showEmptyView(mActivity, R.mipmap.no_permission, listView, "没有权限");
        }
    }
}
