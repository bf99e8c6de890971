/*
 * Base helper for screens that load paged list data into a BaseListAdapter inside a
 * pull-to-refresh scroll view. Its MessageHandler routes messages to onMessage, which does nothing
 * here. Both load methods treat return code 1 as a fresh load that replaces the list and any other
 * code as a further page to append, and both end by stopping the refresh.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardarel.mobilelib.base.BaseActivity;
import com.gardarel.mobilelib.base.BaseFragment;
import com.gardarel.mobilelib.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class ListLoader implements MessageHandler.MessageCallback {
    /**
     * Built in the field initializer, so the handler is bound to the looper of the thread that
     * constructs this object.
     */
    protected MessageHandler handler = new MessageHandler(this);
    /**
     * Target of the navigation helpers and of the empty-view calls in both load methods.
     */
    protected Activity activity;

    protected <T> void startActivityForResult(Class<T> clazz, int requestCode) {
        ActivityNavigator.startForResult(activity, clazz, requestCode);
    }

    protected <T> void startActivityForResultWithBundle(Class<T> clazz, Bundle bundle, int requestCode) {
        ActivityNavigator.startForResult(activity, clazz, bundle, requestCode);
    }

    /**
     * 处理Fragment加载数据
     *
     * @param returnCode 请求返回code
     * @param list       请求数据对象集合
     * @param srlName    下拉刷新控件
     * @param adapter    数据适配器
     * @param listView   列表
     * @param fragment   Fragment基类
     * @param showText   提示字符串
     * @param <T>        请求数据对象类型
     */
    protected <T> void loadDataFragment(final int returnCode, final List<T> list, final PullToRefreshScrollView srlName,
                                        final BaseListAdapter<T> adapter, final MyListView listView, BaseFragment fragment, String showText) {
        // Compares the code's decimal text with "1", which matches only returnCode == 1.
        if ("1".equals(returnCode + "")) {
            if (EmptyChecker.isNotEmpty(list)) {
                EmptyViewUtils.hideEmptyView(activity, srlName);
                adapter.replaceAll(list);
                Handler mHandler = new Handler();
                // A new Handler on the current thread scrolls the list back to the first row 500
                // ms after the data is replaced.
                mHandler.postDelayed(new ScrollToTopTask(this, listView), 500);
            } else {
                EmptyViewUtils.showEmptyView(activity, srlName, showText);
            }
        } else {
            // A further page: a non-empty list is appended and onVisibilityChanged(true) is
            // reported; an empty one reports false and leaves the data as is.
            if (EmptyChecker.isNotEmpty(list)) {
                fragment.onVisibilityChanged(true);
                adapter.addAll(list);
            } else {
                fragment.onVisibilityChanged(false);
            }
        }
        // Runs on every path so the pull-to-refresh indicator stops.
        srlName.onRefreshComplete();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 处理Activity加载数据
     *
     * @param returnCode 请求返回码
     * @param list       请求数据对象列表
     * @param srlName    下拉刷新View
     * @param adapter    数据适配器
     * @param listView   列表
     * @param activity   基Activity Base基类
     * @param showText   提示字段
     * @param flag       标记
     * @param <T>        请求数据对象类型
     */
    protected <T> void loadDataActivity(final int returnCode, final List<T> list, final PullToRefreshScrollView srlName,
                                        final BaseListAdapter<T> adapter, final MyListView listView, BaseActivity activity, String showText, int flag) {
        if ("1".equals(returnCode + "")) {
            if (EmptyChecker.isNotEmpty(list)) {
                // The empty view uses the field activity, while onVisibilityChanged below goes to
                // the activity parameter.
                EmptyViewUtils.hideEmptyView(this.activity, srlName);
                adapter.replaceAll(list);
                Handler mHandler = new Handler();
                mHandler.postDelayed(new ScrollToTopAltTask(this, listView), 500);
            } else {
                // A non-zero flag shows the empty view with showText; flag 0 instead replaces the
                // adapter contents with the given list, clearing the rows.
                if (flag != 0)
                    EmptyViewUtils.showEmptyView(this.activity, srlName, showText);
                else adapter.replaceAll(list);
            }
        } else {
            if (EmptyChecker.isNotEmpty(list)) {
                activity.onVisibilityChanged(true);
                adapter.addAll(list);
            } else {
                activity.onVisibilityChanged(false);
            }
        }
        srlName.onRefreshComplete();
    }

    @Override
    public void onMessage(Message msg) {
    }

}
