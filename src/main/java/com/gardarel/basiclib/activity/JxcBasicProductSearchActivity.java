/*
 * A query form for the product list: a category picked on another page and a barcode typed or
 * scanned here. initData wires all four clickable views to the single onClick, which dispatches on
 * view id. Picks from the scanner and category pages arrive in onActivityResult and are stored in
 * the text fields and categoryId. The search action returns them to the caller and closes the
 * page.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Category;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.view.qrcode.MipcaActivityCapture;

import unnamed.EmptyChecker;
import unnamed.LogUtils;

/**
 * 商品查询条件界面
 *
 */
public class JxcBasicProductSearchActivity extends BerActivity implements View.OnClickListener {

	/** 全部分类 */
	public static final int REQUEST_CODE_CATEGORY = 80002;

	/** 全部分类 */
	LinearLayout allTypeLayout;
	/** 分类文本框 */
	TextView allTypeText;
	/** 条码输入框 */
	EditText barCodeInput;
	/** 扫描按钮 */
	ImageView scanButton;
	/** 清除按钮 */
	LinearLayout cleanLayout;

	/** 查询 */
	TextView searchTextView;

	/**
	 * Empty means no category filter; set from a picked category and cleared by the clean button.
	 */
	private String categoryId = "";
	private String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		setContentView(R.layout.basic_commodity_search_activity);
		allTypeLayout = (LinearLayout) findViewById(R.id.linearAllType);
		cleanLayout = (LinearLayout) findViewById(R.id.linearClean);
		allTypeText = (TextView) findViewById(R.id.txtAllType);
		barCodeInput = (EditText) findViewById(R.id.editTiaoMa);
		scanButton = (ImageView) findViewById(R.id.imgScan);
		cleanLayout = (LinearLayout) findViewById(R.id.linearClean);
		searchTextView = (TextView) findViewById(R.id.txtSearch);
		setTitleBar(R.string.query, 0, null, null);
		// 绑定事件
		scanButton.setOnClickListener(this);
		allTypeLayout.setOnClickListener(this);
		searchTextView.setOnClickListener(this);
		cleanLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.imgScan) {

			// Request code 1 identifies the scanner; its answer is read from the "result" extra in
			// onActivityResult.
			startActivityForResult2(MipcaActivityCapture.class, 1);
		}
		// 商品分类
		if (view.getId() == R.id.linearAllType) {

			startActivityForResult2(JxcSelectCategoryActivity.class, REQUEST_CODE_CATEGORY);
		}
		// 清除文本框内所有数据
		if (view.getId() == R.id.linearClean) {
			// Clears both the visible text and the stored category id, so a later search is sent
			// with no filters.
			allTypeText.setText("");
			barCodeInput.setText("");
			categoryId = "";
		}
		if (view.getId() == R.id.txtSearch) {
			keyword = barCodeInput.getText().toString();
			// The intent only carries the result back to the caller; the extras use the names
			// classid and cname that the list page reads.
			Intent intent = new Intent(this, JxcBasicProductListActivity.class);
			intent.putExtra("classid", categoryId);
			intent.putExtra("cname", keyword);

			// -1 is the value of RESULT_OK.
			setResult(-1, intent);
			activity.finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 扫描结果
		if (requestCode == 1) {
			if (EmptyChecker.isNotEmpty(data)) {
				// A scanned code replaces whatever is in the barcode input; an empty result leaves
				// it unchanged.
				String result = data.getExtras().getString("result");
				if (EmptyChecker.isNotEmpty(result)) {
					barCodeInput.setText(result);
				}
			}
		}
		// 商品分类
		if (requestCode == REQUEST_CODE_CATEGORY) {
			if (EmptyChecker.isNotEmpty(data)) {
				Category category = (Category) data.getSerializableExtra("category");
				// The name is only shown; the id is what the search sends back.
				if (EmptyChecker.isNotEmpty(category)) {
					LogUtils.logNotice("选择分类----------" + category.getName());
					allTypeText.setText(category.getName());
					categoryId = category.getId();
				}
			}
		}
	}

}
