package unnamed;

/**
 * Compile-time constants. Java inlines static final primitives and strings into the classes that
 * use them, so any change requires those classes to be rebuilt.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.gardarel.prod.fcloud";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL_SUFFIX = "_360";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "2.2.107";

  /**
   * Some base URLs end in a slash and some do not, so callers appending paths must match each one.
   * For example, DISTRIBUTION_BASE_URL and DISTRIBUTION_URL differ only by that trailing slash.
   */
  public static final String COLLECTION_URL = "http://app-server.example/collection-web";
  public static final String HTML_VERSION_FILE = "html_version.properties";
  public static final String COMMON_URL = "http://app-server.example/common-web";
  public static final String DISTRIBUTION_BASE_URL = "http://app-server.example/distribution-web";
  public static final String ERP_URL = "http://app-server.example/erp-web";
  /**
   * Only this address includes an explicit port, 12000.
   */
  public static final String SERVER_URL_PORT = "http://app-server.example:12000";
  public static final String ORDER_URL = "http://app-server.example/order-web";
  public static final String PASSPORT_URL = "http://app-server.example/passport-web";
  public static final String SALES_URL = "http://app-server.example/sales-web";

  /* Authentication config */
  public static final long APP_ID = 0L;
  public static final String APP_KEY = "YOUR_APP_KEY";

  public static final String PRODUCT_WEB_URL = "http://app-server.example/product-web";
  public static final boolean ENABLE_UPDATE_CHECK = false;
  public static final String PERMISSION_FILE = "permission-aly.properties";
  public static final String ACCOUNTING_URL="http://app-server.example/accounting-web/";
  public static final String ASSET_MANAGER_URL="http://app-server.example/assetmanager-web/";
  public static final String CONTRACT_URL="http://app-server.example/contract-web/";
  public static final String DISTRIBUTION_URL="http://app-server.example/distribution-web/";
  public static final String FCOLLABORATION_URL="http://app-server.example/fcollaboration-web/";
  public static final String OA_URL="http://app-server.example/oa-web/";
  public static final String REIMBURSEMENT_URL="http://app-server.example/reimbursement-web/";
  public static final String WAGES_URL="http://app-server.example/wages-web/";
  public static final String WORKMANAGER_URL="http://app-server.example/workmanager-web/";
  public static final String YUN_WEB_URL = "http://app-server.example/yun-web/";
}
