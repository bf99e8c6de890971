/*
 * Edits or creates a depot record, picks its person in charge from a contacts screen, and can
 * delete an existing depot. initData chooses the title by whether a depot came in the intent, then
 * fills the fields and stores the depot's id and admin details. Tapping the person-in-charge view
 * opens ContactsListActivity for a result. onActivityResult copies the chosen user's name, phone
 * and id into the admin fields that saveDepot later posts. validateInput must run before the post
 * because it refreshes name and remark from the edit fields, and deletion goes through a
 * confirmation dialog first.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Depots;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.DepotAddResultHandler;
import unnamed.DepotDeleteResultHandler;
import unnamed.DepotsAddConfirmListener;
import unnamed.DepotsAddSaveClickListener;
import unnamed.DialogUtils;
import unnamed.EmptyChecker;
import unnamed.LogUtils;
import unnamed.RegexValidator;
import unnamed.StorageConstants;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 基础 仓库添加
 *
 */
public class JxcBasicDepotsAddActivity extends BerActivity implements View.OnClickListener {
    /**
     * Result code JxcBasicDepotsListActivity checks before reloading its list.
     */
    public static final int RESULT_SAVED = 6002;

    // 是否修改
    public static final String EXTRA_DEPOT = "intent_data ";

    // intent 返回值
    final int addRequestCode = 1001;

    // 界面组件
    TextView deleteView;

    EditText nameEdit;

    TextView personChargeView;

    EditText remarkEdit;

    // 请求数据的id
    private String depotId;
    private String pendingText;

    // 要保存的仓库信息
    private String name;

    private String adminName;

    private String adminPhone;

    private String adminId;

    private String remark;

    public static final int PICK_PERSON_REQUEST = 4001;

    public static final int REQUEST_DEPOT = 1003;

    /**
     * Holds the latest pick across repeated picks, and it is handed back to the contacts screen
     * under GUSER_EXIST.
     */
    private Guser chosenUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View.OnClickListener clickListener = new DepotsAddSaveClickListener(this);

    @Override
    public void initData() {
        setContentView(R.layout.basic_add_depost_activity);
        //初始化控件
        deleteView = (TextView) findViewById(R.id.txtDelete);
        personChargeView = (TextView) findViewById(R.id.txtPersonCharge1);
        nameEdit = (EditText) findViewById(R.id.edtDepostName);
        remarkEdit = (EditText) findViewById(R.id.edtRemark);

        // 点击事件
        deleteView.setOnClickListener(this);
        personChargeView.setOnClickListener(this);

        // With a depot extra, the edit title is used and delete is shown; without it, the add
        // title is used and delete is hidden. The presence of the extra decides, so a null depot
        // still shows delete while depotId stays unset.
        if (getIntent().hasExtra(EXTRA_DEPOT)) {    // 修改
            setTitleBar(R.string.base_Depost, R.string.add_conmodity_save,null, clickListener);
            LogUtils.logInfo("intent 进入");
            Depots depot = (Depots) intentExtras.getSerializable(EXTRA_DEPOT);
            if (depot != null) {
                this.depotId = depot.getId();
                LogUtils.logErrorWithTag("product", depot.toString());
                populateFields(depot);
            }
            deleteView.setVisibility(View.VISIBLE);
        } else {  //添加
            setTitleBar(R.string.base_addDepost, R.string.add_conmodity_save,null, clickListener);
            deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtDelete) {
            initContext();
        } else if (v.getId() == R.id.txtPersonCharge1) {
            Bundle bundle = new Bundle();
            // The contacts screen is opened with TYPE_GUSER_KEY set to 1, plus the previous pick,
            // if any, under GUSER_EXIST.
            bundle.putInt("TYPE_GUSER_KEY", 1);
            if (EmptyChecker.isNotEmpty(chosenUser)) {
                bundle.putSerializable("GUSER_EXIST",chosenUser);
            }
            startActivityForResultWithExtras(ContactsListActivity.class, bundle, addRequestCode);
        }
    }

    /**
     * 填入数据
     * @param depots
     */
    private void populateFields(Depots depots) {
        nameEdit.setText(depots.getName());

        String remark = depots.getRemark();
        // Admin details are kept in fields rather than read from views, because the person view is
        // a TextView filled by picks. validateInput and saveDepot use these fields directly.
        adminId = depots.getAdminId();
        adminName = depots.getAdminName();
        adminPhone = depots.getAdminPhone();
        personChargeView.setText(adminName);
        if (EmptyChecker.isNotEmpty(remark)) {
            remarkEdit.setText(remark);
        }

    }

    /**
     * 删除
     */
    private void initContext() {
        DialogUtils.showConfirmDialog(activity, "提示", "确定删除此仓库吗",
                new DepotsAddConfirmListener(this));
    }

    /**
     * 验证输入
     * @return
     */
    private Boolean validateInput() {
        // Checks stop at the first failure, showing one toast. The name is required and must pass
        // the Chinese-or-alphanumeric check. The person in charge counts as chosen only if
        // adminName is non-empty, which comes from a loaded depot or a pick. The remark is checked
        // only when given.
        boolean result = true;

        // 仓库信息
        name = nameEdit.getText().toString();
        remark = remarkEdit.getText().toString();

        // 仓库名称
        if (!EmptyChecker.isNotEmpty(name)) {
            ToastUtils.showToastResId(activity, R.string.basic_name_depost_input);
            result = false;
        } else if (!RegexValidator.isChineseOrAlnum(name)) {  // 判断名字是否输入中英文
            ToastUtils.showToast(activity,"仓库名称只能输入中英文");
            result = false;
        } else if (!EmptyChecker.isNotEmpty(adminName)) {  //负责人
            ToastUtils.showToastResId(activity, R.string.choose_personcharge1);
            result = false;
        } else if (EmptyChecker.isNotEmpty(remark) ) { // 检查是否存在特殊字符
            if (!RegexValidator.isChineseOrAlnum(remark)) {
                ToastUtils.showToast(activity, "备注请不要输入特殊字符");
                result = false;
            }
        }

        return result;
    }

    /**
     * 保存
     */
    public void saveDepot() {
        if (validateInput()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("name", name);
            // The admin values come from the loaded depot or the latest pick, not from
            // validateInput.
            params.put("adminId", adminId);
            params.put("adminName", adminName);
            params.put("adminPhone", adminPhone);
            params.put("remark", remark);
            params.put("erpId", UserSession.getUser(activity).getErpId());

            // 更新
            if (EmptyChecker.isNotEmpty(depotId)) {
                // Added only for a loaded depot, so a save in add mode posts without an id.
                params.put("id", depotId);
            }

            String url= StorageConstants.ERP_WEB_URL+ "/depots/save";
            ApiClient.getInstance(this).post(url,params,new DepotAddResultHandler(this,this));
        }
    }

    /**
     * 删除仓库
     */
    public void deleteDepot() {
        if (!TextUtils.isEmpty(depotId)) {
            Map<String, Object> paramsDel = new HashMap<String, Object>();
            paramsDel.put("id", depotId);
            // The delete request carries erpId along with the id. No request is made when depotId
            // is empty.
            paramsDel.put("erpId", UserSession.getUser(activity).getErpId());
            String urldel= StorageConstants.ERP_WEB_URL+ "/depots/delete_by_id";
            ApiClient.getInstance(this).post(urldel,paramsDel,new DepotDeleteResultHandler(this,this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any returned Intent is read. The admin fields change only
        // when it holds a user under TYPE_GUSER_KEY; returning without data keeps the previous
        // choice.
        if (requestCode == addRequestCode) {
            if (EmptyChecker.isNotEmpty(data)) {
                chosenUser = (Guser)data.getExtras().getSerializable("TYPE_GUSER_KEY");
                if (EmptyChecker.isNotEmpty(chosenUser)) {
                    personChargeView.setText(chosenUser.getFullname());
                    adminName = chosenUser.getFullname();
                    adminPhone = chosenUser.getMobile();
                    adminId = chosenUser.getId();
                }
            }
        }
    }

}
