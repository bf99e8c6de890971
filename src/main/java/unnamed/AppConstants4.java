/*
 * Holds app-wide constant values: key strings, two request codes, image limits, and URL query
 * suffixes that ask for an image at a given width and height.
 */
package unnamed;

public class AppConstants4 {
	public static final String IMAGE_LIST_KEY = "image_list";
	public static final String OLD_IMAGE_LIST_KEY = "image_list_old";
	public static final String BUCKET_NAME_KEY = "buck_name";
	public static final String CAN_ADD_IMAGE_SIZE_KEY = "can_add_image_size";
	public static final String CURRENT_IMG_POSITION_KEY = "current_img_position";
	
	public static final int REQUEST_CODE_FIRST = 111;
	public static final int REQUEST_CODE_SECOND = 222;
	public static final String ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";
	public static final String SECRET_CODE = "SECRET_CODE_PLACEHOLDER";
	public static final String COOKIE_SECRET = "COOKIE_SECRET_PLACEHOLDER";
	public static final String APP_NAME = "FinancialCloud";
	public static final String LOADING_IMAGE_NAME = "loading.png";
	public static final int STATE_ONE = 1;
	public static final int MAX_IMAGE_COUNT = 10;
	public static final String CURRENCY_PREFIX = "¥ ";
	
	public static final int SMALL_LIMIT=5;
	
	public static final int THUMB_WIDTH = 120;
	public static final int THUMB_HEIGHT = 120;
	/**
	 * Evaluates to "?w=120&h=120". THUMB_WIDTH and THUMB_HEIGHT are compile-time constants, so
	 * this string is fixed when the code is compiled.
	 */
	public static final String THUMB_SIZE_QUERY = "?w="+THUMB_WIDTH+"&h="+THUMB_HEIGHT;
	
	/**
	 * These width and height fields are not final, but each *_SIZE_QUERY below is built once when
	 * the class initializes. Assigning new values later does not change the query strings; for
	 * example, PREVIEW_SIZE_QUERY stays "?w=150&h=150".
	 */
	public static int previewWidth = 150;
	public static int previewHeight = 150;
	public static final String PREVIEW_SIZE_QUERY = "?w=" + previewWidth + "&h=" + previewHeight;
	
	public static int detailWidth = 640;
	public static int detailHeight = 437;
	/**
	 * Evaluates to "?w=640&h=437" from the initial detail values.
	 */
	public static final String DETAIL_SIZE_QUERY = "?w=" + detailWidth + "&h=" + detailHeight;
	
	public static int largeWidth = 800;
	public static int largeHeight = 600;
	public static final String LARGE_SIZE_QUERY = "?w=" + largeWidth + "&h=" + largeHeight;
	
	public static final String TYPE_ONE  ="1";
	public static final String TYPE_TWO  ="2";
	
	
	public static final String JS_INTERFACE_NAME = "androidInterface";
}
