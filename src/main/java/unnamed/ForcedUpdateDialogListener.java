/*
 * Cancel action for a forced update dialog: declining exits the app through the activity stack
 * instead of only dismissing the prompt.
 */
package unnamed;

class ForcedUpdateDialogListener implements DialogUtils.CancelCallback {
    final VersionCheckCallback versionCheckCallback;

    ForcedUpdateDialogListener(VersionCheckCallback versionCheckCallback) {
        this.versionCheckCallback = versionCheckCallback;
    }

    @Override
    public void onCancel() {
        ActivityStack.getInstance().exitApp(versionCheckCallback.activity, true);
    }
}
