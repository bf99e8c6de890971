/*
 * App-wide constants: bundle keys for passing image lists, request codes, paging sizes, signing
 * and app keys, and image size query suffixes. Each suffix is built from its width and height
 * fields when the class initialises, so THUMB_SUFFIX is "?w=120&h=120" and MEDIUM_SIZE_SUFFIX is
 * "?w=640&h=437". The SCREEN_* ints are not final, but reassigning them later does not change the
 * suffixes, which were already computed from the values at initialisation.
 */
package unnamed;

/**
 * 常量
 */
public class AppConstants2 {
	
	public static final String VALUE_ONE = "1";
	public static final String VALUE_TWO = "2";
	
	public static final String ANDROID_INTERFACE_NAME = "androidInterface";

	/** 传递图片List的Key */
	public static final String IMAGE_LIST_KEY = "image_list";

	/** 传递旧图片List的Key */
	public static final String OLD_IMAGE_LIST_KEY = "image_list_old";

	/** 传递图片相册名字的Key */
	public static final String BUCKET_NAME_KEY = "buck_name";

	/** 传递可选图片个数的Key */
	public static final String CAN_ADD_IMAGE_SIZE_KEY = "can_add_image_size";

	/** 传递当前图片position的Key */
	public static final String CURRENT_IMAGE_POSITION_KEY = "current_img_position";
	
	public static final int IMAGE_REQUEST_CODE = 111;
	public static final int SECOND_REQUEST_CODE = 222;

	/** 密钥 */
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";

	/** 应用key */
	public static final String APP_KEY = "YOUR_APP_KEY";

	public static final String COOKIE_SECRET = "YOUR_COOKIE_SECRET";
	
	/** 财务云 */
	public static final String FINANCIAL_CLOUD_NAME = "FinancialCloud";
	
	/** 图片加载前从assets读取的图片 */
	public static final String LOADING_IMAGE_NAME = "loading.png";

	/** ScrollView和分页页面中使用的常量：起始页 */
	public static final int PAGE_START = 1;

	/**
	 * PAGE_LIMIT (3) and PAGE_SIZE (10) are set independently; neither is derived from the other.
	 */
	public static final int PAGE_LIMIT = 3;

	/**
	 * Plain int limits with no range checks; ITEM_MAX_ALT is exactly one more than ITEM_MAX.
	 */
	public static final int ITEM_MAX = 10;
	public static final int ITEM_MAX_ALT = 11;
	
	/** 每页显示10条记录 */
	public static final int PAGE_SIZE = 10;
	
	/** 人民币符号 */
	public static final String CURRENCY_PREFIX = "¥ ";
	
	/** 最多可选择5张图片 */
	public static final int MAX_SELECT_IMAGES = 5;
	
	/** 图片质量压缩宽度 */
	public static final int THUMB_WIDTH = 120;


	/** 图片质量压缩高度 */
	public static final int THUMB_HEIGHT = 120;

	/** 图片后缀*/
	public static final String THUMB_SUFFIX = "?w=" + THUMB_WIDTH + "&h=" + THUMB_HEIGHT;

	/** 图片质量压缩宽度 */
	public static int SCREEN_WIDTH_SMALL = 150;

	/** 图片质量压缩高度 */
	public static int SCREEN_HEIGHT_SMALL = 150;

	/** 图片后缀*/
	public static final String SMALL_SIZE_SUFFIX = "?w=" + SCREEN_WIDTH_SMALL + "&h=" + SCREEN_HEIGHT_SMALL;

	/** 图片质量压缩宽度 */
	public static int SCREEN_WIDTH_MEDIUM = 640;

	/** 图片质量压缩高度 */
	public static int SCREEN_HEIGHT_MEDIUM = 437;

	/** 图片后缀*/
	public static final String MEDIUM_SIZE_SUFFIX = "?w=" + SCREEN_WIDTH_MEDIUM + "&h=" + SCREEN_HEIGHT_MEDIUM;

	/** 图片质量压缩宽度 */
	public static int SCREEN_WIDTH_LARGE = 800;

	/** 图片质量压缩高度 */
	public static int SCREEN_HEIGHT_LARGE = 600;

	/** 图片后缀*/
	public static final String LARGE_SIZE_SUFFIX = "?w=" + SCREEN_WIDTH_LARGE + "&h=" + SCREEN_HEIGHT_LARGE;
}
