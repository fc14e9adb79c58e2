/*
 * Callback given the container whenever another page is to be loaded.
 */
package com.dalretec.doctor.ui.widget.recycler.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
