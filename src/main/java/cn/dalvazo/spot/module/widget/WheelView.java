/*
 * A scroll view that snaps to rows of fixed height. setItems fills a vertical container with one
 * blank row, one row per item and another blank row, and the view is always measured to exactly
 * three rows. Every scroll change recolours the row nearest the middle. Lifting the finger or
 * calling scrollTo starts a 50 ms poll that waits until the scroll position stops moving, then
 * snaps to the nearest row and reports a changed selection through the listener.
 */
package cn.dalvazo.spot.module.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：一次显示三行，中间一行是选中项，上下各留一行空白（offset）。
 * 停止滚动后回调 onSelected，其中 selectedIndex 含上方的空白行，即第一项为 1。
 */
public class WheelView extends ScrollView {

    private static final int OFFSET = 1;
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;
    private static final int ITEM_HEIGHT_DP = 40;

    private final LinearLayout container;
    private final List<Object> items = new ArrayList<>();
    private final int itemHeight;
    /**
     * This is a container row index, so item i sits at row i + OFFSET. It starts at the first
     * item, which is why resting there after setItems reports nothing.
     */
    private int selectedIndex = OFFSET;
    private OnWheelViewListener onWheelViewListener;
    private int lastScrollY = -1;

    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Two samples taken 50 ms apart must agree; lastScrollY starts at -1, so the first
            // sample always waits for another.
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // Row boundaries are multiples of itemHeight. Example: with itemHeight 120 px (40 dp
            // at density 3), a y of 190 gives 1.58, which rounds to 2, so the view snaps to 240
            // and selects row 3, the third item.
            int index = Math.round((float) y / itemHeight);
            if (index * itemHeight != y) {
                smoothScrollTo(0, index * itemHeight);
            }
            select(index + OFFSET);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setItems(List<?> list) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createRow(""));
        }
        for (Object item : items) {
            container.addView(createRow(String.valueOf(item)));
        }
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createRow(""));
        }
        selectedIndex = OFFSET;
        // This goes through the overridden scrollTo, which starts the poll; at y 0 the poll
        // selects row 1, which equals selectedIndex, so no callback fires.
        scrollTo(0, 0);
        refreshRows();
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(text);
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: the height is always three rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * DISPLAY_COUNT, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshRows();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The poll starts on release because a fling may still be moving; it settles only once the
        // position stops changing.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startScrollStopCheck();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // 慢速滑动，便于停在某一行
        super.fling(velocityY / 3);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        startScrollStopCheck();
    }

    private void startScrollStopCheck() {
        lastScrollY = -1;
        removeCallbacks(scrollStopCheck);
        postDelayed(scrollStopCheck, 50);
    }

    private void select(int index) {
        // Clamps to the item rows so a position on a blank row still selects an item; with no
        // items, the early return skips the lookup.
        index = Math.max(OFFSET, Math.min(index, items.size() - 1 + OFFSET));
        if (items.isEmpty() || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        refreshRows();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex - OFFSET));
        }
    }

    private void refreshRows() {
        // Uses the same rounding as the snap, so the highlighted row matches the row the wheel
        // will settle on.
        int center = Math.round((float) getScrollY() / itemHeight) + OFFSET;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == center ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * A class with an empty method rather than an interface, so callers subclass it and override
     * onSelected.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, Object item) {
        }
    }
}
