package unnamed;

import android.content.Intent;

import com.gardarel.mobilelib.util.ui.UsernamePatternCallbackWithLock;

//  Second variant of the forget-pattern confirmation, bound to UsernamePatternCallbackWithLock.
public class UnlockForgetAction2 implements DialogUtils.ConfirmListener{
    final UsernamePatternCallbackWithLock unlockCallback;

    //  Constructor capturing callback context
    public UnlockForgetAction2(UsernamePatternCallbackWithLock unlockCallback) {
        this.unlockCallback = unlockCallback;
    }

    //  On confirm: jump to LoginActivity with the username
    @Override
    public void onConfirm() {

        Intent intent = new Intent();

        // The username travels under the "forgetPattern" extra.
        intent.putExtra("forgetPattern", unlockCallback.username);

        // The class name string is checked only when this runs.
        intent.setClassName(unlockCallback.context,"com.gardarel.prod.fcloud.ui.activity.LoginActivity");

        unlockCallback.context.startActivity(intent);

    }//  End onConfirm()
}//  End UnlockForgetAction2
