/*
 * Shows search results in a RecyclerView, one row per result with its house name and plate name.
 * Taps are reported by row position through an optional callback. The adapter keeps the caller's
 * list reference and never copies it, so the caller changes that list and then notifies the
 * adapter.
 */
package cn.dalvazo.spot.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalvazo.spot.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {

    /**
     * This is the same list instance the adapter was built with, and it must be non-null because
     * getItemCount and onBindViewHolder read it directly.
     */
    List<SearchResultModel> list;

    private CallBack mCallBack;

    public SearchAdapter(List<SearchResultModel> list) {
        this.list = list;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemSearch = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new SearchViewHolder(itemSearch);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, final int position) {
        // Child views are looked up on every bind, since SearchViewHolder caches none.
        TextView tvLoupanName = holder.itemView.findViewById(R.id.tv_loupan_name);
        TextView tvDistrictName = holder.itemView.findViewById(R.id.tv_district_name);

        SearchResultModel searchResultModel = list.get(position);
        tvLoupanName.setText(searchResultModel.houseName);
        tvDistrictName.setText(searchResultModel.plateName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a callback is set are ignored.
                if (mCallBack != null) {
                    mCallBack.callback(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface CallBack {
        void callback(int position);
    }

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public List<SearchResultModel> getList() {
        return list;
    }
}
