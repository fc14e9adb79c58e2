/*
 * Holder whose constructor inflates or takes the row view and calls findView, leaving bindTo for
 * each bind.
 */
package com.dalretec.doctor.ui.widget.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表行的 ViewHolder：构造时先找好子 View（findView），之后用 bindTo 填数据。
 * 子类的 View 字段不要写初始值，否则会覆盖 findView 在父类构造中设好的值。
 */
public abstract class DRViewHolder<V> extends RecyclerView.ViewHolder {

    protected Context mContext;

    public DRViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot false gives the view layout params from the parent without adding it;
        // RecyclerView attaches it later.
        this(context, parent, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public DRViewHolder(Context context, ViewGroup parent, View itemView) {
        super(itemView);
        mContext = context;
        // Called from this constructor, so any subclass field that findView reads is still at its
        // default value.
        findView(itemView);
    }

    public abstract void findView(View itemView);

    public abstract void bindTo(V value, int position);

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onLongItemClicked(int position, View v);
    }
}
