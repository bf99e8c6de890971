/*
 * Click handler on the registration success screen that calls RegisterSucess.navigateTo with
 * LoginActivity as the target.
 */
package unnamed;

import android.view.View;

import com.gardarel.prod.fcloud.ui.activity.LoginActivity;
import com.gardarel.prod.fcloud.ui.activity.RegisterSucess;

public class RegisterSuccessLoginClickListener
    implements android.view.View.OnClickListener
{

    final RegisterSucess activity;

    public RegisterSuccessLoginClickListener(RegisterSucess registersucess)
    {
        activity = registersucess;
    }

    @Override
    public void onClick(View view)
    {
        RegisterSucess.navigateTo(activity, LoginActivity.class);
    }
}
