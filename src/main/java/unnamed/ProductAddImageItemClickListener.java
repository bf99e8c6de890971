/*
 * Handles taps on the product add screen's image grid, where the last cell acts as an add button
 * unless five or more images are already held.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.JxcBasicProductAddActivity;
import com.gardarel.mobilelib.imgupload.ui.ChooseDeleteImageActivity;

import java.io.Serializable;

public class ProductAddImageItemClickListener implements AdapterView.OnItemClickListener {
    final JxcBasicProductAddActivity activity;

    public ProductAddImageItemClickListener(JxcBasicProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Opens the viewer when five or more images exist or the tapped cell is not the last one.
        // With an adapter count of 4 and three items, position 3 opens the picker and positions 0
        // to 2 open the viewer; with five items every position opens the viewer.
        if ((EmptyChecker.isNotEmpty(JxcBasicProductAddActivity.getImageItems(activity)) && JxcBasicProductAddActivity.getImageItems(activity).size() >= 5) ||
                position != JxcBasicProductAddActivity.getImageAdapter(activity).getCount() - 1) {
            // 查看图片
            Intent intent = new Intent(activity, ChooseDeleteImageActivity.class);
            intent.putExtra("image_list",
                    (Serializable) JxcBasicProductAddActivity.getImageItems(activity));
            intent.putExtra("current_img_position", position);
            // The viewer starts for a result under request code 3000, given the full image list
            // and the tapped position.
            activity.startActivityForResult(intent, 3000);
        } else {
            // 添加图片
            JxcBasicProductAddActivity.getImagePicker(activity).showPicker(activity.activity);
        }

    }

}
