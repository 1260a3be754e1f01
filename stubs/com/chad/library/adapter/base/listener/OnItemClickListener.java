// Replacement for BaseRecyclerViewAdapterHelper 3.x (com.github.CymChad), written for this project:
// called when a row was clicked; position is the index in getData().
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
