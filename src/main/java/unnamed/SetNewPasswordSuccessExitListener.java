/*
 * Click handler on the password-changed screen that calls
 * SetNewPasswordSucessActivity.navigateBack with LoginActivity. Its sibling listener uses
 * navigateTo instead.
 */
package unnamed;

import android.view.View;

import com.gardarel.prod.fcloud.ui.activity.LoginActivity;
import com.gardarel.prod.fcloud.ui.activity.SetNewPasswordSucessActivity;

public class SetNewPasswordSuccessExitListener
    implements android.view.View.OnClickListener
{

    final SetNewPasswordSucessActivity activity;

    public SetNewPasswordSuccessExitListener(SetNewPasswordSucessActivity setnewpasswordsucessactivity)
    {
        activity = setnewpasswordsucessactivity;
    }

    @Override
    public void onClick(View view)
    {
        SetNewPasswordSucessActivity.navigateBack(activity, LoginActivity.class);
    }
}
