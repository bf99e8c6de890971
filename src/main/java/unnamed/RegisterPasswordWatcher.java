/*
 * Text watcher that makes the button from getShowPasswordButton visible after every edit,
 * including one that empties the field. The before and on-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardarel.prod.fcloud.ui.activity.RegisterSetPasswordActivity;

public class RegisterPasswordWatcher
    implements TextWatcher
{

    final RegisterSetPasswordActivity activity;

    public RegisterPasswordWatcher(RegisterSetPasswordActivity registersetpasswordactivity)
    {
        activity = registersetpasswordactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // 0 is View.VISIBLE; this watcher never hides the button.
        com.gardarel.prod.fcloud.ui.activity.RegisterSetPasswordActivity.getShowPasswordButton(activity).setVisibility(0);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
