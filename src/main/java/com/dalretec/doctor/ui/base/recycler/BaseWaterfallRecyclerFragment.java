/*
 * Sets up the header-and-footer recycler view as a staggered waterfall grid. initRecyclerConfig
 * reads each layout value from an overridable hook and passes it to the view, so a subclass
 * changes the grid by overriding one hook, not the setup itself.
 */
package com.dalretec.doctor.ui.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.base.DRBaseListDataAccessor;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;

public abstract class BaseWaterfallRecyclerFragment<K extends DRBaseListDataAccessor, T extends BaseRecyclerAdapter> extends BaseRecyclerFragment<K, T> {

    @Override
    protected void initRecyclerConfig(DRHeaderAndFooterRecyclerView recyclerView) {
        // The span count and orientation are fixed here when the grid is created; the margin,
        // divider, animator and first-row settings that follow are applied to that same view.
        recyclerView.instanceForWaterFallView(getSpanCount(), getOrientation());
        recyclerView.setItemViewBothSidesMargin(getSidesMargin());
        recyclerView.setDividerHorizontalHeight(getDividerHorizontalHeight());
        recyclerView.setDividerVerticalHeight(getDividerVerticalHeight());
        recyclerView.setItemAnimator(getItemAnimator());
        recyclerView.setShowFirstRowDividerHeight(isShowFirstDividerHeight());
    }

    protected boolean isShowFirstDividerHeight() {
        return false;
    }

    protected int getDividerHorizontalHeight() {
        return 0;
    }

    protected int getDividerVerticalHeight() {
        return 0;
    }

    /**
     * The defaults give two vertical columns with no side margin and no dividers, and the first
     * row gets no divider height.
     */
    protected int getOrientation() {
        return StaggeredGridLayoutManager.VERTICAL;
    }

    protected int getSpanCount() {
        return 2;
    }

    protected int getSidesMargin() {
        return 0;
    }

    protected RecyclerView.ItemAnimator getItemAnimator() {
        // Null is passed unchanged to setItemAnimator.
        return null;
    }
}
