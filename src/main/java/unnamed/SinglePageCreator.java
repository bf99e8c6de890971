/*
 * Banner holder creator for categories that fit on one page. It builds the same GmenuPageFactory
 * as LoopPageCreator; the single-page behaviour comes from the banner settings in
 * GmenuClassifyAdapter.
 */
package unnamed;

import com.gardarel.basiclib.model.GmenuClassify;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

class SinglePageCreator implements CBViewHolderCreator {
    final GmenuClassifyAdapter adapter;
    final GmenuClassify classify;

    SinglePageCreator(GmenuClassifyAdapter outer, GmenuClassify classify) {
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
