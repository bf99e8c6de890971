/*
 * Validates the feedback form on submit and chooses between uploading images first and sending the
 * text at once.
 */
package unnamed;

import android.view.View;

import com.gardarel.prod.fcloud.ui.activity.MyFeedbackActivity;

public class FeedbackSubmitClickListener implements View.OnClickListener {
    final MyFeedbackActivity activity;

    public FeedbackSubmitClickListener(MyFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order, so an empty content field is reported before an empty phone
        // field.
        if (!EmptyChecker.isNotEmpty(activity.getContentEdit().getText().toString())) {
            ToastUtils.showToast(activity.activity, "反馈内容不能为空");
        } else if (!EmptyChecker.isNotEmpty(activity.getMobileEdit().getText().toString())) {
            ToastUtils.showToast(activity.activity, "手机号码不能为空");
        } else if (EmptyChecker.isNotEmpty(activity.getImageList())) {
            // With images, sending waits for the upload, and the picker callback's
            // onUploadFinished then calls doSubmitFeedback.
            activity.prepareUpload();
        } else {
            activity.doSubmitFeedback();
        }
    }
}
