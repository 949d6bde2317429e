// Stand-in for BRVAH's load-more callback (com.chad.library.adapter.base.listener), which no
// registry serves.
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
