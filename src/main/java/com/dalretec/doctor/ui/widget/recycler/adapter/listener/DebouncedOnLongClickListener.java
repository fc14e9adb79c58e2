/*
 * Long-press counterpart of the click listener: each long press's position and view go to a
 * DebouncedClickHandler built around this listener, and that handler's boolean result becomes the
 * long-click result.
 */
package com.dalretec.doctor.ui.widget.recycler.adapter.listener;

import android.view.View;

import com.dalretec.doctor.ui.widget.recycler.adapter.DRViewHolder;

/**
 * 接收ViewHolder 中所有View的长按事件
 */

public abstract class DebouncedOnLongClickListener implements DebouncedListener, DRViewHolder.OnItemLongClickListener {
    private final DebouncedClickHandler debouncedClickHandler;

    protected DebouncedOnLongClickListener() {
        debouncedClickHandler = new DebouncedClickHandler(this);
    }

    @Override
    public boolean onLongItemClicked(int position, View v) {
        return debouncedClickHandler.invokeDebouncedClick(position, v);
    }
}
