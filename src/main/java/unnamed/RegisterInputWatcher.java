/*
 * Text watcher that calls RegisterActivity.refreshNextButton after every edit, so that button
 * follows the current input. The other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardarel.prod.fcloud.ui.activity.RegisterActivity;

public class RegisterInputWatcher
    implements TextWatcher
{

    final RegisterActivity activity;

    public RegisterInputWatcher(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        RegisterActivity.refreshNextButton(activity);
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
