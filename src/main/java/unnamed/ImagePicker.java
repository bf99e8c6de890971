package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.gardarel.mobilelib.imgupload.adapter.CommonListAdapter;
import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.mobilelib.imgupload.ui.ChooseImageBucketActivity;
import com.gardarel.mobilelib.util.iosdialog.IosActionSheetDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;

/**
 * Picks images for a screen: from the albums (ChooseImageBucketActivity, then ChooseImageActivity,
 * at most MAX_COUNT images in all) or from the camera. showPicker asks which; the choice requests
 * permission 100 (album) or 200 (camera) through PermissionHelper, and the host's
 * {@link PermissionGranted} methods call {@link #openAlbum()} / {@link #openCamera()}. Screens are
 * started through the callback, so their results reach the host, which passes them to
 * {@link #handleResult}: the album and the viewer return the whole list ("image_list", result
 * 2001 / 2003), the camera adds its photo. {@link #uploadImages()} sends the local images through
 * ImageUploader and reports each server path, then the end.
 * <p>
 * Built with a WebView (H5 pages), a pick is uploaded at once and the paths go to the page: to
 * the Cordova callback of {@link #takePhoto}, else as {@code setAlbumImages(id, ["path", ...])}
 * with the id the page gave {@link #openAlbum(Activity, int)}.
 */
public class ImagePicker {

    public static final int MAX_COUNT = 5;
    public static final int REQUEST_ALBUM = 1001;
    public static final int REQUEST_CAMERA = 1003;

    /** Upload address and user id of the picker built last (ChooseImgUpdataActivity uploads with them). */
    public static String uploadUrl = AppConfig.GATEWAY_URL + AppConfig.UPLOAD_FILE_URL;
    public static String uploadParam = "";

    private final Activity activity;
    private List<ImageItem> imageList;
    private final String storageDir;
    private ImagePickCallback callback;
    private WebView webView;
    private List<String> uploadedPaths;
    private CallbackContext callbackContext;
    private int pageId;
    private int maxCount = MAX_COUNT;
    private String cameraPath;

    private final Handler uploadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                LoadingHelper.show(activity);
            } else if (msg.what == 2) {
                LoadingHelper.dismiss();
                onUploaded(msg.getData().getStringArrayList("listImageUrl"));
            } else if (msg.what == 1) {
                LoadingHelper.dismiss();
                ToastUtils.showToast(activity, "图片上传失败");
            }
        }
    };

    public ImagePicker(Activity activity, List<ImageItem> imageList, String userId, String gatewayUrl, String storageDir) {
        this.activity = activity;
        this.imageList = imageList;
        this.storageDir = storageDir;
        uploadUrl = gatewayUrl + AppConfig.UPLOAD_FILE_URL;
        uploadParam = userId;
    }

    /** For an H5 page: uploaded paths are also added to uploadedPaths, which the host may share. */
    public ImagePicker(Activity activity, WebView webView, List<String> uploadedPaths, String userId, String gatewayUrl, String storageDir) {
        this(activity, new ArrayList<ImageItem>(), userId, gatewayUrl, storageDir);
        this.webView = webView;
        this.uploadedPaths = uploadedPaths;
    }

    public void setCallback(ImagePickCallback callback) {
        this.callback = callback;
    }

    public void setListener(ImagePickCallback callback) {
        setCallback(callback);
    }

    /** The host's list after it replaced it (e.g. with the viewer's result). */
    public void setImages(List<ImageItem> imageList) {
        this.imageList = imageList;
    }

    public void setSelectedImages(List<ImageItem> imageList) {
        setImages(imageList);
    }

    /** Asks "拍照" or "从相册中选择"; each asks for its permission first. */
    public void showPicker(final Activity activity) {
        new IosActionSheetDialog(activity).buildView()
                .addSheetItem("拍照", IosActionSheetDialog.SheetItemColor.Blue, new IosActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PermissionHelper.with(activity).requestCode(200)
                                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
                    }
                })
                .addSheetItem("从相册中选择", IosActionSheetDialog.SheetItemColor.Blue, new IosActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        requestAlbum(activity);
                    }
                }).show();
    }

    public void open(Activity activity) {
        showPicker(activity);
    }

    public void openPicker(Activity activity) {
        showPicker(activity);
    }

    /** The page's album request: the chosen images' paths go back to the page under this id. */
    public void openAlbum(Activity activity, int id) {
        this.pageId = id;
        requestAlbum(activity);
    }

    /** The Cordova "photos" action: up to count images, whose paths go to callbackContext. */
    public void takePhoto(final Activity activity, int count, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        this.maxCount = count;
        // Cordova runs plugin actions off the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPicker(activity);
            }
        });
    }

    private void requestAlbum(Activity activity) {
        PermissionHelper.with(activity).requestCode(100)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
    }

    public void openAlbum() {
        if (webView != null) {
            imageList = new ArrayList<>();
        }
        Intent intent = new Intent(activity, ChooseImageBucketActivity.class);
        intent.putExtra("image_list", (Serializable) imageList);
        intent.putExtra("can_add_image_size", maxCount - imageList.size());
        callback.launchForResult(intent, REQUEST_ALBUM);
    }

    /** The system camera writes the photo to storageDir/dynamic/<time>.jpg. */
    public void openCamera() {
        if (webView != null) {
            imageList = new ArrayList<>();
        }
        File file = new File(storageDir + "dynamic/", System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        cameraPath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // The host's onStop marks the trip to the camera so that coming back needs no unlock.
        CacheHelper.getInstance(activity).put("isClickCamera", true);
        callback.launchForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Album (2001) results replace the list and report it as picked; viewer (2003) results replace
     * it, refresh adapter (when given) and report it as updated; a taken photo is added.
     */
    @SuppressWarnings("unchecked")
    public void handleResult(int requestCode, int resultCode, Intent data, CommonListAdapter<ImageItem> adapter) {
        if ((resultCode == 2001 || resultCode == 2003) && data != null) {
            imageList = (List<ImageItem>) data.getSerializableExtra("image_list");
            if (resultCode == 2003) {
                if (adapter != null) {
                    adapter.replaceAll(imageList);
                }
                callback.onImagesUpdated(imageList);
            } else {
                onPicked();
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraPath != null) {
            ImageItem item = new ImageItem();
            item.sourcePath = cameraPath;
            item.fileName = new File(cameraPath).getName();
            imageList.add(item);
            cameraPath = null;
            onPicked();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, CommonListAdapter<ImageItem> adapter) {
        handleResult(requestCode, resultCode, data, adapter);
    }

    private void onPicked() {
        callback.onImagesPicked(imageList);
        if (webView != null) {
            uploadImages();
        }
    }

    /** Uploads the images that are not on the server yet, one after another. */
    public void uploadImages() {
        List<String> localPaths = new ArrayList<>();
        for (ImageItem item : imageList) {
            if (!item.isNetPic) {
                localPaths.add(item.sourcePath);
            }
        }
        new Thread(new ImageUploader(localPaths, 1, uploadHandler, activity)).start();
    }

    public void uploadLocalImages() {
        uploadImages();
    }

    private void onUploaded(List<String> paths) {
        for (String path : paths) {
            callback.onPathAdded(path);
        }
        if (webView != null) {
            uploadedPaths.addAll(paths);
            String json = GsonUtils.toJsonString(paths);
            if (callbackContext != null) {
                callbackContext.success(json);
                callbackContext = null;
            } else {
                webView.loadUrl("javascript:setAlbumImages(" + pageId + "," + json + ")");
            }
        }
        callback.onUploadFinished();
    }

    /**
     * What the host learns from the picker. The lists are the whole selection, not only the new
     * images.
     */
    public interface ImagePickCallback {
        /** A server path of an uploaded image. */
        void onPathAdded(String path);

        /** Every image of an upload is on the server. */
        void onUploadFinished();

        /** The album or the camera changed the selection: show it and keep it. */
        void onImagesPicked(List<ImageItem> images);

        /** Start this screen for a result (the host passes the result back to handleResult). */
        void launchForResult(Intent intent, int requestCode);

        /** A path no longer in the selection; this picker reports none. */
        void onPathRemoved(String path);

        /** The viewer changed the selection and the grid is refreshed already: keep it. */
        void onImagesUpdated(List<ImageItem> images);
    }
}
