/*
 * Holder whose binding also takes an extra value of type K; the usual two-argument bindTo calls
 * the three-argument one with null, so subclasses must accept a null extra.
 */
package com.dalretec.doctor.ui.widget.recycler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class DRExtraViewHolder<V, K> extends DRViewHolder<V> {

    public DRExtraViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    public DRExtraViewHolder(Context context, ViewGroup parent, View itemView) {
        super(context, parent, itemView);
    }


    @Override
    public void bindTo(V v, int position) {
        bindTo(v, position, null);
    }

    public abstract void bindTo(V v, int position, K extra);
}
