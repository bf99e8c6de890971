/*
 * Fills the notice detail screen from a request reply. The reply data is parsed into a Notice, a
 * query event is logged, and the title, the time as "yyyy-MM-dd HH:mm" and the content are written
 * into the activity's text views.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Notice;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.activity.NoticeDetailActivity;

public class NoticeDetailLoader extends JsonCallback<String>
{

    final NoticeDetailActivity activity;

    public NoticeDetailLoader(NoticeDetailActivity noticedetailactivity, Activity activity1)
    {
        super(activity1);
        activity = noticedetailactivity;
    }

    /**
     * Left empty, so this request shows no loading indicator.
     */
    @Override
    public void showLoading()
    {
    }

    @Override
    public void onResult(JsonResult jsonresult)
    {
        Notice notice = JsonUtils.parseObject(jsonresult.getData(), Notice.class);
        // The reply code is not checked. The views change only when parsing yields a non-empty
        // Notice; otherwise they stay as they were.
        if (EmptyUtils.isNotEmpty(notice))
        {
            AnalyticsUser.logInfo("query", activity.getString(R.string.notice_detail_suc));
            com.gardarel.prod.fcloud.ui.activity.NoticeDetailActivity.getTitleText(activity).setText(notice.getTitle());
            // "HH" is a 24-hour field, so 14:05 is shown as 14:05.
            com.gardarel.prod.fcloud.ui.activity.NoticeDetailActivity.getTimeText(activity).setText(DateUtils.format(notice.getNoticetime(), "yyyy-MM-dd HH:mm"));
            com.gardarel.prod.fcloud.ui.activity.NoticeDetailActivity.getContentText(activity).setText(notice.getNcontent());
        }
    }
}
