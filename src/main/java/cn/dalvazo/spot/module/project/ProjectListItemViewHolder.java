/*
 * Binds one project row: it shows the city, building name and job of a ProjectModel and the check
 * icon for the adapter's current selection. It locks job editing for audited models and shows the
 * edit area only for them. The adapter must call setSelectPosition and setOnClickListener before
 * bindTo, because bindTo reads both and attaches the listener to the check icon, city, name and
 * edit views. Job edits flow back into the bound model through textWatcher.
 */
package cn.dalvazo.spot.module.project;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.widget.recycler.adapter.DRViewHolder;
import com.dalretec.doctor.utils.StringUtils;

public class ProjectListItemViewHolder extends DRViewHolder<ProjectModel>
{
    /**
     * The model currently bound to this row; textWatcher writes into it, so it changes whenever
     * the recycled holder is rebound.
     */
    private ProjectModel projectModel;
    private Context context;
    /**
     * Copy of the adapter's selected position, compared with the bound position to draw the check
     * icon.
     */
    private int selectPosition;
    private View.OnClickListener onClickListener;

    private TextView tvProjectNum;
    private TextView tvCheckInfo;
    private AppCompatImageView ivCheck;
    private EditText etDuty;
    private TextView tvProjectCity;
    private TextView tvProjectName;
    private RelativeLayout rlEdit;

    ProjectListItemViewHolder(ViewGroup parent, int selectPosition)
    {
        super(parent.getContext(), parent, R.layout.item_project);
        context = parent.getContext();
        this.selectPosition = selectPosition;
    }

    public void setSelectPosition(int selectPosition)
    {
        this.selectPosition = selectPosition;
    }

    public void setOnClickListener(View.OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
    }

    @Override
    public void findView(View itemView)
    {
        tvProjectNum = itemView.findViewById(R.id.tv_project_item_num);
        tvCheckInfo = itemView.findViewById(R.id.tv_project_item_check_info);
        ivCheck = itemView.findViewById(R.id.iv_project_item_check);
        etDuty = itemView.findViewById(R.id.et_project_item_duty);
        tvProjectCity = itemView.findViewById(R.id.tv_project_item_city_name);
        tvProjectName = itemView.findViewById(R.id.tv_project_item_name);
        rlEdit = itemView.findViewById(R.id.rl_project_item_edit);
    }

    @Override
    public void bindTo(final ProjectModel value, int position)
    {
        // Stored first because textWatcher writes into whichever model is currently bound; it is
        // taken off while the row's own text is set, so only the user's edits mark the model.
        projectModel = value;
        etDuty.removeTextChangedListener(textWatcher);
        // The row label comes from a fixed string resource and does not use the position.
        tvProjectNum.setText(context.getString(R.string.project_item_num));
        if (StringUtils.isNotEmpty(value.cityName))
        {
            tvProjectCity.setText(value.cityName);
        }
        else
        {
            tvProjectCity.setText("");
        }
        if (StringUtils.isNotEmpty(value.name))
        {
            tvProjectName.setText(value.name);
        }
        else
        {
            tvProjectName.setText("");
        }
        if (StringUtils.isNotEmpty(value.job))
        {
            etDuty.setText(value.job);
            // Only the first project row moves its cursor to the end of the job text.
            if (position == 1)
            {
                etDuty.setSelection(value.job.length());
            }
        }
        else
        {
            etDuty.setText("");
        }
        // Focus is cleared and then allowed only for unaudited rows, so audited rows can be tapped
        // but not typed into; the click listener below then explains why.
        etDuty.clearFocus();
        etDuty.setFocusable(!value.audited);
        etDuty.setFocusableInTouchMode(!value.audited);
        etDuty.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (value.audited)
                {
                    ToastUtils.showShortToast(context.getString(R.string.project_unable_edit_item));
                }
            }
        });
        if (selectPosition == position)
        {
            ivCheck.setImageResource(R.drawable.ic_check_circle_black_24dp);
        }
        else
        {
            ivCheck.setImageResource(R.drawable.ic_uncheck_cricle_black_24dp);
        }
        etDuty.addTextChangedListener(textWatcher);
        // The edit area appears only for audited rows, which cannot be changed inline.
        rlEdit.setVisibility(value.audited ? View.VISIBLE : View.GONE);
        ivCheck.setOnClickListener(onClickListener);
        tvProjectCity.setOnClickListener(onClickListener);
        tvProjectName.setOnClickListener(onClickListener);
        rlEdit.setOnClickListener(onClickListener);
    }


    /**
     * A single watcher per holder; it is removed and re-added in bindTo, so rebinding never stacks
     * watchers.
     */
    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }


        @Override public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }


        @Override public void afterTextChanged(Editable s)
        {
            // Each user edit passes the full current text to setUserJob on the bound model.
            if (s != null)
            {
                projectModel.setUserJob(s.toString());
            }
        }
    };
}
