package cn.dalvazo.spot.module.project;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.dalvazo.spot.R;

/**
 * Holder for the position-0 header; it only inflates item_project_header and binds no data.
 */
public class ProjectListHeaderHolder extends RecyclerView.ViewHolder
{
    public ProjectListHeaderHolder(ViewGroup parent)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_header, parent, false));
    }
}
