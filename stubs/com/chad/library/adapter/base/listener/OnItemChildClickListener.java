// Replacement for BaseRecyclerViewAdapterHelper 3.x (com.github.CymChad), written for this project:
// called when a view registered with addChildClickViewIds was clicked; position is the row's index in getData().
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
