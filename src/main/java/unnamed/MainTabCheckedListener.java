/*
 * Switches the main screen's bottom tabs by showing one fragment in the tab container and hiding
 * the rest, all in one transaction. Fragments are looked up by tag on every change, created and
 * added on first use, and kept in the activity's fields. The profile tab requires a logged-in
 * session first.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.ui.activity.LoginActivity;
import com.gardarel.prod.fcloud.ui.activity.MainActivity;
import com.gardarel.prod.fcloud.ui.fragment.MenuApplyFragment;
import com.gardarel.prod.fcloud.ui.fragment.MenuHomeFragment;
import com.gardarel.prod.fcloud.ui.fragment.MenuMyFragment;
import com.gardarel.prod.fcloud.ui.fragment.MenuSupplyFragment;

public class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    public MainTabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Looking fragments up by tag each time picks up any that the FragmentManager restored
        // after the activity was recreated, so a new copy is not added on top of them.
        activity.homeFragment = fragmentManager.findFragmentByTag("menuHomeFragment");
        activity.setSupplyFragment(fragmentManager.findFragmentByTag("menuSupplyFragment"));
        activity.setApplyFragment(fragmentManager.findFragmentByTag("menuApplyFragment"));
        activity.setMyFragment(fragmentManager.findFragmentByTag("menuMyFragment"));

        //隐藏所有Fragment
        if (activity.homeFragment != null) {
            fragmentTransaction.hide(activity.homeFragment);
        }
        if (activity.getSupplyFragment() != null) {
            fragmentTransaction.hide(activity.getSupplyFragment());
        }
        if (activity.getApplyFragment() != null) {
            fragmentTransaction.hide(activity.getApplyFragment());
        }
        if (activity.getMyFragment() != null) {
            fragmentTransaction.hide(activity.getMyFragment());
        }

        // An id that matches no case leaves every tab hidden once committed.
        switch (checkedId) {// 选中了哪个按钮
            case R.id.radioHome: {
                // 显示MenuHomeFragment或把它添加到Activity界面中
                if (activity.homeFragment == null) {
                    activity.homeFragment = new MenuHomeFragment();
                    // This tag must match the one used in the lookup above, or the next change
                    // will not find this fragment and will add another.
                    fragmentTransaction.add(R.id.tabContent, activity.homeFragment, "menuHomeFragment");
                } else {
                    fragmentTransaction.show(activity.homeFragment);
                    // 显示MenuHomeFragment
                }
                break;// 结束本次判断
            }

            case R.id.radioSupply:
                // 显示MenuSupplyFragment或把它添加到Activity界面中
                if (activity.getSupplyFragment() == null) {
                    activity.setSupplyFragment(new MenuSupplyFragment());
                    fragmentTransaction.add(R.id.tabContent, activity.getSupplyFragment(), "menuSupplyFragment");
                } else
                    fragmentTransaction.show(activity.getSupplyFragment());
                break;
            case R.id.radioApply: {
                // 显示MenuApplyFragment或把它添加到Activity界面中
                if (activity.getApplyFragment() == null) {
                    activity.setApplyFragment(new MenuApplyFragment());
                    fragmentTransaction.add(R.id.tabContent, activity.getApplyFragment(), "menuApplyFragment");
                } else {
                    fragmentTransaction.show(activity.getApplyFragment());
                    // 显示MenuApplyFragment
                }
                break;// 结束本次判断
            }
            case R.id.radioMy:
                //用户点击了我的
                if (!UserSession.isLoggedIn(activity)) {//未登录
                    ActivityNavigator.startActivity(activity, LoginActivity.class);
                    return;
                }
                // 显示MenuMyFragment或把它添加到Activity界面中
                if (activity.getMyFragment() == null) {
                    activity.setMyFragment(new MenuMyFragment());
                    fragmentTransaction.add(R.id.tabContent, activity.getMyFragment(), "menuMyFragment");
                } else {
                    fragmentTransaction.show(activity.getMyFragment());
                }
                break;
        }
        // One commit applies all the hides plus the show or add together, and it runs
        // asynchronously.
        fragmentTransaction.commit();// 提交事务
    }
}
