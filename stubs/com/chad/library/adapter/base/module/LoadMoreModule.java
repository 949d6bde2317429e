// Stand-in for BaseRecyclerViewAdapterHelper 3 (com.chad.library): the marker an adapter
// implements to page in more items.
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
