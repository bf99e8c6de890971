/*
 * Click handler on the password-changed screen that calls SetNewPasswordSucessActivity.navigateTo
 * with LoginActivity. Its sibling listener uses navigateBack instead.
 */
package unnamed;

import android.view.View;

import com.gardarel.prod.fcloud.ui.activity.LoginActivity;
import com.gardarel.prod.fcloud.ui.activity.SetNewPasswordSucessActivity;

public class SetNewPasswordSuccessLoginListener
    implements android.view.View.OnClickListener
{

    final SetNewPasswordSucessActivity activity;

    public SetNewPasswordSuccessLoginListener(SetNewPasswordSucessActivity setnewpasswordsucessactivity)
    {
        activity = setnewpasswordsucessactivity;
    }

    @Override
    public void onClick(View view)
    {
        SetNewPasswordSucessActivity.navigateTo(activity, LoginActivity.class);
    }
}
