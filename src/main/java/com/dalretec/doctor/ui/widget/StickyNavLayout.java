/*
 * Vertical LinearLayout that scrolls itself so the header can move off screen. scrollTo clamps the
 * offset between 0 and the header height, so the indicator stops at the top. onMeasure sizes the
 * content to the layout height minus the indicator, so indicator and content fill the view once
 * fully scrolled. onInterceptTouchEvent decides when a vertical drag belongs to this layout rather
 * than a child, and onTouchEvent then scrolls by the finger movement. Registered listeners hear
 * every change of scroll offset.
 */
package com.dalretec.doctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 吸顶布局：自上而下放头部、指示器和 ViewPager。向上滑时整体滚动，头部滚出屏幕后指示器停在顶部，
 * ViewPager 占满其下方；向下滑到内容顶端时头部回来。
 */
public class StickyNavLayout extends LinearLayout {

    private View mHeader;
    private View mIndicator;
    private View mContent;
    /**
     * Called in the order added; the same listener added twice is called twice.
     */
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final int mTouchSlop;
    /**
     * Shared by the intercept and touch paths as the y position of the previous step.
     */
    private float mLastY;
    /**
     * Once true, interception continues; it is reset on ACTION_DOWN in interception and on the end
     * of a gesture in onTouchEvent.
     */
    private boolean mDragging;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void attachToNavContent(View header, View indicator, View content) {
        // Earlier children are removed so repeated calls replace them, and adding order fixes the
        // top-to-bottom stacking.
        removeAllViews();
        mHeader = header;
        mIndicator = indicator;
        mContent = content;
        addView(header);
        addView(indicator);
        addView(content);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until attachToNavContent is called, only the plain LinearLayout measurement runs.
        if (mContent == null) {
            return;
        }
        // 内容区高度 = 本布局高度 - 指示器高度，这样头部滚走后指示器和内容正好占满
        int contentHeight = getMeasuredHeight() - mIndicator.getMeasuredHeight();
        // Example: a 1000px-high layout with a 100px indicator gives 900px of content. After the
        // header scrolls off, indicator and content exactly fill the 1000px.
        mContent.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(contentHeight, 0), MeasureSpec.EXACTLY));
    }

    private int maxScroll() {
        // Header height is the farthest scroll, so the indicator ends at the top edge.
        return mHeader == null ? 0 : mHeader.getMeasuredHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
        // View.scrollBy goes through scrollTo, so drags are clamped too. Example: with a 300px
        // header, 450 becomes 300 and -20 becomes 0.
        super.scrollTo(x, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : mScrollListeners) {
            listener.onScroll(l, t);
        }
    }

    public void scrollToTop() {
        scrollTo(0, 0);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                boolean headerShown = getScrollY() < maxScroll();
                // The touch point is moved into content coordinates, adding this layout's own
                // scroll offset, before asking whether anything under it can scroll up.
                boolean contentAtTop = mContent == null || !canScrollUpAt(mContent,
                        ev.getX() + getScrollX() - mContent.getLeft(), ev.getY() + getScrollY() - mContent.getTop());
                // 头部还在时拦截上滑；内容已到顶端时拦截下滑
                if (Math.abs(dy) > mTouchSlop && (dy < 0 && headerShown || dy > 0 && getScrollY() > 0 && contentAtTop)) {
                    mDragging = true;
                    // Resetting mLastY here keeps the first scroll step from jumping by the slop
                    // distance.
                    mLastY = ev.getY();
                }
                break;
        }
        // Returning true makes the remaining events of the gesture go to onTouchEvent, and the
        // child receives a cancel.
        return mDragging;
    }

    /**
     * 手指下是否有还能向上滚动的视图（当前页的列表等）。ViewPager 本身不纵向滚动，所以要问到它的页面里去
     */
    private static boolean canScrollUpAt(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are checked from last to first, so the view drawn on top is asked first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Converts the point into the child's coordinates, allowing for the group's
                // scroll.
                float childX = x + group.getScrollX() - child.getLeft();
                float childY = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childX < child.getWidth()
                        && childY >= 0 && childY < child.getHeight() && canScrollUpAt(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Claiming ACTION_DOWN keeps the later MOVE events coming here when no child took
                // the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive step. Example: mLastY 500 and y 470 scroll
                // by 30, clamped by scrollTo.
                scrollBy(0, (int) (mLastY - event.getY()));
                mLastY = event.getY();
                return true;
            default:
                // Any other action, such as UP or CANCEL, ends the drag.
                mDragging = false;
                return true;
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY);
    }
}
