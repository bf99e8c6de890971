/*
 * Form for creating or editing a product: name, code, three prices, stock, unit, category, depot,
 * bar code and a grid of images. When the intent carries a Product under PRODUCT_DATA_KEY, the
 * form is filled from it, its id is kept for saving and deleting, and the delete text is shown.
 * Submitting runs trySubmit, then validateInput, which copies the inputs into fields, then
 * uploadPendingImages. That step sends the save request at once when every image is already a
 * network URL, and otherwise starts the picker's upload. Category, depot and scanned bar code come
 * back through onActivityResult. The public static helpers let outside classes submit, save,
 * delete and reach the image state.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Category;
import com.gardarel.basiclib.model.Depots;
import com.gardarel.basiclib.model.Product;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.imgupload.adapter.ChooseImageDynamicAdapter;
import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.mobilelib.view.qrcode.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddCommodityClearListener;
import unnamed.AddCommodityRightClickListener;
import unnamed.ApiClient;
import unnamed.CommodityDeleteCallback;
import unnamed.CommodityHandler;
import unnamed.CommodityImageItemClickListener;
import unnamed.CommodityImagePickerListener;
import unnamed.CommoditySaveCallback;
import unnamed.CommodityUnitPickListener;
import unnamed.DialogUtils;
import unnamed.EmptyChecker;
import unnamed.ImagePicker;
import unnamed.LogUtils;
import unnamed.NumberFormatUtil;
import unnamed.PermissionGranted;
import unnamed.RegexValidator;
import unnamed.StorageConstants;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class JxcBasicAddCommodityActivity extends BerActivity {

    public static final int REQUEST_CODE_CATEGORY = 80001;
    public static final int REQUEST_CODE_DEPOTS = 80002;
    EditText productNameEdit;
    EditText productCodeEdit;
    EditText purchasePriceEdit;
    EditText wholesalePriceEdit;
    EditText retailPriceEdit;
    EditText stockEdit;
    LinearLayout productTypeLayout;
    TextView productTypeView;
    LinearLayout depotsLayout;
    TextView depotsView;
    EditText barCodeEdit;
    LinearLayout unitLayout;
    public TextView unitView;
    TextView deleteView;

    private double purchasePrice;
    private double wholesalePrice;
    private double retailPrice;
    /**
     * The stock input may be left empty; then this keeps its last parsed value, 0.0 if none, and
     * that is what saveProduct sends.
     */
    private double stock;
    private String productName;
    private String productCode;
    private String unitId;
    private String barCode;
    /**
     * Read from the int extra "deleteProductId" only when a product is passed; Bundle.getInt gives
     * 0 if the key is absent.
     */
    public int deleteProductId;
    /**
     * The key string ends with a space, so senders must use this constant rather than retyping the
     * name.
     */
    public static final String PRODUCT_DATA_KEY = "product_data ";

    private Handler handler = new CommodityHandler(this);
    private List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Network URLs of images to keep; rebuilt by uploadPendingImages and sent as picUrls only when
     * non-empty.
     */
    private List<String> netPicUrls = new ArrayList<>();
    private ImagePicker imageHelper;
    private GridView imageGrid;
    private ChooseImageDynamicAdapter imageAdapter;
    private String productId;
    /**
     * These empty defaults mean a new product is sent with empty classId and depotsId until a
     * category or depot is picked.
     */
    private String classIdValue = "";
    private String depotsId = "";

    private static final int DEFAULT_FLAG = 0;
    /**
     * Passed to setTitleBar in initData as the right-hand action; field initializers run first, so
     * it is set by then.
     */
    private View.OnClickListener clickListener = new AddCommodityRightClickListener(this);
    ArrayList<String> localPaths = new ArrayList<>();

    @Override
    public void initData() {
        setContentView(R.layout.basic_add_commodity_activity);

        productNameEdit = (EditText) this.findViewById(R.id.edtProductName);
        productCodeEdit = (EditText) this.findViewById(R.id.edtProductCno);
        purchasePriceEdit = (EditText) this.findViewById(R.id.edtCaiGouJia);
        retailPriceEdit = (EditText) this.findViewById(R.id.edtLingShouJia);
        // The wholesale price row is hidden in the shared layout; only this screen shows it.
        wholesalePriceEdit = (EditText) this.findViewById(R.id.edtPiFaJia);
        wholesalePriceEdit.setVisibility(View.VISIBLE);
        unitView = (TextView) this.findViewById(R.id.txtDanWei);

        stockEdit = (EditText) this.findViewById(R.id.edtKunCun);
        barCodeEdit = (EditText) this.findViewById(R.id.edtTiaoMa);
        productTypeView = (TextView) this.findViewById(R.id.txtProductType);
        deleteView = (TextView) this.findViewById(R.id.txtDelete);
        depotsView = (TextView) this.findViewById(R.id.txtDepost);
        productTypeView = (TextView) this.findViewById(R.id.txtProductType);
        unitLayout = (LinearLayout) this.findViewById(R.id.linearDanWei);
        productTypeLayout = (LinearLayout) this.findViewById(R.id.linearProductType);
        depotsLayout = (LinearLayout) this.findViewById(R.id.linearDepost);
        imageGrid = (GridView) this.findViewById(R.id.gridDynamicImage);

        setTitleBar(R.string.base_addcommodity_tile, R.string.add_conmodity_save, null, clickListener);

        // The delete text shows whenever the extra is present, even if it holds null; productId
        // then stays null and deleteProduct sends nothing.
        if (getIntent().hasExtra(PRODUCT_DATA_KEY)) {
            Product product = (Product) intentExtras.getSerializable(PRODUCT_DATA_KEY);
            if (product != null) {
                productId = product.getId();
                deleteProductId = getIntent().getExtras().getInt("deleteProductId");
                LogUtils.logErrorWithTag("product", product.toString());
                bindProduct(product);
            }
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        // Runs after bindProduct so the picker and adapter receive the list of network images that
        // loadImages built.
        initImageGrid();
    }

    private void bindProduct(Product product) {
        productNameEdit.setText(product.getCname());
        productCodeEdit.setText(product.getCno());
        // Prices are shown through NumberFormatUtil.formatPlain; the stock is shown by plain
        // string concatenation.
        purchasePriceEdit.setText(NumberFormatUtil.formatPlain(product.getCgPrice()) + "");
        wholesalePriceEdit.setText(NumberFormatUtil.formatPlain(product.getPfPrice()) + "");
        retailPriceEdit.setText(NumberFormatUtil.formatPlain(product.getNsPrice()) + "");
        stockEdit.setText(product.getNum() + "");
        // 进出货品盘点不能编辑
        if (product.getIsInOut()) {
            // A null KeyListener keeps the text visible but stops the field from taking typed
            // input.
            stockEdit.setKeyListener(null);
        }
        // 如果有货号不能再编辑
        if (EmptyChecker.isValid(product.getCno())) {
            productCodeEdit.setKeyListener(null);
        }
        barCodeEdit.setText(product.getBarCode());
        unitView.setText(product.getUnitId());
        // Category and depot ids are copied from the product, so saving without picking again
        // keeps them.
        classIdValue = product.getClassId();
        depotsId = product.getDepotsId();
        productTypeView.setText(product.getClassName());
        depotsView.setText(product.getDepotsName());

        loadImages(product.getPicUrls());

    }

    private void loadImages(List<String> picUrls) {
        if (EmptyChecker.isValid(picUrls)) {
            // A fresh list replaces the field, and each entry is marked isNetPic so
            // uploadPendingImages sends it as a URL instead of uploading it; when picUrls fails
            // EmptyChecker.isValid, the old list stays.
            imageItems = new ArrayList<>();
            ImageItem item;
            for (String url : picUrls) {
                item = new ImageItem();
                item.sourcePath = url;
                item.isNetPic = true;
                imageItems.add(item);
            }
            LogUtils.logErrorWithTag("mDataList", imageItems.toString());
        }
    }

    public void onClick(View v) {
        // Dispatches on the clicked view's id; the scanner starts with request code 1, which
        // onActivityResult reads back as the bar code.
        if (v.getId() == R.id.txtDelete) {
            // Deleting first asks for confirmation; the dialog's listener is given this activity.
            initContext();

        } else if (v.getId() == R.id.linearProductType) {// 选择分类
            startActivityForResult2(JxcSelectCategoryActivity.class, REQUEST_CODE_CATEGORY);
        } else if (v.getId() == R.id.linearDepost) {// 选择仓库
            startActivityForResult2(JxcSelectDepotsActivity.class, REQUEST_CODE_DEPOTS);
        } else if (v.getId() == R.id.imgScan) {// 扫描
            startActivityForResult2(MipcaActivityCapture.class, 1);
        } else if (v.getId() == R.id.linearDanWei) {// 单位
            showUnitDialog();
        }
    }

    // 提示框 删除商品
    private void initContext() {
        DialogUtils.showConfirmDialog(activity, "提示", "确定删除商品吗", new AddCommodityClearListener(this));
    }

    /**
     * 2.校验输入框
     *
     * @return
     */
    private Boolean validateInput() {
        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // name, name pattern, code, code pattern, purchase, wholesale and retail price, stock,
        // depot, then bar code. For example, a purchase price of "12.5" with an empty wholesale
        // price stops at the wholesale prompt and returns false.
        Boolean legal = true;
        // These four values are captured before any check, so the fields are overwritten even when
        // validation fails.
        productName = productNameEdit.getText().toString();
        productCode = productCodeEdit.getText().toString();
        unitId = unitView.getText().toString();
        barCode = barCodeEdit.getText().toString();

        if (!EmptyChecker.isValid(productName)) {
            ToastUtils.showToastResId(activity, R.string.add_conmodity_input_name);
            legal = false;
        } else if (!RegexValidator.isChineseOrAlnum(productName)) {
            ToastUtils.showToast(activity, "商品名称请输入中英文");
            legal = false;
        } else if (!EmptyChecker.isValid(productCode)) {
            ToastUtils.showToastResId(activity, R.string.add_conmodity_input_huohao);
            legal = false;
        } else if (!RegexValidator.isAlnumSuffix(productCode)) {
            ToastUtils.showToast(activity, "货号请输入英文和数子");
            legal = false;
        } else if (!TextUtils.isEmpty(purchasePriceEdit.getText().toString())) {
            // Each price is parsed only after the earlier checks pass; text such as "1.2.3" makes
            // parseDouble throw NumberFormatException, which trySubmit catches.
            purchasePrice = Double.parseDouble(purchasePriceEdit.getText().toString());
            // Zero passes; only negative values are refused.
            if (purchasePrice < 0) {
                ToastUtils.showToast(activity, "采购价不能小于零");
                legal = false;
            } else if (!TextUtils.isEmpty(wholesalePriceEdit.getText().toString())) {
                wholesalePrice = Double.parseDouble(wholesalePriceEdit.getText().toString());
                if (wholesalePrice < 0) {
                    ToastUtils.showToast(activity, "批发价不能小于零");
                    legal = false;
                } else if (!TextUtils.isEmpty(retailPriceEdit.getText().toString())) {
                    retailPrice = Double.parseDouble(retailPriceEdit.getText().toString());
                    if (retailPrice < 0) {
                        ToastUtils.showToast(activity, "零售价不能小于零");
                        legal = false;
                    } else {
                        // 库存数量可为空
                        if (!TextUtils.isEmpty(stockEdit.getText().toString())) {
                            stock = Double.parseDouble(stockEdit.getText().toString());
                            if (stock < 0) {
                                ToastUtils.showToast(activity, "库存数量不能小于零");
                                legal = false;
                                // This failure returns at once; the others fall through to the
                                // single return at the end.
                                return legal;
                            }
                        }
                        // The depot check reads the shown depot name, not depotsId; unitId is read
                        // above but is not checked here, so an empty unit passes.
                        if (!EmptyChecker.isValid(depotsView.getText().toString())) {
                            ToastUtils.showToastResId(activity, R.string.add_conmodity_choose_depost);
                            legal = false;
                        } else if (!EmptyChecker.isValid(barCode)) {
                            ToastUtils.showToastResId(activity, R.string.add_conmodity_scan);
                            legal = false;
                        }
                    }
                } else {
                    ToastUtils.showToastResId(activity, R.string.add_conmodity_lingshoujia_input);
                    legal = false;
                }

            } else {
                ToastUtils.showToastResId(activity, R.string.add_conmodity_pifajia_input);
                legal = false;
            }

        } else {
            ToastUtils.showToastResId(activity, R.string.add_conmodity_caigoujia_input);
            legal = false;
        }
        return legal;
    }

    /**
     * 3.执行提交
     */
    private void trySubmit() {
        boolean valid;
        try {
            // A malformed number in any price or stock field ends up here as a toast instead of an
            // uncaught exception.
            valid = validateInput();
        } catch (NumberFormatException e) {
            ToastUtils.showToast(activity, "请输入正确的数字");
            valid = false;
        }
        if (valid) {
            // Only input that passed every check reaches the image split and save step.
            uploadPendingImages();
        }
    }

    private void saveProduct() {

        // 保存商品
        Map<String, Object> params = new HashMap<String, Object>();
        // Every value comes from the fields set by validateInput, the picked category and depot
        // ids, and the logged-in user.
        params.put("cname", productName);
        params.put("cno", productCode);
        params.put("erpId", UserSession.getUser(appContext).getErpId());
        params.put("unitId", unitId);
        params.put("barCode", barCode);
        params.put("cgPrice", purchasePrice);
        params.put("pfPrice", wholesalePrice);
        params.put("nsPrice", retailPrice);
        params.put("num", stock);
        params.put("classId", classIdValue);
        params.put("depotsId", depotsId);
        params.put("byUsername", UserSession.getUser(activity).getUsername());
        // picUrls is added only when at least one network image remains, and id only when editing,
        // so a new product is sent without one.
        if (netPicUrls.size() > 0) {
            params.put("picUrls", netPicUrls);
        }

        if (EmptyChecker.isValid(productId)) {
            params.put("id", productId);
        }

        // The reply is handled by CommoditySaveCallback, which is given this activity twice.
        ApiClient.getInstance(this).post(StorageConstants.PRODUCT_WEB_URL + "/product/save", params,
                new CommoditySaveCallback(this, this));
    }

    // 删除商品
    private void deleteProduct() {

        // Nothing is sent without a product id, which is the case when no product came in the
        // intent.
        if (!TextUtils.isEmpty(productId)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", productId);

            ApiClient.getInstance(this).post(StorageConstants.PRODUCT_WEB_URL + "/product/delete", params,
                    new CommodityDeleteCallback(this, this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The image picker sees every result first, whatever its request code; imageHelper already
        // exists because initData calls initImageGrid.
        imageHelper.handleActivityResult(requestCode, resultCode, data, imageAdapter);

        if (requestCode == REQUEST_CODE_CATEGORY) {
            // Each branch ignores a result whose data or extra fails EmptyChecker.isValid, leaving
            // the previous choice in place.
            if (EmptyChecker.isValid(data)) {
                Category category = (Category) data.getSerializableExtra("category");
                if (EmptyChecker.isValid(category)) {
                    LogUtils.logNotice("选择分类----------" + category.getName());

                    classIdValue = category.getId();
                    productTypeView.setText(category.getName());

                }

            }
        }
        if (requestCode == REQUEST_CODE_DEPOTS) {
            if (EmptyChecker.isValid(data)) {
                Depots depots = (Depots) data.getSerializableExtra("depots");
                if (EmptyChecker.isValid(depots)) {
                    LogUtils.logNotice("仓库----------" + depots.getName());
                    depotsId = depots.getId();
                    depotsView.setText(depots.getName());

                }

            }
        }
        if (requestCode == 1) {
            if (EmptyChecker.isValid(data)) {
                Bundle bundle = data.getExtras();
                // The scanner's text arrives under "result" and replaces the bar code field.
                String result = bundle.getString("result");
                if (EmptyChecker.isValid(result)) {
                    barCodeEdit.setText(result);
                }

            }
        }
    }

    /**
     * 单位选择
     */
    private void showUnitDialog() {

        // Eleven unit labels from string resources, in a fixed order; the pick listener is given
        // this activity, and unitView's text is what validateInput reads as the unit.
        List<String> units = new ArrayList<>();
        units.add(getString(R.string.danwei_jian));
        units.add(getString(R.string.danwei_ma));
        units.add(getString(R.string.danwei_tao));
        units.add(getString(R.string.danwei_bao));
        units.add(getString(R.string.danwei_ge));
        units.add(getString(R.string.danwei_tiao));
        units.add(getString(R.string.danwei_shuang));
        units.add(getString(R.string.danwei_he));
        units.add(getString(R.string.danwei_xiang));
        units.add(getString(R.string.danwei_pi));
        units.add(getString(R.string.danwei_fen));

        DialogUtils.showListDialog(activity, getString(R.string.danwei_titile), units, new CommodityUnitPickListener(this));
    }

    /**
     * The picker and the adapter are handed the same imageItems list reference, and the picker
     * also gets the user id, gateway URL and storage directory.
     */
    public void initImageGrid() {
        // 图片组件
        imageHelper = new ImagePicker(this, imageItems, UserSession.getUserId(appContext), StorageConstants.GATEWAY_URL,
                StorageConstants.STORAGE_DIR);
        imageHelper.setCallback(new CommodityImagePickerListener(this));

        // 图片加载动态
        imageAdapter = new ChooseImageDynamicAdapter(this);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.setImageItems(imageItems);
        imageGrid.setOnItemClickListener(new CommodityImageItemClickListener(this));
    }

    private void uploadPendingImages() {
        // Both lists are rebuilt on each call, so repeated submits do not pile up entries. For
        // example, items [network A, local B] give netPicUrls [A] and localPaths [B], so the
        // upload runs instead of saveProduct.
        localPaths = new ArrayList<>();
        netPicUrls = new ArrayList<>();

        if (EmptyChecker.isValid(imageItems)) {
            for (ImageItem item : imageItems) {
                LogUtils.logInfoWithTag("item", item + "");
                if (!item.isNetPic) {
                    localPaths.add(item.sourcePath);
                } else {
                    netPicUrls.add(item.sourcePath);
                }
            }
        }

        if (!EmptyChecker.isValid(localPaths)) {
            // Only this branch calls saveProduct; after starting an upload, this method does not
            // save, and saveProduct stays reachable through invokeSaveProduct.
            saveProduct();
        } else {
            // 图片上传
            imageHelper.uploadImages();
        }

    }

    /** The picker asks for permission 100 (album) / 200 (camera) and opens once it is granted. */
    @PermissionGranted(requestCode = 100)
    public void onAlbumPermissionGranted() {
        imageHelper.openAlbum();
    }

    @PermissionGranted(requestCode = 200)
    public void onCameraPermissionGranted() {
        imageHelper.openCamera();
    }

    /**
     * Static bridges to private members for classes that hold this activity; setImageItems assigns
     * the field and returns the new list.
     */
    public static void invokeTrySubmit(JxcBasicAddCommodityActivity activity) {
        activity.trySubmit();
    }

    public static void invokeSaveProduct(JxcBasicAddCommodityActivity activity) {
        activity.saveProduct();
    }

    public static void invokeDeleteProduct(JxcBasicAddCommodityActivity activity) {
        activity.deleteProduct();
    }

    public static List<ImageItem> getImageItems(JxcBasicAddCommodityActivity activity) {
        return activity.imageItems;
    }

    public static List<ImageItem> setImageItems(JxcBasicAddCommodityActivity activity, List<ImageItem> imageItems) {
        return activity.imageItems = imageItems;
    }

    public static ChooseImageDynamicAdapter getImageAdapter(JxcBasicAddCommodityActivity activity) {
        return activity.imageAdapter;
    }

    public static ImagePicker getImageHelper(JxcBasicAddCommodityActivity activity) {
        return activity.imageHelper;
    }

    public static List<String> getNetPicUrls(JxcBasicAddCommodityActivity activity) {
        return activity.netPicUrls;
    }

}
