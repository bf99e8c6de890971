/*
 * Banner holder creator for categories with more than one page. Each createHolder call makes a new
 * GmenuPageFactory bound to the stored adapter and classify, so every page gets its own grid and
 * adapter.
 */
package unnamed;

import com.gardarel.basiclib.model.GmenuClassify;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

class LoopPageCreator implements CBViewHolderCreator {
    final GmenuClassifyAdapter adapter;
    final GmenuClassify classify;

    LoopPageCreator(GmenuClassifyAdapter outer, GmenuClassify classify) {
        this.adapter = outer;
        this.classify = classify;
    }

    @Override
    public Object createHolder() {
        return createPage();
    }

    public GmenuClassifyAdapter.GmenuPageFactory createPage() {
        return adapter.new GmenuPageFactory(classify);
    }
}
