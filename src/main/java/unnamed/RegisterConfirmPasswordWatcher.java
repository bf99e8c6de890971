/*
 * Text watcher whose only work is in afterTextChanged: after any edit, including one that empties
 * the field, it makes the button from getShowConfirmButton visible. The before and on-change
 * callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardarel.prod.fcloud.ui.activity.RegisterSetPasswordActivity;

public class RegisterConfirmPasswordWatcher
    implements TextWatcher
{

    final RegisterSetPasswordActivity activity;

    public RegisterConfirmPasswordWatcher(RegisterSetPasswordActivity registersetpasswordactivity)
    {
        activity = registersetpasswordactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // 0 is View.VISIBLE; nothing in this watcher hides the button again.
        com.gardarel.prod.fcloud.ui.activity.RegisterSetPasswordActivity.getShowConfirmButton(activity).setVisibility(0);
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
