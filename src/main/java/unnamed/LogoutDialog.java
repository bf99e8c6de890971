/*
 * Shows a two-button dialog warning that the account's gesture password will be cleared. Cancel
 * has no action, and confirm runs ForgetPatternListener.
 */
package unnamed;

import android.app.Activity;

public class LogoutDialog{
    public static void showClearPatternDialog(Activity caller, Activity activity, String pattern){
        DialogUtils.showTwoButtonDialog(activity, "提示", "此操作将清除登录账户手势密码，是否继续？",
                "取消", "确定", null,
                new ForgetPatternListener(pattern, activity)
        );
    }
}
