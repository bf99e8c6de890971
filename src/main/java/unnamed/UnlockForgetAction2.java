package unnamed;

import android.content.Intent;

import com.gardarel.mobilelib.util.ui.BackgroundUtils$2;

//  Second variant of the forget-pattern confirmation, bound to BackgroundUtils$2.
public class UnlockForgetAction2 implements DialogUtils.ConfirmListener{
    final BackgroundUtils$2 unlockCallback;

    //  Constructor capturing callback context
    public UnlockForgetAction2(BackgroundUtils$2 unlockCallback) {
        this.unlockCallback = unlockCallback;
    }

    //  On confirm: jump to LoginActivity with the username
    @Override
    public void onConfirm() {

        Intent intent = new Intent();

        // The username travels under the "forgetPattern" extra.
        intent.putExtra("forgetPattern", unlockCallback.val$username);

        // The class name string is checked only when this runs.
        intent.setClassName(unlockCallback.val$context,"com.gardarel.prod.fcloud.ui.activity.LoginActivity");

        unlockCallback.val$context.startActivity(intent);

    }//  End onConfirm()
}//  End UnlockForgetAction2
