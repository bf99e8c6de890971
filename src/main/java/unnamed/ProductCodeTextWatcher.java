/*
 * Checks the product number field each time the watched text changes and warns with a toast
 * whenever that field's text is not made of letters and digits only.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardarel.basiclib.activity.JxcBasicProductAddActivity;

public class ProductCodeTextWatcher implements TextWatcher {
    final JxcBasicProductAddActivity activity;

    public ProductCodeTextWatcher(JxcBasicProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        if (EmptyChecker.isNotEmpty(s)) {
            // The whole product number field is validated, while s only gates the check: empty
            // text shows no warning, and an invalid value repeats the toast on every further
            // change.
            if (!RegexValidator
                    .isAlnum(activity.productNoEdit.getText()
                            .toString())) {
                ToastUtils.showToast(activity.activity, "请输入英文和数字");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
