package cn.dalvazo.spot.module.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.config.constant.BusinessRelatedConstant;
import cn.dalvazo.spot.module.widget.WheelView;
import cn.dalvazo.spot.util.KeyToValuePair;
import cn.dalvazo.spot.util.Pair;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;
import java.util.TreeMap;

/**
 * Bottom picker with one or two wheels; OK returns the selected pairs to the host Activity as
 * result extras, Cancel finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
public class PopWheelView extends FrameLayout implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvOk;
    private View layoutWheel;
    private WheelView wvLeft;
    private WheelView wvRight;
    private LinearLayout llWheelRight;

    private int popType;
    private boolean isHuXing;

    private Pair leftSelectedPair;
    private Pair rightSelectedPair;

    public PopWheelView(Context context) {
        this(context, null);
    }

    public PopWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        layoutWheel = LayoutInflater.from(getContext()).inflate(R.layout.layout_wheel, this);
        tvCancel = layoutWheel.findViewById(R.id.tv_cancel);
        tvOk = layoutWheel.findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        wvLeft = layoutWheel.findViewById(R.id.wv_left);

        wvRight = layoutWheel.findViewById(R.id.wv_right);

        // The right wheel's container is only made visible in two-wheel mode, by setHuXingType.
        llWheelRight = findViewById(R.id.ll_wheel_right);

    }

    /**
     * popType is a key into BusinessRelatedConstant.MAPS; with no matching map the wheel stays
     * empty and OK returns a null "extra_data".
     */
    public void setPopType(int popType) {
        this.popType = popType;
        setSingleWheel(BusinessRelatedConstant.MAPS.get(popType));
    }

    private void setSingleWheel(TreeMap<Integer, String> map) {
        if (map != null) {
            final List<KeyToValuePair> pairs = KeyToValuePair.fromTreeMap(map);
            wvLeft.setItems(pairs);
            wvLeft.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, Object item) {
                    super.onSelected(selectedIndex, item);

                    // The listener's index is treated as one ahead of the pairs list, so 1 is
                    // subtracted to reach the matching pair.
                    leftSelectedPair = pairs.get(selectedIndex - 1);
                }
            });
            // Default selection for when OK is pressed without scrolling; an empty map makes this
            // get(0) throw.
            leftSelectedPair = pairs.get(0);
        }
    }

    /**
     * Both ids must resolve to maps, or neither wheel is filled; the right wheel is shown either
     * way.
     */
    public void setHuXingType(int shiType, int tingType) {
        isHuXing = true;
        setTwoWheel(BusinessRelatedConstant.MAPS.get(shiType), BusinessRelatedConstant.MAPS.get(tingType));
        llWheelRight.setVisibility(View.VISIBLE);
    }

    private void setTwoWheel(TreeMap<Integer, String> map1, TreeMap<Integer, String> map2) {
        if (map1 != null && map2 != null) {
            final List<KeyToValuePair> pairsLeft = KeyToValuePair.fromTreeMap(map1);
            wvLeft.setItems(pairsLeft);
            wvLeft.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, Object item) {
                    super.onSelected(selectedIndex, item);

                    leftSelectedPair = pairsLeft.get(selectedIndex - 1);
                }
            });
            leftSelectedPair = pairsLeft.get(0);

            final List<KeyToValuePair> pairsRight = KeyToValuePair.fromTreeMap(map2);
            wvRight.setItems(pairsRight);
            wvRight.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, Object item) {
                    super.onSelected(selectedIndex, item);
                    rightSelectedPair = pairsRight.get(selectedIndex - 1);
                }
            });
            rightSelectedPair = pairsRight.get(0);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                // Two-wheel mode returns two separate extras; single mode uses "extra_data", which
                // callers read.
                if (isHuXing) {
                    intent.putExtra("extra_data_shi", leftSelectedPair);
                    intent.putExtra("extra_data_ting", rightSelectedPair);
                } else {
                    intent.putExtra("extra_data", leftSelectedPair);
                }
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }

    /**
     * Assumes the view was inflated with an Activity context; any other context makes this cast
     * throw.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

}
