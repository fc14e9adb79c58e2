/*
 * Abstract DRViewHolder subclass that adds nothing; its constructors pass the layout id or a
 * ready-made item view straight to the parent class.
 */
package com.dalretec.doctor.ui.widget.recycler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class DRRuleViewHolder<V> extends DRViewHolder<V> {

    public DRRuleViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    public DRRuleViewHolder(Context context, ViewGroup parent, View itemView) {
        super(context, parent, itemView);
    }

}
