package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseImgUpdataActivity;

/**
 * Takes a photo with the system camera (initContext), which onActivityResult adds to the list.
 */
public class PopupCameraClickListener implements View.OnClickListener {
    final ChooseImgUpdataActivity.PhotoPickPopup popup;
    final ChooseImgUpdataActivity activity;

    public PopupCameraClickListener(ChooseImgUpdataActivity.PhotoPickPopup popup, ChooseImgUpdataActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initContext();
        popup.dismiss();
    }
}
