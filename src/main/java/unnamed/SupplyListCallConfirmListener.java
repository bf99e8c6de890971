/*
 * After the call dialog is confirmed, reads the row's telephone and has the list activity dial it.
 * SupplyListPhoneClickListener has already rejected an empty number.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicSupplyListActivity;

class SupplyListCallConfirmListener implements DialogUtils.ConfirmCallback {
    final SupplyListPhoneClickListener owner;

    SupplyListCallConfirmListener(SupplyListPhoneClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        String phoneNum = owner.customer.getTelephone();
        JxcBasicSupplyListActivity.dialFrom(owner.adapter.activity, phoneNum);
    }
}
