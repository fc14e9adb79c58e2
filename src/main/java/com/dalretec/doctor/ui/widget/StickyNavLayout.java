package com.dalretec.doctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final int mTouchSlop;
    private float mLastY;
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
        if (mContent == null) {
            return;
        }
        // 内容区高度 = 本布局高度 - 指示器高度，这样头部滚走后指示器和内容正好占满
        int contentHeight = getMeasuredHeight() - mIndicator.getMeasuredHeight();
        mContent.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(contentHeight, 0), MeasureSpec.EXACTLY));
    }

    private int maxScroll() {
        return mHeader == null ? 0 : mHeader.getMeasuredHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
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
                boolean contentAtTop = mContent == null || !mContent.canScrollVertically(-1);
                // 头部还在时拦截上滑；内容已到顶端时拦截下滑
                if (Math.abs(dy) > mTouchSlop && (dy < 0 && headerShown || dy > 0 && getScrollY() > 0 && contentAtTop)) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (mLastY - event.getY()));
                mLastY = event.getY();
                return true;
            default:
                mDragging = false;
                return true;
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY);
    }
}
