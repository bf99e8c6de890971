/*
 * Shows the signed-in user's profile page: company, name, department, avatar, join status and shop
 * statistics, plus rows that open H5 pages, basic info or settings. Every onCreateView call
 * reloads the user. The User cached for this user id is drawn at once, then a user-detail request
 * is posted with a callback built with this fragment. refreshUserView is the single place that
 * maps a User onto the views, and it also starts the statistics request for joined users. The
 * static helpers let other classes read and replace the user, reach two text views and redraw the
 * page.
 */
package com.gardarel.prod.fcloud.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.basiclib.activity.BasicMianActivity;
import com.gardarel.basiclib.model.User;
import com.gardarel.mobilelib.base.BerFragment;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.ui.activity.CordovaMainActivity;
import com.gardarel.prod.fcloud.ui.activity.MySettingActivity;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

import unnamed.ActivityNavigator;
import unnamed.ApiClient;
import unnamed.CacheManager;
import unnamed.EmptyUtils;
import unnamed.H5VersionUtils;
import unnamed.ImageLoaderUtils;
import org.xutils.view.annotation.ViewInject;
import unnamed.MyStatisticsCallback;
import org.xutils.view.annotation.Event;
import unnamed.RuntimeConfig;
import unnamed.UserInfoCallback;
import unnamed.UserSession;
import unnamed.UserStatusDialog;

public class MenuMyFragment extends BerFragment {
    @ViewInject(R.id.txtTitle)
    private TextView titleText;
    private View rootView;
    @ViewInject(R.id.imgHead)
    private ImageView headImage;
    @ViewInject(R.id.txtMyConpanyName)
    private TextView companyText;
    @ViewInject(R.id.txtMyFullname)
    private TextView fullnameText;
    @ViewInject(R.id.txtMyDepart)
    private TextView departText;
    @ViewInject(R.id.linearMySettled)
    private LinearLayout settledLayout;
    @ViewInject(R.id.imgMySettled)
    private ImageView settledImage;
    @ViewInject(R.id.txtMySettled)
    private TextView settledText;
    @ViewInject(R.id.texMyVertical)
    private TextView verticalText;
    @ViewInject(R.id.txtMyAttention)
    private TextView attentionText;
    @ViewInject(R.id.txtMyShop)
    private TextView shopText;
    /**
     * Null until the cache or the detail request supplies one; a null user leaves the page
     * untouched and blocks the shop, basic and settings rows.
     */
    private User user = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.menu_my_fragment, container, false);
            x.view().inject(this, rootView);
            setTitle();
            initListeners();
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (EmptyUtils.isNotEmpty(parent)) {
                parent.removeAllViews();
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (EmptyUtils.isNotEmpty(parent)) {
                parent.removeAllViews();
            }
        }
        // Runs on every call, not only the first, so each time the view is returned the cached
        // user is shown and a fresh detail request is sent.
        loadUserInfo();
        return rootView;
    }

    private void refreshUserView() {
        // Does nothing for a null user, so whatever was shown before stays.
        if (EmptyUtils.isNotEmpty(user)) {
            // The enterprise logo goes into the same head image that is set again further down
            // from the user's own logo or the default picture.
            ImageLoaderUtils.loadCportalImage(user.getEnterpriseLogo(), headImage);
            if (EmptyUtils.isNotEmpty(user.getEnterpriseName())) {
                companyText.setText(user.getEnterpriseName());
            }
            if (EmptyUtils.isNotEmpty(user.getFullname())) {
                fullnameText.setText("姓名:" + user.getFullname());
            }
            // Spaces are stripped before the checks, e.g. "Sales Dept" becomes "SalesDept", and
            // the literal string "null" is treated like an empty name.
            String deptName = user.getDeptName().replace(" ", "");
            // Joined masters (join state 1) get a fixed department label, and users not joined
            // have the department and its divider hidden. Other joined users see their department
            // only when it is non-empty; otherwise both views keep their previous visibility.
            if (user.isMaster() && user.getJoinState() == 1) {
                departText.setText("部门:总经办");
                departText.setVisibility(View.VISIBLE);
                verticalText.setVisibility(View.VISIBLE);
            } else if (user.getJoinState() != 1) {
                verticalText.setVisibility(View.GONE);
                departText.setVisibility(View.GONE);
            } else if (EmptyUtils.isNotEmpty(deptName) && !"null".equals(deptName)) {
                departText.setText("部门:" + deptName);
                departText.setVisibility(View.VISIBLE);
                verticalText.setVisibility(View.VISIBLE);
            }
            if (EmptyUtils.isNotEmpty(user.getLogo())) {
                ImageLoaderUtils.loadCportalImage(user.getLogo(), headImage);
            } else {
                //设置默认图像
                headImage.setImageResource(R.mipmap.ic_head_default);
            }
            // The settled row is shown only for users not joined, with the join-state text taken
            // from the User.
            if (user.getJoinState() == 1) {
                settledLayout.setVisibility(View.GONE);
            } else {
                settledLayout.setVisibility(View.VISIBLE);
                settledText.setText(user.getJoinStateStr());
                settledImage.setImageResource(R.mipmap.ic_settled);
            }
            // For users not joined, the shop count is hidden with INVISIBLE, keeping its space;
            // joined users get a statistics request instead.
            if (user.getJoinState() != 1) {
                shopText.setVisibility(View.INVISIBLE);
            } else {
                loadStatistics();
            }
        }
    }

    private void initListeners() {
    }


    private void setTitle() {
        titleText.setText(getHostActivity().getString(R.string.menu_my));
    }

    private void loadUserInfo() {
        // Cached under "user" plus the user id; the cached copy is shown first and the network
        // copy is requested right after.
        user = (User) CacheManager.getInstance(getHostActivity()).getAsObject("user" + UserSession.getUserId(getHostActivity()));
        refreshUserView();
        requestUserDetail();
    }

    /**
     * xUtils binds clicks on these ids to this method; the cases below build their targets from
     * the current user field.
     */
    @Event(value = {R.id.linearMyAttention, R.id.linearMyShop, R.id.linearMyBasic, R.id.linearMySetting, R.id.txtMyTel, R.id.linearMyInvite})
    private void onMenuItemClick(View view) {
        switch (view.getId()) {
            case R.id.linearMyAttention:
                /**
                 * 关注
                 */
                String path = "file://" + H5VersionUtils.getWwwDirPath(getHostActivity()) + H5VersionUtils.getAppDirByType(Apply.H5_MY_ATTENTION) + "/index.html";
                Bundle bundle = new Bundle();
                bundle.putString("launchUrl", path);
                ActivityNavigator.start(getHostActivity(), CordovaMainActivity.class, bundle);
                break;
            case R.id.linearMyShop:
                /**
                 * 店铺
                 */
                if (EmptyUtils.isNotEmpty(user) && UserStatusDialog.checkJoinState(getHostActivity(), user.getJoinState())) {
                    String h5Path = "file://" + H5VersionUtils.getWwwDirPath(getHostActivity()) + H5VersionUtils.getAppDirByType(Apply.H5_MY_SHOP) + "/index.html";
                    Bundle args = new Bundle();
                    args.putString("launchUrl", h5Path);
                    ActivityNavigator.start(getHostActivity(), CordovaMainActivity.class, args);
                }
                break;
            case R.id.linearMyBasic:
                if (EmptyUtils.isNotEmpty(user) && UserStatusDialog.checkJoinState(getHostActivity(), user.getJoinState())) {
                    ActivityNavigator.start(getActivity(), BasicMianActivity.class);
                }
                break;
            case R.id.linearMySetting:
                /**
                 *设置
                 */
                if (EmptyUtils.isNotEmpty(user)) {
                    ActivityNavigator.start(getActivity(), MySettingActivity.class);
                }
                break;
        }
    }

    private void loadStatistics() {
        // Skipped when there is no ERP id, so the statistics views keep whatever they showed
        // before.
        if (EmptyUtils.isNotEmpty(UserSession.getErpId(getActivity()))) {
            ApiClient apiClient = ApiClient.getInstance(getActivity());
            String url = RuntimeConfig.COMMON_SERVICE_URL + "/yunapp/my/queryStatistics";
            Map<String, Object> params = new HashMap<>();
            params.put("erpid", UserSession.getErpId(getActivity()));
            apiClient.post(url, params, new MyStatisticsCallback(this, getActivity()));
        }
    }

    private void requestUserDetail() {
        ApiClient apiClient = ApiClient.getInstance(getActivity());
        String url = RuntimeConfig.COMMON_SERVICE_URL + "/yunapp/my/user_detail";
        Map<String, Object> params = new HashMap<>();
        // Posts the current user id; the reply goes to UserInfoCallback, which is built with this
        // fragment.
        params.put("id", UserSession.getUserId(getActivity()));
        apiClient.post(url, params, new UserInfoCallback(this, getActivity()));
    }

    public static TextView getAttentionText(MenuMyFragment fragment) {
        return fragment.attentionText;
    }

    public static TextView getShopText(MenuMyFragment fragment) {
        return fragment.shopText;
    }

    public static User getUser(MenuMyFragment fragment) {
        return fragment.user;
    }

    public static void setUser(MenuMyFragment fragment, User user) {
        fragment.user = user;
    }

    public static void refreshUserView(MenuMyFragment fragment) {
        fragment.refreshUserView();
    }
}
