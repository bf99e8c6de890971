// Stand-in for handmark's Android-PullToRefresh: ILoadingLayout, the labels of a pull header/footer.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /** Shows the given text under the pull label, e.g. the time of the last refresh. */
    void setLastUpdatedLabel(CharSequence label);
}
