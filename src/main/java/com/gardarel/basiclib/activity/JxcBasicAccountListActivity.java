/*
 * Lists the user's settlement accounts page by page in a ListView inside a pull-to-refresh scroll
 * view. loadAccounts posts the current page, a page size of 20 and the user's erp_id to the
 * account page endpoint. It hands the reply to AccountListLoadCallback along with a flag string,
 * and the adapter draws each row through bindAccountItem. The paging state, currentPage and
 * hasMore, lives here but changes from outside through the static helpers, which the refresh
 * listener, item listener and callback can reach through their reference to this activity. Coming
 * back from a screen started with REQUEST_CODE_CHANGE restarts the list at page 0.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Account;
import com.gardarel.mobilelib.base.BerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountListAddClickListener;
import unnamed.AccountListAdapter;
import unnamed.AccountListBackClickListener;
import unnamed.AccountListItemClickListener;
import unnamed.AccountListLoadCallback;
import unnamed.AccountListRefreshListener;
import unnamed.ApiClient;
import unnamed.BaseListAdapter;
import unnamed.ItemHolder;
import unnamed.StorageConstants;
import unnamed.UserSession;

/**
 * 结算账户列表
 *
 */
public class JxcBasicAccountListActivity extends BerActivity {
    public static final int REQUEST_CODE_CHANGE = 5001;
    /**
     * The first request sends 0; the value changes only through setCurrentPage,
     * incrementCurrentPage and onActivityResult.
     */
    private int currentPage = 0;

    ListView accountListView;
    public PullToRefreshScrollView pullScrollView;
    ImageButton addButton;
    ImageButton backButton3;
    TextView titleView2;
    private BaseListAdapter<Account> adapter;
    /**
     * Starts true; this class only reads or writes it through isHasMore and setHasMore.
     */
    private boolean hasMore = true;

    private List<Account> accounts = new ArrayList<Account>();
    private int accountStatus;

    @Override
    public void initData() {
        setContentView(R.layout.basic_account_list_activity);

        addButton = (ImageButton) this.findViewById(R.id.imbRight);
        backButton3 = (ImageButton) this.findViewById(R.id.imbBack);
        titleView2 = (TextView) this.findViewById(R.id.txtTitle);
        accountListView = (ListView) this.findViewById(R.id.listView);
        pullScrollView = (PullToRefreshScrollView) this.findViewById(R.id.pullScrollview);
        addButton.setOnClickListener(new AccountListAddClickListener(this));
        backButton3.setOnClickListener(new AccountListBackClickListener(this));
        addButton.setImageResource(R.mipmap.icon_head_add);
        titleView2.setText(R.string.sales_account_select);
        initContext();

        // An account_status of 1 hides the add button and makes it unclickable; INVISIBLE keeps
        // the button's layout space, unlike GONE.
        accountStatus = getIntExtra2("account_status");
        if (accountStatus == 1) {
            addButton.setVisibility(View.INVISIBLE);
            addButton.setClickable(false);
        }

        // The adapter is given this activity twice plus the row layout, and is created before the
        // first request so that getAdapter already returns it when a reply arrives.
        adapter = new AccountListAdapter(this, this, R.layout.basic_account_list);
        accountListView.setAdapter(adapter);
        // The first load passes flag "1", the same flag used when a returning result reloads the
        // list.
        loadAccounts("1");
    }

    private void bindAccountItem(ItemHolder holder, Account account) {
        LinearLayout linearLayout = (LinearLayout) holder.getRootView().findViewById(R.id.base_account_ll);
        ImageView bankLogoImv = (ImageView) holder.getRootView().findViewById(R.id.bank_logo);
        ImageView bankZhifuImv = (ImageView) holder.getRootView().findViewById(R.id.bank_zhifu);
        holder.setText(R.id.account_name, account.getName());
        // Masks all but the last four digits: "6222021234567890" becomes "**** **** **** 7890".
        // A missing account number shows as empty, and one shorter than four characters is shown as is.
        String accountNo = account.getAccountNo();
        // For example, an account number "123" is shorter than four characters and is shown
        // unchanged.
        holder.setText(R.id.account_no, accountNo == null ? "" : accountNo.length() < 4 ? accountNo
                : "**** **** **** " + accountNo.substring(accountNo.length() - 4));
        // The cast requires the row background to be a GradientDrawable; setColor below recolors
        // that drawable in place.
        GradientDrawable myGrad = (GradientDrawable) linearLayout.getBackground();
        // The type nid picks the logo, the pay icon and the card colour together; any other value,
        // null included, reaches the last branch because equals is called on the literal. Every
        // branch sets all three, so a reused row view never keeps another account's look.
        if ("13".equals(account.getAccountTypeNid())) {
            bankLogoImv.setImageResource(R.mipmap.abc_logo);
            bankZhifuImv.setImageResource(R.mipmap.abc_zhifu);
            myGrad.setColor(0xFF98CB54);
        } else if ("12".equals(account.getAccountTypeNid())) {
            bankLogoImv.setImageResource(R.mipmap.bc_logo);
            bankZhifuImv.setImageResource(R.mipmap.bc_zhifu);
            myGrad.setColor(0xFFD45459);
        } else if ("6".equals(account.getAccountTypeNid())) {
            bankLogoImv.setImageResource(R.mipmap.cbc_logo);
            bankZhifuImv.setImageResource(R.mipmap.cbc_zhifu);
            myGrad.setColor(0xFF608BD3);
        } else if ("14".equals(account.getAccountTypeNid())) {
            bankLogoImv.setImageResource(R.mipmap.ctb_logo);
            bankZhifuImv.setImageResource(R.mipmap.ctb_zhifu);
            myGrad.setColor(0xFFF26EAA);
        } else if ("7".equals(account.getAccountTypeNid())) {
            bankLogoImv.setImageResource(R.mipmap.gl_logo);
            bankZhifuImv.setImageResource(R.mipmap.gl_zhifu);
            myGrad.setColor(0xFF51BAE7);
        } else if ("5".equals(account.getAccountTypeNid())) {
            bankLogoImv.setImageResource(R.mipmap.icbc_logo);
            bankZhifuImv.setImageResource(R.mipmap.icbc_zhifu);
            myGrad.setColor(0xFFF3BF2E);
        } else {
            bankLogoImv.setImageResource(R.mipmap.other_logo);
            bankZhifuImv.setImageResource(R.mipmap.other_zhifu);
            myGrad.setColor(0xFFF9A545);
        }
    }

    private void initContext() {
        accountListView.setOnItemClickListener(new AccountListItemClickListener(this));

        // BOTH allows pulling from the top and from the bottom; the refresh listener built with
        // this activity receives the pulls.
        this.pullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullScrollView.setMeasureWithLargestChildEnabled(true);
        this.pullScrollView.setOnRefreshListener(new AccountListRefreshListener(this));
    }

    private void loadAccounts(String flag) {
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = StorageConstants.ERP_WEB_URL + "/account/find_for_page";
        Map<String, Object> params = new HashMap<String, Object>();

        // currentPage is sent as it stands, so a next page is requested only after
        // incrementCurrentPage has run.
        params.put("currentPage", currentPage);
        params.put("pageSize", 20);
        params.put("erp_id", UserSession.getUser(activity).getErpId());
        apiClient.post(url, params, new AccountListLoadCallback(this, this, flag));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHANGE) {
            // Resets to the first page before reloading; the result code and data are not looked
            // at.
            currentPage = 0;
            loadAccounts("1");
        }
    }

    /**
     * Static bridges to private members for classes that hold this activity, such as the adapter
     * and listeners created above.
     */
    public static void bindAccountItem(JxcBasicAccountListActivity a, ItemHolder holder, Account account) { a.bindAccountItem(holder, account); }

    public static BaseListAdapter<Account> getAdapter(JxcBasicAccountListActivity a) { return a.adapter; }

    public static int getAccountStatus(JxcBasicAccountListActivity a) { return a.accountStatus; }

    public static void launchActivity(JxcBasicAccountListActivity a, Class<?> cls, int requestCode) { a.startActivityForResult2(cls, requestCode); }

    public static void launchActivityWithBundle(JxcBasicAccountListActivity a, Class<?> cls, Bundle extras, int requestCode) { a.startActivityForResultWithExtras(cls, extras, requestCode); }

    public static boolean isHasMore(JxcBasicAccountListActivity a) { return a.hasMore; }

    public static void setHasMore(JxcBasicAccountListActivity a, boolean hasMore) { a.hasMore = hasMore; }

    public static void setCurrentPage(JxcBasicAccountListActivity a, int page) { a.currentPage = page; }

    public static void incrementCurrentPage(JxcBasicAccountListActivity a) { a.currentPage++; }

    public static void invokeLoadAccounts(JxcBasicAccountListActivity a, String flag) { a.loadAccounts(flag); }
}
