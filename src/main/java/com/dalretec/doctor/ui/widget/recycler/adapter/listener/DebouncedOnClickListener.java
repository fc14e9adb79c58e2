/*
 * Turns the view holder's item-click callback into a debounced one: each click's position and view
 * go to a DebouncedClickHandler built around this listener, and subclasses implement
 * onDebouncedClick.
 */
package com.dalretec.doctor.ui.widget.recycler.adapter.listener;

import android.view.View;

import com.dalretec.doctor.ui.widget.recycler.adapter.DRViewHolder;

/**
 * 接收ViewHolder 中所有View的点击事件
 * 子view的点击的回调
 */
public abstract class DebouncedOnClickListener implements DRViewHolder.OnItemClickListener, DebouncedListener {
    private final DebouncedClickHandler debouncedClickHandler;

    protected DebouncedOnClickListener() {
        debouncedClickHandler = new DebouncedClickHandler(this);
    }

    @Override
    public void onItemClick(int position, View v) {
        debouncedClickHandler.invokeDebouncedClick(position, v);
    }
}
