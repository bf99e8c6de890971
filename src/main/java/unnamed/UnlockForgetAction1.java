package unnamed;

import android.content.Intent;

import com.gardarel.mobilelib.util.ui.BackgroundUtils$1;

//  Handles confirmation when the user forgets the gesture pattern: opens the login screen.
public class UnlockForgetAction1 implements DialogUtils.ConfirmListener{

    //  Reference to the callback holding context + username
    final BackgroundUtils$1 unlockCallback;

    //  Constructor: inject callback handler
    public UnlockForgetAction1(BackgroundUtils$1 unlockCallback) {
        this.unlockCallback = unlockCallback;
    }

    //  Triggered when the user confirms the dialog
    @Override
    public void onConfirm() {

        //  Navigate to LoginActivity, passing the username.
        Intent intent = new Intent();

        // The login screen receives the username under the "forgetPattern" extra.
        intent.putExtra("forgetPattern", unlockCallback.val$username);

        // The class name is a plain string, so a rename is not caught at compile time.
        intent.setClassName(unlockCallback.val$context,"com.gardarel.prod.fcloud.ui.activity.LoginActivity");

        unlockCallback.val$context.startActivity(intent);

    }//  End onConfirm()
}//  End UnlockForgetAction1
