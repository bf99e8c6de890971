/*
 * Lets the user pick phone numbers from the device address book. initData inflates the screen,
 * sets up the adapter and the listener helpers, then requests READ_CONTACTS with request code 100,
 * the same value the grant and denial handlers are annotated with. loadContacts reads the phone
 * data table into the contacts list and hands it to the adapter. Selection is kept on each
 * Contacts item's select flag: selectAll toggles the flags and isEveryContactSelected tests them,
 * and both keep the select-all icon in step. Helper classes reach the private state only through
 * the static accessors at the end.
 */
package com.gardarel.basiclib.activity;

import android.Manifest;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Contacts;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ContactsMobileAdapter;
import unnamed.EmptyUtils;
import unnamed.MobileItemClickListener;
import unnamed.MobileListToggleListener;
import unnamed.MobileSearchClickListener;
import unnamed.MobileSearchTextWatcher;
import unnamed.MobileSelectConfirmListener;
import unnamed.PermissionDenied;
import unnamed.PermissionGranted;
import unnamed.PermissionRequest;
import unnamed.ToastUtils;

/**
 * 短信助手，通过系统通讯录
 */
public class ContactsMobileListActivity extends BerActivity {

    public static final int CONTACT_REQUEST_CODE = 5001;

    private ListView listView;

    /**
     * Stays null until loadContacts runs, so callers of getContacts must allow for a list that has
     * not been loaded yet.
     */
    private List<Contacts> contacts;

    /**
     * Created once and never reassigned in this class; helpers reach it through
     * getSelectedContacts.
     */
    private List<Contacts> selectedContacts = new ArrayList<>();

    private BaseListAdapter<Contacts> contactsAdapter;

    private ImageView selectAllImage;

    /**
     * Read and written only through isAllSelected and setAllSelected; nothing else in this class
     * changes it.
     */
    private boolean allSelected = false;

    /**
     * The default of 60001 is overwritten in initData by the SELECT_TYPE extra.
     */
    private int selectType = 60001;

    /**
     * 底部全选布局
     */
    private LinearLayout selectAllLayout, selectAllShowLayout;


    /**
     * 搜索按钮
     */
    private ImageButton searchButton;

    /**
     * 搜索EditView
     */
    private EditText searchEdit;

    @Override
    public void initData() {
        setContentView(R.layout.sms_send_activity);
        selectAllImage = (ImageView) findViewById(R.id.imgSelectAll);
        listView = (ListView) findViewById(R.id.listView);
        searchButton = (ImageButton) findViewById(R.id.imbSearch);
        searchEdit = (EditText) findViewById(R.id.edtSearch);
        selectAllLayout = (LinearLayout) findViewById(R.id.linearSelectAll);
        selectAllShowLayout = (LinearLayout) findViewById(R.id.linearSelectAllShow);
        selectType = getIntExtra2("SELECT_TYPE");
        // 60001 hides the select-all bar and 60002 shows it; any other value leaves the visibility
        // the layout declares.
        if (selectType == 60001) {
            selectAllShowLayout.setVisibility(View.GONE);
        } else if (selectType == 60002) {
            selectAllShowLayout.setVisibility(View.VISIBLE);
        }
        setTitleBarText("选择手机联系人", "完成", null, new MobileSelectConfirmListener(this));
        // The adapter and listeners are set up before the permission request, so contactsAdapter
        // already exists whenever loadContacts runs.
        initViews2();

        PermissionRequest.with(activity).requestCode(100).permissions(new String[]{Manifest.permission.READ_CONTACTS}).request();
    }

    /**
     * 初始化ListView 数据
     */
    private void initViews2() {
        contactsAdapter = new ContactsMobileAdapter(this, ContactsMobileListActivity.this, R.layout.contacts_mobile_item);
        listView.setAdapter(contactsAdapter);
        // Each listener is given this activity and works on its state through the static accessors
        // below.
        selectAllLayout.setOnClickListener(new MobileListToggleListener(this));
        searchButton.setOnClickListener(new MobileSearchClickListener(this));
        searchEdit.setHint("输入姓名/手机号码");
        searchEdit.addTextChangedListener(new MobileSearchTextWatcher(this));
        listView.setOnItemClickListener(new MobileItemClickListener(this));
    }

    /**
     * 关键部分
     * 初始化联系人信息
     */
    public List<Contacts> queryContacts() {
        List<Contacts> list = new ArrayList<>();
        //联系人的URI
        Uri contactsUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // Querying Phone.CONTENT_URI returns one row per phone number, so a contact with two
        // numbers becomes two Contacts entries with the same name.
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};//查询的列
        //查询并返回一个Cursor 对象
        Cursor cursor = getContentResolver().query(contactsUri, projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
        // Rows arrive ordered by display name using the locale's collation, and the list keeps
        // that order.
        while (cursor.moveToNext()) {
            //获取该联系人姓名
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            //获取该联系人电话
            String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            //放入数据集
            Contacts contacts = new Contacts();
            contacts.setFullname(name);
            //去除电话号码中的“+ ”和空格
            contacts.setMobile(String.valueOf(phone.trim().replace(" ", "").replace("+", "")));
            // The stored mobile has spaces and plus signs removed, for example " +86 138 0000 0000
            // " becomes "8613800000000"; other characters such as dashes are kept.
            list.add(contacts);
        }
        //关闭资源
        cursor.close();
        return list;
    }

    @PermissionGranted(value = 100)
    public void loadContacts() {
        contacts = queryContacts();
        // An empty result only shows a toast: the adapter keeps whatever it showed before, while
        // contacts now holds the empty list.
        if (!EmptyUtils.isNotEmpty(contacts)) {
            ToastUtils.showToast(activity, "没有找到通讯录数据");
        } else {
            contactsAdapter.replaceAll(contacts);
        }
    }

    @PermissionDenied(value = 100)
    public void initContext() {
        // Denial closes the screen, because without READ_CONTACTS there is nothing to list.
        ToastUtils.showToast(activity, "拒绝获取通讯录权限");
        activity.finish();
    }

    /**
     * 全部勾选，取消全部勾选
     *
     * @param contactsArrayList
     */

    private void selectAll(List<Contacts> contactsArrayList) {
        // An empty or absent list shows a toast and changes no flag and no icon.
        if (!EmptyUtils.isNotEmpty(contactsArrayList)) {
            ToastUtils.showToast(activity, "没有数据");
        } else {
            // Toggle rule: if every item is already selected, all are cleared; otherwise all are
            // set. For three items with two selected, all three end up selected and the icon
            // becomes ic_sms_select.
            boolean isSelectAll = isEveryContactSelected(contactsArrayList);
            for (Contacts contacts : contactsArrayList) {
                if (isSelectAll) {
                    contacts.setIsSelect(false);
                } else {
                    contacts.setIsSelect(true);
                }
            }

            // isEveryContactSelected has already set the icon from the old state, so this line
            // overwrites it to match the new, inverted state.
            if (!isSelectAll) {
                selectAllImage.setImageResource(R.mipmap.ic_sms_select);
            } else {
                selectAllImage.setImageResource(R.mipmap.ic_sms_select_no);
            }
            contactsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 包含的联系人集合中是否全部选中
     *
     * @param contactss
     * @return
     */
    private boolean isEveryContactSelected(List<Contacts> contactss) {
        // The scan stops at the first unselected item. An empty or absent list returns false and
        // leaves the icon untouched.
        if (EmptyUtils.isNotEmpty(contactss)) {
            boolean selected = true;
            for (Contacts contacts : contactss) {
                if (!contacts.isSelect()) {
                    selected = false;
                    break;
                }
            }
            //全选为蓝色 ，不全选为灰色
            if (selected) {
                // Side effect: the select-all icon is refreshed on every call with a non-empty
                // list, so callers that only want the test still change the icon.
                selectAllImage.setImageResource(R.mipmap.ic_sms_select);
            } else {
                selectAllImage.setImageResource(R.mipmap.ic_sms_select_no);
            }
            return selected;
        } else {
            return false;
        }
    }

    // Accessors for the helpers in package unnamed.

    public static List<Contacts> getContacts(ContactsMobileListActivity a) {
        return a.contacts;
    }

    public static List<Contacts> getSelectedContacts(ContactsMobileListActivity a) {
        return a.selectedContacts;
    }

    public static BaseListAdapter<Contacts> getContactsAdapter(ContactsMobileListActivity a) {
        return a.contactsAdapter;
    }

    public static EditText getSearchEdit(ContactsMobileListActivity a) {
        return a.searchEdit;
    }

    public static int getSelectType(ContactsMobileListActivity a) {
        return a.selectType;
    }

    /**
     * True while the list shows search matches (held in selectedContacts) instead of all contacts.
     */
    public static boolean isAllSelected(ContactsMobileListActivity a) {
        return a.allSelected;
    }

    public static void setAllSelected(ContactsMobileListActivity a, boolean allSelected) {
        a.allSelected = allSelected;
    }

    public static void applySelectAll(ContactsMobileListActivity a, List<Contacts> list) {
        a.selectAll(list);
    }

    public static boolean checkAllSelected(ContactsMobileListActivity a, List<Contacts> list) {
        return a.isEveryContactSelected(list);
    }
}
