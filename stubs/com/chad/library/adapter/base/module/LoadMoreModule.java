// Replacement for BaseRecyclerViewAdapterHelper 3.x (com.github.CymChad), written for this project:
// an adapter that implements this marker gets a BaseLoadMoreModule (adapter.getLoadMoreModule()).
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
