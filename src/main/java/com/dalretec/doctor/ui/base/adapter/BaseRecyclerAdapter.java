/*
 * Keeps the caller's context and list, and counts rows from that list.
 */
package com.dalretec.doctor.ui.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 列表 Adapter 基类。保存调用方传入的 List 本身（不复制），调用方改了这个 List 再通知刷新即可。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mList;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    /**
     * 换成新的数据并刷新
     */
    public void reset(List<T> list) {
        mList = list;
        // Every row is rebound because no difference between the old and new list is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    public interface RecyclerViewListener {
    }
}
