package unnamed;

/**
 * The steps BerActivity runs or offers to its subclasses: onCreate calls readIntentExtras,
 * initViews and then initData.
 */
public interface BerCallbacks {
    void readIntentExtras();

    void initListeners();

    void initViews();

    void onRefreshData();

    void onRestoreState();

    void onPageEvent();

    void onSaveState();

    boolean isSwipeEnabled();

    void initData();
}
