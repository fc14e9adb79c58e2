/*
 * Binds one SelectItemModel to a list row whose only view is a single TextView showing the model's
 * name. The framework calls findView once to cache tvName, and bindTo then reuses that cached view
 * for each model it receives.
 */
package cn.dalvazo.spot.module.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalvazo.spot.R;

import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.widget.recycler.adapter.DRViewHolder;

/**
 * 选择列表子item
 */

public class SelectListItemViewHolder extends DRViewHolder<SelectItemModel> {

    BaseRecyclerAdapter.RecyclerViewListener listener;
    private TextView tvName;

    public SelectListItemViewHolder(Context context, ViewGroup parent, int layout) {
        super(context, parent, layout);
    }

    public SelectListItemViewHolder(Context context, ViewGroup parent, View view) {
        super(context, parent, view);
    }

    public SelectListItemViewHolder(ViewGroup parent) {
        // Convenience constructor for adapters: inflates item_select_list into the parent's
        // context.
        this(parent.getContext(), parent, R.layout.item_select_list);
    }

    @Override
    public void findView(View itemView) {
        // Cached here so bindTo does not search the view tree on every bind.
        tvName = itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void bindTo(final SelectItemModel value, int i) {

        // The position argument is ignored; the row depends only on the model's name.
        tvName.setText(value.name);
    }

    public TextView getTvName() {
        return tvName;
    }
}
