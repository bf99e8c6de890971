/*
 * Handles the cancel button of the image-pick popup. It only dismisses the popup, leaving the
 * selected images as they are.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseImgUpdataActivity;

/**
 * Cancel closes the popup; the picked images stay as they are.
 */
public class PopupCancelClickListener implements View.OnClickListener {
    final ChooseImgUpdataActivity.PhotoPickPopup popup;
    final ChooseImgUpdataActivity activity;

    public PopupCancelClickListener(ChooseImgUpdataActivity.PhotoPickPopup popup, ChooseImgUpdataActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissing is the whole action. No result is returned and the selection list is not
        // touched.
        popup.dismiss();
    }
}
