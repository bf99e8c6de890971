/*
 * On confirm, reaches the detail activity through the parent delete click listener and calls its
 * deleteCustomer.
 */
package unnamed;

/**
 * 删除回调
 */
class DeleteConfirmListener implements DialogUtils.ConfirmCallback {

    final CustomerDetailDeleteListener parentListener;

    DeleteConfirmListener(final CustomerDetailDeleteListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onConfirm() {
        parentListener.detailActivity.deleteCustomer();
    }
}
