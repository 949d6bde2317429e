// Stand-in for BRVAH's load-more marker (com.chad.library.adapter.base.module.LoadMoreModule):
// an adapter that implements it gets a load-more helper from getLoadMoreModule().
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
