package unnamed;

import com.gardarel.basiclib.model.GmenuClassify;

/**
 * Used when a classify spans several pages. Each call returns a new page factory bound to the
 * classify.
 */
class LoopPageCreator implements PageCreator {
    final GmenuClassifyAdapter adapter;
    final GmenuClassify classify;

    LoopPageCreator(GmenuClassifyAdapter outer, GmenuClassify classify) {
        this.adapter = outer;
        this.classify = classify;
    }

    @Override
    public Object create() {
        return createPage();
    }

    public GmenuClassifyAdapter.GmenuPageFactory createPage() {
        return adapter.new GmenuPageFactory(classify);
    }
}
