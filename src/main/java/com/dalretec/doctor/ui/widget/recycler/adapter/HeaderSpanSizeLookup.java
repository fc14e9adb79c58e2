/*
 * Span lookup for a GridLayoutManager over DRWrapRecyclerAdapter rows: header and footer rows,
 * views and data alike, take the configured span size, so they can fill a row, while the wrapped
 * adapter's items take one span.
 */
package com.dalretec.doctor.ui.widget.recycler.adapter;

import android.support.v7.widget.GridLayoutManager;

import com.dalretec.doctor.ui.widget.recycler.DRWrapRecyclerAdapter;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private DRWrapRecyclerAdapter adapter;
    private int mSpanSize = 1;

    public HeaderSpanSizeLookup(DRWrapRecyclerAdapter adapter, int spanSize) {
        this.adapter = adapter;
        mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isHeader(position) || adapter.isFooter(position);
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}
