/*
 * A chip-style multiple-choice panel shown inside PopActivity. The constructor's type chooses
 * which string-array resource supplies the options. Each option becomes a TextView in a
 * FlowLayout. Tapping a chip toggles its text in selecedDataList and recolours it. Build style
 * allows at most 3 choices and any other type at most 2. OK returns the list to the hosting
 * activity as RESULT_OK; cancel just closes. The Context must be an Activity, because getActivity
 * casts it.
 */
package cn.dalvazo.spot.module.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.util.DisplayUtil;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultipleSelectView extends FrameLayout {

    /**
     * The current selection, matched by exact option text. It is seeded by the constructor,
     * changed by taps, and passed as it is in the OK result.
     */
    private ArrayList<String> selecedDataList = new ArrayList<>();
    /**
     * Replaced in initView by the option array for the current type; it stays empty for any other
     * type.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private ArrayList<View> childViewList = new ArrayList<>();

    private OnClickListener onClickListener;
    /**
     * Stays 0 when the view is built through the AttributeSet constructors. 0 matches no case in
     * initView, so no chips are added, and the title and limit use 2.
     */
    private int type;

    public static final int TYPE_BUILD_STYLE = 1;
    public static final int TYPE_DECORATION_STATUS = 2;

    /**
     * The preselection must be copied before initView, because createTextView reads it to
     * highlight chips. A null list means nothing is preselected.
     */
    public MultipleSelectView(Context context, int type, List<String> selected) {
        super(context, null, 0);
        this.type = type;
        if(selected!=null)
            selecedDataList.addAll(selected);
        initView();
    }

    public MultipleSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MultipleSelectView(Context context) {
        this(context, null);
    }

    public MultipleSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_multiple_select, this);
        // The title states the same limit that the tap listener enforces: 3 for build style,
        // otherwise 2.
        if(type != TYPE_BUILD_STYLE) {
            ((TextView) findViewById(R.id.tv_center_title)).setText(getContext().getString(R.string.project_edit_muite_selected_notice, 2));
        } else {
            ((TextView) findViewById(R.id.tv_center_title)).setText(getContext().getString(R.string.project_edit_muite_selected_notice, 3));
        }
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closes without setResult, so the caller gets Android's default RESULT_CANCELED.
                getActivity().finish();
            }
        });
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                intent.putStringArrayListExtra(PopActivity.EXTRA.POP_EXTRA_DATA, selecedDataList);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        // Built before any chip is created, because createTextView attaches it to each chip.
        // Creating it later would leave the chips with a null listener.
        onClickListener = new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    String text = tv.getText().toString();
                    // Deselecting is always allowed; the limit is checked only when adding.
                    if (selecedDataList.contains(text)) {
                        selecedDataList.remove(text);
                        tv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8E8E8E));
                    } else {
                        if(type != TYPE_BUILD_STYLE) {
                            // Example: in decoration mode with 2 chips chosen, a third tap only
                            // shows the toast and returns, so nothing changes.
                            if (selecedDataList.size() >= 2) {
                                ToastUtils.showShortToast("最多可选择2项");
                                return;
                            }
                        } else {
                            if (selecedDataList.size() >= 3) {
                                ToastUtils.showShortToast("最多可选择3项");
                                return;
                            }
                        }
                        selecedDataList.add(text);
                        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        tv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_base_color));
                    }
                }
            }
        };
        FlowLayout flowLayout = findViewById(R.id.flow_layout);
        switch (type) {
            case TYPE_BUILD_STYLE://建筑形式
                // The options come from string-array resources, so their text is also the value
                // returned in the result.
                dataList = new ArrayList<String>(Arrays.asList(getActivity().getResources().getStringArray(R.array.array_build_style)));
                break;
            case TYPE_DECORATION_STATUS://装修状况
                dataList = new ArrayList<String>(Arrays.asList(getActivity().getResources().getStringArray(R.array.array_decoration_status)));
                break;
        }
        if(!ArrayUtils.isEmptyList(dataList)){
            for (String data : dataList){
                flowLayout.addView(createTextView(data));
            }
            flowLayout.invalidate();
        }

    }

    /**
     * Makes one chip for an option. A chip whose text is already in the selection starts
     * highlighted; any other starts white with grey text. setPadding takes raw pixels, while the
     * text size is given in dip.
     */
    private TextView createTextView(String txt){
        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setMinWidth(DisplayUtil.designedDP2px(65));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(8, 12, 8, 12);
        if(!ArrayUtils.isEmptyList(selecedDataList) && selecedDataList.contains(txt)){
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_base_color));
        }else{
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8E8E8E));
        }
        textView.setOnClickListener(onClickListener);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setText(txt);
        childViewList.add(textView);
        return textView;
    }

    /**
     * Throws ClassCastException if the view's Context is not an Activity.
     */
    private Activity getActivity(){
        return (Activity) getContext();
    }
}
