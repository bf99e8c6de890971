/*
 * Handles a tap on the popup's root area. Touching outside the panel closes the popup without
 * changing the selection.
 */
package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseImgUpdataActivity;

/**
 * A tap around the panel closes the popup.
 */
public class PopupRootClickListener implements View.OnClickListener {
    final ChooseImgUpdataActivity.PhotoPickPopup popup;
    final ChooseImgUpdataActivity activity;

    public PopupRootClickListener(ChooseImgUpdataActivity.PhotoPickPopup popup, ChooseImgUpdataActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing is the only effect. The activity reference is kept but not used here.
        popup.dismiss();
    }
}
