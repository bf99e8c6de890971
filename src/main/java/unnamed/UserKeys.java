/*
 * String keys under which the user name, password, plugin, applications, location and custom
 * content values are stored. USER_NAME_KEY and USER_NAME_LOWER_KEY differ only in letter case, so
 * a reader must use the same key the writer used.
 */
package unnamed;

/**
 * 存储文件key名称（通用）
 */
public interface UserKeys {
    final static String APP_USER_NAME = "FCloud-User";
    final static String USER_NAME_KEY = "User_Name";

    final static String USER_PLUGIN_KEY = "user_plugin";
    final static String USER_APPLYS_KEY = "fcloud_applys";
    final static String LOCATING_KEY = "locatingUtils";
    final static String CUSTOM_CONTENT_KEY = "customContent";
    final static String USER_NAME_LOWER_KEY = "user_name";
    final static String USER_PWD_KEY = "user_pwd";
}
