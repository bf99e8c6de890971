/*
 * Lets the user collect images, shows them in a grid and uploads their local paths on a background
 * thread. Images come from the camera through initContext, or as whole replacement lists returned
 * by other screens under the key "image_list". The public static accessors give the listener and
 * handler classes built here (grid item click, dialog buttons, popup buttons, upload handler)
 * access to private state. initData creates the adapter and imageUrls, so the result and upload
 * callbacks rely on it having run first. After a failed upload, the returned type is kept in
 * uploadType and a retry dialog is shown.
 */
package com.gardarel.mobilelib.imgupload.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.imgupload.adapter.ChooseImageDynamicAdapter;
import com.gardarel.mobilelib.imgupload.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.DialogCancelListener;
import unnamed.DialogConfirmListener;
import unnamed.EmptyChecker;
import unnamed.ImageItemClickListener;
import unnamed.ImagePicker;
import unnamed.ImageUploadTask;
import unnamed.LogUtils;
import unnamed.PopupCameraClickListener;
import unnamed.PopupCancelClickListener;
import unnamed.PopupPhotoClickListener;
import unnamed.PopupRootClickListener;
import unnamed.ScreenUtils;
import unnamed.UploadHandler;

/**
 * 
 * @Title: ChooseImgUpdataActivity.java
 * 
 * @Description: 选择图片，上传图片界面
 */

public class ChooseImgUpdataActivity extends BerActivity {

	/**
	 * The adapter is given this list, but onActivityResult swaps in whole new list objects, so the
	 * adapter is handed the new list after each swap.
	 */
	private List<ImageItem> imageItems = new ArrayList<ImageItem>();// 已选图片数组
	/**
	 * Stays null until initData runs.
	 */
	private List<String> imageUrls;// 服务器返回的 图片网络路径

	private ChooseImageDynamicAdapter adapter;// 已选图片 的 适配器
	private GridView gridView;

	private Dialog dialog;
	/**
	 * Request code for the camera intent; onActivityResult compares against it only when the
	 * result code is neither 2001 nor 2003.
	 */
	private static final int REQUEST_CAMERA = 0;

	/**
	 * Written by initContext just before the camera starts and read back when its result arrives.
	 */
	private String cameraImagePath = "";
	/**
	 * Starts at 1 and is replaced by the failed message's arg1, so a retried upload sends that
	 * value to ImageUploadTask.
	 */
	private int uploadType = 1;// 默认上传类型 ,失败后重新上传
	/**
	 * 已选图片的前端路径
	 */
	public ArrayList<String> selectedPaths = new ArrayList<String>();// 上传的本地图片路径
	private Button btn_send;

	private Handler uploadHandler = new UploadHandler(this);

	/**
	 * These static accessors give outside helper classes access to private fields without widening
	 * their visibility.
	 */
	public static List<ImageItem> getImageItems(ChooseImgUpdataActivity activity) {
		return activity.imageItems;
	}

	public static void openActivity(ChooseImgUpdataActivity activity, Class clazz, Bundle bundle, int requestCode) {
		activity.startActivityForResultWithExtras(clazz, bundle, requestCode);
	}

	public static ChooseImageDynamicAdapter getAdapter(ChooseImgUpdataActivity activity) {
		return activity.adapter;
	}

	public static GridView getGridView(ChooseImgUpdataActivity activity) {
		return activity.gridView;
	}

	public static Dialog getDialog(ChooseImgUpdataActivity activity) {
		return activity.dialog;
	}

	public static int getUploadType(ChooseImgUpdataActivity activity) {
		return activity.uploadType;
	}

	public static Handler getUploadHandler(ChooseImgUpdataActivity activity) {
		return activity.uploadHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		// The content view must be set before the findViewById calls below can find the grid and
		// button.
		setContentView(R.layout.activity_img_updata_ber);

		gridView = (GridView) findViewById(R.id.gridDynamicImage);

		btn_send = (Button) this.findViewById(R.id.btnSend);

		imageUrls = new ArrayList<String>();
		adapter = new ChooseImageDynamicAdapter(ChooseImgUpdataActivity.this);
		gridView.setAdapter(adapter);
		adapter.setImageItems(imageItems);

		gridView.setOnItemClickListener(new ImageItemClickListener(
				ChooseImgUpdataActivity.this));
	}
        /**
	 * 调用系统拍照
	 */
	public void initContext() {

		// 指定调用相机拍照后照片的储存路径
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name comes from the current time in milliseconds, so each capture gets a new file
		// under the dynamic folder.
		File tempFile = new File(
				AppConfig.STORAGE_DIR + "dynamic/",
				String.valueOf(System.currentTimeMillis()) + ".jpg");
		// The parent folders are created so the camera app has somewhere to write; an existing
		// file with the same name is deleted first.
		if (!tempFile.exists()) {
			tempFile.getParentFile().mkdirs();
		} else if (tempFile.exists()) {
			tempFile.delete();
		}
		cameraImagePath = tempFile.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is checked before the request code: 2001 and 2003 are custom codes from
		// other screens that carry a serialized list. Any other code adds a camera photo only when
		// it equals RESULT_OK and the request was REQUEST_CAMERA.
		switch (resultCode) {
		case 2001:
			// 更新已选图片列表 数据
			imageItems = (List<ImageItem>) data.getSerializableExtra("image_list");
			adapter.setImageItems(imageItems);
			break;

		case 2003:
			// 更新已选图片列表 数据
			imageItems.clear();
			Bundle bundle = data.getExtras();
			imageItems = (List<ImageItem>) bundle.getSerializable("image_list");
			adapter.setImageItems(imageItems);
			break;

		default:
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case REQUEST_CAMERA:
					// If the path is empty, no capture was prepared and nothing is added.
					if (!TextUtils.isEmpty(cameraImagePath)) {
						// 拍照后将图片加入已选列表
						ImageItem image = new ImageItem();
						image.sourcePath = cameraImagePath;
						imageItems.add(image);
						adapter.setImageItems(imageItems);
					}
					break;

				}
			}
			break;
		}

	}

        /**
	 * 点击事件
	 * 
	 * @param view
	 */
	public void onXutilsClick(View view) {
		// selectedPaths is refilled with the source path of every selected item, and each path is
		// shown in a toast.
		selectedPaths.clear();
		if (EmptyChecker.isNotEmpty(imageItems)) {
			for (ImageItem item : imageItems) {
				selectedPaths.add(item.sourcePath);
				Toast.makeText(this, item.sourcePath, Toast.LENGTH_SHORT).show();
			}
		}
		if (EmptyChecker.isNotEmpty(selectedPaths)) {
			// The task gets a copy of the paths, so later clears of selectedPaths do not affect
			// the running upload. Its results come back through uploadHandler.
			new Thread(new ImageUploadTask(new ArrayList<String>(selectedPaths), uploadType,
					uploadHandler, this, ImagePicker.uploadUrl,
					ImagePicker.uploadParam)).start();
		}
	}
	
	// 图片上传成功
	public void onUploadSuccess(Message msg) {
		Bundle data = msg.getData();
		imageUrls.clear();
		// The bundle's list replaces the old one. Bundle.getStringArrayList returns null when the
		// key is missing.
		imageUrls = data.getStringArrayList("listImageUrl");
	}

	// 图片上传失败
	public void onUploadFailed(Message msg) {
		Bundle data = msg.getData();
		imageUrls.clear();
		// arg1 carries the upload type used for the retry.
		uploadType = msg.arg1;
		imageUrls = data.getStringArrayList("listImageUrl");

		LogUtils.logInfoWithTag("图片上传失败", imageUrls.toString());

		showRetryDialog();

	}

	/**
	 * 图片 上传失败 后的 重试
	 */
	private void showRetryDialog() {

		// The empty title hides the title view in showDialog.
		showDialog("", "图片上传失败,是否重新上传?", "取消", "重新上传");
	}

	/**
	 * 创建Dialog
	 * 
	 * @param title
	 * @param desc
	 * @param cancel
	 * @param confirm
	 */
	public void showDialog(String title, String desc, String cancel,
			String confirm) {

		// The view is inflated from appContext with no parent, and the layout is applied by the
		// dialog window.
		View view = LayoutInflater.from(appContext).inflate(
				R.layout.dialog_utils_ber, null);

		TextView txtDialogTitle = (TextView) view
				.findViewById(R.id.txtDialogTitle);
		// An empty title hides its view completely instead of leaving a blank row.
		if (EmptyChecker.isNotEmpty(title)) {
			txtDialogTitle.setText(title);
			txtDialogTitle.setTextColor(appContext.getResources().getColor(
					R.color.ff666666_ber));
			txtDialogTitle.setBackgroundColor(appContext.getResources()
					.getColor(R.color.transparent));
			txtDialogTitle.setVisibility(View.VISIBLE);
		} else {
			txtDialogTitle.setVisibility(View.GONE);
		}

		TextView txtDialogDesc = (TextView) view
				.findViewById(R.id.txtDialogDesc);
		if (EmptyChecker.isNotEmpty(desc)) {
			txtDialogDesc.setText(desc);
			txtDialogDesc.setVisibility(View.VISIBLE);
		} else {
			txtDialogDesc.setVisibility(View.GONE);
		}

		TextView txtDialogConfirm = (TextView) view
				.findViewById(R.id.txtDialogConfirm);
		TextView txtDialogCancel = (TextView) view
				.findViewById(R.id.txtDialogCancel);

		txtDialogCancel.setText(cancel);
		txtDialogConfirm.setText(confirm);
		txtDialogCancel.setVisibility(View.VISIBLE);

		txtDialogCancel.setOnClickListener(new DialogCancelListener(
				ChooseImgUpdataActivity.this));
		txtDialogConfirm.setOnClickListener(new DialogConfirmListener(
				ChooseImgUpdataActivity.this));

		// This dialog is built on the activity, which has a window token, so its window
		// type is set to TYPE_APPLICATION.
		dialog = new Dialog(ChooseImgUpdataActivity.this, R.style.dialogCus);
		// requestWindowFeature must come before setContentView, or the platform throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
		dialog.show();

		// The width is 90% of the screen, cast down to an int; for example, 1080 px gives 972 px.
		dialog.getWindow().setLayout(
				(int) (ScreenUtils.getScreenWidth(appContext) * 0.9),
				WindowManager.LayoutParams.WRAP_CONTENT);
		// Only the cancel and confirm listeners close this dialog.
		dialog.setCanceledOnTouchOutside(false);
	}

	/*
	 * 底部弹出pop
	 */
	public class PhotoPickPopup extends PopupWindow {

		/**
		 * Building this popup also shows it: it fills the screen, fades its root in and slides its
		 * button panel up from the bottom. Each button listener receives both the popup and the
		 * activity.
		 */
		@SuppressWarnings("deprecation")
		public PhotoPickPopup(Context mContext, View parent) {
			View view = View.inflate(mContext,
					R.layout.sendcomment_item_popupwindow_ber, null);

			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins_ber));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2_ber));
			setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			setFocusable(true);

			setContentView(view);

			setOutsideTouchable(true);
			// A background drawable is set so the popup responds to outside touches and the back
			// key on older platform versions.
			setBackgroundDrawable(new BitmapDrawable());
			// 底部显示
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt_1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt_2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);
			Button bt_3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			view.setOnClickListener(new PopupRootClickListener(PhotoPickPopup.this, ChooseImgUpdataActivity.this));
			bt_1.setOnClickListener(new PopupCameraClickListener(PhotoPickPopup.this, ChooseImgUpdataActivity.this));
			// 从相册中选择图片
			bt_2.setOnClickListener(new PopupPhotoClickListener(PhotoPickPopup.this, ChooseImgUpdataActivity.this));
			// 取消选择图片
			bt_3.setOnClickListener(new PopupCancelClickListener(PhotoPickPopup.this, ChooseImgUpdataActivity.this));
		}
	}
}
