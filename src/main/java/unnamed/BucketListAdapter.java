/*
 * Binds one ImageBucket to a row of the album list through the holder supplied by BaseListAdapter.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.mobilelib.imgupload.ui.ChooseImageBucketActivity;
import com.gardarel.mobilelib.imgupload.util.ImageDisplayer;

/**
 * ChooseImageBucketActivity's rows: the album's first image, its name, its image count and a
 * mark on the chosen album.
 */
public class BucketListAdapter extends BaseListAdapter<ImageBucket> {

    final ChooseImageBucketActivity activity;

    public BucketListAdapter(ChooseImageBucketActivity activity, Context context, int layout) {
        super(context, layout);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, ImageBucket bucket) {
        ImageView cover = holder.getView(R.id.imgBucketCover);
        // An album with no images gets an empty cover.
        if (EmptyChecker.isNotEmpty(bucket.imageList)) {
            ImageItem first = bucket.imageList.get(0);
            // When the list comes from BucketLoader, the first image is the newest, because that
            // query sorts by date added in descending order; both the thumbnail path and the
            // source path go to the displayer.
            ImageDisplayer.with(context).display(cover, first.thumbnailPath, first.sourcePath);
        } else {
            cover.setImageDrawable(null);
        }
        holder.setText(R.id.txtBucketName, bucket.bucketName);
        // The count gets the 张 unit appended, so 12 shows as "12张".
        holder.setText(R.id.txtBucketCount, bucket.count + "张");
        holder.setInvisible(R.id.imgBucketSelect, bucket.selected);
    }
}
