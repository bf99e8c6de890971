package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseImageBucketActivity;

/**
 * "取消" on the album list: closes it without a selection.
 */
public class BucketCancelListener implements View.OnClickListener {
    final ChooseImageBucketActivity activity;

    public BucketCancelListener(ChooseImageBucketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
