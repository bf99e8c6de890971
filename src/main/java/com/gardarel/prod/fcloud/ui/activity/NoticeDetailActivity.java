/*
 * Shows a single notice: the "noticeId" extra is sent as "id" to the notice lookup endpoint under
 * COMMON_SERVICE_URL, and NoticeDetailLoader handles the reply. The static getters hand the title,
 * time and content views to that loader.
 */
package com.gardarel.prod.fcloud.ui.activity;

import android.widget.TextView;

import com.gardarel.basiclib.app.BaseActivity;
import com.gardarel.prod.fcloud.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import org.xutils.view.annotation.ContentView;
import unnamed.NoticeDetailBackListener;
import unnamed.NoticeDetailLoader;
import unnamed.RuntimeConfig;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.notice_detail_activity)
public class NoticeDetailActivity extends BaseActivity {

    @ViewInject(R.id.txtNoticeTitle) private TextView titleText;
    @ViewInject(R.id.txtNoticeTime) private TextView timeText;
    @ViewInject(R.id.txtNoticeContent) private TextView contentText;

    /**
     * Starts empty and is replaced by the intent extra in initData.
     */
    private String noticeId="";

    @Override
    public void initData() {
        setTitleBarText(getString(R.string.notice_detail),null,new NoticeDetailBackListener(this),null);

       // The extra is cast to String; a missing extra gives null, which is then posted as the id.
       noticeId = (String) getSerializableExtra2("noticeId");
        loadNotice(noticeId);
    }
    private void loadNotice(String id){
        ApiClient apiClient = ApiClient.getInstance(appContext);
        final String url = RuntimeConfig.COMMON_SERVICE_URL + "/notice/findNoticeById";
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        // The activity is passed twice, as both context and owner, so the loader can fill the text
        // views through the static getters.
        apiClient.post(url, param, new NoticeDetailLoader(this, this));
    }

    public static TextView getTitleText(NoticeDetailActivity noticeDetailActivity) {
        return noticeDetailActivity.titleText;
    }

    public static TextView getTimeText(NoticeDetailActivity noticeDetailActivity) {
        return noticeDetailActivity.timeText;
    }

    public static TextView getContentText(NoticeDetailActivity noticeDetailActivity) {
        return noticeDetailActivity.contentText;
    }
}
