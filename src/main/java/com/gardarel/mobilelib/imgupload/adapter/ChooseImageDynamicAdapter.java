/*
 * Feeds a grid of chosen images for upload and adds an add-button cell while fewer than five
 * images are present. Callers pass the image list to replaceAll, which copies it into a new list,
 * may append a placeholder whose sourcePath is "nativepath", and refreshes. getView then draws
 * that placeholder as the add icon and every other item from the network or from local paths.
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
 * 带+号的图片上传gridview适配器
 */
public class ChooseImageDynamicAdapter extends CommonListAdapter<ImageItem> {

    public ChooseImageDynamicAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        // A fresh item view is inflated on every call; the recycled view argument is not reused.
        View convertView = inflater.inflate(R.layout.dynamic_send_item_ber, null);
        ImageView gstView = (ImageView) convertView.findViewById(R.id.imgSend);
        ImageItem imageItem = items.get(index);
        if (EmptyUtils.isNotEmpty(imageItem.sourcePath) && "nativepath".equals(imageItem.sourcePath)) {
            gstView.setImageResource(R.mipmap.icon_add_pro_ber);
            gstView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            // Real images get their background cleared, unlike the placeholder cell.
            gstView.setBackgroundResource(0);
            if (imageItem.isNetPic) {
                // Network images load by URL; local ones pass both thumbnail and source paths to
                // ImageDisplayer.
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
        // With 3 images the grid gets 4 cells, and the last one is the add button. With 5 or more
        // images no placeholder is appended, so no add cell appears.
        if (!EmptyUtils.isNotEmpty(items) || items.size() < 5) {
            ImageItem imageItem = new ImageItem();
            imageItem.sourcePath = "nativepath";
            items.add(imageItem);
        }
        notifyDataSetChanged();
    }
}
