/*
 * Detail page for one application item passed as a serializable extra. initData sets the title and
 * picks the action button label. The label depends on whether the item has a package configured
 * and whether PluginLauncher finds a bundle for it. It then loads a long preview image chosen by
 * the item's auth number. Button clicks go to ApplyDetailClickListener with the item, and back
 * goes to ApplyDetailCloseListener.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;

import unnamed.ApplyDetailClickListener;
import unnamed.ApplyDetailCloseListener;
import unnamed.AssetProperties;
import org.xutils.view.annotation.ContentView;
import unnamed.EmptyChecker;
import unnamed.ImageLoader;
import org.xutils.view.annotation.ViewInject;
import unnamed.PluginLauncher;
import unnamed.StorageConstants;

/**
 * this is a show detail of the apply.
 * <ul>
 * 申请
 * </ul>
 */
@ContentView(R.layout.activity_applydetail)
public class ApplyDetailActivity extends BerActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.imbBack)
    private ImageButton imbBack;
    @ViewInject(R.id.imgDetail)
    private ImageView imgDetail;
    @ViewInject(R.id.btn_download)
    private Button btnDown;

    /**
     * 初始化数据.
     */
    @Override
    public void initData() {

        // The whole Apply object arrives under the extra named authNo. When it is missing, the
        // title is set to null and nothing beyond the back button is configured.
        Apply app = (Apply) getSerializableExtra2("authNo");
        txtTitle.setText(app != null ? app.getSubAppName() : null);
        imbBack.setVisibility(View.VISIBLE);// 显示
        imbBack.setOnClickListener(new ApplyDetailCloseListener(this));

        if (app != null) {

            // The package name is looked up in the permission properties file under package_ plus
            // the auth number, e.g. package_7 for auth number 7.
            String packgageProperty = AssetProperties.getProperty(this,
                    "package_" + app.getAuthNo(), StorageConstants.PERMISSION_FILE);

            // With a package name, no bundle found gives the download label and a found bundle
            // gives the enter label; with no package name the button always shows the enter label.
            if (EmptyChecker.isNotEmpty(packgageProperty)) {
                // 有包名
                if (null == PluginLauncher.findBundle((Context) this, packgageProperty)) {
                    btnDown.setText(getString(R.string.download));
                } else {
                    btnDown.setText(getString(R.string.click_entry));
                }
            } else {
                btnDown.setText(getString(R.string.click_entry));//没有包名按钮非下载
            }

            btnDown.setOnClickListener(new ApplyDetailClickListener(this, app));

            // Each auth number maps to one bundled long image; an auth number matching none of
            // these constants loads no image.
            if (app.getAuthNo() == Apply.APP_JXC) {
                ImageLoader.loadImage(this, imgDetail, R.mipmap.longpic_jxc);

            } else if (app.getAuthNo() == Apply.APP_FCOLLABORATION) {
                ImageLoader.loadImage(this, imgDetail, R.mipmap.longpic_file);

            } else if (app.getAuthNo() == Apply.APP_DISTRIBUTION) {
                ImageLoader.loadImage(this, imgDetail, R.mipmap.longpic_dis);

            } else if (app.getAuthNo() == Apply.APP_SALESMANAGE) {
                ImageLoader.loadImage(this, imgDetail, R.mipmap.longpic_sale);

            } else if (app.getAuthNo() == Apply.APP_COLLECTMENEY) {
                ImageLoader.loadImage(this, imgDetail, R.mipmap.longpic_coll);

            } else if (app.getAuthNo() == Apply.APP_OA) {
                ImageLoader.loadImage(this, imgDetail, R.mipmap.longpic_work);

            } else if (app.getAuthNo() == Apply.APP_TALLY) {
                ImageLoader.loadImage(this, imgDetail, R.mipmap.longpic_account);

            } else if (app.getAuthNo() == Apply.APP_CONTRACT) {
                ImageLoader.loadImage(this, imgDetail, R.mipmap.longpic_contract);

            } else if (app.getAuthNo() == Apply.APP_WAGES) {
                ImageLoader.loadImage(this, imgDetail, R.mipmap.longpic_wages);

            } else if (app.getAuthNo() == Apply.APP_REIMBURSEMENT) {
                ImageLoader.loadImage(this, imgDetail, R.mipmap.longpic_reimbursement);

            } else if (app.getAuthNo() == Apply.APP_ASSETMANAGER) {
                ImageLoader.loadImage(this, imgDetail, R.mipmap.longpic_assetmanager);
            }
        }

    }

}
