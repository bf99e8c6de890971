/*
 * Holds app-wide settings as static fields: file-server paths, preference and database file names,
 * a local folder, the HTTP timeout of 15000 ms, a page size and base URLs for several web modules.
 * STORAGE_DIR is computed once, when the class is first loaded, from the external storage root
 * plus two nested folders. It ends in a separator, so a file name can be appended directly. Fields
 * without final can be reassigned at runtime, and every later reader sees the new value.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class AppConfig {
    /**
     * 上传文件服务路径
     */

    public static final String UPLOAD_FILE_URL = "/cportalFileServer/uploadfile.xhtml?isMobile=1";

    /**
     * 文件服务器路径
     */
    public static final String FILE_SERVER_PATH = "/cportalFileServer/files/";


    /**
     * SharedPreferences 文件名
     */
    public static final String PREFERENCE_NAME = "FCloud-Preference";

    /**
     * 数据库文件名
     */
    public static final String DATABASE_NAME = "FCloud-Module.db";

    /**
     * 本地 目录
     */
    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "FCloud"+ File.separator + "FCloud-Invoicing" + File.separator;

    /**
     * http超时设置(毫秒)
     */
    public static int TIMEOUT_MS = 15 * 1000;

    /**
     * 用于分页查询
     */
    public static int PAGE_SIZE = 500;

    public static String LAST_UPDATE_PREFIX = "最近一次更新:";

    public static boolean IS_DEBUG = false;

    /**
     * These base URLs carry no trailing slash, so a path joined to them needs its own leading
     * slash.
     */
    public static String PASSPORT_WEB_URL = "http://portal.example/passport-web";
    public static String ERP_WEB_URL = "http://portal.example/erp-web";
    public static String GATEWAY_URL = "http://portal.example:12000";
    public static String COMMON_WEB_URL = "http://portal.example/common-web";
    public static String COLLECTION_WEB_URL = "http://portal.example/collection-web";
    public static String SALES_WEB_URL = "http://portal.example/sales-web";
    public static String PRODUCT_WEB_URL = "http://portal.example/product-web";
    public static String ORDER_WEB_URL = "http://portal.example/order-web";
    public static String DISTRIBUTION_WEB_URL = "http://portal.example/distribution-web";

    /**
     * Both file names equal the constants of the same names in AppConstants.
     */
    public static String PERMISSION_FILE = "permission-aly.properties";
    public static String HTML_VERSION_FILE = "html_version.properties";

}
