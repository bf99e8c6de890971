/*
 * Holds app-wide runtime settings: database and preference names, a storage root, file server
 * paths, a connect timeout, credentials and the base URLs of the web services. The non-final
 * fields can be reassigned while the app runs, so readers get whatever value was last stored.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class RuntimeConfig {
	public static final String DB_FILE_NAME = "FCloud-Module.db";
    public static final String PREFERENCE_NAME = "FCloud-Preference";
    /**
     * Built once when the class loads, from the external storage root. It ends with a separator,
     * for example <root>/FCloud/FCloud-Module/, so file names can be appended directly.
     */
    public static final String FILE_ROOT_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "FCloud" + File.separator + "FCloud-Module"
            + File.separator;
    /**
     * Both paths are relative and begin with a slash.
     */
    public static final String UPLOAD_PATH = "/cportalFileServer/uploadfile.xhtml?isMobile=1";
    public static final String FILE_DOWNLOAD_PATH = "/cportalFileServer/files/";
	/**
	 * In milliseconds, so 15000 is fifteen seconds.
	 */
	public static int CONNECT_TIMEOUT_MS = 15000;

	public static boolean DEBUG_ENABLED = false;

	public static long SECURITY_ID = 0L;
	public static String SECURITY_KEY = "YOUR_APP_KEY";

	public static String PASSPORT_SERVICE_URL ="http://app-server.example/passport-web";
	public static String ERP_SERVICE_URL ="http://app-server.example/erp-web";
	public static String SERVER_URL_WITH_PORT ="http://app-server.example:12000";
    public static String COMMON_SERVICE_URL="http://app-server.example/common-web";
    public static String COLLECTION_SERVICE_URL="http://app-server.example/collection-web";
    public static String SALES_SERVICE_URL="http://app-server.example/sales-web";
	public static String PRODUCT_SERVICE_URL="http://app-server.example/product-web";
	public static String ORDER_SERVICE_URL="http://app-server.example/order-web";
	public static String DISTRIBUTION_SERVICE_URL="http://app-server.example/distribution-web";
	/**
	 * Some base URLs end with a slash and some do not, as the two distribution entries show, so
	 * code appending a path must match each one's form.
	 */
	public static String ACCOUNTING_SERVICE_URL="http://app-server.example/accounting-web/";
	public static String OA_SERVICE_URL="http://app-server.example/oa-web/";

	public static String DISTRIBUTION_SERVICE_URL_SLASH="http://app-server.example/distribution-web/";
	public static String FCOLLABORATION_SERVICE_URL="http://app-server.example/fcollaboration-web/";
	public static String REIMBURSEMENT_SERVICE_URL="http://app-server.example/reimbursement-web/";
	public static String WAGES_SERVICE_URL="http://app-server.example/wages-web/";
	public static String ASSET_MANAGER_SERVICE_URL="http://app-server.example/assetmanager-web/";
	public static String CONTRACT_SERVICE_URL="http://app-server.example/contract-web/";
	public static String WORKMANAGER_SERVICE_URL="http://app-server.example/workmanager-web/";
	public static String YUN_SERVICE_URL = "http://app-server.example/yun-web/";
}
