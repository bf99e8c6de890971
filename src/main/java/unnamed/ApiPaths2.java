package unnamed;

public interface ApiPaths2 {
	/** 进销存相关 -------------------start-------------------- */
	/** 销售统计 */
	public static final String saleInfoStatsPath = "/sale_main/stats_saleinfo";// 查询统计（销售）

	/** 销售商品统计 */
	public static final String saleProductInfoPath = "/sale_main/stats_sale_product_info";

	/** 拨出统计 */
	public static final String stockInfoPath = "/stock_main/stats_stockinfo";// 查询统计（拨出）

	/** 拨出商品统计 */
	public static final String stockProductInfoPath = "/stock_main/stats_stock_product_info";

	/** 拨入/锁定 保存 */
	public static final String moveSavePath = "/move_main/save";// 拨入/锁定-保存

	/** 拨入/锁定 查询 */
	public static final String moveFindByIdPath = "/move_main/find_by_id";// 拨入/锁定-查询

	/** 拨入/锁定 分页查询 */
	public static final String moveFindPagePath = "/move_main/find_for_page";// 拨入/锁定-分页查询

	/** 拨入/锁定 /盘点 仓库商品库存查询 */
	public static final String depotsProductQuantityPath = "/depots/find_product_quantity";// 拨入/锁定/盘点仓库商品查询

	/** 机构人员 保存 */
	public static final String institutionSavePath = "/institution/save";// 机构人员保存

	/** 机构人员 分页查询 */
	public static final String institutionFindPagePath = "/institution/find_for_page";// 机构人员分页查询

	/** 机构人员 按id查询 */
	public static final String institutionFindByIdPath = "/institution/find_by_id";// 机构人员 按id查询

	/** 机构人员 删除 */
	public static final String institutionDeletePath = "/institution/delete";// 机构人员删除

	/** 客户类型 分页查询 */
	public static final String customerTypeFindPagePath = "/customerType/find_for_page";

	/** 仓库 */
	public static final String depotsFindPagePath = "/depots/find_for_page";// 仓库分页查询

	/** 账户 */
	public static final String accountFindPagePath = "/account/find_for_page";// 账户查询

	/** 发运方式 */
	public static final String deliveryTypeFindPagePath = "/deliveryType/find_for_page";// 发运方式查询

	/** 仓库 -- 保存 */
	public static final String depotsSavePath = "/depots/save";// 仓库保存

	/** 仓库 -- 库存统计 */
	public static final String depotsCountStockInfoPath = "/depots/count_stock_info";// 仓库库存统计

	/** 仓库 -- 库存明细 */
	public static final String depotsFindStockLinePath = "/depots/find_stock_line";// 仓库库存明细

	/** 仓库 -- 删除 */
	public static final String depotsDeleteByIdPath = "/depots/delete_by_id";// 仓库删除

	/** 发运方式 保存 */
	public static final String deliveryTypeSavePath = "/deliveryType/save";// 发运方式保存

	/** 发运方式 删除 */
	public static final String deliveryTypeDeletePath = "/deliveryType/delete";

	/** 账户 -- 保存 */
	public static final String accountSavePath = "/account/save";// 账户保存

	/** 账户 -- 删除 */
	public static final String accountDeleteByIdPath = "/account/delete_by_id";// 账户删除

	/** 账户 -- 收款账户类型 */
	public static final String accountFindTypePath = "/account/find_account_type";// 收款账户类型查询
	/** 进销存相关 -------------------end-------------------- */

	/** 用户登录 */
	public static final String guserLoginPath = "/guser/login";// 用户登录

	/** tools相关 */
	public static final String shortUrlApi = "http://api.t.sina.com.cn/short_url/shorten.json";// 短链

	/** 业务模块相关 */
	/** 应用首页 */
	public static final String appIndexPath = "/yunapp/app/index";

	/** 个人中心首页 */
	public static final String myIndexPagePath = "/yunapp/my/to_my_index";

	/** 我的店铺 */
	public static final String myShopPath = "/yunapp/my/shop";

	/** 我的供应 */
	public static final String mySupplyPath = "/yunapp/my/my_supply";

	/** 我的采购 */
	public static final String myPurchasePath = "/yunapp/my/my_purchase";

	/** 广告信息分页查询 */
	public static final String advertiseFindPagePath = "/advertise/find_for_page";// 广告信息分页查询
	
	/** 横幅广告查询 */
	public static final String advertiseBannerPath = "/advertise/find_banner_adver";

	/** 合作的企业信息分页查询 */
	public static final String coopEnFindPagePath = "/coopEn/find_for_page";// 合作的企业信息分页查询

	/** 所有插件分类列表 */
	public static final String subAppCategoryPath = "/subAppVersion/findSubAppForCategory";// 所有插件分类列表

	/** 根据条件查询插件列表集合数据 */
	public static final String subAppFindPath = "/subAppVersion/findSubApp";// 根据条件查询插件列表集合数据

	/** 按授权号获取插件版本列表 */
	public static final String appVersionListPath = "/subAppVersion/getAppVersionListByAuthNo";

	/** 意见反馈 */
	public static final String feedbackSavePath = "/feedback/save";// 意见反馈

	/** 获取app版本 */
	public static final String commonFindAppVersionPath = "/common/find_appversion";

	/** 下载 */
	public static final String subAppDownloadPath = "/subAppVersion/download/";// 附加插件id路径

	/** 用户相关 */
	/** 用户名重复性检验 */
	public static final String checkUserNamePath = "/guser/checkUserNameExists";// 用户名重复性检验

	/** 手机重复性校验 */
	public static final String checkMobilePath = "/guser/checkMobileExists";// 手机重复性校验

	/** 注册验证码发送 */
	public static final String regSendCodePath = "/guser/regSendCode";// 注册验证码发送

	/** 修改密码验证码发送 */
	public static final String updateSendCodePath = "/guser/updateSendCode";// 修改密码验证码发送

	/** 手机验证码校验 */
	public static final String checkValidCodePath = "/guser/checkValidCode";// 手机验证码校验

	/** 用户注册 */
	public static final String regPath = "/guser/reg";// 用户注册

	/** 修改密码 */
	public static final String updatePasswordPath = "/guser/updatePassword";// 修改密码

	/** 忘记密码 */
	public static final String resetPwdPath = "/guser/resetPwd";// 忘记密码

	/** 信息校验 */
	public static final String validateInfoPath = "/guser/validateInfo";

	/** 根据插件id 下载资源H5 */
	public static final String subAppFileDownloadPath = "/subAppVersion/download/";// 附加插件id路径

	/** 人脸照片采集 */
	public static final String collectFaceDataPath = "/guser/collectFaceData/";

	/** 用户人脸登录 */
	public static final String faceLoginPath = "/guser/faceLogin";

	/** 产品明细 分页查询 */
	public static final String productItemFindPagePath = "/productItem/find_for_page";

	public static final String followMerchandisePath = "/yunapp/myfollow/followMerchandise";// 关注商品

	public static final String followShopPath = "/yunapp/myfollow/followShop";// 关注店铺

	public static final String supdemDetailsPagePath = "/yunapp/sup/to_supdem_details_page";// 供求详情

	public static final String supdemDetailsPagePathWithId = "/yunapp/sup/to_supdem_details_page?id=";// 供求详情

	public static final String supdemListPagePath = "/yunapp/sup/to_supdem_list_page";// 供求列表

	public static final String categoryListPagePath = "/yunapp/sup/to_category_list_page?type=1";// 品类类目

	public static final String erpOperateDetailPath = "/erpapp/stats/to_operate_detail?erpId=";// erp 经营详情

	/*---销售统计---*/
	public static final String erpSaleMainPath = "/erpapp/stats/sale_main?erdId=";
	/*---库存统计---*/
	public static final String erpStockMainPath = "/erpapp/stats/stock_main?erdId=";
	/*---添加商品---*/
	public static final String productSavePath = "/product/save";
	/*---查询商品---*/
	public static final String productFindPagePath = "/product/find_for_page";
	public static final String categoryListPath = "/category/find_list";
	/*---删除商品---*/
	public static final String productDeletePath = "/product/delete";
	/*---查询产品明细单---*/
	public static final String productItemPagePath = "/productItem/find_for_page";

	/*--------销售--------*/
	/*保存销售单*/
	public static final String saleSavePath ="/sale_main/save";
	/*分页查询销售单*/
	public static final String saleFindPagePath ="/sale_main/find_for_page";
	/*取消销售单*/
	public static final String saleCancelPath ="/sale_main/cancel";
	/*根据id查询销售单*/
	public static final String saleFindByIdPath ="/sale_main/find_by_id";
	
	/*--------拨出--------*/
	/*保存拨出单*/
	public static final String stockSavePath ="/stock_main/save";
	
	/*分页查询拨出单*/
	public static final String stockFindPagePath ="/stock_main/find_for_page";
	/*取消拨出单*/
	public static final String stockCancelPath ="/stock_main/cancel";
	/*根据id查询拨出单*/
	public static final String stockFindByIdPath ="/stock_main/find_by_id";
	
	/*--------盘库--------*/
	 /*盘库统计*/
   public static final String checkInfoStatsPath = "/check_main/stats_checkinfo";

   /*盘点商品统计*/
   public static final String checkProductInfoPath = "/check_main/stats_check_product_info";
   /*保存盘点单*/
   public static final String checkSavePath ="/check_main/save"; 
   /*盘点单分页查询*/
   public static final String checkFindPagePath ="/check_main/find_for_page";
   /*盘点单详情*/
   public static final String checkFindByIdPath ="/check_main/find_by_id";
	

}
