/*
 * Single-method callback interfaces that carry results back to callers. GmenuNavigator's loaders,
 * for example, deliver parsed menus through GmenuListCallback and ClassifyListCallback.
 */
package unnamed;

import android.app.Dialog;

import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.basiclib.model.GmenuClassifyList;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.basiclib.model.GuserDepart;

import java.util.List;

public interface Callbacks {
    /**
     * PullRefreshListener calls this with "1" after it resets paging to the first page.
     */
    interface OnRefreshListener {
        void accept(String type);
    }

    /**
     * PullRefreshListener calls this with "2" after it advances the page index, and only while
     * more data is expected.
     */
    interface OnLoadMoreListener {
        void accept(String type);
    }

    /**
     * The refresh callback as basiclib BaseActivity.setupPullToRefresh names it.
     */
    interface NameCallback extends OnRefreshListener {
    }

    /**
     * The load-more callback as basiclib BaseActivity.setupPullToRefresh names it.
     */
    interface ValueCallback extends OnLoadMoreListener {
    }

    interface ClassifyListCallback {
        void accept(GmenuClassifyList classifyList);
    }

    interface GuserCallback {
        void accept(Guser user);
    }

    interface GuserDepartCallback {
        void accept(GuserDepart depart);
    }

    interface GmenuListCallback {
        void accept(List<Gmenu> list);
    }

    interface DialogCallback {
        void accept(Dialog dialog);
    }

    interface SimpleCallback {
        void accept();
    }

    /**
     * GmenuNavigator.saveQuickMenus takes this as its completion callback.
     */
    interface SaveCallback {
        void accept();
    }

    interface BooleanCallback {
        void accept(boolean value);
    }
}
