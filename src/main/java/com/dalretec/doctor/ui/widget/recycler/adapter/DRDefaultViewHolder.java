/*
 * Holder for DRModel rows that wraps a new blank View and does nothing when finding views or
 * binding data.
 */
package com.dalretec.doctor.ui.widget.recycler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class DRDefaultViewHolder extends DRViewHolder<DRModel> {

    public DRDefaultViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, new View(context));
    }

    @Override
    public void findView(View itemView) {

    }

    @Override
    public void bindTo(DRModel drModel, int position) {

    }
}
