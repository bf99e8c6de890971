/*
 * Binds each ImageItem to a grid cell of the image picker through the holder supplied by
 * BaseListAdapter.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.mobilelib.imgupload.ui.ChooseImageActivity;
import com.gardarel.mobilelib.imgupload.util.ImageDisplayer;

/**
 * ChooseImageActivity's grid: each image with a tick that follows its isSelected flag.
 */
public class ChooseImageAdapter extends BaseListAdapter<ImageItem> {

    final ChooseImageActivity activity;

    public ChooseImageAdapter(ChooseImageActivity activity, Context context, int layout) {
        super(context, layout);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, ImageItem item) {
        ImageView imageView = holder.getView(R.id.imgChooseImage);
        // The displayer receives both the thumbnail path and the full source path.
        ImageDisplayer.with(context).display(imageView, item.thumbnailPath, item.sourcePath);
        // The tick is set from isSelected on every bind, so it always reflects the flag at the
        // time the cell is bound.
        holder.setImageResource2(R.id.imgChooseSelect, item.isSelected ? R.mipmap.ic_select : R.mipmap.ic_select_no);
    }
}
