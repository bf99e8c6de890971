/*
 * Handles the album button of the image-pick popup. It opens the album screens with the current
 * selection and the number of slots left, then dismisses the popup.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseImageBucketActivity;
import com.gardarel.mobilelib.imgupload.ui.ChooseImgUpdataActivity;

import java.io.Serializable;
/**
 * Opens the albums with the images picked so far; the album screens return the whole selection
 * (result 2001).
 */
public class PopupPhotoClickListener implements View.OnClickListener {
    final ChooseImgUpdataActivity.PhotoPickPopup popup;
    final ChooseImgUpdataActivity activity;

    public PopupPhotoClickListener(ChooseImgUpdataActivity.PhotoPickPopup popup, ChooseImgUpdataActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The current list is passed so the album screens start from the existing selection. The
        // cast means the list object must be Serializable.
        bundle.putSerializable("image_list", (Serializable) ChooseImgUpdataActivity.getImageItems(activity));
        // Slots left are MAX_COUNT minus the images already picked, so each picked image lowers
        // the limit by one.
        bundle.putInt("can_add_image_size", ImagePicker.MAX_COUNT - ChooseImgUpdataActivity.getImageItems(activity).size());
        ChooseImgUpdataActivity.openActivity(activity, ChooseImageBucketActivity.class, bundle, ImagePicker.REQUEST_ALBUM);
        // The popup closes only after the album screen has been launched.
        popup.dismiss();
    }
}
