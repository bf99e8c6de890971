/*
 * Lets the user choose which customers to include in an SMS send, from a list passed in as the
 * "listSms" serializable extra. initData reads that list and the "ntype" extra, sets the title bar
 * with a "完成" action handled by SmsSendClickListener, wires select-all, search, text-change and
 * item-click listeners, and fills the adapter. applySelection toggles the whole list: if every
 * customer is already selected it clears them all, otherwise it selects them all, then updates the
 * select-all icon. refreshSelectAllState tells whether every customer is selected and sets the
 * icon to match. Public static accessors expose the lists, flags, search box and adapter to the
 * listener objects.
 */
package com.gardarel.basiclib.activity;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Customer;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.EmptyUtils;
import unnamed.SmsSendClickListener;
import unnamed.SmsCustomerListAdapter;
import unnamed.SmsItemClickListener;
import unnamed.SmsSearchClickListener;
import unnamed.SmsSearchTextWatcher;
import unnamed.SmsSelectAllClickListener;
import unnamed.ToastUtils;

/**
 * 解决短信发送界面
 */
public class SmsSendListActivity extends BerActivity {
    private ImageView selectAllImage;
    private ListView listView;
    private ImageButton searchButton;
    private EditText searchEdit;
    private LinearLayout selectAllLayout;

    public static final int REQUEST_CODE_SELECT = 5001;
    /**
     * Taken from the launching Intent; it can be null or empty, in which case the adapter is left
     * unfilled.
     */
    private List<Customer> smsCustomers;
    /**
     * Starts empty and is only exposed through getCustomerList.
     */
    private List<Customer> customerList = new ArrayList<>();
    private BaseListAdapter<Customer> adapter;
    private int ntype = 0;
    private boolean selectAll = false;

    public static List getSmsCustomers(SmsSendListActivity activity) {
        return activity.smsCustomers;
    }

    public static void toggleSelection(SmsSendListActivity activity, List list) {
        activity.applySelection(list);
    }

    public static boolean setSelectAll(SmsSendListActivity activity, boolean selectAll) {
        activity.selectAll = selectAll;
        return selectAll;
    }

    public static int getNtype(SmsSendListActivity activity) {
        return activity.ntype;
    }

    public static boolean refreshSelectAll(SmsSendListActivity activity, List list) {
        return activity.refreshSelectAllState(list);
    }

    public static boolean isSelectAll(SmsSendListActivity activity) {
        return activity.selectAll;
    }

    public static List getCustomerList(SmsSendListActivity activity) {
        return activity.customerList;
    }

    public static EditText getSearchEdit(SmsSendListActivity activity) {
        return activity.searchEdit;
    }

    public static BaseListAdapter getAdapter(SmsSendListActivity activity) {
        return activity.adapter;
    }

    @Override
    public void initData() {
        setContentView(R.layout.sms_send_activity);
        selectAllImage = (ImageView) findViewById(R.id.imgSelectAll);
        listView = (ListView) findViewById(R.id.listView);
        searchButton = (ImageButton) findViewById(R.id.imbSearch);
        searchEdit = (EditText) findViewById(R.id.edtSearch);
        selectAllLayout = (LinearLayout) findViewById(R.id.linearSelectAll);
        ntype = getIntExtra2("ntype");
        smsCustomers = (List<Customer>) getSerializableExtra2("listSms");
        // An empty or missing list only shows a toast; the screen still opens.
        if (!EmptyUtils.isNotEmpty(smsCustomers)) {
            ToastUtils.showToast(activity, "没有数据");
        }

        setTitleBarText("选择人员", "完成", null, new SmsSendClickListener(this));
        initContext();

        adapter = new SmsCustomerListAdapter(this, this, R.layout.sms_send_item);
        listView.setAdapter(adapter);
        if (EmptyUtils.isNotEmpty(smsCustomers)) {
            // The adapter is filled only when customers were passed in.
            adapter.replaceAll(smsCustomers);
        }

    }

    /**
     * Example: for 3 customers with 2 selected, refreshSelectAllState returns false, so all 3
     * become selected and the icon shows selected; calling it again clears all 3.
     */
    private void applySelection(List<Customer> customerList) {
        if (!EmptyUtils.isNotEmpty(customerList)) {
            ToastUtils.showToast(activity, "没有数据");
            return;
        }

        // This call also sets the icon, but the lines after the loop overwrite it to show the
        // state after the toggle.
        boolean isSelect = refreshSelectAllState(customerList);

        for (Customer customer : customerList) {
            if (isSelect) {
                customer.setIsSelect(false);
            } else {
                customer.setIsSelect(true);
            }
        }
        // When isSelect is false, every customer has just been selected, so the icon shows the
        // selected state.
        if (!isSelect) {
            selectAllImage.setImageResource(R.mipmap.ic_sms_select);
        } else {
            selectAllImage.setImageResource(R.mipmap.ic_sms_select_no);
        }
        // Notifies the adapter so the rows redraw with their new flags.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true only for a non-empty list in which every customer is selected; an empty or null
     * list returns false and leaves the icon unchanged.
     */
    private boolean refreshSelectAllState(List<Customer> customerList){
        boolean isSelect = false;
        if (EmptyUtils.isNotEmpty(customerList)){
            isSelect = true;
            for (Customer customer : customerList) {
                // Stops at the first unselected customer, since one is enough to make the answer
                // false.
                if (!customer.isSelect()) {
                    isSelect = false;
                    break;
                }
            }
            if (isSelect) {
                selectAllImage.setImageResource(R.mipmap.ic_sms_select);
            } else {
                selectAllImage.setImageResource(R.mipmap.ic_sms_select_no);
            }
        }
        return isSelect;
    }

    private void initContext() {
        // 全选点击
        selectAllLayout.setOnClickListener(new SmsSelectAllClickListener(this));
        // 搜索点击
        searchButton.setOnClickListener(new SmsSearchClickListener(this));
        searchEdit.setHint("客户名称/手机号码");
        // 搜索输入内容监听
        searchEdit.addTextChangedListener(new SmsSearchTextWatcher(this));
        listView.setOnItemClickListener(new SmsItemClickListener(this));
    }

    /**
     * Alias of toggleSelection, which forwards to applySelection.
     */
    public static void applySelectionFor(SmsSendListActivity activity, List list) { toggleSelection(activity, list); }

    /**
     * Alias of refreshSelectAll, which forwards to refreshSelectAllState.
     */
    public static boolean refreshSelectAllStateFor(SmsSendListActivity activity, List list) { return refreshSelectAll(activity, list); }
}
