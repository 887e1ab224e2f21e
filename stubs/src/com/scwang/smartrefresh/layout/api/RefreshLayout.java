// Stand-in for RefreshLayout (com.scwang.smartrefresh 1.x): the calls a listener makes on the layout
// to end the refresh or load-more it was asked for.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadMore(int delayed);

    /** The 1.0 spelling of finishLoadMore(int). */
    void finishLoadmore(int delayed);
}
