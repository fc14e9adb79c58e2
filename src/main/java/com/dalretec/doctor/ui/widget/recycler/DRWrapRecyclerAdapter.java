/*
 * Presents one RecyclerView list made of five runs of rows in order: header views, header data
 * models, the wrapped adapter's items, footer data models and footer views. getItemViewType maps a
 * list position to one of these runs. It returns fixed negative types for header views, footer
 * views and positions past the end, the model's own type for data rows, and the wrapped adapter's
 * type for its items, with the header count taken off the position. onCreateViewHolder then builds
 * header and footer holders from the supplied views, builds data-row holders through a factory
 * filled by bindViewHolder, and passes everything else to the wrapped adapter. Those two calls
 * share curHeaderOrFooterPos, so a header or footer holder is built from whichever index the
 * latest getItemViewType call stored; under a staggered grid every holder this class builds itself
 * spans all columns.
 */
package com.dalretec.doctor.ui.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.widget.recycler.adapter.BaseViewHolderFactory;
import com.dalretec.doctor.ui.widget.recycler.adapter.DRViewHolder;

import java.util.List;

/**
 * Wraps an adapter and adds header and footer views and data around its items.
 */
public class DRWrapRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Default view holder factory.
     */
    private BaseViewHolderFactory mViewHolderFactory;

    /**
     * 实际需要显示的
     */
    private RecyclerView.Adapter mReqAdapter;

    /**
     * Supplies the context for new views and is checked for a StaggeredGridLayoutManager each time
     * a holder is created.
     */
    private DRHeaderAndFooterRecyclerView mRecyclerView;

    /**
     * ViewType for empty header or footer view(-3:empty)
     */
    private static final int VIEW_TYPE_EMPTY_VIEW = -3;

    /**
     * ViewType for footer view.(-2:footer)
     */
    private static final int VIEW_TYPE_FOOTER = -2;

    /**
     * ViewType for header view.(-1:header)
     */
    private static final int VIEW_TYPE_HEADER = -1;

    /**
     * View types below this value are created by the view holder factory.
     */
    public static final int VIEW_TYPE_MIN = VIEW_TYPE_EMPTY_VIEW;

    /**
     * Header list.
     */
    private List<View> mHeaderView;

    /**
     * Footer list.
     */
    private List<View> mFooterView;

    /**
     * Header Data List.
     */
    private List<DRModel> mHeaderData;

    /**
     * Footer Data List.
     */
    private List<DRModel> mFooterData;

    /**
     * Current position of header or footer.
     */
    private int curHeaderOrFooterPos;

    /**
     * The lists are kept as passed, not copied, so later changes to them change the counts this
     * adapter reports; any of them may be null and then counts as empty.
     */
    public DRWrapRecyclerAdapter(DRHeaderAndFooterRecyclerView recyclerView, RecyclerView.Adapter reqAdapter,
                                 List<View> headerView, List<View> footerView,
                                 List<DRModel> headerData, List<DRModel> footerData) {
        this.mRecyclerView = recyclerView;
        this.mReqAdapter = reqAdapter;
        this.mHeaderView = headerView;
        this.mFooterView = footerView;
        this.mHeaderData = headerData;
        this.mFooterData = footerData;

        // recyclerView must not be null, since its context is read here.
        this.mViewHolderFactory = new BaseViewHolderFactory(recyclerView.getContext());
    }

    /**
     * Registers the holder class for a data-row view type; onCreateViewHolder uses it only for
     * types below VIEW_TYPE_MIN, e.g. a header model whose adapterItemType is -10.
     */
    public void bindViewHolder(int type, Class<? extends DRViewHolder> viewHolder) {
        mViewHolderFactory.bind(getViewHolderKeyByType(type), viewHolder);
    }

    /**
     * Get count of header.
     * header is data + view
     *
     * @return int
     */
    public int getHeadersCount() {
        // Header data rows count as headers too, so the wrapped adapter's first item sits at this
        // position.
        return getHeadersViewCount() + getHeadersDataCount();
    }

    /**
     * Get count of header.
     * header view
     *
     * @return int
     */
    public int getHeadersViewCount() {
        return mHeaderView != null ? mHeaderView.size() : 0;
    }

    /**
     * Get count of header data.
     *
     * @return int
     */
    public int getHeadersDataCount() {
        return mHeaderData != null ? mHeaderData.size() : 0;
    }

    /**
     * Get count of footer.
     * footer is data + view
     *
     * @return int
     */
    public int getFootersCount() {
        return getFootersViewCount() + getFootersDataCount();
    }

    /**
     * Get count of footer.
     * footer view
     *
     * @return int
     */
    public int getFootersViewCount() {
        return mFooterView != null ? mFooterView.size() : 0;
    }

    /**
     * Get count of footer data.
     *
     * @return int
     */
    public int getFootersDataCount() {
        return mFooterData != null ? mFooterData.size() : 0;
    }

    /**
     * Get count of items of the wrapped adapter.
     *
     * @return int
     */
    public int getReqAdapterCount() {
        return mReqAdapter != null ? mReqAdapter.getItemCount() : 0;
    }

    @Override
    public int getItemCount() {
        // Example: 2 header views, 1 header model, 3 wrapped items, 1 footer model and 2 footer
        // views give 9 rows.
        int count = 0;
        count += getReqAdapterCount();
        count += getHeadersCount();
        count += getFootersCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            // Header views come first, so the position is also the index into mHeaderView that
            // onCreateViewHolder reads next.
            curHeaderOrFooterPos = position;
            return VIEW_TYPE_HEADER;
        }

        DRModel data = getHeaderData(position);
        if (data != null) {
            return data.adapterItemType;
        }

        // Includes header data rows, so adjPosition 0 below is the wrapped adapter's first item.
        int headerCount = getHeadersCount();

        int reqCount = 0;
        if (getReqAdapterCount() > 0) {
            if (position >= headerCount) {
                final int adjPosition = position - headerCount;
                reqCount = mReqAdapter.getItemCount();
                if (adjPosition < reqCount) {
                    return mReqAdapter.getItemViewType(adjPosition);
                }
            }
        }

        data = getFooterData(position);
        if (data != null) {
            return data.adapterItemType;
        }

        // The last getFootersViewCount() rows, once every other row kind has been ruled out.
        if (isFooterView(position)) {
            // Turns the position into an index into mFooterView; in the 9-row example, position 8
            // gives 8 - 3 - 3 - 1 = 1, the second footer view.
            curHeaderOrFooterPos = position - headerCount - reqCount - getFootersDataCount();
            return VIEW_TYPE_FOOTER;
        }

        // Reached only for positions outside 0..getItemCount()-1, which get a blank placeholder
        // row.
        return VIEW_TYPE_EMPTY_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder baseViewHolder;


        // Types below -3 come from header or footer models and are built by the factory, so they
        // need a class registered through bindViewHolder.
        if (viewType < VIEW_TYPE_MIN) {
            baseViewHolder = mViewHolderFactory.create(getViewHolderKeyByType(viewType), parent);
            if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // Full-span params make the row cover every column of the staggered grid instead
                // of one.
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                ((DRViewHolder) baseViewHolder).itemView.setLayoutParams(lp);
            }
            return baseViewHolder;
        }
        switch (viewType) {
            case VIEW_TYPE_EMPTY_VIEW:
                // A blank view for the out-of-range type; in a staggered grid it is wrapped in a
                // FrameLayout that fills the parent and spans every column.
                View emptyView = new View(mRecyclerView.getContext());
                emptyView.setVisibility(View.VISIBLE);
                EmptyHeaderOrFooterViewHolder emptyViewHolder = null;
                if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    FrameLayout containerView = new FrameLayout(emptyView.getContext());
                    containerView.addView(emptyView);
                    emptyViewHolder = new EmptyHeaderOrFooterViewHolder(containerView);
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT);
                    lp.setFullSpan(true);
                    emptyViewHolder.itemView.setLayoutParams(lp);
                } else {
                    emptyViewHolder = new EmptyHeaderOrFooterViewHolder(emptyView);
                }
                return emptyViewHolder;
            case VIEW_TYPE_HEADER:
                EmptyHeaderOrFooterViewHolder headerViewHolder = null;
                // Uses the index stored by the most recent getItemViewType call for a header row.
                View tempHeadView = mHeaderView.get(curHeaderOrFooterPos);
                // Like a footer view, a header view may still sit in the holder it had before.
                ViewParent tempHeadViewParent = tempHeadView.getParent();
                if (tempHeadViewParent != null) {
                    ((ViewGroup) tempHeadViewParent).removeView(tempHeadView);
                }
                if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    FrameLayout containerView = new FrameLayout(tempHeadView.getContext());
                    // A view can have only one parent, which is why it was detached above before
                    // being added to this container.
                    containerView.addView(tempHeadView);
                    headerViewHolder = new EmptyHeaderOrFooterViewHolder(containerView);
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                    lp.setFullSpan(true);
                    headerViewHolder.itemView.setLayoutParams(lp);
                } else {
                    headerViewHolder = new EmptyHeaderOrFooterViewHolder(tempHeadView);
                }
                //只有当有两个及以上view的时候才禁止复用
                if (mHeaderView.size() >= 2) {
                    // Every header view shares one view type and onBindViewHolder binds nothing
                    // for it, so a reused holder would show another header's view; with a single
                    // header view, reuse can only bring back the same view.
                    headerViewHolder.setIsRecyclable(false);
                }
                return headerViewHolder;
            case VIEW_TYPE_FOOTER:
                EmptyHeaderOrFooterViewHolder footerViewHolder = null;
                int footerViewCount = mFooterView.size();
                // Keeps the shared index in range, since header rows write it too; with 2 footer
                // views, an index of 3 becomes 1.
                if (curHeaderOrFooterPos >= footerViewCount) {
                    curHeaderOrFooterPos = footerViewCount - 1;
                }
                View tempFooterView = mFooterView.get(curHeaderOrFooterPos);

                ViewParent tempFooterViewParent = tempFooterView.getParent();
                if (tempFooterViewParent != null) {
                    ((ViewGroup) tempFooterViewParent).removeView(tempFooterView);
                }
                if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    FrameLayout containerView = new FrameLayout(tempFooterView.getContext());
                    containerView.addView(tempFooterView);
                    footerViewHolder = new EmptyHeaderOrFooterViewHolder(containerView);
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                    lp.setFullSpan(true);
                    footerViewHolder.itemView.setLayoutParams(lp);
                } else {
                    footerViewHolder = new EmptyHeaderOrFooterViewHolder(tempFooterView);
                }
                //只有当有两个及以上view的时候才禁止复用
                if (mFooterView.size() >= 2) {
                    // Same reason as for headers: footer views share one type and are never
                    // rebound.
                    footerViewHolder.setIsRecyclable(false);
                }
                return footerViewHolder;
            default:
                // Any other type is handed to the wrapped adapter, chiefly its own non-negative
                // types.
                baseViewHolder = mReqAdapter.onCreateViewHolder(parent, viewType);
                return baseViewHolder;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only rows of the wrapped adapter, whose view types are not negative, are its own.
        if (mReqAdapter != null && holder.getItemViewType() >= 0) {
            mReqAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Header, footer and empty rows use types -3 to -1, which are never forwarded.
        if (mReqAdapter != null && holder.getItemViewType() >= 0) {
            mReqAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The wrapped adapter is told about the RecyclerView as if it were attached directly.
        if (mReqAdapter != null) {
            mReqAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mReqAdapter != null) {
            mReqAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Holders built here for header, footer and empty rows are not passed to the wrapped
        // adapter to recycle.
        if (mReqAdapter != null && holder.getItemViewType() >= 0) {
            mReqAdapter.onViewRecycled(holder);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputing the type also overwrites curHeaderOrFooterPos when the position is a header
        // or footer view.
        final int itemViewType = this.getItemViewType(position);
        // Data rows bind the model from get(position); holders that are not DRViewHolder stay
        // unbound.
        if (itemViewType < VIEW_TYPE_MIN) {
            if (holder instanceof DRViewHolder) {
                ((DRViewHolder) holder).bindTo(get(position), position);
            }
            return;
        }

        if (itemViewType >= 0) {
            // Header and footer view rows (-2, -1) and empty rows (-3) fall through with nothing
            // to bind, since their views come ready-made.
            final int adjPosition = position - getHeadersCount();
            if (mReqAdapter != null) {
                final int adapterCount = mReqAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    mReqAdapter.onBindViewHolder(holder, adjPosition);
                    return;
                }
            }
        }
    }

    /**
     * Returns the header or footer model at the position, or null for view rows and wrapped items.
     */
    public DRModel get(int position) {
        DRModel model = getHeaderData(position);
        if (model == null) {
            model = getFooterData(position);
        }
        return model;

    }

    /**
     * True for header views and header data alike.
     */
    public boolean isHeader(int position) {
        return position < getHeadersCount();
    }

    private boolean isHeaderView(int position) {
        return getHeadersViewCount() > 0 && position < getHeadersViewCount();
    }

    private boolean isHeaderData(int position) {
        // In the 9-row example only position 2 qualifies, the one header model.
        return getHeadersDataCount() > 0 && position >= getHeadersViewCount() && position < getHeadersCount();
    }

    public boolean isFooter(int position) {
        // Covers footer models and footer views; positions at or past getItemCount() are not
        // footers.
        return position >= getHeadersCount() + getReqAdapterCount() && position < getItemCount();
    }

    private boolean isFooterView(int position) {
        // Counts from the end: with 9 rows and 2 footer views, position 7 gives 2 and qualifies,
        // while position 6 gives 3 and does not.
        return getFootersViewCount() > 0 && getItemCount() - position > 0
                && getItemCount() - position <= getFootersViewCount();
    }

    private boolean isFooterData(int position) {
        // In the 9-row example this is position 6 alone: at least 9 - 3 and below 9 - 2.
        return getFootersDataCount() > 0 && position >= getItemCount() - getFootersCount()
                && position < getItemCount() - getFootersViewCount();

    }

    private DRModel getHeaderData(int position) {
        // Header models follow header views, so position 2 with 2 header views reads index 0.
        return !isHeaderData(position) ? null : mHeaderData.get(position - getHeadersViewCount());
    }

    private DRModel getFooterData(int position) {
        // Position 6 in the 9-row example reads index 6 - 3 - 3 = 0.
        return !isFooterData(position) ? null : mFooterData.get(position - getHeadersCount() - getReqAdapterCount());
    }

    /**
     * Plain holder for header, footer and empty rows; they are never bound after creation.
     */
    class EmptyHeaderOrFooterViewHolder extends RecyclerView.ViewHolder {

        public EmptyHeaderOrFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Convert view type to class key.
     *
     * @param type int
     * @return object
     */
    private Object getViewHolderKeyByType(int type) {
        // The boxed Integer of the type is the factory key, so each view type maps to one
        // registered class.
        return type;
    }
}
