/*
 * Collects a feedback entry, made of a type picked with radio buttons, a mobile number, free text
 * and images, and posts it to the feedback save endpoint. ImagePicker handles the album, the
 * camera and the uploads for the shared imageList, which the grid adapter also displays; the
 * permission-annotated methods open the album or camera once access is granted. On submit,
 * prepareUpload splits the images into local paths and already uploaded network paths: with no
 * local images the form is posted at once, otherwise the picker uploads them first. The
 * isClickCamera cache flag marks a camera visit so that onStop can record it under
 * background_time.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.imgupload.adapter.ChooseImageDynamicAdapter;
import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.prod.fcloud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CacheManager;
import org.xutils.view.annotation.ContentView;
import unnamed.EmptyUtils;
import unnamed.FeedbackCommitCallback;
import unnamed.FeedbackImageItemClickListener;
import unnamed.FeedbackImagePickerListener;
import unnamed.FeedbackSubmitClickListener;
import unnamed.ImagePicker;
import unnamed.LogUtils;
import unnamed.PermissionDenied;
import unnamed.PermissionGranted;
import unnamed.RuntimeConfig;
import unnamed.UserSession;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_feedback)
public class MyFeedbackActivity extends BerActivity implements RadioGroup.OnCheckedChangeListener {
    @ViewInject(value = R.id.radioGroup)
    private RadioGroup radioGroup;
    @ViewInject(value = R.id.edtFeedbackMobile)
    private EditText mobileEdit;
    @ViewInject(value = R.id.edtFeedbackContent)
    private EditText contentEdit;
    @ViewInject(value = R.id.gridDynamicImage)
    private GridView gridImage;

    private ChooseImageDynamicAdapter imageAdapter;
    private ImagePicker imageUploader;
    /**
     * Starts as the radioOne view id; postFeedback turns it into the server's type number.
     */
    private int checkedRadioId = R.id.radioOne;
    /**
     * 图片集合
     */
    private List<ImageItem> imageList = new ArrayList<>();
    /**
     * Rebuilt on every submit; it holds paths not yet uploaded.
     */
    ArrayList<String> localImagePaths = new ArrayList<>(); //本地图片集合
    /**
     * Rebuilt on every submit; it holds paths already on the server, which are sent as "pics".
     */
    private List<String> netImagePaths = new ArrayList<>(); // 网络图片集合

    @Override
    public void initData() {
        // Seeds the cache key with false so that the Boolean cast in onStop has a value to unbox.
        CacheManager.getInstance(this).put("isClickCamera", false);
        setTitleBarText(getString(R.string.feedback), getString(R.string.feedback_send), null, new FeedbackSubmitClickListener(this));
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(R.id.radioOne);
        // The picker shares this exact list object with the adapter; onActivityResult replaces it
        // in both places when a new list arrives.
        imageUploader = new ImagePicker(this.activity, this.imageList, UserSession.getUserId(appContext),
                AppConfig.GATEWAY_URL, AppConfig.STORAGE_DIR);
        imageUploader.setCallback(new FeedbackImagePickerListener(this));
        imageAdapter = new ChooseImageDynamicAdapter(this.activity);
        gridImage.setAdapter(imageAdapter);
        imageAdapter.setData(imageList);
        gridImage.setOnItemClickListener(new FeedbackImageItemClickListener(this));
    }

    /**
     * Request code 100 is the album permission and 200 the camera permission; each denial shows
     * its own toast.
     */
    @PermissionGranted(value = 100)
    public void initContext() {
        imageUploader.openAlbum();
    }

    @PermissionGranted(value = 200)
    public void onCameraPermissionGranted() {
        imageUploader.openCamera();
    }

    @PermissionDenied(value = 100)
    public void onAlbumPermissionDenied() {
        Toast.makeText(this, "相册未加权限", Toast.LENGTH_SHORT).show();
    }

    @PermissionDenied(value = 200)
    public void onCameraPermissionDenied() {
        Toast.makeText(this, "摄像头未加权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.checkedRadioId = checkedId;
    }

    private void postFeedback() {
        String content = contentEdit.getText().toString();
        String mobile = mobileEdit.getText().toString();
        // radioTwo to radioFour are rewritten to 2 to 4 here, while radioOne keeps its view id and
        // is mapped to 1 where ftype is added.
        if (checkedRadioId == R.id.radioTwo) {
            checkedRadioId = 2;
        } else if (checkedRadioId == R.id.radioThree) {
            checkedRadioId = 3;
        } else if (checkedRadioId == R.id.radioFour) {
            checkedRadioId = 4;
        }

        ApiClient requestHelper = ApiClient.getInstance(activity);
        String apiurl = RuntimeConfig.COMMON_SERVICE_URL + "/feedback/save";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("content", content);
        StringBuilder sb = new StringBuilder();
        if (EmptyUtils.isNotEmpty(netImagePaths)) {
            for (String key : netImagePaths) {
                sb.append(key + ",");
            }
            // The paths are joined with a trailing comma that substring removes, e.g.
            // ["a.jpg","b.jpg"] builds "a.jpg,b.jpg," and sends "a.jpg,b.jpg"; the emptiness check
            // keeps the length from ever being 0.
            params.put("pics", sb.substring(0, sb.length() - 1));
        }
        params.put("ftype", checkedRadioId == R.id.radioOne ? 1 : checkedRadioId);
        params.put("adduser", UserSession.getUserId(activity));
        // FeedbackCommitCallback receives the activity as both context and owner.
        requestHelper.post(apiurl, params, new FeedbackCommitCallback(this, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 2003 returns a whole edited list under "image_list", which replaces the list in
        // the adapter and the picker; any other result goes to the picker, and the camera flag is
        // cleared.
        if (resultCode == 2003) {
            imageList = (List<ImageItem>) data.getExtras().getSerializable("image_list");
            imageAdapter.setData(imageList);
            imageUploader.setSelectedImages(imageList);
        } else {
            imageUploader.handleResult(requestCode, resultCode, data, imageAdapter);
            CacheManager.getInstance(appContext).put("isClickCamera", false);
        }
    }

    /**
     * 分离图片地址
     */
    private void splitImagesAndUpload() {
        //将图片地址分类
        localImagePaths = new ArrayList<>();
        netImagePaths = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(imageList)) {
            for (ImageItem item : imageList) {
                LogUtils.logInfoWithTag("item", "" + item.toString());
                // The isNetPic flag decides the bucket, and only sourcePath is kept.
                if (!item.isNetPic) {
                    localImagePaths.add(item.sourcePath);
                } else {
                    netImagePaths.add(item.sourcePath);
                }
            }
        }
        // With no local images nothing needs uploading, so the form is posted straight away;
        // otherwise uploadImages starts and posting is left to what follows the upload.
        if (!EmptyUtils.isNotEmpty(localImagePaths)) {
            postFeedback();
        } else {
            imageUploader.uploadImages();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // "1" is written only when leaving the screen follows a camera visit.
        if ((boolean) CacheManager.getInstance(appContext).get("isClickCamera")) {
            CacheManager.getInstance(appContext).put("background_time", "1");//1:点击相机标示
        }
    }

    public EditText getContentEdit() {
        return contentEdit;
    }

    public EditText getMobileEdit() {
        return mobileEdit;
    }

    public List<ImageItem> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageItem> imageList) {
        this.imageList = imageList;
    }

    public ChooseImageDynamicAdapter getImageAdapter() {
        return imageAdapter;
    }

    public ImagePicker getImageUploader() {
        return imageUploader;
    }

    public List<String> getNetImagePaths() {
        return netImagePaths;
    }

    /**
     * prepareUpload and doSubmitFeedback are public entry points to the private split-and-upload
     * and post steps.
     */
    public void prepareUpload() {
        splitImagesAndUpload();
    }

    public void doSubmitFeedback() {
        postFeedback();
    }
}
