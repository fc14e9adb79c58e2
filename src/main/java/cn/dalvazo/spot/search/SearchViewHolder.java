/*
 * Holds only the row view; child views are looked up at bind time.
 */
package cn.dalvazo.spot.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    public SearchViewHolder(View itemView) {
        super(itemView);
    }
}
