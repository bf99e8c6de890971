/*
 * Edits one delivery-type record or creates a new one, and can delete an existing record. initData
 * reads the title resource and an optional record from the launch intent. A record fills the three
 * text fields, stores its id and reveals the delete link. Save taps run saveDelivery, which
 * validates the input and posts the fields with erpId, adding the id only when a record was
 * loaded. The delete link first shows a confirmation dialog. The results of both requests are
 * handled by callback objects that are given this activity.
 */
package com.gardarel.basiclib.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Delivery;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.DeliveryAddCallback;
import unnamed.DeliveryAddConfirmListener;
import unnamed.DeliveryAddSaveClickListener;
import unnamed.DeliveryDeleteCallback;
import unnamed.DialogUtils;
import unnamed.EmptyChecker;
import unnamed.LogUtils;
import unnamed.RegexValidator;
import unnamed.StorageConstants;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 物流的添加
 *
 */
public class JxcBasicDeliveryAddActivity extends BerActivity implements View.OnClickListener {
    /**
     * Result code the list screen checks in onActivityResult before reloading.
     */
    public static final int RESULT_SAVED = 6002;
    /**
     * The key text ends with a space, so senders must use this constant rather than retyping the
     * string.
     */
    public static final String INTENT_DATA = "intent_data ";
    public static final String TITLE_ID_KEY = "TITLE_ID_key ";

    // 界面组件
    TextView deleteView;

    EditText nameEdit;

    EditText chargeEdit;

    EditText freightEdit;

    // 请求数据的id
    private String deliveryId;

    private String pendingName;

    // 要保存的物流信息
    private String name;
    private String pendingAdmin;
    private String adminId;
    private String remark;


    // 标题和保存
    private int titleResId = R.string.base_addDelivery;

    // 点击事件
    private View.OnClickListener clickListener = new DeliveryAddSaveClickListener(this);

    @Override
    public void initData() {
        // 设置布局
        setContentView(R.layout.basic_add_deliverytype_activity);
        //初始化控件
        deleteView = (TextView) findViewById(R.id.txtDelete);
        nameEdit = (EditText) findViewById(R.id.edtDeliveryName);
        chargeEdit = (EditText) findViewById(R.id.edtCharge);
        freightEdit = (EditText) findViewById(R.id.edtYunfei);
        // The launch intent must carry extras. If TITLE_ID_KEY is absent, Bundle.getInt yields 0,
        // which replaces the default title set in the field declaration.
        titleResId = getIntent().getExtras().getInt(TITLE_ID_KEY);
        deleteView.setOnClickListener(this);

        // 响应事件
        setTitleBar(titleResId,R.string.add_conmodity_save,null, clickListener);

        // 列表传入的物流信息
        if (getIntent().hasExtra(INTENT_DATA)) {
            LogUtils.logInfo("intent 进入");
            Delivery delivery = (Delivery) intentExtras.getSerializable(INTENT_DATA);
            if (delivery != null) {
                this.deliveryId = delivery.getId();
                LogUtils.logErrorWithTag("product",delivery.toString());
                populateFields(delivery);
            }
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtDelete) {
            initContext();
        }
    }

    /**
     * 填入数据
     * @param delivery
     */
    private void populateFields(Delivery delivery) {
        nameEdit.setText(delivery.getName());
        // The second field shows the record's adminId, and validateInput reads it back into
        // adminId, so an untouched value is sent back unchanged.
        chargeEdit.setText(delivery.getAdminId());
        String freight = delivery.getRemark();
        // An empty remark leaves the freight field as the layout defines it.
        if (EmptyChecker.isNotEmpty(freight)) {
            freightEdit.setText(freight);
        }
    }

    /**
     * 删除
     */
    private void initContext() {
        DialogUtils.showConfirmDialog(activity, "提示", "确定删除此物流吗",
                new DeliveryAddConfirmListener(this));
    }

    /**
     * 验证输入
     * @return
     */
    private Boolean validateInput() {
        // Checks run in order and stop at the first failure, so only one toast shows; for example,
        // an empty name with a valid admin reports only the name. Name and admin are required, and
        // the remark is checked only when it is not empty.
        boolean result = true;
        // 物流信息
        name = nameEdit.getText().toString();
        // These fields are filled here as a side effect, and saveDelivery posts them only after
        // this call has set them.
        adminId = chargeEdit.getText().toString();
        remark = freightEdit.getText().toString();

        // 物流名称
        if (!EmptyChecker.isNotEmpty(name)) {
            ToastUtils.showToastResId(activity,R.string.basic_name_deliver_input);
            result = false;
        }  else if (!RegexValidator.isChineseOrAlnum(name)) {
            ToastUtils.showToast(activity,"物流名称请输入中英文");
            result = false;
        } else if(!EmptyChecker.isNotEmpty(adminId)) {
            ToastUtils.showToast(activity,"请输入负责人");
            result = false;
        } else if(!RegexValidator.isChineseOrAlnum(adminId)) {
            ToastUtils.showToast(activity,"负责人输入中英文");
            result = false;
        } else if(EmptyChecker.isNotEmpty(remark) ) { // 检查是否存在特殊字符
            if (!RegexValidator.isChineseOrAlnum(remark)) {
                ToastUtils.showToast(activity, "运费说明请不要输入特殊字符");
                result = false;
            }
        }

        return result;
    }

    /**
     * 保存
     */
    public void saveDelivery() {
        if (validateInput()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("name", name);
            params.put("adminId", adminId);
            params.put("remark", remark);
            params.put("erpId",UserSession.getUser(activity).getErpId());

            // 更新
            if (EmptyChecker.isNotEmpty(deliveryId)) {
                // Sent only when a record was loaded at start, so a freshly opened add screen
                // posts without an id.
                params.put("id", deliveryId);
            }

            String url = StorageConstants.ERP_WEB_URL + "/deliveryType/save";
            ApiClient.getInstance(this).post(url,params,new DeliveryAddCallback(this,this));
        }
    }

    /**
     * 删除物流
     */
    public void deleteDelivery() {
        // With no loaded id the method does nothing, so no request is made for an entry that was
        // never saved.
        if (!TextUtils.isEmpty(deliveryId)) {
            Map<String, Object> paramsDel = new HashMap<String, Object>();
            paramsDel.put("id", deliveryId);

            String delUrl = StorageConstants.ERP_WEB_URL + "/deliveryType/delete";
            ApiClient.getInstance(this).post(delUrl,paramsDel,new DeliveryDeleteCallback(this,this));
        }
    }
}
