/*
 * Draws a ShapeTextView background as a rounded rectangle with an optional triangular arrow on one
 * side, both filled with the inherited solid colour. readStyleParameters reads the arrow's side
 * and size from layout attributes. drawDrawable shrinks the rectangle by the arrow depth on that
 * side, then fills a triangle in the freed strip. A location of -1, the default when the attribute
 * is absent, draws the rectangle alone, and setmArrowLocation redraws after a change.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.dalretec.doctor.utils.DisplayUtils;

public class ShapeArrowView extends ShapeTextView {

    /**
     * 箭头的位置,左，右，上，下
     */
    private int mArrowLocation;
    /**
     * 箭头的宽和高
     */
    private int mArrowWidth;
    private int mArrowHeight;

    /**
     * Values compared against the integer from arrowLocationT; any value other than these and -1
     * leaves the rectangle full size and adds no points to the triangle path.
     */
    public static final int LEFT = 0, RIGHT = 1, TOP = 2, BOTTOM = 3;

    public ShapeArrowView(Context context) {
        super(context);
    }

    public ShapeArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void readStyleParameters(Context context, AttributeSet attributeSet) {
        super.readStyleParameters(context, attributeSet);

        // Reads the same styleable as the parent, after super has read the shared shape values.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ShapeTextView);

        try {

            // -1 when the attribute is absent, which means no arrow.
            mArrowLocation = a.getInt(R.styleable.ShapeTextView_arrowLocationT, -1);
            // Both arrow sizes default to 4 dp converted to pixels when not set in XML.
            mArrowWidth = a.getDimensionPixelOffset(R.styleable.ShapeTextView_arrowWidthT, DisplayUtils.dip2px(getContext(), 4));
            mArrowHeight = a.getDimensionPixelOffset(R.styleable.ShapeTextView_arrowHeightT, DisplayUtils.dip2px(getContext(), 4));

        } finally {
            // Recycled in finally so the pooled TypedArray is returned even if reading throws.
            a.recycle();
        }
    }

    @Override
    protected void drawDrawable(Canvas canvas) {
        // 绘制边框
        GradientDrawable gradientDrawable = new GradientDrawable();

        // 设置为矩形
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // 设置矩形的圆角半径
        if (radius != 0) {
            gradientDrawable.setCornerRadius(radius);
        } else {
            // A nonzero radius overrides the per-corner values; only with radius 0 are the four
            // inherited corner radii used, in GradientDrawable's clockwise order from top left.
            gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        }

        // 为箭头留出空间
        int left = 0;
        int top = 0;
        int right = getMeasuredWidth();
        int bottom = getMeasuredHeight();
        // For LEFT and RIGHT the arrow depth is mArrowWidth, for TOP and BOTTOM it is
        // mArrowHeight; a 100x40 view with a 4-pixel left arrow gets rectangle bounds (4, 0, 100,
        // 40).
        if (mArrowLocation != -1) {
            switch (mArrowLocation) {
                case LEFT:
                    left = mArrowWidth;
                    break;
                case RIGHT:
                    right = getMeasuredWidth() - mArrowWidth;
                    break;
                case TOP:
                    top = mArrowHeight;
                    break;
                case BOTTOM:
                    bottom = getMeasuredHeight() - mArrowHeight;
                    break;

            }
        }

        gradientDrawable.setBounds(left, top, right, bottom);

        // 设置背景颜色
        gradientDrawable.setColor(solidColor);
        // The stroke outlines only the rectangle; the triangle drawn next gets no stroke.
        gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);

        // 绘制
        gradientDrawable.draw(canvas);


        // 画三角
        if (mArrowLocation != -1) {
            Path path = new Path();
            switch (mArrowLocation) {
                case LEFT:
                    // Tip at the left edge, vertically centred, with its base along x =
                    // mArrowWidth, the rectangle's new left edge; in a view 40 high with
                    // mArrowHeight 8, the base spans y 16 to 24.
                    path.moveTo(0, getMeasuredHeight() / 2);
                    path.lineTo(mArrowWidth, (getMeasuredHeight() - mArrowHeight) / 2);
                    path.lineTo(mArrowWidth, (getMeasuredHeight() + mArrowHeight) / 2);
                    break;

                case RIGHT:
                    path.moveTo(getMeasuredWidth(), getMeasuredHeight() / 2);
                    path.lineTo(getMeasuredWidth() - mArrowWidth, (getMeasuredHeight() - mArrowHeight) / 2);
                    path.lineTo(getMeasuredWidth() - mArrowWidth, (getMeasuredHeight() + mArrowHeight) / 2);
                    break;
                case TOP:
                    // Here mArrowWidth is the base length along x and mArrowHeight the depth, the
                    // reverse of the LEFT and RIGHT cases.
                    path.moveTo(getMeasuredWidth() / 2, 0);
                    path.lineTo((getMeasuredWidth() - mArrowWidth) / 2, mArrowHeight);
                    path.lineTo((getMeasuredWidth() + mArrowWidth) / 2, mArrowHeight);
                    break;
                case BOTTOM:
                    path.moveTo(getMeasuredWidth() / 2, getMeasuredHeight());
                    path.lineTo((getMeasuredWidth() - mArrowWidth) / 2, getMeasuredHeight() - mArrowHeight);
                    path.lineTo((getMeasuredWidth() + mArrowWidth) / 2, getMeasuredHeight() - mArrowHeight);
                    break;
            }
            // 封闭
            path.close();
            // A default Paint fills the shape, and using solidColor makes the triangle match the
            // rectangle body.
            Paint paint = new Paint();
            paint.setColor(solidColor);
            canvas.drawPath(path, paint);

        }
    }

    public int getmArrowLocation() {
        return mArrowLocation;
    }

    public void setmArrowLocation(int mArrowLocation) {
        this.mArrowLocation = mArrowLocation;
        // Only a redraw is requested, not a relayout, since the arrow is carved out of the
        // existing measured size.
        invalidate();
    }
}
