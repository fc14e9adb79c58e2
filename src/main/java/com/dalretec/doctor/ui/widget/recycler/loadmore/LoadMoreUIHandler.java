/*
 * Callbacks a load-more footer gets for each container state: set up, waiting, loading, failed
 * with a code and message, or finished with empty and has-more flags.
 */
package com.dalretec.doctor.ui.widget.recycler.loadmore;

public interface LoadMoreUIHandler {
    void onInit(LoadMoreContainer loadMoreContainer);

    void onWaitToLoadMore(LoadMoreContainer loadMoreContainer);

    void onLoading(LoadMoreContainer loadMoreContainer);

    void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage);

    void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore);
}
