/*
 * Collects a distributor level name and a rebate, checks them, and posts them to the distribution
 * service's add-or-update endpoint. The save button's listener is built around this activity, and
 * doSaveLevel is the public way into the private save path. saveLevel relies on validateInput to
 * fill levelName and rebate before the request is built.
 */
package com.gardarel.basiclib.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.base.BerActivity;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.DistributorAddLevelCallback;
import unnamed.DistributorAddLevelClickListener;
import unnamed.EmptyChecker;
import unnamed.LogUtils;
import unnamed.RegexValidator;
import unnamed.StorageConstants;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class JxcBasicDistributorAddLevelActivity extends BerActivity {
    public static final int ADD_LEVEL_REQUEST_CODE = 6002;

    Button saveButton;
    EditText rankEdit;
    EditText discountEdit;

    /**
     * levelName and rebate are filled by validateInput and read by saveLevel; levelId and
     * importance go into the request only when levelId is non-empty.
     */
    private String levelName, rebate, levelId;
    private int importance;

    @Override
    public void initData() {
        // The layout has to be set before the findViewById lookups below, or they find no views.
        setContentView(R.layout.basic_add_rank);
        saveButton = (Button) findViewById(R.id.btnRight);
        rankEdit = (EditText) findViewById(R.id.edtRank);
        discountEdit = (EditText) findViewById(R.id.edtDiscount);
        setTitleBarText("添加分销商级别", "保存", null, null);
        saveButton.setVisibility(View.VISIBLE);
        initContext();
    }

    private void initContext() {
        saveButton.setOnClickListener(new DistributorAddLevelClickListener(this));
    }

    /**
     * Validation runs first because it is what copies the text fields into levelName and rebate;
     * the request also carries the signed-in user's id, username and ERP id, and
     * DistributorAddLevelCallback handles the reply.
     */
    private void saveLevel() {
        if (validateInput()) {
            LogUtils.logError( "-------"+levelName+rebate);
            Map<String, Object> params = new HashMap<>();
            params.put("levelName", levelName);
            params.put("rebate", rebate);
            params.put("userId", UserSession.getUser(activity).getId());
            params.put("byUsername", UserSession.getUser(activity).getUsername());
            params.put("erpId", UserSession.getUser(activity).getErpId());
            if (EmptyChecker.isNotEmpty(levelId)) {
                params.put("id", levelId);
                params.put("importance", importance);
            }

            ApiClient.getInstance(this).post(
                    StorageConstants.DISTRIBUTION_WEB_URL + "/distribution/add_or_update_distributionlevel",
                    params, new DistributorAddLevelCallback(this, this));

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: empty name, name
     * characters, empty rebate, digits only, then the upper bound.
     */
    private Boolean validateInput() {
        levelName = rankEdit.getText().toString();
        rebate = discountEdit.getText().toString();
        if (!EmptyChecker.isNotEmpty(levelName)) {
            ToastUtils.showToast(activity, "分销商级别不能为空");
            return false;
        }
        if (!RegexValidator.isChineseOrAlnum(levelName)) {
            ToastUtils.showToast(activity, "请输入中英文");
            return false;
        }
        if (!EmptyChecker.isNotEmpty(rebate)) {
            ToastUtils.showToast(activity, "折扣不能为空");
            return false;
        }
        // The digits-only check runs before the number is parsed, so letters or signs never reach it. The
        // rebate must be a whole number from 0 to 100: "100" passes, "150" is rejected.
        if (!RegexValidator.isDigits(rebate)) {
            ToastUtils.showToast(activity, "折扣只能输入整数");
            return false;
        }
        // BigInteger compares digit strings of any length, so a very long value such as twenty
        // nines is rejected by the bound instead of overflowing an int parse.
        if (new BigInteger(rebate).compareTo(BigInteger.valueOf(100)) > 0) {
            ToastUtils.showToast(activity, "折扣请输入不超过100的整数");
            return false;
        }


        return true;
    }

    public static void doSaveLevel(JxcBasicDistributorAddLevelActivity activity) {
        activity.saveLevel();
    }
}
