/*
 * Edits or deletes one department passed in through the GuserDepart extra. loadSection fills the
 * name field and the parent label from the extras. Picking a parent opens
 * ContactsDepartSelectActivity, and onActivityResult writes the chosen parent's id into the held
 * department. Saving (initContext) and deleting (deleteSection) both post to the same handle_all
 * endpoint; the requests differ in an action map whose key is update or delete and whose list
 * holds the single entry myself. Both methods are private and are exposed to the helpers through
 * callSaveSection and callDeleteSection.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.GuserDepart;
import com.gardarel.mobilelib.base.BerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.DepartDeleteCallback;
import unnamed.DepartEditCallback;
import unnamed.DialogUtils;
import unnamed.EmptyUtils;
import unnamed.LoadingDialogUtils;
import unnamed.SectionDeleteConfirmListener;
import unnamed.SectionSettingClickListener;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 编辑/删除 部门Activity
 */
public class ContactsSectionSettingActivity extends BerActivity implements View.OnClickListener {

    private EditText nameEdit;

    private TextView superiorSectionText;

    private LinearLayout superiorSectionLayout;

    private TextView deleteText;

    /**
     * Null when the screen opens without the GuserDepart extra; save, delete and parent changes
     * then do nothing.
     */
    private GuserDepart depart;

    @Override
    public void initData() {
        setContentView(R.layout.contacts_section_setting);
        setTitleBar(R.string.contacts_section_setting, R.string.contacts_done, null, new SectionSettingClickListener(this));
        nameEdit = (EditText) findViewById(R.id.etName);
        superiorSectionText = (TextView) findViewById(R.id.txtSuperiorSection);//上级部门
        superiorSectionLayout = (LinearLayout) findViewById(R.id.llsuperiorsection);
        superiorSectionLayout.setOnClickListener(this);
        deleteText = (TextView) findViewById(R.id.txtDelete);
        deleteText.setOnClickListener(this);
        // Runs last, after the views it writes into have been looked up.
        loadSection();
    }

    /**
     * 更新部门
     */
    private void initContext() {
        // Checks run in this order: an empty name shows a toast, a missing department skips the
        // save silently, and a name over 20 characters shows a toast. A 21-character name is
        // rejected, while exactly 20 passes.
        if (EmptyUtils.isNotEmpty(nameEdit.getText().toString())) {
            if (depart != null) {
                if (nameEdit.getText().toString().length() > 20) {
                    ToastUtils.showToast(this, "部门名称不能超过20个字符！");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", depart.getId());
                    params.put("name", nameEdit.getText().toString());
                    // parentId carries any parent picked in onActivityResult, because that method
                    // writes it into depart before the save.
                    params.put("parentId", depart.getParentId());
                    params.put("sort", depart.getSort());
                    // erpId and updaterId come from the current session; the other fields repeat
                    // the department as it was received.
                    params.put("erpId", UserSession.getErpId(this));
                    params.put("createrId", depart.getCreaterId());
                    params.put("level", depart.getLevel());
                    params.put("updaterId", UserSession.getUserId(this));
                    // The action map has the form update: [myself]; deleteSection sends the same
                    // shape with the key delete.
                    Map<String, List<String>> action = new HashMap<>();
                    List<String> departId = new ArrayList<>();
                    departId.add("myself");
                    action.put("update", departId);
                    params.put("action", action);
                    LoadingDialogUtils.show(activity);
                    ApiClient apiClient = ApiClient.getInstance(activity);
                    String url = AppConfig.COMMON_WEB_URL + "/staff_address_book/handle_all";
                    apiClient.post(url, params, new DepartEditCallback(this, ContactsSectionSettingActivity.this));
                }
            }
        } else {
            ToastUtils.showToast(this, "部门名称不能为空！");
        }
    }

    //加载部门
    private void loadSection() {
        // Cast from the serialized extra; a null result leaves the name field empty.
        depart = (GuserDepart) getSerializableExtra2("GuserDepart");
        if (depart != null) {
            nameEdit.setText(depart.getName());
        }
        String parentName = getStringExtra2("parentName");
        // parentName only labels the superior section and is never used to set parentId.
        if (EmptyUtils.isNotEmpty(parentName)) {
            superiorSectionText.setText(parentName);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtDelete) {
            // Deletion waits for the confirm button of the two-button dialog, which is handled by
            // SectionDeleteConfirmListener; the cancel button has no listener.
            DialogUtils.showTwoButtonDialog(activity, getString(R.string.contacts_hint), getString(R.string.contacts_depart_confirm_delete), activity.getString(R.string.cancel), activity.getString(R.string.contacts_confirm), null, new SectionDeleteConfirmListener(this));
        } else if (v.getId() == R.id.llsuperiorsection) {
            Bundle bundle = new Bundle();
            // Request code 600001 is the value onActivityResult checks for when the picker
            // returns.
            bundle.putInt("SELECT_TYPE", 1);
            startActivityForResultWithExtras(ContactsDepartSelectActivity.class, bundle, 600001);
        }
    }

    /**
     * 删除部门
     */
    private void deleteSection() {
        // Only the id and the delete action are sent; the edited name and any picked parent are
        // ignored.
        if (depart != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", depart.getId());
            Map<String, List<String>> action = new HashMap<>();
            List<String> departId = new ArrayList<>();
            departId.add("myself");
            action.put("delete", departId);
            params.put("action", action);
            LoadingDialogUtils.show(activity);
            ApiClient apiClient = ApiClient.getInstance(activity);
            String url = AppConfig.COMMON_WEB_URL + "/staff_address_book/handle_all";
            apiClient.post(url, params, new DepartDeleteCallback(this, ContactsSectionSettingActivity.this));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择上级部门
        if (requestCode == 600001 && resultCode == 600001) {
            // Both requestCode and resultCode must be 600001, so the picker has to return that
            // custom result code rather than RESULT_OK.
            GuserDepart parent = (GuserDepart) data.getSerializableExtra("GuserDepart");
            if (parent != null && depart != null) {
                superiorSectionText.setText(parent.getName());
                // Only the in-memory department changes here; the new parent reaches the server
                // when the user saves.
                depart.setParentId(parent.getId());
            }

        }
    }

    // Accessors for the helpers in package unnamed.

    public static void callSaveSection(ContactsSectionSettingActivity a) {
        a.initContext();
    }

    public static void callDeleteSection(ContactsSectionSettingActivity a) {
        a.deleteSection();
    }
}
