package com.gardarel.prod.fcloud.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.prod.fcloud.R;

import unnamed.AgreementCloseListener;
import unnamed.ContentView;
import unnamed.EmptyChecker;
import unnamed.InjectView;

/**
 * this is a agreement detail.
 * <ul>
 * 明细.
 * </ul>
 */
@ContentView(layoutId = R.layout.activity_agreementdetail)
public class AgreementDetailActivity extends BerActivity {
    @InjectView(viewId = R.id.txtTitle)
    private TextView txtTitle;
    @InjectView(viewId = R.id.imbBack)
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
