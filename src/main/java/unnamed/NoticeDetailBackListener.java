/*
 * Click handler that just finishes the notice detail activity; no result or data is passed back.
 */
package unnamed;

import android.view.View;

import com.gardarel.prod.fcloud.ui.activity.NoticeDetailActivity;

public class NoticeDetailBackListener
    implements android.view.View.OnClickListener
{

    final NoticeDetailActivity activity;

    public NoticeDetailBackListener(NoticeDetailActivity noticedetailactivity)
    {
        activity = noticedetailactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
