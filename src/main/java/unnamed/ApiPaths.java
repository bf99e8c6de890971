/*
 * Server endpoint paths shared by the app's requests. Most are relative and get appended to a base
 * URL; GmenuNavigator, for example, joins AppConfig.COMMON_WEB_URL with the appMenu and
 * appMenuType paths before posting. SHORT_URL_API is a complete URL and is used as it stands.
 */
package unnamed;

public interface ApiPaths {
    String USER_BY_ID_PATH = "/guser/find_by_id";
    String STAFF_ROLE_LIST_PATH = "/staff_address_book/role_list";

    /**
     * Naming style differs by module: camelCase under appMenu and snake_case under mycolleague and
     * distribution. Each string is sent verbatim, so keep it exactly as written, including
     * underscores and case.
     */
    String DEPT_TREE_PATH = "/mycolleague/find_dept_tree";
    String USER_LIST_PATH = "/mycolleague/find_user_list";
    /**
     * GmenuNavigator's load and save methods post to these appMenu paths. They send the user id
     * and, where given, a menuModel value.
     */
    String QUERY_MENU_PATH = "/appMenu/queryMenu";
    String QUERY_MENU_NOT_LEVEL2_PATH = "/appMenu/queryMenu_not_level2";
    String FIND_QUICK_MENUS_PATH = "/appMenu/findQuickMenus";
    String SAVE_QUICK_MENU_PATH = "/appMenu/save_quickMenu";
    String USER_DETAIL_PATH = "/yunapp/my/user_detail";
    String QUERY_STATISTICS_PATH = "/yunapp/my/queryStatistics";
    String DISTRIBUTION_LEVEL_LIST_PATH = "/distribution/query_distributionlevel_list";
    String DISTRIBUTION_LEVEL_SAVE_PATH = "/distribution/add_or_update_distributionlevel";
    String DISTRIBUTION_LEVEL_DELETE_PATH = "/distribution/distributionlevel_delete";

    String LOGIN_PATH = "/guser/login";
    String NOTICE_PATH = "/notice/findNoticeById";
    String APP_MENU_TYPE_PATH = "/appMenuType/queryShowFirstList";
    String STAFF_ADDRESS_ALL_PATH = "/staff_address_book/handle_all";

    /**
     * This is an absolute URL, unlike its neighbours, so it is not prefixed with a base URL.
     */
    String SHORT_URL_API = "http://api.t.sina.com.cn/short_url/shorten.json";
    /**
     * The path ends with an open erpId query parameter, so a caller appends the id value straight
     * after it.
     */
    String OPERATE_DETAIL_PATH = "/erpapp/stats/to_operate_detail?erpId=";
    String PRODUCT_SAVE_PATH = "/product/save";
    String PRODUCT_PAGE_PATH = "/product/find_for_page";
    String PRODUCT_STORE_PAGE_PATH = "/depots/find_product_store_page_list";
    String CATEGORY_LIST_PATH = "/category/find_list";

    String PRODUCT_DELETE_PATH = "/product/delete";
    String PRODUCT_ITEM_PAGE_PATH = "/productItem/find_for_page";
    String INSTITUTION_SAVE_PATH = "/institution/save";
    String INSTITUTION_PAGE_PATH = "/institution/find_for_page";
    String INSTITUTION_BY_ID_PATH = "/institution/find_by_id";
    String INSTITUTION_DELETE_PATH = "/institution/delete";
    String CUSTOMER_TYPE_PAGE_PATH = "/customerType/find_for_page";
    String DEPOTS_PAGE_PATH = "/depots/find_for_page";
    String ACCOUNT_PAGE_PATH = "/account/find_for_page";
    String DELIVERY_TYPE_PAGE_PATH = "/deliveryType/find_for_page";
    String DEPOTS_SAVE_PATH = "/depots/save";
    String DEPOTS_STOCK_COUNT_PATH = "/depots/count_stock_info";
    String DEPOTS_STOCK_LINE_PATH = "/depots/find_stock_line";

    String DEPOTS_DELETE_PATH = "/depots/delete_by_id";
    String DELIVERY_TYPE_SAVE_PATH = "/deliveryType/save";
    String DELIVERY_TYPE_DELETE_PATH = "/deliveryType/delete";
    String ACCOUNT_SAVE_PATH = "/account/save";
    String ACCOUNT_DELETE_PATH = "/account/delete_by_id";
    String ACCOUNT_TYPE_PATH = "/account/find_account_type";
    String LINKMAN_LIST_PATH = "/linkman/query_linkman_list";
}
