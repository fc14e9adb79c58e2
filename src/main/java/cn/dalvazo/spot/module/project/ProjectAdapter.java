/*
 * Adapter for the project list: position 0 is a static header and every other position is a
 * project row bound by ProjectListItemViewHolder. It owns the "shown on the home page" choice in
 * selectPosition. The user changes that choice by tapping a row's check icon, and ProjectActivity
 * reads it when saving. City and building taps on audited rows are refused with a toast. Edit taps
 * are always forwarded through OnProjectItemClick so the activity can open a picker or editor.
 */
package cn.dalvazo.spot.module.project;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.util.DisplayUtil;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ProjectAdapter extends BaseRecyclerAdapter<ProjectModel>
{
    /**
     * True after reset and false after addItem, so only a full reload runs the entry animation.
     */
    private boolean animateItems;
    /**
     * Adapter position of the checked row; it starts at 1, the first project row after the header,
     * and -1 means none is checked.
     */
    private int selectPosition = 1;
    /**
     * Highest position animated so far; it is assigned only in runEnterAnimation, so each animated
     * row slides in at most once for the adapter's life.
     */
    private int lastAnimatedPosition = -1;
    private OnProjectItemClick onProjectItemClick;

    ProjectAdapter(Context context, List<ProjectModel> list, OnProjectItemClick onProjectItemClick)
    {
        super(context, list);
        this.onProjectItemClick = onProjectItemClick;
    }


    @Override public void reset(List list)
    {
        super.reset(list);
        animateItems = true;
        // Takes the first model flagged isSelected; if none is flagged, selectPosition keeps its
        // previous value, which is 1 on a fresh adapter.
        for (int i = 0; i < list.size(); i++)
        {
            ProjectModel model = (ProjectModel) list.get(i);
            if (model.isSelected)
            {
                selectPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }


    public int getSelectPosition()
    {
        return selectPosition;
    }


    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // View type 0 is the header at position 0; every other position gets a project row created
        // with the current selection.
        return viewType == 0
               ? new ProjectListHeaderHolder(parent)
               : new ProjectListItemViewHolder(parent, selectPosition);
    }


    @Override public int getItemViewType(int position)
    {
        return position == 0 ? 0 : 1;
    }


    public void addItem()
    {
        // Disables the entry animation so a newly added row appears in place, and notifies an
        // insert at the last index of mList, where the caller must already have appended the
        // model.
        animateItems = false;
        notifyItemInserted(mList.size() - 1);
    }


    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof ProjectListItemViewHolder)
        {
            runEnterAnimation(holder.itemView, position);
            ProjectListItemViewHolder projectListItemViewHolder = (ProjectListItemViewHolder) holder;
            // The selection is pushed into the holder before bindTo, which uses it to draw the
            // check icon.
            projectListItemViewHolder.setSelectPosition(selectPosition);
            projectListItemViewHolder.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    // The listener captures the position it was bound with and reads the model
                    // from mList at that index when tapped.
                    ProjectModel projectModel = mList.get(position);
                    if (v.getId() == R.id.iv_project_item_check)
                    {
                        // Tapping the checked row unchecks it and redraws only that row. Tapping
                        // another row moves the check and redraws every row so the old icon
                        // clears. Example: with 2 checked, tapping 3 selects 3, and tapping 3
                        // again gives -1.
                        if (selectPosition == position)
                        {
                            selectPosition = -1;
                            notifyItemChanged(position);
                        }
                        else
                        {
                            selectPosition = position;
                            notifyDataSetChanged();
                        }
                    }
                    else if (v.getId() == R.id.tv_project_item_city_name)
                    {
                        // City and name taps go through isEditable, so audited rows show a toast
                        // and are not forwarded.
                        if (onProjectItemClick != null && isEditable(projectModel))
                        {
                            onProjectItemClick.onProjectCityClick(position);
                        }
                    }
                    else if (v.getId() == R.id.tv_project_item_name)
                    {
                        if (onProjectItemClick != null && isEditable(projectModel))
                        {
                            onProjectItemClick.onProjectNameClick(position);
                        }
                    }
                    else if (v.getId() == R.id.rl_project_item_edit)
                    {
                        // The edit tap is not checked for audit status.
                        if (onProjectItemClick != null)
                        {
                            onProjectItemClick.onProjectEditClick(position);
                        }
                    }
                }
            });
            projectListItemViewHolder.bindTo(mList.get(position), position);
        }
    }


    private void runEnterAnimation(View view, int position)
    {
        // Only rows 1 and 2 animate: each starts a full screen height below and slides up over 600
        // ms after a delay of 300 ms times its position, so row 1 waits 300 ms and row 2 waits 600
        // ms.
        if (position != 0 && animateItems && position < 3 && position > lastAnimatedPosition)
        {
            lastAnimatedPosition = position;
            view.setTranslationY(DisplayUtil.getScreenHeight(mContext));
            view.animate()
                .translationY(0)
                .setStartDelay(position * 300)
                .setInterpolator(new DecelerateInterpolator(3.f))
                .setDuration(600).start();
        }
    }

    private boolean isEditable(final ProjectModel projectModel)
    {
        // Shows the "cannot edit" toast as a side effect and returns false for an audited model.
        if (projectModel.audited)
        {
            ToastUtils.showShortToast(mContext.getString(R.string.project_unable_edit_item));
        }
        return !projectModel.audited;
    }


    /**
     * Each callback receives an adapter position, which is the index into the activity's list
     * including the header at 0.
     */
    interface OnProjectItemClick
    {
        void onProjectCityClick(int clickPosition);

        void onProjectNameClick(int clickPosition);

        void onProjectEditClick(int clickPosition);
    }

}
