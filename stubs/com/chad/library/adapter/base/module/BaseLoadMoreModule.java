// Stand-in for BRVAH's load-more helper: the app only asks for it; it holds whether loading more
// is enabled.
package com.chad.library.adapter.base.module;

public class BaseLoadMoreModule {
    private boolean enableLoadMore;

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }
}
