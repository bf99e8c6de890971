/*
 * Handles taps on the product image grid. A tap on an image cell, or on any cell once five images
 * are held, opens the choose-and-delete screen with the full image list and the tapped position,
 * using request code 3000. A tap on the last cell while under the limit opens the image picker
 * instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.JxcBasicAddCommodityActivity;
import com.gardarel.mobilelib.imgupload.ui.ChooseDeleteImageActivity;

import java.io.Serializable;

public class CommodityImageItemClickListener implements AdapterView.OnItemClickListener {
    final JxcBasicAddCommodityActivity activity;

    public CommodityImageItemClickListener(JxcBasicAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last cell opens the picker unless the image limit is reached
        if (EmptyChecker.isNotEmpty(JxcBasicAddCommodityActivity.getImageItems(activity))
                && JxcBasicAddCommodityActivity.getImageItems(activity).size() >= 5
                || position != JxcBasicAddCommodityActivity.getImageAdapter(activity).getCount() - 1) {
            // Because && binds tighter than ||, this branch runs when the limit is reached or the
            // tap is not on the last cell. Example: with 2 images and the last cell at position 2,
            // tapping position 0 opens this screen and tapping position 2 opens the picker.
            Intent intent = new Intent(activity, ChooseDeleteImageActivity.class);
            intent.putExtra("image_list",
                    (Serializable) JxcBasicAddCommodityActivity.getImageItems(activity));
            intent.putExtra("current_img_position", position);
            activity.startActivityForResult(intent, 3000);
        } else {
            JxcBasicAddCommodityActivity.getImageHelper(activity).openPicker(activity.activity);
        }
    }
}
