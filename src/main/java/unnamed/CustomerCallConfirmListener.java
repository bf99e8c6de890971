/*
 * On confirm, reads the telephone of the customer held by the phone-click listener and passes it
 * to the list activity's callCustomer.
 */
package unnamed;

/**
 * 确认回调
 */
class CustomerCallConfirmListener implements DialogUtils.ConfirmCallback {

    final CustomerPhoneClickListener phoneListener;

    CustomerCallConfirmListener(final CustomerPhoneClickListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    @Override
    public void onConfirm() {
        final String tel = phoneListener.customer.getTelephone();
        phoneListener.adapter.listActivity.callCustomer(tel);
    }
}
