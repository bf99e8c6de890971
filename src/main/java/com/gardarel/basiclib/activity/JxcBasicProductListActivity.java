/*
 * Lists products page by page from the server, filtered by a name or barcode text and a category
 * id held in fields. The first load happens in initData, after an optional barcode or name and
 * category passed in the launch intent have been applied. Each request sends currentPage, and a
 * new search resets it to 0. Results come back through ProductListQueryCallback, which is given
 * this activity and the page label. The static methods expose the paging state, filters and
 * adapter to the listener and callback objects that initContext attaches. The search form and the
 * detail page report back through onActivityResult, which either re-runs the query or removes one
 * row.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Product;
import com.gardarel.basiclib.widget.cascade.widget.SearchView;
import com.gardarel.mobilelib.base.BerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BaseListAdapter;
import unnamed.EmptyChecker;
import unnamed.LogUtils;
import unnamed.ProductAddOpenClickListener;
import unnamed.ProductListAdapter;
import unnamed.ProductListItemClickListener;
import unnamed.ProductListQueryCallback;
import unnamed.ProductListRefreshListener;
import unnamed.ProductListSearchListener;
import unnamed.ProductSearchOpenClickListener;
import unnamed.StorageConstants;
import unnamed.UserSession;

/**
 * 商品管理列表界面
 */
public class JxcBasicProductListActivity extends BerActivity {
	/**
	 * Matches the request codes used when opening the search form; its result carries classid and
	 * cname extras.
	 */
	public static final int REQUEST_CODE_SEARCH = 80003;
	/**
	 * Equal to the detail page's own REQUEST_CODE.
	 */
	public static final int REQUEST_CODE_DETAIL = 90003;

	private PullToRefreshScrollView scrollView;
	private ListView listView;

	/**
	 * Zero-based page index that goes into the request; nextPage returns the value before
	 * incrementing it, so the first call after a reset yields 0 and leaves 1.
	 */
	private int currentPage = 0;
	/**
	 * Read and written only through getHasMore and setHasMore.
	 */
	private boolean hasMore = true;

	private BaseListAdapter<Product> adapter;

	private List<Product> products = new ArrayList<Product>();

	private ImageButton searchButton;
	private ImageButton addButton;
	private SearchView searchView;

	private String searchName = "";
	private String classId = "";

	private boolean searchFiltered;

	/**
	 * Row position used to remove an entry when the detail page returns 9006; it is set only
	 * through setSelectedIndex.
	 */
	private int selectedIndex;

	@Override
	public void initData() {
		setContentView(R.layout.basic_product_manage_activity);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scllTop);
		listView = (ListView) findViewById(R.id.lsvProduct);
		searchButton = (ImageButton) findViewById(R.id.imbRightOne);
		addButton = (ImageButton) findViewById(R.id.imbRightTwo);
		searchView = (SearchView) findViewById(R.id.searchView);

		String hideBtn = getStringExtra2("hide");
		searchView.setHint(getString(R.string.product_search_hint));
		setTitleBar(R.string.base_commodity_list_tile, 0, null, null);

		// The add button is hidden and made unclickable only when the "hide" extra equals the
		// literal "hide".
		if (EmptyChecker.isNotEmpty(hideBtn)) {
			if (EmptyChecker.isNotEmpty(hideBtn) && hideBtn.equals("hide")) {
				addButton.setVisibility(View.INVISIBLE);
				addButton.setClickable(false);
			}
		}

		// 条码参数
		String barCode = getStringExtra2("tiaoMa");
		// A barcode extra starts a query at once, before the adapter is attached; loadPage at the
		// end of initData sends another request with whatever filters are set by then.
		if (EmptyChecker.isNotEmpty(barCode)) {
			searchView.setSearchText(barCode);
			search(barCode, "");
		}


		searchButton.setImageResource(R.mipmap.icon_search_black);
		addButton.setImageResource(R.mipmap.icon_head_add);

		// 初始化Listview
		adapter = new ProductListAdapter(this, this, R.layout.basic_product_list_item);
		listView.setAdapter(adapter);

		Intent intent = getIntent();
		String cname = intent.getStringExtra("cname");
		// A name or category from the intent only fills the filter fields here; they take effect
		// through the loadPage call below.
		if (EmptyChecker.isNotEmpty(cname)) {
			searchView.setSearchText(cname);
			searchName = cname;
		}

		String classid = intent.getStringExtra("classid");
		if (EmptyChecker.isNotEmpty(classid)) {
			classId = classid;
		}
		LogUtils.logError("-------------------->启动了");
		// 加载数据
		loadPage("1");
		initContext();
	}

	/**
	 * Replaces both filters and goes back to page 0, so results never mix pages from different
	 * filters.
	 */
	private void search(String cname, String classId) {
		this.searchName = cname;
		this.classId = classId;
		currentPage=0;
		loadPage("1");
	}

	private void initContext() {
		searchView.setiSearchViewCallback(new ProductListSearchListener(this));
		// 搜索
		searchButton.setOnClickListener(new ProductSearchOpenClickListener(this));
		// 添加商品
		addButton.setOnClickListener(new ProductAddOpenClickListener(this));
		// 列表点击
		listView.setOnItemClickListener(new ProductListItemClickListener(this));


		// 下拉刷新
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		scrollView.setMeasureWithLargestChildEnabled(true);
		scrollView.setOnRefreshListener(new ProductListRefreshListener(this));


	}

	/**
	 * 加载当前页的数据
	 */
	private void loadPage(String page) {
		ApiClient client = ApiClient.getInstance(activity);
		String url = StorageConstants.PRODUCT_WEB_URL + "/product/find_for_page";
		Map<String, Object> params = new HashMap<String, Object>();
		// The page sent to the server is the currentPage field. The page string is passed only to
		// the callback and does not go into the request.
		params.put("currentPage", currentPage);
		params.put("cname", searchName);
		params.put("classId", classId);
		params.put("erpId", UserSession.getUser(appContext).getErpId());
		// The page size is fixed at 10 rows per request.
		params.put("pageSize",10);
		client.post(url, params, new ProductListQueryCallback(this,this,page));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_SEARCH) {
			// The result code is not checked here, so any returned intent re-runs the search;
			// cancelling without data changes nothing.
			if (EmptyChecker.isNotEmpty(data))
			{

				String classid = data.getStringExtra("classid");

				// The search form's barcode input is returned under "cname" and used as the name
				// filter.
				String barcode = data.getStringExtra("cname");
				LogUtils.logNotice("搜索参数返回---classid= " + classid + "   barcode=" + barcode);
				searchFiltered = true;
				search(barcode, classid);

			}
		} else if (requestCode == REQUEST_CODE_DETAIL) {
			// 9006 drops only the selected row without a server round trip; any other result,
			// including a plain back press, reloads from page 0.
			if(resultCode==9006){
				adapter.removeAt(selectedIndex);
			}else{
				currentPage=0;
				loadPage("1");
			}

		}
	}

	public static void applySearch(JxcBasicProductListActivity activity, String searchName, String classId) {
		activity.search(searchName, classId);
	}

	public static PullToRefreshScrollView getScrollView(JxcBasicProductListActivity activity) {
		return activity.scrollView;
	}

	public static int nextPage(JxcBasicProductListActivity activity) {
		return activity.currentPage++;
	}

	public static boolean getHasMore(JxcBasicProductListActivity activity) {
		return activity.hasMore;
	}

	public static void loadPageOf(JxcBasicProductListActivity activity, String page) {
		activity.loadPage(page);
	}

	public static void launchPageForResult(JxcBasicProductListActivity activity, Class<?> cls,  int requestCode) {
		activity.startActivityForResult2(cls, requestCode);
	}

	public static String setClassId(JxcBasicProductListActivity activity, String classId) {
		return activity.classId = classId;
	}

	public static BaseListAdapter getAdapter(JxcBasicProductListActivity activity) {
		return activity.adapter;
	}

	public static int setCurrentPage(JxcBasicProductListActivity activity, int currentPage) {
		return activity.currentPage = currentPage;
	}

	public static boolean setHasMore(JxcBasicProductListActivity activity, boolean hasMore) {
		return activity.hasMore = hasMore;
	}

	public static void startPageForResultWithBundle(JxcBasicProductListActivity activity, Class<?> cls, Bundle bundle, int requestCode) {
		activity.startActivityForResultWithExtras(cls,bundle, requestCode);
	}

	public static void startPageForResult(JxcBasicProductListActivity activity, Class<?> cls,  int requestCode) {
		activity.startActivityForResult2(cls,  requestCode);
	}

	public static String setSearchName(JxcBasicProductListActivity activity, String searchName) {
		return activity.searchName = searchName;
	}

	public static SearchView getSearchView(JxcBasicProductListActivity activity) {
		return activity.searchView;
	}

	public static int setSelectedIndex(JxcBasicProductListActivity activity, int selectedIndex) {
		return activity.selectedIndex = selectedIndex;
	}


}
