/*
 * Pages through a list of views supplied by the caller. The list stays shared with the caller
 * because the constructor stores the reference. Every page reports its position as gone, so each
 * notifyDataSetChanged, including the one in removePage, rebuilds all pages from the current list.
 */
package com.gardarel.mobilelib.imgupload.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;


/**
 * ViewPager 适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    // 界面列表
    private ArrayList<View> views = null;

    public ViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    // 返回-2（无位置），刷新时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * 获取当前窗体界面数
     */
    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * 删除指定页
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
            // Skips removal when the list has already shrunk below this position, as happens after
            // removePage deleted the entry.
            if (views.size() >= position + 1) {
                ( (ViewPager) container).removeView(views.get(position));
            }
    }

    /**
     * 初始化指定页的界面内容
     */
    @Override
    public  Object instantiateItem(View container, int position)  {
            ( (ViewPager) container).addView(views.get(position));
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return views.get(position);

    }

    /**
     * 移除指定页并刷新viewpager
     */
    public void removePage(int position,ViewPager viewPager){
        // Positions past the end are ignored, but the pager is still cleared and rebuilt.
        if (position + 1 <= views.size()) {
            views.remove(position);
        }
          // Detaching every child first means the rebuild re-adds each remaining view to an empty
          // pager.
          viewPager.removeAllViews();
        this.notifyDataSetChanged();
    }
}
