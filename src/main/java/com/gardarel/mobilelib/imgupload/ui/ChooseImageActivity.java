/*
 * Grid of one album's images where the user ticks images to add, up to a limit. initData reads the
 * album's images, the images chosen earlier, the album name and the limit from the intent, then
 * shows the images newest-first and wires the title bar. onItemClick toggles each image's
 * isSelected flag and keeps selectedImages keyed by imageId. onClick appends the selections to the
 * earlier list and returns it with result code 2002, while ChooseImageDoneListener reaches
 * oldImageList through the static accessors.
 */
package com.gardarel.mobilelib.imgupload.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.imgupload.model.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ChooseImageCloseListener;
import unnamed.ChooseImageDoneListener;
import unnamed.ChooseImageBackListener;
import unnamed.ChooseImageAdapter;
import unnamed.EmptyUtils;
import unnamed.LogUtils;
import unnamed.ToastUtils;

public class ChooseImageActivity extends BerActivity implements AdapterView.OnItemClickListener{

    private List<ImageItem> imageList = new ArrayList<>();//图片列表
    private String bucketName;//相册名称
    private BaseListAdapter<ImageItem> imageAdapter;//适配器
    private GridView gridView;//显示列表
    private Button finishButton;//完成按钮
    /**
     * Stays 0 when no extras arrive, so every selection attempt then hits the limit toast.
     */
    private int maxCount = 0;//能增加图片的数量
    /**
     * Keyed by imageId, so an image counts once however often it is toggled.
     */
    private HashMap<String, ImageItem> selectedImages = new HashMap<>();//选中的图片
    /**
     * Images chosen before this screen opened; new selections are appended to it on finish.
     */
    private List<ImageItem> oldImageList = new ArrayList<>();//原来的图片集合

    /** Static accessors for ChooseImageDoneListener. */
    public static List<ImageItem> getOldImageList(ChooseImageActivity activity) {
        return activity.oldImageList;
    }

    public static void setOldImageList(ChooseImageActivity activity, List<ImageItem> oldImageList) {
        activity.oldImageList = oldImageList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        setContentView(R.layout.choose_image_activity_ber);
        finishButton = (Button) findViewById(R.id.btnFinish);
        gridView = (GridView) findViewById(R.id.gvImage);

        // Set first with resource texts and the close and done listeners, then called again below
        // with the album name once it is known.
        setTitleBarText(getString(R.string.bucket_jiaojuan_ber),getString(R.string.bucket_cencle_ber),new ChooseImageCloseListener(this),new ChooseImageDoneListener(this));
        if (EmptyUtils.isNotEmpty(getIntent().getExtras())) {
            imageList = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
            oldImageList = (List<ImageItem>) getIntent().getSerializableExtra("image_list_old");

            bucketName = getIntent().getStringExtra("buck_name");
            // Falls back to 5 when the caller sends no limit.
            maxCount = getIntent().getIntExtra("can_add_image_size", 5);


        }
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        if (TextUtils.isEmpty(bucketName)) {
            bucketName = "请选择";
        }
        setTitleBarText(bucketName, "取消", null, new ChooseImageBackListener(this));


        imageAdapter = new ChooseImageAdapter(this, this, R.layout.choose_image_item_ber);
        gridView.setAdapter(imageAdapter);
        //反序显示
        Collections.reverse(imageList);

        imageAdapter.replaceAll(imageList);
        gridView.setOnItemClickListener(this);
        // Counter text, for example "完成(0/5)" on opening with a limit of 5.
        finishButton.setText("完成(" + selectedImages.size() + "/" + maxCount + ")");

    }
    /**
     *点击完成按钮
     */
    public void onClick(View view) {

        Intent intent = new Intent();

        // Map values come out in hash order, not in the order they were tapped.
        List<ImageItem> newImageItems = new ArrayList<>(selectedImages.values());
        // A null or empty earlier list is replaced with a new one before the selections are
        // appended.
        if (!EmptyUtils.isNotEmpty(oldImageList)) {
            oldImageList = new ArrayList<>();
        }
        oldImageList.addAll(newImageItems);
        intent.putExtra("image_list",(Serializable) oldImageList);

        // ChooseImageBucketActivity passes this result on to its own caller as 2001.
        setResult(2002, intent);
        finish();

    }
    /**
     * 图片点击：选中或取消选中
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        ImageItem imageItem = (ImageItem) parent.getAdapter().getItem(position);
        // Files that fail the name check are never selected; they only raise a toast showing the
        // file name.
        if (!isSupportedFile(imageItem.fileName)) {
            ToastUtils.showToast(appContext, "只能上传jpg png格式的图片,并且文件名只能有一个小数点！当前文件名" + imageItem.fileName);
        } else {

            LogUtils.logError("------>" + imageItem.toString());
            if (imageItem.isSelected) {//已选中则取消选中
                imageItem.isSelected = false;
                selectedImages.remove(imageItem.imageId);
            } else {
                // With maxCount 5 and 5 already chosen, a sixth tap shows the limit toast and
                // returns before any state changes. Deselecting has no limit check.
                if(selectedImages .size()>= maxCount){
                    ToastUtils.showToast(this, "最多选择" + maxCount + "张图片");

                    return;
                }
                imageItem.isSelected = true;

                selectedImages.put(imageItem.imageId, imageItem);
            }
            finishButton.setText("完成(" + selectedImages.size() + "/" + maxCount + ")");
            // Redraws the grid after the flag change.
            imageAdapter.notifyDataSetChanged();//刷新界面
        }
    }

    /**
     * 判断文件名是否只有一个小数点且后缀为doc、xls、pdf、txt、zip、wps、jpg、png、ppt之一
     */
    public boolean isSupportedFile(String fileName) {
        boolean flag = false;
        //取后缀
        String suffix = fileName.substring(fileName.indexOf(".") + 1, fileName.length());
        // Accepts exactly one dot, and not at the start: "a.jpg" passes with suffix "jpg", while
        // "a.b.jpg" and ".png" fail. The match is case-sensitive, so "a.JPG" is rejected.
        if (fileName.indexOf(".") > 0 && fileName.lastIndexOf(".") == fileName.indexOf(".")) {
            switch (suffix) {
                case "doc":
                    flag = true;
                    break;
                case "xls":
                    flag = true;
                    break;
                case "pdf":
                    flag = true;
                    break;
                case "txt":
                    flag = true;
                    break;
                case "zip":
                    flag = true;
                    break;
                case "wps":
                    flag = true;
                    break;
                case "jpg":
                    flag = true;
                    break;
                case "png":
                    flag = true;
                    break;
                case "ppt":
                    flag = true;
                    break;
                default:
                    break;
            }
        }
        return flag;
    }

}
