package com.dalretec.doctor.ui.widget.recycler.adapter.listener;

import android.view.View;

/**
 * Implemented by both the click and long-click listener bases in this package.
 */
public interface DebouncedListener {

    /**
     * 接收一个View的点击事件而不是Item的点击事件
     * <p>
     * Invoked when a {@link View} is clicked at a given position in the RecyclerView.
     *
     * @param view the clicked {@link View}.
     *@param position position of the clicked item.
     */
    boolean onDebouncedClick(View view, int position);
}
