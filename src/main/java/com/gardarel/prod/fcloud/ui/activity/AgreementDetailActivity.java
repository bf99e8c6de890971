/*
 * Agreement detail screen. initData shows the title passed in the title extra, keeping the
 * layout's own text when the extra is empty, and shows the back button with an
 * AgreementCloseListener bound to this activity.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;

import unnamed.AgreementCloseListener;
import org.xutils.view.annotation.ContentView;
import unnamed.EmptyChecker;
import org.xutils.view.annotation.ViewInject;

/**
 * this is a agreement detail.
 * <ul>
 * 明细.
 * </ul>
 */
@ContentView(R.layout.activity_agreementdetail)
public class AgreementDetailActivity extends BerActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.imbBack)
    private ImageButton imbBack;


    /**
     * 初始化数据.
     */
    @Override
    public void initData() {
        String title = getStringExtra2("title");
        if (EmptyChecker.isNotEmpty(title)) {
            txtTitle.setText(title);
        }
        imbBack.setVisibility(View.VISIBLE);// 显示
        imbBack.setOnClickListener(new AgreementCloseListener(this));
    }

}
