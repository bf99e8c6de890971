/*
 * Adds or edits a product: text fields, a unit chosen from a dialog, a category and depot chosen
 * in child screens, a barcode from the scanner, and a grid of images. When the intent carries a
 * Product, the form is filled from it and the stock and depot fields are locked. On save,
 * submitProduct validates, then uploadImages sorts images into already-uploaded URLs (netPaths)
 * and local files; local files go to ImagePicker, and with none saveProduct posts the form right
 * away. imageItems is shared with the ImagePicker and the adapter, and the helper listeners and
 * callbacks reach the private state through the static accessors.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import unnamed.ApiClient;
import unnamed.CacheHelper;
import unnamed.DialogUtils;
import unnamed.EditTextUtils;
import unnamed.EmptyChecker;
import unnamed.ImagePicker;
import unnamed.LogUtils;
import unnamed.NumberFormatUtil;
import unnamed.PermissionDenied;
import unnamed.PermissionGranted;
import unnamed.ProductAddDeleteCallback;
import unnamed.ProductAddHandler;
import unnamed.ProductAddImageItemClickListener;
import unnamed.ProductAddImagePickerCallback;
import unnamed.ProductAddRightClickListener;
import unnamed.ProductCodeTextWatcher;
import unnamed.ProductSaveCallback;
import unnamed.ProductTextInputCallback;
import unnamed.RegexValidator;
import unnamed.StorageConstants;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class JxcBasicProductAddActivity extends BerActivity implements View.OnClickListener {

    /**
     * Request codes for the category and depot pickers; the scanner is started with the literal
     * request code 1.
     */
    public static final int REQUEST_CODE_CATEGORY = 80001;
    public static final int REQUEST_CODE_DEPOTS = 80002;
    /**
     * The key ends with a space, so callers must pass the product extra through this constant.
     */
    public static final String PRODUCT_DATA_KEY = "product_data ";
    private static final int INITIAL_VALUE=0;

    ImageView scanButton;
    EditText nameEdit;
    public EditText productNoEdit;
    EditText purchasePriceEdit, introduceEdit, retailPriceEdit, stockEdit, barCodeEdit;
    LinearLayout typeLayout, depotLayout, unitLayout;
    TextView typeText, depotText;
    public TextView unitText;
    private GridView imageGrid;

    /**
     * Read with getInt, so it is 0 when the intent has no "deleteProductId" extra.
     */
    public int deleteProductId;
    private String productId;
    /**
     * classId and depotsId start empty and are set either from the edited product or from the
     * category and depot picker results; they are sent as they stand.
     */
    private String classId = "", depotsId = "", shortName, pendingLabel;
    private String tag;
    /**
     * These are filled by validateInput and read by saveProduct, so saving sends whatever the last
     * validation copied from the fields.
     */
    private String productNo, productName, unitName, barCode, introduce = "",cameraPath;
    /**
     * The two prices are parsed in validateInput; stock is parsed separately in saveProduct.
     */
    private double purchasePrice, retailPrice, stock;
    private Product product;
    private  List<String> imagePaths;
    private long sequenceId;

    private ImagePicker imagePicker;
    private ChooseImageDynamicAdapter imageAdapter;

    /**
     * Built in a field initializer, so the listener exists before initData passes it to the title
     * bar.
     */
    private View.OnClickListener saveClickListener = new ProductAddRightClickListener(this);
    private Handler handler = new ProductAddHandler(this);

    /**
     * Starts empty and can be replaced by loadNetImages, by a result with code 2003, or by
     * setImageItems; the picker and adapter hold whichever list they were given.
     */
    private List<ImageItem> imageItems =  new ArrayList<ImageItem>();

    /**
     * 要上传的本地图片地址
     */
    ArrayList<String> localPaths = new ArrayList<String>();
    /**
     * 已经上传的图片地址
     */
    private List<String> netPaths = new ArrayList<String>();

    /**
     * Replaces only this field; the adapter and picker keep the list they were given earlier.
     */
    public static List setImageItems(JxcBasicProductAddActivity activity, List imageItems) {
        activity.imageItems = imageItems;
        return imageItems;
    }

    public static void triggerSubmitProduct(JxcBasicProductAddActivity activity) {
        activity.submitProduct();
    }

    public static String getProductId(JxcBasicProductAddActivity activity) {
        return activity.productId;
    }

    public static List getNetPaths(JxcBasicProductAddActivity activity) {
        return activity.netPaths;
    }

    public static void triggerSaveProduct(JxcBasicProductAddActivity activity) {
        activity.saveProduct();
    }

    public static ChooseImageDynamicAdapter getImageAdapter(JxcBasicProductAddActivity activity) {
        return activity.imageAdapter;
    }

    public static List getImageItems(JxcBasicProductAddActivity activity) {
        return activity.imageItems;
    }

    public static ImagePicker getImagePicker(JxcBasicProductAddActivity activity) {
        return activity.imagePicker;
    }

    /**
     * The annotations link request code 100 to the album and 200 to the camera, each with a
     * matching denial toast below.
     */
    @PermissionGranted(requestCode = 100)
    public void initContext() {
        imagePicker.openAlbum();
    }

    @PermissionGranted(requestCode = 200)
    public void onCameraPermissionGranted() {
        imagePicker.openCamera();
    }

    @PermissionDenied(requestCode = 100)
    public void onAlbumPermissionDenied() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, "相册未加权限", 0).show();
    }

    @PermissionDenied(requestCode = 200)
    public void onCameraPermissionDenied() {
          Toast.makeText(this, "摄像头未加权限", 0).show();
    }

    @Override
    public void initData() {
        setContentView(R.layout.basic_add_commodity_activity);
        scanButton = (ImageView) findViewById(R.id.imgScan);
        imageGrid = (GridView) findViewById(R.id.gridDynamicImage);
        nameEdit = (EditText) findViewById(R.id.edtProductName);
        unitText = (TextView) findViewById(R.id.txtDanWei);
        unitLayout = (LinearLayout) findViewById(R.id.linearDanWei);
        barCodeEdit = (EditText) findViewById(R.id.edtTiaoMa);
        depotText = (TextView) findViewById(R.id.txtDepost);
        depotLayout = (LinearLayout) findViewById(R.id.linearDepost);
        typeText = (TextView) findViewById(R.id.txtProductType);
        typeLayout = (LinearLayout) findViewById(R.id.linearProductType);
        stockEdit = (EditText) findViewById(R.id.edtKunCun);
        retailPriceEdit = (EditText) findViewById(R.id.edtLingShouJia);
        purchasePriceEdit = (EditText) findViewById(R.id.edtCaiGouJia);
        productNoEdit = (EditText) findViewById(R.id.edtProductCno);
        introduceEdit = (EditText) findViewById(R.id.edtIntroducttion);
        setTitleBar(R.string.base_addcommodity_tile, R.string.add_conmodity_save,
                null,saveClickListener);
        // Edit mode: the title changes, the product id is kept for the save request, and the form
        // is filled from the product.
        if (getIntent().hasExtra(PRODUCT_DATA_KEY)) {
            product = (Product) intentExtras.getSerializable(PRODUCT_DATA_KEY);
            if (product != null) {
                setTitleBar(R.string.base_product_add, R.string.add_conmodity_save,
                        null,saveClickListener);
                productId = product.getId();
                deleteProductId = getIntent().getExtras().getInt("deleteProductId");
                LogUtils.logErrorWithTag("product", product.toString());
                showProduct(product);
                // Stock can't be changed while editing; the depot is locked both here and by the
                // extra check in onClick.
                stockEdit.setEnabled(false);
                stockEdit.setClickable(false);

                depotText.setClickable(false);
            }
        }
        // initImageChooser has to run after showProduct so the picker and adapter receive the list
        // that loadNetImages built.
        bindListeners();
        initImageChooser();
        // Starts the camera flag at false so the Boolean read in onStop finds a value.
        CacheHelper.getInstance(this).put("isClickCamera", false);
    }

    private void bindListeners() {
        typeLayout.setOnClickListener(this);
        depotLayout.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        unitLayout.setOnClickListener(this);
        EditTextUtils.setInputFilter(purchasePriceEdit);
        EditTextUtils.setInputFilter(stockEdit);
        EditTextUtils.setInputFilter(retailPriceEdit);
        // Only the stock field gets the decimal limit; all three numeric fields get the input
        // filter.
        NumberFormatUtil.addDecimalLimit(stockEdit);
        productNoEdit.addTextChangedListener(new ProductCodeTextWatcher(this));
    }

    /**
     * 显示修改商品
     */
    private void showProduct(Product product) {
        nameEdit.setText(product.getCname());
        productNoEdit.setText(product.getCno());
        purchasePriceEdit.setText("" + NumberFormatUtil.formatPlain(product.getCgPrice()));
        retailPriceEdit.setText("" + NumberFormatUtil.formatPlain(product.getNsPrice()));
        stockEdit.setText("" + NumberFormatUtil.formatPlain(product.getNum()));
        // Clearing the key listener stops typing while leaving the text visible: stock locks when
        // isInOut is set, and the product number locks once the product already has one.
        if (product.getIsInOut()) {
            stockEdit.setKeyListener(null);
        }
        if(EmptyChecker.isNotEmpty(product.getCno())){
            productNoEdit.setKeyListener(null);
        }
        barCodeEdit.setText(product.getBarCode());
        unitText.setText(product.getUnitId());
        // Keeping the product's category and depot ids means a save without re-picking sends the
        // original values.
        classId = product.getClassId();
        depotsId = product.getDepotsId();
        typeText.setText(product.getClassName());
        depotText.setText(product.getDepotsName());
        introduceEdit.setText(product.getIntroduce());
        loadNetImages(product.getPicUrls());

    }

    /**
     * Each URL becomes an item marked isNetPic, so uploadImages puts it into netPaths rather than
     * uploading it again; a null or empty list leaves imageItems untouched.
     */
    private void loadNetImages(List<String> urls) {
        if (EmptyChecker.isNotEmpty(urls)) {
            imageItems = new ArrayList<ImageItem>();
            ImageItem item;
            for (String url : urls) {
                item = new ImageItem();
                item.sourcePath = url;
                item.isNetPic = true;
                imageItems.add(item);
            }
            LogUtils.logErrorWithTag("mDataList", imageItems.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linearProductType) {
            startActivityForResult2(JxcSelectCategoryActivity.class,REQUEST_CODE_CATEGORY);
        } else if (v.getId() == R.id.linearDepost) {
            // The depot picker opens only for a new product, never when a product was passed in.
            if(!getIntent().hasExtra(PRODUCT_DATA_KEY)) {
                startActivityForResult2(JxcSelectDepotsActivity.class,REQUEST_CODE_DEPOTS);
            }
        } else if (v.getId() == R.id.imgScan) {
            startActivityForResult2(MipcaActivityCapture.class,1);
        } else if (v.getId() == R.id.linearDanWei) {
            showUnitPicker();
        }
    }

    /**
     * Copies the fields into the instance values and checks them in order, stopping at the first
     * failure with a toast; depot, category and unit are checked by their label text, not by their
     * ids.
     */
    private Boolean validateInput() {
        productName = nameEdit.getText().toString();
        productNo = productNoEdit.getText().toString();
        unitName = unitText.getText().toString();
        barCode = barCodeEdit.getText().toString();
        introduce = introduceEdit.getText().toString();

        if (!EmptyChecker.isNotEmpty(productName)) {
            ToastUtils.showToastResId(activity, R.string.add_conmodity_input_name);
            return false;
        }
        // Spaces are removed before the character check, so "Red Cup" is checked as "RedCup".
        if (!RegexValidator.isChineseOrAlnum(productName.replace(" ",""))) {
            ToastUtils.showToast(activity, "商品名称请输入中英文");
            return false;
        }
        if (!EmptyChecker.isNotEmpty(productNo)) {
            ToastUtils.showToastResId(activity, R.string.add_conmodity_input_huohao);
            return false;
        }
        if (!RegexValidator.isAlnumSuffix(productNo)) {
            ToastUtils.showToast(activity, "货号请输入英文和数字");
            return false;
        }
        String purchasePriceText = purchasePriceEdit.getText().toString();
        if (!TextUtils.isEmpty(purchasePriceText)) {
            purchasePrice = Double.parseDouble(purchasePriceText);
            // Zero passes; only values below zero are rejected, e.g. "0" is accepted and "-1" is
            // not.
            if (purchasePrice < 0) {
                ToastUtils.showToast(activity, "采购价不能小于零");
                return false;
            }
        } else {
            ToastUtils.showToastResId(activity, R.string.add_conmodity_caigoujia_input);
            return false;
        }
        String retailPriceText = retailPriceEdit.getText().toString();
        if (!TextUtils.isEmpty(retailPriceText)) {
            retailPrice = Double.parseDouble(retailPriceText);
            if (retailPrice < 0) {
                ToastUtils.showToast(activity, "零售价不能小于零");
                return false;
            }
        } else {
            ToastUtils.showToastResId(activity, R.string.add_conmodity_lingshoujia_input);
            return false;
        }
        if (!EmptyChecker.isNotEmpty(depotText.getText().toString())) {
            ToastUtils.showToastResId(activity, R.string.add_conmodity_choose_depost);
            return false;
        }
        if (!EmptyChecker.isNotEmpty(typeText.getText().toString().trim())) {
            ToastUtils.showToast(activity, "请选择商品类型");
            return false;
        }
        if (!EmptyChecker.isNotEmpty(barCode)) {
            ToastUtils.showToastResId(activity, R.string.add_conmodity_scan);
            return false;
        }
        if (!EmptyChecker.isNotEmpty(unitText.getText().toString().trim())) {
            ToastUtils.showToast(activity, "请选择商品单位");
            return false;
        }
        return true;
    }

    /**
     * 提交商品
     */
    private void submitProduct() {
        // Validation has to pass before images are sorted, so saveProduct always sees fields from
        // a successful check.
        if (validateInput()) {
            uploadImages();
        }
    }

    /**
     * 保存商品到服务器
     */
    private void saveProduct() {
        // Builds the request map and a matching Product that is handed to ProductSaveCallback
        // along with the request.
        Product product = new Product();
        Map<String, Object> params = new HashMap<>();
        params.put("createrId", UserSession.getUserId(appContext));
        params.put("cname", productName);
        product.setCname(productName);
        params.put("cno", productNo);
        product.setCno(productNo);
        params.put("erpId", UserSession.getUser(appContext).getErpId());
        params.put("unitId", unitName);
        product.setUnitId(unitName);
        params.put("barCode", barCode);
        product.setBarCode(barCode);
        params.put("cgPrice", purchasePrice);
        product.setCgPrice(purchasePrice);
        params.put("nsPrice", retailPrice);
        product.setNsPrice(retailPrice);
        params.put("introduce", introduce);
        product.setIntroduce(introduce);
        String stockText = stockEdit.getText().toString();
        // An empty stock field is sent as 0 instead of failing validation.
        if (!TextUtils.isEmpty(stockText)) {
            stock = Double.parseDouble(stockText);
        } else {
            stock = 0;
        }
        params.put("num", stock);
        product.setNum(stock);
        params.put("classId", classId);
        product.setClassId(classId);
        params.put("depotsId", depotsId);
        product.setDepotsId(depotsId);
        params.put("byUsername", UserSession.getUser(activity).getUsername());

        // The request includes picUrls only when at least one URL exists, while the Product object
        // always gets the list, even if it is empty.
        if (netPaths.size() > 0) {
            params.put("picUrls", netPaths);
        }
        product.setPicUrls(netPaths);
        // The id is added only in edit mode, so a new product is posted without one.
        if (EmptyChecker.isNotEmpty(productId)) {
            params.put("id", productId);
        }
        ApiClient.getInstance(this).post(
                StorageConstants.PRODUCT_WEB_URL+ "/product/save",
                params, new ProductSaveCallback(this,this, product));
    }

    private void deleteProduct() {
        // Does nothing when there is no product id, so only an edited product can be deleted.
        if (!TextUtils.isEmpty(productId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", productId);
            ApiClient.getInstance(this).post(
                    StorageConstants.PRODUCT_WEB_URL+ "/product/delete",
                    params, new ProductAddDeleteCallback(this,this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 2003 carries a replacement image list, which is passed to both the adapter
        // and the picker; every other result goes to the picker's own handler and clears the
        // camera flag.
        if (resultCode == 2003) {
            imageItems =(List<ImageItem> )data.getExtras().getSerializable("image_list");
            imageAdapter.setList(imageItems);
            imagePicker.setImages(imageItems);
        } else {
            imagePicker.handleResult(requestCode, resultCode, data, imageAdapter);
            CacheHelper.getInstance(this).put("isClickCamera", false);
        }

        // These request-code checks run after the image handling above for every result, each one
        // only when data is present.
        if (requestCode == REQUEST_CODE_CATEGORY && EmptyChecker.isNotEmpty(data)) {
            Category category = (Category) data.getSerializableExtra("category");
            if (EmptyChecker.isNotEmpty(category)) {
                LogUtils.logNotice("选择分类----------" + category.getName());
                classId = category.getId();
                typeText.setText(category.getName());
            }
        }
        if (requestCode == REQUEST_CODE_DEPOTS && EmptyChecker.isNotEmpty(data)) {
            Depots depots = (Depots) data.getSerializableExtra("depots");
            if (EmptyChecker.isNotEmpty(depots)) {
                LogUtils.logNotice("仓库----------" + depots.getName());
                depotsId = depots.getId();
                depotText.setText(depots.getName());
            }
        }
        // Request code 1 is the scanner; a non-empty "result" string replaces the barcode text.
        if (requestCode == 1 && EmptyChecker.isNotEmpty(data)) {
            String scanResult = data.getExtras().getString("result");
            if (EmptyChecker.isNotEmpty(scanResult)) {
                barCodeEdit.setText(scanResult);
            }
        }
    }

    private void showUnitPicker() {
        // Eleven unit labels are offered in this order, and the choice is handled by
        // ProductTextInputCallback.
        List<String> weeks = new ArrayList<>();
        weeks.add(getString(R.string.danwei_jian));
        weeks.add(getString(R.string.danwei_ma));
        weeks.add(getString(R.string.danwei_tao));
        weeks.add(getString(R.string.danwei_bao));
        weeks.add(getString(R.string.danwei_ge));
        weeks.add(getString(R.string.danwei_tiao));
        weeks.add(getString(R.string.danwei_shuang));
        weeks.add(getString(R.string.danwei_he));
        weeks.add(getString(R.string.danwei_xiang));
        weeks.add(getString(R.string.danwei_pi));
        weeks.add(getString(R.string.danwei_fen));
        DialogUtils.showListDialog(activity,
                getString(R.string.danwei_titile), weeks, new ProductTextInputCallback(this));
    }


    public void initImageChooser(){
        // The picker receives the current imageItems list together with the user id, gateway URL
        // and storage directory, and the adapter is given the same list.
        imagePicker = new ImagePicker(this, imageItems, UserSession.getUserId(appContext),
                StorageConstants.GATEWAY_URL, StorageConstants.STORAGE_DIR);
        imagePicker.setCallback(new ProductAddImagePickerCallback(this));
        imageAdapter = new ChooseImageDynamicAdapter(this);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.setList(imageItems);

        imageGrid.setOnItemClickListener(new ProductAddImageItemClickListener(this));
    }

    private void uploadImages() {
        // Both lists are rebuilt on every submit, so pressing save twice doesn't collect paths
        // twice.
        localPaths = new ArrayList<String>();
        netPaths= new ArrayList<String>();
        if (EmptyChecker.isNotEmpty(imageItems)){
            for (ImageItem item: imageItems){
                LogUtils.logInfoWithTag("item",""+item.toString());
                if (!item.isNetPic){
                    localPaths.add(item.sourcePath);
                } else {
                    netPaths.add(item.sourcePath);
                }
            }
        }
        // With two net images and one local image, the upload starts and saveProduct is not called
        // here; with no local images, saveProduct runs at once with both URLs in netPaths.
        if(EmptyChecker.isNotEmpty(localPaths)){
            imagePicker.uploadLocalImages();
        } else {
            saveProduct();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //应用在后台
        if ((Boolean) CacheHelper.getInstance(appContext).get("isClickCamera")) {
            CacheHelper.getInstance(appContext).put("background_time", "1");
        }
    }
}
