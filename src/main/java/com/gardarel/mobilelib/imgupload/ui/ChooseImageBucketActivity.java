/*
 * First step of picking images: lists the albums and hands the chosen one to ChooseImageActivity.
 * initData loads the albums through BucketLoader, along with the earlier images and the limit,
 * then fills the list. A tap marks that album selected and starts the grid screen with request
 * code 1002. When the grid screen finishes with 2002, its data goes back to this screen's caller
 * as 2001 and this screen closes.
 */
package com.gardarel.mobilelib.imgupload.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.imgupload.model.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ImageBucket;
import unnamed.BucketCancelListener;
import unnamed.BucketListAdapter;
import unnamed.BucketLoader;
import unnamed.LogUtils;

/**
 * 图片上传-选择相册activity
 */

public class ChooseImageBucketActivity extends BerActivity implements AdapterView.OnItemClickListener {

    private List<ImageBucket> buckets = new ArrayList<>();//相册集合
    private BucketLoader bucketLoader;
    private BaseListAdapter<ImageBucket> bucketAdapter;
    private List<ImageItem> oldImages = new ArrayList<>();// 上个界面选中的照片

    private ListView listView;

    /**
     * Defaults to 5 when the caller sends no limit, and is passed unchanged to the grid screen.
     */
    private int maxCount ;//能增加图片的数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initContext() {
        oldImages = (List<ImageItem>) getSerializableExtra2("image_list");

        bucketLoader = BucketLoader.getInstance(getApplicationContext());
        buckets = bucketLoader.loadBuckets(false);
        maxCount = getIntent().getIntExtra("can_add_image_size", 5);
        LogUtils.logError("---相册集" + buckets.toString());


    }

    @Override
    public void initData() {
        setContentView(R.layout.choose_image_bucket_activity_ber);
        listView = (ListView) findViewById(R.id.listViewBer);

        setTitleBar(R.string.bucket_ber, R.string.bucket_cencle_ber, null, new BucketCancelListener(this));
        // Runs before the adapter is filled, because replaceAll needs the loaded buckets.
        initContext();
        bucketAdapter = new BucketListAdapter(this, this, R.layout.choose_image_bucket_item_ber);
        listView.setAdapter(bucketAdapter);
        bucketAdapter.replaceAll(buckets);

        listView.setOnItemClickListener(this);

    }

    private void selectBucket(int position) {
        int count = buckets.size();
        boolean flag = false;
        // Sets selected to true on the tapped bucket only and to false on all others, so at most
        // one is marked.
        for (int i = 0; i != count; ++i) {
            flag = (i==position);
            buckets.get(i).selected=flag;
        }
        bucketAdapter.notifyDataSetChanged();
    }

    /**
     * item点击监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectBucket(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_list", (Serializable) buckets.get(position).imageList);
        // The earlier images travel along so the grid screen can return them together with the new
        // picks.
        bundle.putSerializable("image_list_old", (Serializable) oldImages);
        bundle.putString("buck_name",buckets.get(position).bucketName);
        bundle.putInt("can_add_image_size", maxCount);
        LogUtils.logError("---相册集里面的子图片" + buckets.get(position).imageList.toString());
        startActivityForResultWithExtras(ChooseImageActivity.class, bundle, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves this screen open on the album list.
        if (resultCode == 2002) {
            setResult(2001, data);
            finish();
        }
    }
}
