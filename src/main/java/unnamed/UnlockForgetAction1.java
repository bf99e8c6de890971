package unnamed;

import android.content.Intent;

import com.gardarel.mobilelib.util.ui.UsernamePatternCallback;

//  Handles confirmation when the user forgets the gesture pattern: opens the login screen.
public class UnlockForgetAction1 implements DialogUtils.ConfirmListener{

    //  Reference to the callback holding context + username
    final UsernamePatternCallback unlockCallback;

    //  Constructor: inject callback handler
    public UnlockForgetAction1(UsernamePatternCallback unlockCallback) {
        this.unlockCallback = unlockCallback;
    }

    //  Triggered when the user confirms the dialog
    @Override
    public void onConfirm() {

        //  Navigate to LoginActivity, passing the username.
        Intent intent = new Intent();

        // The login screen receives the username under the "forgetPattern" extra.
        intent.putExtra("forgetPattern", unlockCallback.username);

        // The class name is a plain string, so a rename is not caught at compile time.
        intent.setClassName(unlockCallback.context,"com.gardarel.prod.fcloud.ui.activity.LoginActivity");

        unlockCallback.context.startActivity(intent);

    }//  End onConfirm()
}//  End UnlockForgetAction1
