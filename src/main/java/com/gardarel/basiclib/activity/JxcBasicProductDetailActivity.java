/*
 * Shows one product's details and an options popup through which the product can be edited or
 * deleted. initData binds the views, reads the Product from the launch extras, fills the text
 * fields and turns its picture URLs into image items. initContext runs after that binding, because
 * it decides from the image items whether to show the picture grid or hide the picture section.
 * The static methods near the end expose private fields and methods through an explicit activity
 * argument to the listener and callback objects built with this activity. A child result of 9005
 * is passed back to the caller and closes the page.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Product;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.imgupload.adapter.ShowImageDynamicAdapter;
import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.mobilelib.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CacheHelper;
import unnamed.EmptyChecker;
import unnamed.ImagePicker;
import unnamed.LogUtils;
import unnamed.NumberFormatUtil;
import unnamed.ProductDeleteClickListener;
import unnamed.ProductDetailDeleteCallback;
import unnamed.ProductDetailEditClickListener;
import unnamed.ProductDetailImagePickerCallback;
import unnamed.ProductDetailOptionClickListener;
import unnamed.ScreenUtils;
import unnamed.StorageConstants;
import unnamed.UserSession;

public class JxcBasicProductDetailActivity extends BerActivity {
	/** 请求码 */
	public static final int REQUEST_CODE = 90003;

	/**
	 * The key string ends with a space, so a sender must use this constant rather than retyping
	 * the literal, or hasExtra below finds nothing.
	 */
	public static final String PRODUCT_DATA = "product_data ";
	/** 右上角按钮 */
	private ImageButton rightButton7;
	/** 商品名称 */
	private TextView productName;
	/** 货号 */
	private TextView productNo;
	/** 条码 */
	private TextView barCode;
	/** 商品分类 */
	private TextView productType;
	/** 单位 */
	private TextView unit;
	/** 商品介绍 */
	private TextView introduction;
	private TextView purchasePrice;
	private TextView retailPrice;
	private TextView depot;
	private TextView stock;

	private LinearLayout pictureLayout;
	private MyGridView imageGrid;
	private LinearLayout dynamicImageLayout;

	private String productId;
	private Product product;

	/** 图片适配器 */
	private ShowImageDynamicAdapter imageAdapter;

	/**
	 * Built in initContext from the imageItems list as it stands at that moment, together with the
	 * user id, gateway URL and storage directory.
	 */
	private ImagePicker dataAdapter;
	/**
	 * Starts empty, so initContext hides the picture section when the product has no picture URLs
	 * or no product was passed.
	 */
	private List<ImageItem> imageItems = new ArrayList<ImageItem>();

	private PopupWindow popupWindow;

	private View popupView;

	@Override
	public void initData() {
		setContentView(R.layout.jxc_basic_product_detail_activity);
		setTitleBarWithImage("商品详情", R.mipmap.icon_more, null, null);
		rightButton7 = (ImageButton) findViewById(R.id.imbRight);
		productName = (TextView) findViewById(R.id.txtProductName);
		productNo = (TextView) findViewById(R.id.txtHuoHao);
		barCode = (TextView) findViewById(R.id.txtTiaoMa);
		productType = (TextView) findViewById(R.id.txtProductType);
		unit = (TextView) findViewById(R.id.txtDanWei);
		introduction = (TextView) findViewById(R.id.txtProductIntroduction);
		imageGrid = (MyGridView) findViewById(R.id.gridDynamicImage);

		purchasePrice = (TextView) findViewById(R.id.txtCaiGouJia);
		retailPrice = (TextView) findViewById(R.id.txtLingShouJia);
		depot = (TextView) findViewById(R.id.txtDepost);
		stock = (TextView) findViewById(R.id.txtKuCunNumber);

		dynamicImageLayout = (LinearLayout) findViewById(R.id.lilgridDynamicImage);
		pictureLayout = (LinearLayout) findViewById(R.id.lil_product_picture);
		// The check is made on the raw intent, but the value is read from intentExtras, a bundle
		// inherited from the base activity; a null product leaves every field empty and productId
		// null.
		if (this.getIntent().hasExtra(PRODUCT_DATA )) {
			product = (Product) intentExtras.getSerializable(PRODUCT_DATA );
			if (product!=null){
				LogUtils.logErrorWithTag("product",product.toString());
				bindProduct(product);
			}


		}
		// Listeners and the image setup run whether or not a product was bound.
		bindListeners();
		initContext();
	}

	private void bindListeners() {
		rightButton7.setOnClickListener(new ProductDetailOptionClickListener(this));
	}

	private void bindProduct(Product data) {
		productName.setText(data.getCname());
		productNo.setText(data.getCno());
		barCode.setText(data.getBarCode());
		unit.setText(data.getUnitId());
		productType.setText(data.getClassName());
		introduction.setText(data.getIntroduce());
		// Numeric fields go through formatPlain and are concatenated with an empty string so that
		// setText always receives a String.
		stock.setText(""+NumberFormatUtil.formatPlain(data.getNum()));
		purchasePrice.setText(""+NumberFormatUtil.formatPlain(data.getCgPrice()));
		retailPrice.setText(""+NumberFormatUtil.formatPlain(data.getNsPrice()));
		depot.setText(data.getDepotsName());
		// Kept separately because deleteProduct sends only this id.
		productId = data.getId();
		buildImageItems(data.getPicUrls());
	}

	private void buildImageItems(List<String> images) {
		// On a null or empty list the field keeps its earlier value, normally the empty list it
		// was initialized with.
		if (EmptyChecker.isNotEmpty(images)) {
			imageItems=new ArrayList<ImageItem>();
			for (String path : images) {
				ImageItem item = new ImageItem();
				item.sourcePath = path;
				// Every entry is marked as a network picture, since these paths come from the
				// server as URLs rather than local files.
				item.isNetPic = true;
				imageItems.add(item);
			}
			LogUtils.logErrorWithTag("mDataList",imageItems.toString());
		}
	}

	public void initContext() {
		// 图片资源
		dataAdapter = new ImagePicker(this, imageItems, UserSession.getUserId(appContext), StorageConstants.GATEWAY_URL, StorageConstants.STORAGE_DIR);
		dataAdapter.setCallback(new ProductDetailImagePickerCallback(this));
		// 动态图片
		if (EmptyChecker.isNotEmpty(imageItems)) {
			imageAdapter = new ShowImageDynamicAdapter(this);
			imageGrid.setAdapter(imageAdapter);
			imageAdapter.setData(imageItems);
		} else {
			pictureLayout.setVisibility(View.GONE);
		}
	}

	private void deleteProduct() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The server is sent only the id; it is null if no product was bound in initData.
		params.put("id", productId);

		ApiClient.getInstance(this).post(StorageConstants.PRODUCT_WEB_URL + "/product/delete", params, new ProductDetailDeleteCallback(this,this));
	}

	private void showPopupMenu(View v) {
		// The popup and its view are built once, on the first call, and reused afterwards; later
		// calls only re-apply the settings below and show it again.
		if (popupWindow == null) {
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
			popupView = inflater.inflate(R.layout.add_undo_popup, null);
			float scale = appContext.getResources().getDisplayMetrics().density;

			// Converts 50dp to pixels with rounding; at density 2.0 that is 50 * 2 + 0.5 = 100.5,
			// truncated to 100 px, so the popup is 200 px tall.
			int pix = (int) (50 * scale + 0.5f);

			// Integer division happens before the multiply: a 1080 px wide screen gives 1080 / 10
			// = 108, times 3.8 = 410.4, so the width is 410 px.
			popupWindow = new PopupWindow(popupView, (int) (ScreenUtils.getScreenWidth(this) / 10 * 3.8), pix * 2);

		}
		LinearLayout linearUpdate = (LinearLayout) popupView.findViewById(R.id.linerUpdate);
		LinearLayout linearDelete = (LinearLayout) popupView.findViewById(R.id.linerDelete);

		popupWindow.setFocusable(true);
		// Together with the background drawable set next, this makes a tap outside the focusable
		// popup dismiss it.
		popupWindow.setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		popupWindow.setBackgroundDrawable(dw);

		int sreenWidth = ScreenUtils.getScreenWidth(this) / 10 * 3;

		int offx = sreenWidth - sreenWidth * 2;

		// Drops the popup below the anchor view, shifted 10 px to the right.
		popupWindow.showAsDropDown(v, 10, 0);
		// The click listeners are attached again on each show, replacing the ones set on the
		// previous call.
		linearUpdate.setOnClickListener(new ProductDetailEditClickListener(this));
		linearDelete.setOnClickListener(new ProductDeleteClickListener(this));
	}

	public static PopupWindow getPopupWindow(JxcBasicProductDetailActivity activity) {
		return activity.popupWindow;
	}

	public static Product getProduct(JxcBasicProductDetailActivity activity) {
		return activity.product;
	}

	public static ShowImageDynamicAdapter getImageAdapter(JxcBasicProductDetailActivity activity) {
		return activity.imageAdapter;
	}

	public static void startPageForResult(JxcBasicProductDetailActivity activity, Class<?> cls, Bundle bundle, int request_code) {
		activity.startActivityForResultWithExtras(cls,bundle, request_code);
	}

	public static void showPopupMenu(JxcBasicProductDetailActivity activity, View v) {
		activity.showPopupMenu(v);
	}

	/**
	 * Replaces the list reference itself and returns the new list; an ImagePicker already built in
	 * initContext keeps whatever list it was given.
	 */
	public static List setImageItems(JxcBasicProductDetailActivity activity, List imageItems) {
		return activity.imageItems=imageItems;
	}

	public static ImageButton getRightButton(JxcBasicProductDetailActivity activity) {
		return activity.rightButton7;
	}

	public static void deleteProduct(JxcBasicProductDetailActivity activity) {
		activity.deleteProduct();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// REQUEST_CODE is the number that the product list uses for this detail page, 90003.
		if(requestCode==REQUEST_CODE){
			// A 9005 result from a child page is forwarded to whoever opened this page, and the
			// page closes. Other codes, or a null intent, leave it open.
			if(resultCode==9005 && EmptyChecker.isNotEmpty(data)){
				this.setResult(9005);
				activity.finish();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Every time the page stops, the cache key background_time is set to "1".
		CacheHelper.getInstance(appContext).put("background_time", "1");
	}
}
