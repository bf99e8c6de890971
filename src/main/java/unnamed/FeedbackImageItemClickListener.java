/*
 * Routes taps in the feedback image grid either to a screen for viewing and deleting chosen images
 * or to the image picker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.mobilelib.imgupload.ui.ChooseDeleteImageActivity;
import com.gardarel.prod.fcloud.ui.activity.MyFeedbackActivity;

import java.io.Serializable;

public class FeedbackImageItemClickListener implements AdapterView.OnItemClickListener {
    final MyFeedbackActivity activity;

    public FeedbackImageItemClickListener(MyFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picker opens only for a tap on the last cell while fewer than five images are
        // chosen. For example, with three images and getCount() returning 4, position 3 opens the
        // picker and positions 0 to 2 open the viewer. With five images, every cell opens the
        // viewer.
        if ((EmptyChecker.isNotEmpty(activity.getImageList())
                && activity.getImageList().size() >= 5)
                || position != activity.getImageAdapter().getCount() - 1) {
            Intent intent = new Intent(activity.activity, ChooseDeleteImageActivity.class);
            // The list travels as a Serializable extra, so its concrete type must be serializable
            // or the cast fails.
            intent.putExtra("image_list", (Serializable) activity.getImageList());
            intent.putExtra("current_img_position", position);
            // The result comes back to the feedback activity under request code 3000.
            activity.startActivityForResult(intent, 3000);
        } else {
            activity.getImageUploader().open(activity.activity);
        }
    }
}
