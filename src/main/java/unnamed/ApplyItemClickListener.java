/*
 * Routes a tap on an apply list row to the matching screen. onItemClick reads the Apply from the
 * adapter by position, then takes the first branch that matches. Company apps and the all-apps
 * entry open at once. A logged-out user goes to login with the Apply attached. Otherwise
 * checkAndOpenApply runs the join-state, permission and fast-click checks before ApplyLauncher
 * dispatches by auth number. checkAndOpenApply is public and static, so it runs without a listener
 * instance.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.ui.activity.ApplyActivity;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;

//申请列表按钮点击监听器
public class ApplyItemClickListener implements AdapterView.OnItemClickListener {
    private Activity activity;
    private Adapter adapter;

    public ApplyItemClickListener(Activity activity, Adapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold Apply objects; the cast fails for any other item type.
        final Apply apply = (Apply) adapter.getItem(position);
        LogUtils.logNotice("apply-------------------->listener0------->"+apply.toString());
        // APP_COMPANY dispatches at once, before the login, join-state and permission checks.
        if (apply.getAuthNo() == Apply.APP_COMPANY) {
            ApplyLauncher.dispatchByAuthNo(activity, apply);
            return;
        }
        // APP_ALL opens ApplyActivity directly, even when logged out.
        if (apply.getSortNum() == Apply.APP_ALL) {
            ActivityNavigator.navigate(activity, ApplyActivity.class);
            return;
        }
        //未登录的情况下，跳转到登录界面
        if (!UserSession.isLoggedIn(activity)) {
            //跳转到登录界面
            Bundle bun = new Bundle();
            // Attaches the tapped Apply as a Serializable extra under this key for LoginActivity.
            bun.putSerializable("login_apply_skip", apply);
            ActivityNavigator.navigate(activity, LoginActivity.class, bun);
        } else {
            checkAndOpenApply(activity, apply);
        }
    }

    /**
     * Each failed check returns early and opens nothing. The join-state dialog takes precedence
     * over the permission toast, and the fast-click check runs only after both pass.
     */
    public static void checkAndOpenApply(Activity activity, Apply apply) {
        //认证状态异常，弹出用户认证弹出框
        if (!UserStatusDialog.checkJoinState(activity, apply.getJoinState())) {
            return;
        }
        //非超管且无该应用权限
        boolean isMaster = UserSession.getUser(activity).isMaster();
        // Masters bypass the per-app permission flag; every other user needs isHasPermis to be
        // true.
        if (!isMaster && !apply.isHasPermis()) {
            ToastUtils.showToastResId(activity, R.string.no_apply_permission);
            return;
        }
        //检查防止快速操作
        if (ClickUtils.isFastClick(3000)) {
            return;
        }
        ApplyLauncher.dispatchByAuthNo(activity, apply);
    }

}
