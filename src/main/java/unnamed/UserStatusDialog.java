/*
 * Checks a user's join state and shows a hint dialog for states that need one. The dialog is kept
 * in a static field so that DismissDialogClickListener2 can close it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gardarel.basiclib.R;

public class UserStatusDialog {

	/**
	 * Only the most recent dialog is tracked, because each showHintDialog call overwrites this
	 * field.
	 */
	static AlertDialog dialog;

	/**
	 * 
	 * @param act
	 * @param joinState
	 *            状态值，100 表示取当前登录用户的状态
	 * @return
	 */
	public static boolean checkJoinState(Activity act,int joinState) {
		boolean joinFlag = true;
		// 100 is a marker meaning the logged-in user's own state from UserSession is used instead.
		if (joinState == 100) {// 当前登录人 状态
			joinState = UserSession.getUser(act).getJoinState();
		}
		// States 3 and 2 show the same hint2 text, and state 0 shows hint3. All three return
		// false.
		if (joinState == 3) {
			String confirm_hint2 = act.getString(R.string.user_stata_hint2);
			SpannableStringBuilder builder = new SpannableStringBuilder(
					confirm_hint2);
			showHintDialog(act, builder);
			return false;
		}

		if (joinState == 0) {
			String confirm_hint3 = act.getString(R.string.user_stata_hint3);
			SpannableStringBuilder builder = new SpannableStringBuilder(
					confirm_hint3);
			showHintDialog(act, builder);
			return false;
		}
		if (joinState == 2) {
			String confirm_hint2 = act.getString(R.string.user_stata_hint2);
			SpannableStringBuilder builder = new SpannableStringBuilder(
					confirm_hint2);
			showHintDialog(act, builder);
			return false;
		}

		// State 1000 shows hint4 but still returns true, so the caller goes ahead while the dialog
		// is visible.
		if (joinState == 1000) {
			String confirm_hint4 = act.getString(R.string.user_stata_hint4);
			SpannableStringBuilder builder = new SpannableStringBuilder(
					confirm_hint4);
			showHintDialog(act, builder);
		}

		// Any other state returns true with no dialog, since joinFlag is never changed.
		return joinFlag;
	}

	public static void showHintDialog(Activity act,
			SpannableStringBuilder titleString) {
		// The view is inflated with no parent because the AlertDialog supplies the container.
		View dialogView = LayoutInflater.from(act).inflate(
				com.gardarel.prod.fcloud.R.layout.dialog_hint_enter, null);
		((TextView) dialogView.findViewById(com.gardarel.prod.fcloud.R.id.txtClear))
				.setOnClickListener(new DismissDialogClickListener2());
		((TextView) dialogView.findViewById(com.gardarel.prod.fcloud.R.id.txtTitle))
				.setText(titleString);
		// Being cancelable means the back key or an outside tap closes the dialog as well as
		// txtClear.
		dialog = new AlertDialog.Builder(act).setView(dialogView)
				.setCancelable(true).show();
	}

}
