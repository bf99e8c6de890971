/*
 * Feeds a grid that only displays chosen images, with no add-button cell of its own. replaceAll
 * copies the given list into a new list and refreshes without appending a placeholder. getView
 * therefore draws the add icon only if the caller supplies an item whose sourcePath is
 * "nativepath"; network items load by URL and local items by thumbnail and source path.
 */
package com.gardarel.mobilelib.imgupload.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.mobilelib.imgupload.util.ImageDisplayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoaderUtils;
import unnamed.EmptyUtils;

/**
 * 去掉+号的图片上传gridview适配器
 */
public class ShowImageDynamicAdapter extends CommonListAdapter<ImageItem> {


    public ShowImageDynamicAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        // Inflates a new view per call and ignores the recycled view argument.
        View convertView = inflater.inflate(R.layout.dynamic_send_item_ber, null);
        ImageView gstView = (ImageView) convertView.findViewById(R.id.imgSend);
        ImageItem imageItem = items.get(index);
        if (EmptyUtils.isNotEmpty(imageItem.sourcePath) && "nativepath".equals(imageItem.sourcePath)) {
            gstView.setImageResource(R.mipmap.icon_add_pro_ber);
            // Unlike the choosing adapter, a supplied placeholder is stretched with FIT_XY rather
            // than centred.
            gstView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            gstView.setBackgroundResource(0);
            if (imageItem.isNetPic) {
                ImageLoaderUtils.loadImage(imageItem.sourcePath, gstView);
            } else {
                ImageDisplayer.with(context).display(gstView, imageItem.thumbnailPath, imageItem.sourcePath);
            }
        }


        return convertView;
    }

    @Override
    public void replaceAll(List<ImageItem> objects) {
        items = new ArrayList<>();
        items.addAll(objects);
        notifyDataSetChanged();
    }
}
