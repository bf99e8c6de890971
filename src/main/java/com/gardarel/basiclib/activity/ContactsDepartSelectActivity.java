/*
 * Runs a department picker built from three lists: a horizontal path of opened departments, a
 * vertical list of the current department's children, and a horizontal strip of checked
 * departments. The path is the key order of allData, and each key maps to its loaded children, or
 * null while they are loading. initData binds the views, reads the mode and department id from the
 * intent, creates the adapters and their click listeners, then requests the starting list with
 * action "myself". Opening a department goes through addToAdapter, checking or unchecking goes
 * through changeBottom, and confirming returns the checked list to the caller. In mode 2 a dialog
 * can create a new department under the last department in the path, and public static wrappers
 * expose these members to the listener and callback classes.
 */
package com.gardarel.basiclib.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BaseRecyclerAdapter;
import com.gardarel.mobilelib.base.BerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CloseDepartSelectClickListener;
import unnamed.CreateGroupCallback2;
import unnamed.DepartChildrenCallback;
import unnamed.AddDepartClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.DepartSubListCallback;
import unnamed.DepartExpandClickListener;
import unnamed.DepartSelectClickListener;
import unnamed.DepartUncheckListener;
import unnamed.DepartPathAdapter;
import unnamed.DepartCheckAdapter;
import unnamed.DepartNameAdapter;
import unnamed.DepartTagClickListener;
import unnamed.EmptyChecker;
import unnamed.LoadingHelper;
import unnamed.StorageConstants;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class ContactsDepartSelectActivity extends BerActivity implements View.OnClickListener {

    private RecyclerView recylevTop;
    private BaseRecyclerAdapter<GuserDepart> topadapter;

    private RecyclerView recylevBottom;
    private BaseRecyclerAdapter<GuserDepart> bottomadapter;

    private RecyclerView recylevMiddle;
    private BaseRecyclerAdapter<GuserDepart> middleadapter;

    private TextView txtselecthint;

    private TextView tvNewDepart;
    private TextView tvConfirm;

    private LinearLayout linearBottom;

    private GuserDepart currentDepart;
    /**
     * Copied from the "departId" intent extra in initData; this class only exposes it through
     * getDepartId.
     */
    private String departId;
    /**
     * Checked departments in the order they were checked. The confirm button sends this list back
     * through a cast to Serializable, so it has to stay a Serializable list such as ArrayList.
     */
    private List<GuserDepart> bottomdata = new ArrayList<>();
    /**
     * Insertion order is path order, so the last key is the department now open and the parent for
     * new departments. A null value means the children have not loaded yet. Putting an existing
     * key again keeps its position, and lookups rely on GuserDepart's equals and hashCode.
     */
    private Map<GuserDepart, List<GuserDepart>> allData = new LinkedHashMap<>();
    /**
     * Mode 1 hides the new-department button and the bottom bar, and mode 2 shows both. Any other
     * value leaves them as the layout defines them.
     */
    private int selectType = 1;

    public View.OnClickListener clickListener = new DepartTagClickListener(this);

    public GuserDepart getCurrentDepart() {
        return currentDepart;
    }

    public GuserDepart setCurrentDepart(GuserDepart currentDepart) {
        this.currentDepart = currentDepart;
        return currentDepart;
    }

    public void startPage(Class cls) {
        startActivity2(cls);
    }

    public Map<GuserDepart, List<GuserDepart>> getAllData() {
        return allData;
    }

    public String getDepartId() {
        return departId;
    }

    public int getSelectType() {
        return selectType;
    }

    public BaseRecyclerAdapter<GuserDepart> getMiddleAdapter() {
        return middleadapter;
    }

    public BaseRecyclerAdapter<GuserDepart> getTopAdapter() {
        return topadapter;
    }

    /**
     * The order matters: the views must be bound before the adapters are created, the adapters
     * must exist before initListeners attaches to them, and the first request goes last so its
     * callback finds everything ready.
     */
    @Override
    public void initData() {
        setContentView(R.layout.contacts_depart_select_layout);
        recylevTop = (RecyclerView) findViewById(R.id.recylevTop);
        recylevMiddle = (RecyclerView) findViewById(R.id.recylevMiddle);
        recylevBottom = (RecyclerView) findViewById(R.id.recylevBottom);
        txtselecthint = (TextView) findViewById(R.id.txtselecthint);
        linearBottom = (LinearLayout) findViewById(R.id.linearBottom);
        tvNewDepart = (TextView) findViewById(R.id.txtDepartNew);
        tvNewDepart.setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.txtConfirm);
        tvConfirm.setOnClickListener(this);
        setTitleBar(R.string.contacts_selectsection, R.string.cancel, null, new CloseDepartSelectClickListener(ContactsDepartSelectActivity.this));
        selectType = getIntExtra2("SELECT_TYPE");
        if (selectType == 1) {
            tvNewDepart.setVisibility(View.GONE);
            linearBottom.setVisibility(View.GONE);
        } else if (selectType == 2) {
            tvNewDepart.setVisibility(View.VISIBLE);
            linearBottom.setVisibility(View.VISIBLE);
        }
        departId = getStringExtra2("departId");
        initRecyclerViews();
        initListeners();
        initContext();
    }

    /**
     * The first load sends only the erpId and the action list ["myself"], with no department id.
     * The response goes to DepartSubListCallback.
     */
    private void initContext() {
        LoadingHelper.show(activity);
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = StorageConstants.COMMON_WEB_URL + "/staff_address_book/handle_all";
        Map<String, Object> params = new HashMap<>();
        params.put("erpId", UserSession.getErpId(ContactsDepartSelectActivity.this));
        Map<String, Object> action = new HashMap<>();
        List<String> actionList = new ArrayList<>();
        actionList.add("myself");
        action.put("list", actionList);
        params.put("action", action);
        apiClient.post(url, params, new DepartSubListCallback(this, ContactsDepartSelectActivity.this));
    }

    /**
     * Must run after initRecyclerViews, because before that all three adapter fields are still
     * null.
     */
    public void initListeners() {
        topadapter.setItemClickListener(new DepartExpandClickListener(this));
        middleadapter.setItemClickListener(new DepartSelectClickListener(this));
        bottomadapter.setItemClickListener(new DepartUncheckListener(this));
    }

    /**
     * The top and bottom lists scroll horizontally and the middle list scrolls vertically. All
     * three adapters start with null data until a response or selection fills them.
     */
    private void initRecyclerViews() {
        LinearLayoutManager topManager = new LinearLayoutManager(this);
        topManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recylevTop.setLayoutManager(topManager);
        topadapter = new DepartPathAdapter(this, recylevTop, null, R.layout.contacts_selectsection_recyitem);
        recylevTop.setAdapter(topadapter);

        LinearLayoutManager middleManager = new LinearLayoutManager(activity);
        recylevMiddle.setLayoutManager(middleManager);
        middleadapter = new DepartCheckAdapter(this, recylevMiddle, null, R.layout.contacts_selectsection_sectionitem);
        recylevMiddle.setAdapter(middleadapter);

        LinearLayoutManager bottomManager = new LinearLayoutManager(this);
        bottomManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recylevBottom.setLayoutManager(bottomManager);
        bottomadapter = new DepartNameAdapter(this, recylevBottom, null, R.layout.contacts_selectsection_selecteditem);
        recylevBottom.setAdapter(bottomadapter);
    }

    //更新选中部门
    public void changeBottom(GuserDepart depart) {
        // If EmptyChecker does not report the list as non-empty, a new ArrayList replaces it
        // before the add or remove below.
        if (!EmptyChecker.isNotEmpty(bottomdata)) {
            bottomdata = new ArrayList<>();
        }
        // The department's own check flag decides the action. false removes every entry with the
        // same id, and true appends the department, so checking it twice adds it twice.
        if (!depart.isCheck()) {//取消选中
            for (Iterator<GuserDepart> iterator = bottomdata.iterator(); iterator.hasNext(); ) {
                GuserDepart tempdepart = iterator.next();
                // Entries match by id, not by reference, so a different GuserDepart object for the
                // same department is still removed.
                if (tempdepart.getId().equals(depart.getId())) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that removing from the list inside the loop would throw.
                    iterator.remove();
                }
            }
        } else {//选中
            bottomdata.add(depart);
        }
        // For example, with two departments checked the button gets the highlight colour, the
        // label reads the confirm text followed by "(2)", and it becomes clickable. With none
        // checked the hint shows and the button is greyed and disabled.
        if (EmptyChecker.isNotEmpty(bottomdata)) {
            recylevBottom.setVisibility(View.VISIBLE);
            txtselecthint.setVisibility(View.INVISIBLE);

            tvConfirm.setBackgroundColor(getResources().getColor(R.color.outstick));
            tvConfirm.setText(getString(R.string.contacts_confirm) + "(" + bottomdata.size() + ")");
            tvConfirm.setClickable(true);
        } else {
            recylevBottom.setVisibility(View.INVISIBLE);
            txtselecthint.setVisibility(View.VISIBLE);

            tvConfirm.setBackgroundColor(getResources().getColor(R.color.input));
            tvConfirm.setText(getString(R.string.contacts_confirm));
            tvConfirm.setClickable(false);
        }
        // The adapter is given the current list, which may be a new instance, before it is told to
        // redraw.
        bottomadapter.setData(bottomdata);
        bottomadapter.notifyDataSetChanged();
    }

    //展示被点击部门的子部门
    public void showMiddleDepart(GuserDepart depart) {
        // The value is null for a department whose children are still loading, or for one not in
        // the path, so the middle list is cleared in those cases.
        List<GuserDepart> middle = allData.get(depart);
        middleadapter.setData(middle);
        middleadapter.notifyDataSetChanged();
        // With four or more path levels the new-department button is hidden. In mode 1 it stays
        // hidden at every level.
        if (allData.keySet().size() > 3 || selectType == 1) {
            tvNewDepart.setVisibility(View.GONE);
        } else {
            tvNewDepart.setVisibility(View.VISIBLE);
        }
    }

    //更新上侧部门路径
    public void refreshTop() {
        // The keys are copied into a new list in path order, so the adapter holds its own list
        // rather than a view of the map's key set.
        List<GuserDepart> top = new ArrayList<>();
        for (GuserDepart tempdepart : allData.keySet()) {
            top.add(tempdepart);
        }
        topadapter.setData(top);
        topadapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // Confirm checks the count again even though the button is disabled at zero, and shows a
        // toast if nothing is selected.
        if (v.getId() == R.id.txtConfirm) {
            if (bottomdata.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("selected", (Serializable) bottomdata);
                // The caller receives result code 600001 with the list under "selected". setResult
                // has to come before finish to be delivered.
                setResult(600001, intent);
                finish();
            } else {
                ToastUtils.showToast(this, "请至少选择一个部门");
            }
        } else if (v.getId() == R.id.txtDepartNew) {       //新建部门
            showCreateDepartDialog();
        }
    }

    //清空已加载的子部门，重新加载最后一个部门
    public void clearAll() {
        // Only the values change here; every path entry stays. Replacing the value of an existing
        // key is not a structural change to an insertion-ordered LinkedHashMap, so this loop does
        // not throw ConcurrentModificationException.
        for (GuserDepart tempdepart : allData.keySet()) {
            allData.put(tempdepart, null);
        }
        GuserDepart lastDep = null;

        // Walking the keys to the end gives the last, deepest path entry.
        for (GuserDepart tempdepart : allData.keySet()) {
            lastDep = tempdepart;
        }
        if (lastDep != null) {
            // Calling addToAdapter on a key that is already present keeps its place in the path
            // and fetches its children again.
            addToAdapter(lastDep);
        }
    }

    //添加数据到上面adapter
    public void addToAdapter(GuserDepart tempdepart) {
        // A new department goes to the end of the path, and an existing one keeps its place. The
        // null value clears the middle list until the children arrive.
        allData.put(tempdepart, null);

        // Runs after the put so the depth check counts the new level. For example, adding a fourth
        // department makes the size 4, which is above 3, so the new-department button is hidden.
        showMiddleDepart(tempdepart);
        refreshTop();

        LoadingHelper.show(activity);
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = StorageConstants.COMMON_WEB_URL + "/staff_address_book/handle_all";
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> action = new HashMap<>();
        List<String> actionList = new ArrayList<>();
        // Asks for the "children" of the given department id, with the same URL and erpId as the
        // first load.
        actionList.add("children");
        action.put("list", actionList);
        params.put("id", tempdepart.getId());
        params.put("erpId", UserSession.getErpId(ContactsDepartSelectActivity.this));
        params.put("action", action);

        // The department whose children were requested is passed to DepartChildrenCallback
        // together with the activity.
        apiClient.post(url, params, new DepartChildrenCallback(this, this, tempdepart));
    }

    //弹出  建部门的对话框
    private void showCreateDepartDialog() {
        // setCancelable(false) stops the back key and outside touches from dismissing the dialog.
        // Both button listeners receive the dialog instance.
        Dialog createDepartDialog = new Dialog(this, R.style.semester_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_department_create, null);
        createDepartDialog.setContentView(view);
        createDepartDialog.setCancelable(false);
        TextView dialogTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
        TextView dialogConfirm = (TextView) view.findViewById(R.id.txtDialogConfirm);
        TextView dialogCancel = (TextView) view.findViewById(R.id.txtDialogCancel);
        EditText edtName = (EditText) view.findViewById(R.id.edtName);
        edtName.setHint("请输入部门名称");
        dialogConfirm.setOnClickListener(new AddDepartClickListener(this, edtName, createDepartDialog));
        dialogCancel.setOnClickListener(new DismissDialogClickListener(this,createDepartDialog));
        createDepartDialog.show();
    }

    /**
     * The parent is the last department in the path. For example, with a path of Root (id 1) and
     * then Sales (id 4), parentId is 4. With an empty path no parentId is sent. Unlike the other
     * requests, this one sends no action list and shows no loading indicator.
     */
    public void createDepart(String departname) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", departname);
        params.put("erpId", UserSession.getErpId(ContactsDepartSelectActivity.this));
        params.put("createrId", UserSession.getUserId(ContactsDepartSelectActivity.this));
        if (allData != null) {
            GuserDepart lastDepart = null;
            for (GuserDepart depart : allData.keySet()) {
                lastDepart = depart;
            }
            if (lastDepart != null) {
                params.put("parentId", lastDepart.getId());
            }
        }

        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.post(StorageConstants.COMMON_WEB_URL + "/staff_address_book/handle_all",
                params, new CreateGroupCallback2(this, this));
    }

    // Accessors for the helpers in package unnamed.

    public static GuserDepart getCurrentDepart(ContactsDepartSelectActivity a) {
        return a.getCurrentDepart();
    }

    public static GuserDepart setCurrentDepart(ContactsDepartSelectActivity a, GuserDepart depart) {
        return a.setCurrentDepart(depart);
    }

    public static String getDepartId(ContactsDepartSelectActivity a) {
        return a.getDepartId();
    }

    public static int getSelectType(ContactsDepartSelectActivity a) {
        return a.getSelectType();
    }

    public static BaseRecyclerAdapter<GuserDepart> getMiddleAdapter(ContactsDepartSelectActivity a) {
        return a.getMiddleAdapter();
    }

    public static BaseRecyclerAdapter<GuserDepart> getTopAdapter(ContactsDepartSelectActivity a) {
        return a.getTopAdapter();
    }

    /**
     * Returns the live map, not a copy, so a caller that changes it changes the path and the
     * loaded children.
     */
    public static Map<GuserDepart, List<GuserDepart>> getDepartChildren(ContactsDepartSelectActivity a) {
        return a.getAllData();
    }

    /**
     * Goes through addToAdapter, so besides updating the path it shows the loading indicator and
     * sends a children request.
     */
    public static void loadChildDepartsFor(ContactsDepartSelectActivity a, GuserDepart depart) {
        a.addToAdapter(depart);
    }

    public static void showMiddleDepartsFor(ContactsDepartSelectActivity a, GuserDepart depart) {
        a.showMiddleDepart(depart);
    }

    public static void refreshTopAdapterFor(ContactsDepartSelectActivity a) {
        a.refreshTop();
    }

    public static void updateSelectedDepartsFor(ContactsDepartSelectActivity a, GuserDepart depart) {
        a.changeBottom(depart);
    }

    public static void createDepartFor(ContactsDepartSelectActivity a, String departname) {
        a.createDepart(departname);
    }

    public static void clearDepartSelectionFor(ContactsDepartSelectActivity a) {
        a.clearAll();
    }

    public static void launchActivity(ContactsDepartSelectActivity a, Class cls) {
        a.startPage(cls);
    }
}
