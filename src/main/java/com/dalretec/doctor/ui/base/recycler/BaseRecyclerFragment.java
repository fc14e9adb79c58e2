/*
 * Builds a RecyclerView in code and wires a data accessor, an adapter and paging together.
 * inflateMainView runs initRecyclerConfig, then creates the accessor and an adapter over the
 * accessor's list, then loads the first page. A scroll listener asks for the next page when the
 * last visible row comes near the end. mLoading and mHasMore are shared between the listener and
 * the load callbacks, so only one request runs at a time and paging stops after a short page.
 */
package com.dalretec.doctor.ui.base.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.base.DRBaseListDataAccessor;
import com.dalretec.doctor.ui.data.base.DataMessage;
import com.dalretec.doctor.ui.data.observer.DRAbstractRequestCallBack;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;

import java.util.List;

/**
 * 列表页：K 负责加载数据（首页 getData，滑到末尾时 getNextData），T 显示 K 的 list。
 * 布局方式由 initRecyclerConfig 决定，默认纵向单列。
 */
public abstract class BaseRecyclerFragment<K extends DRBaseListDataAccessor, T extends BaseRecyclerAdapter> extends BaseFragment {

    /**
     * 距离末尾还剩几条时加载下一页
     */
    private static final int LOAD_MORE_THRESHOLD = 2;

    protected DRHeaderAndFooterRecyclerView mRecyclerView;
    protected K mDataAccessor;
    protected T mAdapter;
    /**
     * Set in load and cleared by either callback, so scrolling during a request starts no second
     * one.
     */
    private boolean mLoading;
    /**
     * Starts true. It turns false once a page returns fewer rows than the accessor's limit, and
     * then scrolling loads nothing more.
     */
    private boolean mHasMore = true;

    public BaseRecyclerFragment() {
    }

    protected abstract K createDataAccessor();

    protected abstract T createAdapter(List list);

    protected void initRecyclerConfig(DRHeaderAndFooterRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public View inflateMainView(LayoutInflater inflater, ViewGroup container) {
        mRecyclerView = new DRHeaderAndFooterRecyclerView(inflater.getContext());
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs before the adapter is attached, so an override's layout manager, such as a
        // staggered grid, is already in place for the first layout.
        initRecyclerConfig(mRecyclerView);
        mDataAccessor = createDataAccessor();
        // The adapter keeps a reference to the accessor's current list object. handleNext only
        // notifies, so new rows show only if the accessor fills that same list.
        mAdapter = createAdapter(mDataAccessor.list);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // getAdapter returns the wrapping adapter, so header and footer rows are counted.
                // Example: 20 rows give 20 - 1 - 2 = 17, so the load starts when index 17 is
                // visible and two rows remain below it.
                if (!mLoading && mHasMore && lastVisiblePosition() >= recyclerView.getAdapter().getItemCount() - 1 - LOAD_MORE_THRESHOLD) {
                    load(true);
                }
            }
        });
        // The first page is requested as soon as the view exists.
        load(false);
        return mRecyclerView;
    }

    @SuppressWarnings("unchecked")
    private void load(final boolean next) {
        mLoading = true;
        DRAbstractRequestCallBack callBack = new DRAbstractRequestCallBack(next) {
            @Override
            public void handleNext(DataMessage dataMessage) {
                mLoading = false;
                // Example: with a limit of 10, 7 returned rows stop paging. 10 returned rows keep
                // it on, so an exactly full last page costs one more request.
                mHasMore = dataMessage.returnNum >= mDataAccessor.getLimit();
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void handleError(String errMsg, int errCode) {
                // mHasMore is left unchanged, so the next scroll near the end tries again.
                mLoading = false;
            }
        };
        if (next) {
            mDataAccessor.getNextData(callBack);
        } else {
            mDataAccessor.getData(callBack);
        }
    }

    /**
     * For a staggered grid this is the largest of the per-span last positions. Other layout
     * managers give -1, and with -1 the load check can pass only when the adapter has two rows or
     * fewer.
     */
    private int lastVisiblePosition() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // Passing null lets the layout manager allocate the array, one entry per span.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : -1;
    }
}
