/*
 * Contract for a list that loads pages on demand: it is set up with a footer view, a UI handler, a
 * load handler and a scroll listener, then told how each load ended.
 */
package com.dalretec.doctor.ui.widget.recycler.loadmore;

import android.view.View;
import android.widget.AbsListView;

public interface LoadMoreContainer {

    void setAutoLoadMore(boolean autoLoadMore);

    void setShowLoadingForFirstPage(boolean showLoading);

    void setLoadMoreView(View loadMoreView);

    void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    void setLoadMoreHandler(LoadMoreHandler handler);

    void setOnScrollListener(AbsListView.OnScrollListener onScrollListener);

    void loadMoreFinish(boolean empty, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);
}
