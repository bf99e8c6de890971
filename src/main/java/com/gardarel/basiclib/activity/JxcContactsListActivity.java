/*
 * Shows a paged list of contacts from the sales service, 20 per request, for the user to pick
 * from. The page number is the inherited pageIndex, which helpers set through setCurrentPage
 * before calling loadContacts. setupPullToRefresh gets one listener for each pull direction, and
 * ContactsListQueryCallback receives the loadstates tag along with each response. Helper classes
 * in another package reach the refresh view, adapter and reload callback through the static
 * accessors.
 */
package com.gardarel.basiclib.activity;

import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.app.BaseActivity;
import com.gardarel.basiclib.model.Contacts;
import com.gardarel.mobilelib.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BaseListAdapter;
import unnamed.ContactsListAdapter;
import unnamed.ContactsListItemClickListener;
import unnamed.ContactsListLocalFilterListener;
import unnamed.ContactsListQueryCallback;
import unnamed.ContactsListRemoteFilterListener;
import unnamed.ContactsListReloadListener;
import unnamed.EmptyViewUtils;
import unnamed.UserSession;

/**
 * 联系人列表
 *@ClassName:JxcContactsListActivity.java
 */
public class JxcContactsListActivity extends BaseActivity {

	/**
	 * Request code declared for callers; nothing in this class reads it.
	 */
	public static final int REQUEST_SELECT_CONTACT=4001;

	private PullToRefreshScrollView refreshView;
	private MyListView listView;
	private TextView titleText;

	private BaseListAdapter<Contacts> contactsAdapter;
	private boolean hasMoreData=true;
	private List<Contacts> contacts= new ArrayList<>();

	@Override
	public void initData() {
		setContentView(R.layout.activity_jxc_contacts_list);
		refreshView = (PullToRefreshScrollView)findViewById(R.id.scollRefresh);
		listView = (MyListView)findViewById(R.id.lsvContacts);
		titleText = (TextView)findViewById(R.id.txtTitle);

		setTitleBarText("选择联系人", null, null, null);

		// The adapter is built with appContext and passed to the list after loadContacts sends the
		// first request.
		contactsAdapter=new ContactsListAdapter(this, appContext, R.layout.jxc_contacts_list_item);
		loadContacts("1");
		listView.setAdapter(contactsAdapter);
		setupPullToRefresh(refreshView,new ContactsListLocalFilterListener(this),new ContactsListRemoteFilterListener(this));

		listView.setOnItemClickListener(new ContactsListItemClickListener(this));
	}

	public void loadContacts(String loadstates){
		ApiClient apiClient = ApiClient.getInstance(activity);
		String REQUEST_URL = AppConfig.SALES_WEB_URL + "/linkman/query_linkman_list";
		Map<String,Object> params=new HashMap<>();
		// pageIndex is inherited and is changed only by the callers of setCurrentPage.
		params.put("currentPage", pageIndex);
		params.put("pageSize", 20);
		params.put("erpId", UserSession.getUser(activity).getErpId());
		apiClient.post(REQUEST_URL, params, new ContactsListQueryCallback(this, activity, loadstates));
	}

	/**
	 * Reload callback for an empty view, handed to helpers through getLoadListener.
	 */
	private EmptyViewUtils.ReloadCallback loadListener = new ContactsListReloadListener(this);

	// Accessors for the helpers in package unnamed.

	public static PullToRefreshScrollView getRefreshView(JxcContactsListActivity a) {
		return a.refreshView;
	}

	public static EmptyViewUtils.ReloadCallback getLoadListener(JxcContactsListActivity a) {
		return a.loadListener;
	}

	public static BaseListAdapter<Contacts> getContactsAdapter(JxcContactsListActivity a) {
		return a.contactsAdapter;
	}

	/**
	 * Also sets the inherited hasMore flag, which the pull-up handler reads.
	 */
	public static void setHasMoreData(JxcContactsListActivity a, boolean hasMoreData) {
		a.hasMoreData = hasMoreData;
		a.setHasMore(hasMoreData);
	}

	/**
	 * Writes the inherited pageIndex, which the next loadContacts sends as "currentPage".
	 */
	public static void setCurrentPage(JxcContactsListActivity a, int page) {
		a.pageIndex = page;
	}
}
