package unnamed;

import android.content.Intent;

import com.gardarel.prod.fcloud.ui.activity.MainActivity$5;

public class ForgetPatternLoginListener implements DialogUtils.ConfirmCallback {
    final MainActivity$5 activity;

    public ForgetPatternLoginListener(MainActivity$5 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent i = new Intent();
        i.putExtra("forgetPattern", activity.val$username);
        i.setClassName(
                activity.this$0.getApplication(),
                "com.gardarel.prod.fcloud.ui.activity.LoginActivity"
        );
        activity.this$0.getApplication().startActivity(i);
    }
}
