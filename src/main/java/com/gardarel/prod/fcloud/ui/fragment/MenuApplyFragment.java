/*
 * Shows a recommended-apps screen: an auto-turning advertisement banner above a list of
 * applications, inside a pull-to-refresh scroll view. On first creation it injects views, sets up
 * the list, sizes the banner and starts the banner and list requests, then attaches the refresh
 * listener. Later calls return the same root view. Results arrive through callback objects built
 * with this fragment, and the static helpers at the bottom let other classes reach its private
 * fields and methods.
 */
package com.gardarel.prod.fcloud.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.mobilelib.base.BerFragment;
import com.gardarel.mobilelib.view.MyListView;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.model.Advertisement;
import com.gardarel.prod.fcloud.ui.activity.ApplyDetailActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

import unnamed.ApiClient;
import unnamed.ApplyAdapter;
import unnamed.ApplyAdapterFactory;
import unnamed.ApplyItemClickListener;
import unnamed.ApplyLauncher;
import unnamed.ApplyListCallback;
import unnamed.ApplyPullRefreshListener;
import unnamed.BannerCallback;
import unnamed.BannerClickListener;
import com.bigkoo.convenientbanner.holder.Holder;
import unnamed.BaseListAdapter;
import unnamed.EmptyUtils;
import unnamed.ImageLoaderUtils;
import org.xutils.view.annotation.ViewInject;
import unnamed.LogUtils;
import unnamed.RuntimeConfig;
import unnamed.ScreenUtils;

public class MenuApplyFragment extends BerFragment {

    /**
     * Sent as the advertisement page size; PAGE_SIZE + "" turns it into the string "5".
     */
    private static final int PAGE_SIZE = 5;
    @ViewInject(R.id.scllTop)
    private PullToRefreshScrollView scrollView;
    private View rootView;
    @ViewInject(R.id.grvInputApp)
    private MyListView applyList;
    @ViewInject(R.id.txtTitle)
    private TextView titleText;
    @ViewInject(R.id.convenientBanner)
    private ConvenientBanner banner;
    private BaseListAdapter<Apply> applyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and kept for the fragment's lifetime, so views, adapter and
        // requests are set up only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.menu_apply_fragment, container, false);
            // xUtils fills the @ViewInject fields here, and every setup step below reads those
            // fields, so this must come first.
            x.view().inject(this, rootView);
            setupViews();
            adjustBannerHeight();
            loadData();
            setupRefresh();
        } else {
            // A reused root view may still be attached to its old container, and Android refuses
            // to add a view that already has a parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (EmptyUtils.isNotEmpty(parent)) {
                parent.removeAllViews();
            }
        }
        return rootView;
    }

    private void setupViews() {
        titleText.setText(getHostActivity().getResources().getString(R.string.menu_apply_recommend));
        applyAdapter = new ApplyAdapter(this, getHostActivity(), R.layout.input_app_item);
        applyList.setAdapter(applyAdapter);
        applyList.setOnItemClickListener(new ApplyItemClickListener(getHostActivity(), applyAdapter));
    }

    private void openApplyDetail(Apply apply) {
        Bundle bundle = new Bundle();
        // The whole Apply object is passed as a Serializable extra under the key "authNo", so the
        // detail activity must read that same key.
        bundle.putSerializable("authNo", apply);
        Intent intent = new Intent(getHostActivity(), ApplyDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loadData() {
        // Both requests are asynchronous. An exception while starting either one is only printed,
        // and if the banner request throws, the list query is skipped.
        try {
            requestAdvertisements();
            ApplyLauncher.queryApplyList(getHostActivity(), new ApplyListCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupRefresh() {
        scrollView.setMeasureWithLargestChildEnabled(true);
        scrollView.setOnRefreshListener(new ApplyPullRefreshListener(this));
    }

    private void requestAdvertisements() {
        ApiClient apiClient = ApiClient.getInstance(getHostActivity());
        // Posts a first-page query (currentPage "0") for up to PAGE_SIZE ads in ad space "a3"; the
        // reply goes to BannerCallback.
        String url = RuntimeConfig.COMMON_SERVICE_URL + "/advertise/find_for_page";
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", "0");
        params.put("scence", "APP");
        params.put("pageSize", PAGE_SIZE + "");
        params.put("adverSpace", "a3");
        params.put("adverField", "5");
        apiClient.post(url, params, new BannerCallback(this, getHostActivity()));
    }

    private void showBanners(int showInterval, final List<Advertisement> adverList) {
        // The interval is multiplied by 1000 before turning starts, e.g. 3 becomes 3000.
        banner.startTurning(showInterval * 1000);
        List<String> picUrls = new ArrayList<String>();
        // Only picture URLs go to the banner pages, while the full Advertisement list goes to the
        // click listener, so page positions and list indexes line up.
        for (int i = 0; i < adverList.size(); i++) {
            picUrls.add(adverList.get(i).getPicUrl());
        }
        banner.setPages(new ApplyAdapterFactory(this), picUrls).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setOnItemClickListener(new BannerClickListener(this, adverList));
    }

    public void adjustBannerHeight() {
        int width = ScreenUtils.getScreenWidth(getHostActivity());
        ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();
        bannerLayoutParams.width = width;
        // Keeps a 2.5:1 width-to-height ratio at full screen width; e.g. a 1080-pixel screen gives
        // a 432-pixel banner, with any fraction truncated by the int cast.
        bannerLayoutParams.height = (int) (width / 2.5);
        LogUtils.logInfo(width + "/" + bannerLayoutParams.height);
        banner.setLayoutParams(bannerLayoutParams);
    }

    /**
     * Banner page view: createView makes one ImageView stretched to fill the page, and UpdateUI
     * loads the given picture URL into it, so createView must run first.
     */
    public class MenuApplyBannerHolder implements Holder<String> {
        private ImageView imageView;

        public MenuApplyBannerHolder() {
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

    public static PullToRefreshScrollView getScrollView(MenuApplyFragment fragment) {
        return fragment.scrollView;
    }

    public static BaseListAdapter<Apply> getApplyAdapter(MenuApplyFragment fragment) {
        return fragment.applyAdapter;
    }

    public static void showBanners(MenuApplyFragment fragment, int showInterval, List<Advertisement> adverList) {
        fragment.showBanners(showInterval, adverList);
    }

    public static void loadData(MenuApplyFragment fragment) {
        fragment.loadData();
    }

    public static void openApplyDetail(MenuApplyFragment fragment, Apply apply) {
        fragment.openApplyDetail(apply);
    }
}
