package unnamed;

import android.view.View;

import com.gardarel.mobilelib.imgupload.ui.ChooseImgUpdataActivity;

/**
 * Cancel of the retry dialog: closes it and leaves the failed upload as it is.
 */
public class DialogCancelListener implements View.OnClickListener {
    final ChooseImgUpdataActivity activity;

    public DialogCancelListener(ChooseImgUpdataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChooseImgUpdataActivity.getDialog(activity).dismiss();
    }
}
