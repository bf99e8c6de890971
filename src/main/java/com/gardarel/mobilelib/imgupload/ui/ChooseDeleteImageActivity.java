/*
 * Full-screen preview of the images being uploaded, where the user pages through them and deletes
 * any one. onCreate reads the list and the starting position from the intent, builds one ImageView
 * per image into pageViews and hands that list to ViewPagerAdapter. The page listener, the
 * title-bar listener and the delete-popup listeners work on this screen through the public static
 * accessors. The back key and finishWithResult both end in initContext, which returns the current
 * imageList with result code 2003.
 */
package com.gardarel.mobilelib.imgupload.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.imgupload.adapter.ViewPagerAdapter;
import com.gardarel.mobilelib.imgupload.model.ImageItem;
import com.gardarel.mobilelib.imgupload.util.ImageDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeleteImageClickListener;
import unnamed.DeleteImagePageListener;
import unnamed.DismissDialogListener;
import unnamed.DeleteConfirmListener2;
import unnamed.CancelDialogListener;
import unnamed.ImageLoaderUtils;
import unnamed.EmptyUtils;
import unnamed.LogUtils;

public class ChooseDeleteImageActivity extends BerActivity {

    private ViewPager viewPager;
    private TextView titleView6;
    /**
     * Replaced by the intent's list in initPages. Index i here matches page i in pageViews, so a
     * deletion must remove the same index from both lists for the counter and pages to stay
     * aligned.
     */
    private List<ImageItem> imageList = new ArrayList<>();// 图片列表
    /**
     * Index of the shown page, used for the title counter and as the target of deletions.
     */
    private int currentPosition;
    private ArrayList<View> pageViews = new ArrayList<>();// 界面列表
    private ViewPagerAdapter pagerAdapter;
    /**
     * Built at field initialisation, before onCreate, and attached to the pager in initPages.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new DeleteImagePageListener(this);
    private static final int requestCode = 1;

    /**
     * Static accessors for the listener classes (pager, back button, delete popup).
     */
    public static List<ImageItem> getImageList(ChooseDeleteImageActivity activity) {
        return activity.imageList;
    }

    public static void clearImages(ChooseDeleteImageActivity activity) {
        activity.clearImageList();
    }

    public static void removeImage(ChooseDeleteImageActivity activity, int position) {
        activity.removeImageAt(position);
    }

    public static int getCurrentPosition(ChooseDeleteImageActivity activity) {
        return activity.currentPosition;
    }

    public static void setCurrentPosition(ChooseDeleteImageActivity activity, int position) {
        activity.currentPosition = position;
    }

    public static ViewPagerAdapter getPagerAdapter(ChooseDeleteImageActivity activity) {
        return activity.pagerAdapter;
    }

    public static ViewPager getViewPager(ChooseDeleteImageActivity activity) {
        return activity.viewPager;
    }

    public static TextView getTitleView(ChooseDeleteImageActivity activity) {
        return activity.titleView6;
    }

    /** Returns the list (minus deletions) with result code 2003 and closes the screen. */
    public static void finishWithResult(ChooseDeleteImageActivity activity) {
        activity.initContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deleteimage_activity_ber);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titleView6 = (TextView) findViewById(R.id.txtTitle);

        // Only the third argument gets a listener; both title texts are null.
        setTitleBarText(null, null, new DeleteImageClickListener(this), null);

        // Runs after the views are looked up, because initPages uses viewPager and titleView6.
        initPages();

    }

    /**
     * Empty here; all setup happens in onCreate.
     */
    @Override
    public void initData() {

    }
    /**
     * 返回数据给调用的activity
     **/
    private void initContext() {
        Intent intent = new Intent();
        // Sent under the same "image_list" key this screen read its list from.
        intent.putExtra("image_list", (Serializable) imageList);
        setResult(2003, intent);
        finish();
    }

    /**
     * 点击返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back press sends the result. The event is still passed on
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // 返回数据
            initContext();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 初始化界面
     */
    private void initPages() {
        // Without extras, imageList stays the empty initial list, no pages are built and the title
        // reads "1/0".
        if (EmptyUtils.isNotEmpty(getIntent().getExtras())) {
            // Defaults to the first page when the position extra is missing.
            currentPosition = getIntent().getIntExtra("current_img_position", 0);
            LogUtils.logError("---------->currentPosition="+currentPosition);
            imageList = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
            for (int i = 0; i < imageList.size(); i++) {
                ImageView iv = new ImageView(this);
                ImageItem imageItem = imageList.get(i);
                if (imageItem.isNetPic) {
                    ImageLoaderUtils.loadImage(imageItem.sourcePath, iv);
                } else {
                    // Local files pass no thumbnail path, only sourcePath.
                    ImageDisplayer.with(this).display(iv, null, imageItem.sourcePath, false);
                }

                // Each page fills the pager in both directions.
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                pageViews.add(iv);
            }
        }
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(currentPosition);
        // The integer sum is evaluated before the string join, giving a 1-based counter. For
        // example, starting at index 2 of 4 images shows "3/4".
        titleView6.setText(currentPosition + 1 + "/" + imageList.size());


    }
    /**
     * 清空列表
     */
    private void clearImageList() {
        // Empties the list in place, so a later initContext returns an empty list.
        imageList.clear();
    }
    /**
     * 移除指定位置
     */
    private void removeImageAt(int currentPosition){
        // Out-of-range positions are ignored. The parameter shadows the currentPosition field,
        // which only the log line reads.
        if (currentPosition + 1 <= imageList.size()) {
            LogUtils.logError("---------->currentPosition="+this.currentPosition);
            imageList.remove(currentPosition);
            // The counter keeps the same 1-based index over the new size. Deleting index 1 of 4
            // shows "2/3", which is the image that slid into that slot.
            titleView6.setText((currentPosition + 1) + "/" +imageList.size());
        }
    }



     /**
      * Constructing the popup displays it, since its constructor calls showAtLocation; no
      * reference to it is kept.
      */
     public void onClicks(View view) {
         // 显示删除窗口
        new DeleteImagePopup(this,viewPager);
      }

    /**
     * Bottom-anchored delete confirmation built from a layout with three buttons. The first button
     * becomes the question text, the second a red delete button and the third cancels. Tapping the
     * background, delete or cancel hands both the popup and this activity to a listener.
     */
    public class DeleteImagePopup extends PopupWindow {

        /**
         * Exposes the enclosing activity to code that holds only the popup.
         */
        public final ChooseDeleteImageActivity activity = ChooseDeleteImageActivity.this;

        public DeleteImagePopup(Context context,View parent) {
            View localView = View.inflate(context, R.layout.sendcomment_item_popupwindow_ber, null);
            // The whole popup fades in while the inner panel slides up from the bottom.
            localView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins_ber));
            LinearLayout imageview = (LinearLayout) localView.findViewById(R.id.ll_popup);
            imageview.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2_ber));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setContentView(localView);
            setOutsideTouchable(true);
            setBackgroundDrawable(new BitmapDrawable());
            // Shown at once over the pager's window, anchored to the bottom.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            Button btn_take_photo = (Button) localView.findViewById(R.id.item_popupwindows_camera);
            Button btn_pick_photo = (Button) localView.findViewById(R.id.item_popupwindows_Photo);
            Button btn_cancel = (Button) localView.findViewById(R.id.item_popupwindows_cancel);
            btn_take_photo.setTextSize(15F);
            btn_take_photo.setText("要删除这张照片吗?");
            // getResources resolves to the enclosing activity, since PopupWindow has no such
            // method.
            btn_pick_photo.setTextColor(getResources().getColor(R.color.red));
            btn_pick_photo.setText("删除");
            localView.setOnClickListener(new DismissDialogListener(this,ChooseDeleteImageActivity.this));
            btn_pick_photo.setOnClickListener(new DeleteConfirmListener2(this,ChooseDeleteImageActivity.this));
            btn_cancel.setOnClickListener(new CancelDialogListener(this,ChooseDeleteImageActivity.this));

        }


    }
 }
