/*
 * Builds the home screen: a scan button, an auto-turning advertisement banner and a list of menu
 * categories with their menus, inside a pull-to-refresh scroll view. On first creation it shows
 * the menus and categories cached for this user at once. It then requests fresh menus, the full
 * menu set, the apply list and the banner ads. Network results arrive through callback objects
 * given this fragment, and the static helpers at the bottom let other classes store menus, reorder
 * categories and rebuild the list adapter. onResume re-requests menus only when a preferences flag
 * is set.
 */
package com.gardarel.prod.fcloud.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.basiclib.model.GmenuClassify;
import com.gardarel.basiclib.model.GmenuClassifyList;
import com.gardarel.mobilelib.base.BerFragment;
import com.gardarel.mobilelib.view.MyGridView;
import com.gardarel.mobilelib.view.MyListView;
import com.gardarel.mobilelib.view.qrcode.MipcaActivityCapture;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.model.Advertisement;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

import unnamed.ApiClient;
import unnamed.ApplyLauncher;
import com.bigkoo.convenientbanner.holder.Holder;
import unnamed.CacheManager;
import unnamed.EmptyUtils;
import unnamed.GmenuClassifyAdapter;
import unnamed.GmenuNavigator;
import unnamed.HomeAdapterFactory;
import unnamed.HomeBannerCallback;
import unnamed.HomeBannerClickListener;
import unnamed.MenuHomePullRefreshListener;
import unnamed.ImageLoaderUtils;
import org.xutils.view.annotation.ViewInject;
import unnamed.LoadingDialogUtils;
import unnamed.LogUtils;
import unnamed.MenuHomeCallback;
import org.xutils.view.annotation.Event;
import unnamed.OnPermissionDenied;
import unnamed.OnPermissionGranted;
import unnamed.PermissionHelper;
import unnamed.PrefsHelper;
import unnamed.RuntimeConfig;
import unnamed.ScreenUtils;
import unnamed.UserSession;

public class MenuHomeFragment extends BerFragment {

    /**
     * Public and static, so one list is shared by every instance and readable from anywhere;
     * cacheGmenus refills it in place rather than replacing it, so outside references stay valid.
     */
    public static List<Gmenu> gmenuList = new ArrayList<>();
    private static final int PAGE_SIZE = 5;
    @ViewInject(R.id.scllTop)
    private PullToRefreshScrollView scrollView;
    private View rootView;
    @ViewInject(R.id.grvInputApp)
    private MyGridView gridView;
    @ViewInject(R.id.convenientBanner)
    private ConvenientBanner banner;
    @ViewInject(R.id.txtTitle)
    private TextView titleText;
    @ViewInject(R.id.imbRight)
    private ImageButton rightButton;
    @ViewInject(R.id.imbBack)
    private ImageButton backButton;
    @ViewInject(R.id.item_list)
    private MyListView itemList;
    /**
     * Categories in display order and the menus shown under them; refreshAdapter hands both to a
     * new GmenuClassifyAdapter.
     */
    private List<GmenuClassify> classifyList = new ArrayList<>();
    private List<Gmenu> menuList = new ArrayList<>();
    /**
     * Both flags are cleared by refreshAdapter; setRefreshing lets other classes set isRefreshing.
     */
    private boolean isLoading = false;
    private boolean isRefreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is built once, so injection, the top bar, refresh wiring and the first
        // load happen only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.menu_home_fragment, container, false);
            x.view().inject(this, rootView);
            initTopBar();
            setupRefresh();
            adjustBannerHeight();
            loadMenus();
        } else {
            // A reused root view may still sit in its old container, and Android refuses to add a
            // view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (EmptyUtils.isNotEmpty(parent)) {
                parent.removeAllViews();
            }
        }
        return rootView;
    }

    private void initTopBar() {
        titleText.setText(getResources().getString(R.string.main_title));
        rightButton.setImageResource(R.mipmap.icon_scan);
        // INVISIBLE rather than GONE keeps the back button's space in the top bar.
        backButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Menus reload only when the "GMENU_REFRESH_CODE" flag is true. The flag is written back
        // as false, so it is cleared after this call.
        boolean refresh = PrefsHelper.getInstance(getHostActivity()).getBoolean("GMENU_REFRESH_CODE");
        if (refresh) {
            PrefsHelper.getInstance(getHostActivity()).put("GMENU_REFRESH_CODE", false);
            requestMenus();
        }
    }

    public void requestMenus() {
        GmenuNavigator.loadQuickMenus(getHostActivity(), "index", new MenuHomeCallback(this));
    }


    private void refreshAdapter() {
        // Builds a fresh adapter from the current classifyList and menuList instead of updating
        // the old one, so both fields must be set before this runs.
        itemList.setAdapter(new GmenuClassifyAdapter(getActivity(), classifyList, menuList));
        isRefreshing = false;
        isLoading = false;
    }


    private void applyClassifyOrder(GmenuClassifyList menuClassifyList) {

        //按保存的顺序排列分类
        List<String> menuOrderClassify = (List<String>) PrefsHelper.getInstance(getActivity()).getObject(UserSession.getUserId(getActivity()) + "APP_ORDER");
        if (menuOrderClassify != null) {
            classifyList.clear();//每次清空数据

            List<GmenuClassify> temp = menuClassifyList.getResultList();
            // Walks the saved ids in order and appends every category with a matching id.
            // Categories missing from the saved order are left out, and an id listed twice adds
            // its category twice; e.g. saved ["b","a"] with results a, b, c gives b, a.
            for (int j = 0; j < menuOrderClassify.size(); j++) {
                String classifyId = menuOrderClassify.get(j);
                for (int m = 0; m < temp.size(); m++) {
                    GmenuClassify m_classify = temp.get(m);
                    if (m_classify.getId().equals(classifyId)) {
                        classifyList.add(m_classify);
                    }
                }
            }

        } else {
            // Without a saved order, the field becomes the result list itself in server order, so
            // a change to one list shows in the other.
            classifyList = menuClassifyList.getResultList();
        }
    }


    private void cacheGmenus(List<Gmenu> gmenus) {
        // Cleared first so the shared list never mixes menus from two loads.
        gmenuList.clear();//每次重新添加前，清空数据
        for (Gmenu menu : gmenus) {
            gmenuList.add(menu);
        }
    }

    private void loadMenus() {
        // The banner request is sent first and runs independently of the menu loading.
        requestAdvertisements();
        // This local menuList shadows the field, and only a non-empty cached list is copied into
        // the field, so an empty cache leaves the field's previous value.
        List<Gmenu> menuList = (List<Gmenu>) CacheManager.getInstance(getHostActivity()).getAsObject("gmenus_index_list" + UserSession.getUserId(getHostActivity()));
        if (EmptyUtils.isNotEmpty(menuList)) {
            this.menuList = menuList;
        } else {
            // The dialog is shown once for each missing cache entry, so show can be called twice
            // when neither entry is cached.
            LoadingDialogUtils.show(getHostActivity());
        }
        GmenuClassifyList classifyList = (GmenuClassifyList) CacheManager.getInstance(getHostActivity()).getAsObject("gmenus_index_gmenuClassifyList" + UserSession.getUserId(getHostActivity()));
        if (EmptyUtils.isNotEmpty(classifyList)) {
            applyClassifyOrder(classifyList);
        } else {
            LoadingDialogUtils.show(getHostActivity());
        }
        // Checks the cached locals, not the fields; the list is drawn from cache only when both
        // entries are present, otherwise it waits for network results.
        if (EmptyUtils.isNotEmpty(menuList) && EmptyUtils.isNotEmpty(classifyList)) {
            refreshAdapter();
        }
        // Menus are always re-requested even after a cache hit, so cached data only fills the
        // screen until fresh data arrives.
        requestMenus();
        // The full menu set and the apply list are also requested, both with null in place of a
        // callback.
        GmenuNavigator.loadMenus(getHostActivity(), "", null);
        ApplyLauncher.queryApplyList(getHostActivity(), null);
    }

    @Event(value = R.id.imbRight)
    private void onRightClick(View view) {
        switch (view.getId()) {
            case R.id.imbRight:
                // Request code 100 links this request to openScanner and onCameraDenied through
                // their annotations, so all three must change together.
                PermissionHelper.with(this).requestCode(100).permissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE).request();
                break;
        }
    }

    @OnPermissionGranted(requestCode = 100)
    public void openScanner() {
        Intent intent = new Intent();
        intent.setClass(getHostActivity(), MipcaActivityCapture.class);
        // Started from the host activity, so the result for request code 1 is delivered to the
        // activity's onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, 1);
    }

    @OnPermissionDenied(requestCode = 100)
    public void onCameraDenied() {
    }

    private void setupRefresh() {
        scrollView.setMeasureWithLargestChildEnabled(true);
        scrollView.setOnRefreshListener(new MenuHomePullRefreshListener(this));
    }

    private void requestAdvertisements() {
        ApiClient apiClient = ApiClient.getInstance(getHostActivity());
        String url = RuntimeConfig.COMMON_SERVICE_URL + "/advertise/find_for_page";
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", "0");
        params.put("scence", "APP");
        params.put("pageSize", PAGE_SIZE + "");
        // Same first-page query as the apply screen's banner, but for ad space "a1"; the reply
        // goes to HomeBannerCallback.
        params.put("adverSpace", "a1");
        params.put("adverField", "5");
        apiClient.post(url, params, new HomeBannerCallback(this, getHostActivity()));
    }

    private void showBanners(int showInterval, final List<Advertisement> adverList) {
        // Multiplied by 1000 before turning starts, e.g. 5 becomes 5000.
        banner.startTurning(showInterval * 1000);
        List<String> picUrls = new ArrayList<String>();
        // Only picture URLs go to the pages; the click listener gets the full list, so page
        // positions match list indexes.
        for (int i = 0; i < adverList.size(); i++) {
            picUrls.add(adverList.get(i).getPicUrl());
        }
        banner.setPages(new HomeAdapterFactory(this), picUrls).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setOnItemClickListener(new HomeBannerClickListener(this, adverList));
    }

    public void adjustBannerHeight() {
        int width = ScreenUtils.getScreenWidth(getHostActivity());
        ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();
        bannerLayoutParams.width = width;
        // 2.5:1 ratio at full screen width; e.g. 720 pixels wide gives a 288-pixel banner.
        bannerLayoutParams.height = (int) (width / 2.5);
        LogUtils.logInfo(width + "/" + bannerLayoutParams.height);
        banner.setLayoutParams(bannerLayoutParams);
    }

    /**
     * Banner page view: createView makes one ImageView stretched to fill the page, and UpdateUI
     * loads the picture URL into it.
     */
    public class MenuHomeBannerHolder implements Holder<String> {
        private ImageView imageView;

        public MenuHomeBannerHolder() {
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            ImageLoaderUtils.loadCportalImage(data, imageView);
        }
    }

    /**
     * These static helpers take the fragment explicitly and reach its private state, letting
     * outside classes set flags, replace menus, reorder categories, redraw the list, show banners
     * and reload.
     */
    public static PullToRefreshScrollView getScrollView(MenuHomeFragment fragment) {
        return fragment.scrollView;
    }

    public static void setRefreshing(MenuHomeFragment fragment, boolean refreshing) {
        fragment.isRefreshing = refreshing;
    }

    public static void applyGmenuList(MenuHomeFragment fragment, List<Gmenu> gmenus) {
        fragment.cacheGmenus(gmenus);
    }

    public static void setMenuList(MenuHomeFragment fragment, List<Gmenu> menuList) {
        fragment.menuList = menuList;
    }

    public static void applyClassifyList(MenuHomeFragment fragment, GmenuClassifyList classifyList) {
        fragment.applyClassifyOrder(classifyList);
    }

    public static void refreshAdapter(MenuHomeFragment fragment) {
        fragment.refreshAdapter();
    }

    public static void showBanners(MenuHomeFragment fragment, int showInterval, List<Advertisement> adverList) {
        fragment.showBanners(showInterval, adverList);
    }

    public static void loadMenus(MenuHomeFragment fragment) {
        fragment.loadMenus();
    }
}
