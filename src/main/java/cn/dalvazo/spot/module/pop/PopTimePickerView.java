/*
 * A date picker for PopActivity, built on GregorianLunarCalendarView. A change listener keeps the
 * latest date as a "year-month-day" string. On OK, getDate supplies that string, or the view's
 * current date if the user never scrolled, and checkTimeValid tests it. When isBefore is set, days
 * after today are rejected with a toast and the popup stays open. A valid date is returned as
 * "Y年M月D日" text under POP_EXTRA_DATA with RESULT_OK.
 */
package cn.dalvazo.spot.module.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.widget.calendar.ChineseCalendar;
import com.dalretec.doctor.widget.calendar.GregorianLunarCalendarView;

import java.util.Calendar;

public class PopTimePickerView extends FrameLayout implements View.OnClickListener{

    private View timeSelector;
    private TextView tvCancel;
    private TextView tvOk;
    private GregorianLunarCalendarView calendarView;
    /**
     * Stays empty until the user scrolls; empty tells getDate and getTextDate to read the calendar
     * view instead.
     */
    private String mSelectedDate = "";
    /**
     * Assigned after initView has already run through this(context, null). That works because it
     * is read only when OK is clicked.
     */
    private boolean isBefore;

    public PopTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PopTimePickerView(Context context, boolean isBefore) {
        this(context, null);
        this.isBefore = isBefore;
    }

    public PopTimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(){
        timeSelector = LayoutInflater.from(getContext()).inflate(R.layout.layout_time_selector, this);
        tvCancel = timeSelector.findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        initWheelView();
    }

    private void initWheelView(){
        calendarView = timeSelector.findViewById(R.id.calendar_view);
        calendarView.init();
        calendarView.setOnDateChangedListener(calendarData -> {
            Calendar calendar = calendarData.getCalendar();
            // Calendar.MONTH counts from zero, hence the +1, and no part is zero-padded: month
            // index 2 with day 5 gives "...-3-5".
            mSelectedDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.tv_ok:
                String date = getDate();

                // An invalid date shows a toast and leaves the popup open.
                if(checkTimeValid(date)){
                    Intent intent = new Intent();
                    intent.putExtra(PopActivity.EXTRA.POP_EXTRA_DATA, getTextDate());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }else{
                	ToastUtils.showShortToast("时间无效");
                }
                break;
        }
    }

    /**
     * Valid means exactly three dash-separated parts. When isBefore is set, the date must also not
     * be after today. The month is turned back to zero-based before it goes to ChineseCalendar.
     */
    private boolean checkTimeValid(String date){
        boolean isValid = false;
        if(!TextUtils.isEmpty(date)){
            String[] times = date.split("-");
            if(times.length == 3){
                String year = times[0];
                String moth = times[1];
                String day = times[2];
                Calendar c = new ChineseCalendar(Integer.parseInt(year), Integer.parseInt(moth) - 1, Integer.parseInt(day));
                if(isBefore){
                    // Today is built through the same ChineseCalendar constructor from the current
                    // year, month and day, so both values are made the same way. A chosen date
                    // equal to today is not after it, so it passes.
                    if(c.after(new ChineseCalendar(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)))){
                        isValid = false;
                    }else{
                        isValid = true;
                    }
                }else{
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * Prefers the listener's value; otherwise it reads the calendar view's current position. Both
     * paths produce the same "y-m-d" format that checkTimeValid parses.
     */
    private String getDate(){
        String date = "";
        if(!TextUtils.isEmpty(mSelectedDate)){
            date = mSelectedDate;
        } else {
            GregorianLunarCalendarView.CalendarData calendarData =
                    calendarView.getCalendarData();
            Calendar calendar = calendarData.getCalendar();
            date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        return date;
    }

    /**
     * Uses the same source order as getDate, but joins the parts with 年, 月 and 日. Example: parts
     * Y, M and D give "Y年M月D日". A stored value without exactly three parts gives an empty string.
     */
    private String getTextDate(){
        String date = "";
        if(!TextUtils.isEmpty(mSelectedDate)){
            String[] split = mSelectedDate.split("-");
            if(split.length != 3){
                date = "";
            } else {
                String year = split[0];
                String moth = split[1];
                String day = split[2];
                date = year + "年" + moth + "月" + day + "日";
            }
        } else {
            GregorianLunarCalendarView.CalendarData calendarData =
                    calendarView.getCalendarData();
            Calendar calendar = calendarData.getCalendar();
            date = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        }
        return date;
    }


    /**
     * Throws ClassCastException if the view's Context is not an Activity.
     */
    private Activity getActivity(){
        return (Activity) getContext();
    }
}
