/*
 * Trims a number typed into an EditText to two decimal places once a third decimal digit appears,
 * rewriting the text and moving the cursor to its end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

final class DecimalTextWatcher implements TextWatcher{

    final EditText editText;

    DecimalTextWatcher(EditText editText){
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){
        if(EmptyUtils.isNotEmpty(s.toString())){
            int index = s.toString().indexOf(".");

            // index > 0 skips text that starts with '.'. substring(index) includes the dot, so a
            // length of 4 means three decimals, and "3.141" becomes "3.14".
            if(index > 0 && s.toString().substring(index).length() >= 4){
                // Locale.US keeps '.' as the separator, so later edits still parse. The rewritten
                // text has only two decimals, so the onTextChanged that setText triggers does not
                // reformat it again.
                editText.setText(String.format(Locale.US, "%.2f", Double.parseDouble(s.toString())));
                editText.setSelection(editText.getText().toString().length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s){

    }


}
