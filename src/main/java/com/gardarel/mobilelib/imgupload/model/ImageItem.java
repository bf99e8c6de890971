package com.gardarel.mobilelib.imgupload.model;

import java.io.Serializable;

/**
 * A picture of the image picker: a local file (from the album or the camera) or, with isNetPic,
 * one already on the server, whose URL is then in sourcePath. The pickers read and write the
 * fields directly.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    // 媒体库中的图片id
    public String imageId;
    // 缩略图路径
    public String thumbnailPath;
    // 原图路径 (网络图片为其地址)
    public String sourcePath;
    // 文件名
    public String fileName;
    // 是否选中
    public boolean isSelected;
    // 是否为网络图片
    public boolean isNetPic;

    public ImageItem() {
    }
}
