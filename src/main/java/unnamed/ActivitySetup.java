package unnamed;

/**
 * The steps BerFragmentActivity runs or offers to its subclasses: onCreate calls initIntentData,
 * initViews and then initData.
 */
public interface ActivitySetup {
    void initIntentData();

    void initData();

    void initTitle();

    void initViews();

    void initListeners();

    void initAdapters();

    void loadData();

    void refreshData();

    boolean isFullScreen();
}
