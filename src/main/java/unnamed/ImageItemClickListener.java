package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.mobilelib.imgupload.ui.ChooseDeleteImageActivity;
import com.gardarel.mobilelib.imgupload.ui.ChooseImgUpdataActivity;

import java.io.Serializable;
import java.util.List;

/**
 * The "+" cell (the last one, while fewer than five images are picked) opens the camera/album
 * popup; any other cell opens the viewer, which returns the list with result code 2003.
 */
public class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseImgUpdataActivity activity;

    public ImageItemClickListener(ChooseImgUpdataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List images = ChooseImgUpdataActivity.getImageItems(activity);
        if (images.size() < ImagePicker.MAX_COUNT
                && position == ChooseImgUpdataActivity.getAdapter(activity).getCount() - 1) {
            activity.new PhotoPickPopup(activity, ChooseImgUpdataActivity.getGridView(activity));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("image_list", (Serializable) images);
            bundle.putInt("current_img_position", position);
            ChooseImgUpdataActivity.openActivity(activity, ChooseDeleteImageActivity.class, bundle, 3000);
        }
    }
}
