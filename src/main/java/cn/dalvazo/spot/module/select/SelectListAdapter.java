/*
 * Shows SelectItemModel rows for one picker column and keeps a single selected row. A click
 * deselects the previously clicked text view, selects the tapped one, remembers its item and
 * forwards the position to the listener set through setItemClickListener.
 */
package cn.dalvazo.spot.module.select;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.widget.recycler.adapter.DRViewHolder;

import java.util.List;

public class SelectListAdapter extends BaseRecyclerAdapter<SelectItemModel> {

    DRViewHolder.OnItemClickListener itemClickListener;
    private TextView checkTextView;
    // The item of the last click; a row shows as selected only while it is bound to it.
    private SelectItemModel checkItem;

    public SelectListAdapter(Context context, List<SelectItemModel> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectListItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectListItemViewHolder) {
            final SelectListItemViewHolder itemViewHolder = (SelectListItemViewHolder) holder;
            itemViewHolder.bindTo(mList.get(position), position);
            // Selection is worked out again by identity on every bind, so a recycled view bound to
            // another item is not left showing as selected.
            itemViewHolder.getTvName().setSelected(mList.get(position) == checkItem);

            itemViewHolder.getTvName()
                    .setOnClickListener(v -> {
                        if (checkTextView != null) {
                            checkTextView.setSelected(false);
                        }
                        checkTextView = itemViewHolder.getTvName();
                        checkTextView.setSelected(true);
                        checkItem = mList.get(position);
                        itemClickListener.onItemClick(position, v);
                    });
        }
    }


    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SelectListAdapter setItemClickListener(DRViewHolder.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }


}
