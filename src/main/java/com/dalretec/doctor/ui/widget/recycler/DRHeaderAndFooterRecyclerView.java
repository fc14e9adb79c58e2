/*
 * Keeps header and footer views and models in lists of its own. setAdapter wraps the caller's
 * adapter in a DRWrapRecyclerAdapter that receives those same list objects, so later adds show
 * after a notify. One SpacingDecoration is added in the constructor and reads the margin and
 * divider fields at layout time. Each setter calls invalidateItemDecorations so new offsets apply.
 */
package com.dalretec.doctor.ui.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.widget.recycler.adapter.DRViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加列表头尾的 RecyclerView：头尾的 View 和数据由 DRWrapRecyclerAdapter 包在调用方的 Adapter 外面显示。
 * 瀑布流时还可设置两侧边距、行间距和列间距。
 */
public class DRHeaderAndFooterRecyclerView extends RecyclerView {

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private final List<DRModel> mHeaderData = new ArrayList<>();
    private final List<DRModel> mFooterData = new ArrayList<>();
    /**
     * Null until setAdapter runs. bindViewHolder calls it directly, so setAdapter must come first.
     */
    private DRWrapRecyclerAdapter mWrapAdapter;
    private int mSidesMargin;
    private int mDividerHorizontalHeight;
    private int mDividerVerticalHeight;
    private boolean mShowFirstRowDividerHeight;

    public DRHeaderAndFooterRecyclerView(Context context) {
        this(context, null);
    }

    public DRHeaderAndFooterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRHeaderAndFooterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addItemDecoration(new SpacingDecoration());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new wrapper around the same lists, so headers and footers added
        // earlier carry over when the adapter is replaced.
        mWrapAdapter = new DRWrapRecyclerAdapter(this, adapter, mHeaderViews, mFooterViews, mHeaderData, mFooterData);
        super.setAdapter(mWrapAdapter);
    }

    public DRWrapRecyclerAdapter getWrapAdapter() {
        return mWrapAdapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Before setAdapter nothing is notified; the wrapper picks the view up when it is built.
        notifyWrapAdapter();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyWrapAdapter();
    }

    /**
     * 数据行的 view type 为 model.adapterItemType，holder 类用 bindViewHolder 绑定
     */
    public void addHeaderData(DRModel model) {
        mHeaderData.add(model);
        notifyWrapAdapter();
    }

    public void addFooterData(DRModel model) {
        mFooterData.add(model);
        notifyWrapAdapter();
    }

    public void bindViewHolder(int type, Class<? extends DRViewHolder> holderClass) {
        mWrapAdapter.bindViewHolder(type, holderClass);
    }

    private void notifyWrapAdapter() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void instanceForWaterFallView(int spanCount, int orientation) {
        // Replaces any current layout manager; the spacing decoration acts only under a staggered
        // grid.
        setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation));
    }

    public void setItemViewBothSidesMargin(int margin) {
        mSidesMargin = margin;
        invalidateItemDecorations();
    }

    public void setDividerHorizontalHeight(int height) {
        mDividerHorizontalHeight = height;
        invalidateItemDecorations();
    }

    public void setDividerVerticalHeight(int height) {
        mDividerVerticalHeight = height;
        invalidateItemDecorations();
    }

    public void setShowFirstRowDividerHeight(boolean show) {
        mShowFirstRowDividerHeight = show;
        invalidateItemDecorations();
    }

    /**
     * 瀑布流中的条目：两侧留边距，列间留列间距，行上方留行间距（首行是否留由 setShowFirstRowDividerHeight 决定）；
     * 占满一行的头尾不留。
     */
    private class SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Other layout managers get no offsets.
            if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
                return;
            }
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.isFullSpan()) {
                return;
            }
            // spanCount sets which span counts as the last column.
            int spanCount = ((StaggeredGridLayoutManager) getLayoutManager()).getSpanCount();
            int span = lp.getSpanIndex();
            // Example: 3 spans, side margin 20 and vertical divider 10 give left/right of 20/5,
            // 5/5 and 5/20, so neighbouring columns are 10 apart. With one span both sides are 20.
            outRect.left = span == 0 ? mSidesMargin : mDividerVerticalHeight / 2;
            outRect.right = span == spanCount - 1 ? mSidesMargin : mDividerVerticalHeight / 2;
            // Headers are subtracted so the first data item is 0. Example: with 2 headers and 2
            // spans, adapter positions 2 and 3 form the first row.
            int itemPosition = parent.getChildAdapterPosition(view) - (mWrapAdapter == null ? 0 : mWrapAdapter.getHeadersCount());
            boolean firstRow = itemPosition >= 0 && itemPosition < spanCount;
            // Rows after the first always get mDividerHorizontalHeight above them.
            outRect.top = firstRow && !mShowFirstRowDividerHeight ? 0 : mDividerHorizontalHeight;
        }
    }
}
