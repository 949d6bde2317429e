// Stand-in for BRVAH's marker (com.chad.library.adapter.base.module.LoadMoreModule), which no
// registry serves: an adapter that implements it gets a BaseLoadMoreModule.
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
