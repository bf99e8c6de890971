/*
 * Compile-time constants for the build: package name, build type, flavor and version, an app id
 * and key, debug and mock flags, and base URLs for many web modules. Every field is static final
 * with a constant value, so Java inlines them into calling classes, and changing one needs those
 * classes recompiled. Several names repeat fields of AppConfig with equal values, but AppConfig's
 * copies are not final and can change at runtime while these cannot.
 */
package unnamed;

public final class AppConstants {
    public static final String PRODUCT_WEB_URL = "http://portal.example/product-web";

    public static final long APP_ID = 0L;

    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * This URL and the accounting, asset manager, contract, distribution base, collaboration, OA,
     * reimbursement, wages and workmanager URLs end in a slash, so paths are appended without a
     * leading one; the web URLs further down do not.
     */
    public static final String YUN_WEB_URL = "http://portal.example/yun-web/";

    public static final boolean IS_DEBUG = false;

    public static final String PACKAGE_NAME = "com.example.basiclib";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final String ACCOUNTING_WEB_URL = "http://portal.example/accounting-web/";
    public static final String ASSET_MANAGER_WEB_URL = "http://portal.example/assetmanager-web/";
    public static final String CONTRACT_WEB_URL = "http://portal.example/contract-web/";

    /**
     * Differs from DISTRIBUTION_WEB_URL only by the trailing slash, so pick the one that fits how
     * the path is joined.
     */
    public static final String DISTRIBUTION_BASE_URL = "http://portal.example/distribution-web/";

    public static final String FCOLLABORATION_WEB_URL = "http://portal.example/fcollaboration-web/";
    public static final String OA_WEB_URL = "http://portal.example/oa-web/";
    public static final String REIMBURSEMENT_WEB_URL = "http://portal.example/reimbursement-web/";
    public static final String WAGES_WEB_URL = "http://portal.example/wages-web/";
    public static final String WORKMANAGER_WEB_URL = "http://portal.example/workmanager-web/";
    public static final boolean IS_MOCK = false;
    public static final String HTML_VERSION_FILE = "html_version.properties";
    public static final String PERMISSION_FILE = "permission-aly.properties";
    public static final String COLLECTION_WEB_URL = "http://portal.example/collection-web";
    public static final String COMMON_WEB_URL = "http://portal.example/common-web";

    public static final String DISTRIBUTION_WEB_URL = "http://portal.example/distribution-web";
    public static final String ERP_WEB_URL = "http://portal.example/erp-web";
    public static final String GATEWAY_URL = "http://portal.example:12000";
    public static final String ORDER_WEB_URL = "http://portal.example/order-web";
    public static final String PASSPORT_WEB_URL = "http://portal.example/passport-web";
    public static final String SALES_WEB_URL = "http://portal.example/sales-web";



}
