/*
 * Runs after the quick menus are saved. It shows a toast, sets the GMENU_REFRESH_CODE preference
 * to true and closes the customise screen.
 */
package unnamed;

class GmenuSaveCallback implements Callbacks.SaveCallback {
    final GmenuSaveClickListener clickListener;

    GmenuSaveCallback(GmenuSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void accept() {
        ToastUtils.showToast(clickListener.activity.activity, "保存成功");
        PrefsHelper.getInstance(clickListener.activity.activity).put("GMENU_REFRESH_CODE", true);
        clickListener.activity.activity.finish();
    }
}
