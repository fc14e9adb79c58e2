/*
 * Draws its own rounded-rectangle background under the text on every draw pass. The shape's corner
 * radii, fill color, stroke and dash are read once from XML attributes in the constructor and kept
 * in protected fields. onDraw paints that background through drawDrawable before letting TextView
 * draw the text, so subclasses can change the fields or override drawDrawable to change the look.
 * Changing a field later takes effect only on the next draw, such as one requested with
 * invalidate().
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自己画背景的 TextView：圆角（统一或四角分别设置）、填充色、描边和虚线描边都来自 ShapeTextView 属性
 */
public class ShapeTextView extends TextView {

    /**
     * When non-zero this single radius is used for all four corners and the four per-corner fields
     * are ignored.
     */
    protected float radius;
    protected float topLeftRadius;
    protected float topRightRadius;
    protected float bottomRightRadius;
    protected float bottomLeftRadius;
    protected int solidColor;
    /**
     * Whole pixels, because it is read with getDimensionPixelSize; 0 draws no visible border.
     */
    protected int strokeWidth;
    protected int strokeColor;
    /**
     * A dashWidth of 0 draws the stroke as a solid line; both values are in pixels.
     */
    protected float dashWidth;
    protected float dashGap;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read right after the TextView is built; with the one-argument constructor
        // attrs is null, so every field falls back to its default of 0, giving a transparent fill
        // and no border.
        readStyleParameters(context, attrs);
    }

    protected void readStyleParameters(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ShapeTextView);
        try {
            radius = a.getDimension(R.styleable.ShapeTextView_radiusT, 0);
            topLeftRadius = a.getDimension(R.styleable.ShapeTextView_topLeftRadiusT, 0);
            topRightRadius = a.getDimension(R.styleable.ShapeTextView_topRightRadiusT, 0);
            bottomRightRadius = a.getDimension(R.styleable.ShapeTextView_bottomRightRadiusT, 0);
            bottomLeftRadius = a.getDimension(R.styleable.ShapeTextView_bottomLeftRadiusT, 0);
            solidColor = a.getColor(R.styleable.ShapeTextView_solidColorT, 0);
            strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeTextView_strokeWidthT, 0);
            strokeColor = a.getColor(R.styleable.ShapeTextView_strokeColorT, 0);
            dashWidth = a.getDimension(R.styleable.ShapeTextView_dashWidthT, 0);
            dashGap = a.getDimension(R.styleable.ShapeTextView_dashGapT, 0);
        } finally {
            // The TypedArray is returned to the system in finally so it is released even when
            // reading a value throws.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background goes down first so that the text TextView draws afterwards lands on top
        // of it.
        drawDrawable(canvas);
        super.onDraw(canvas);
    }

    /**
     * 画整块背景；子类可改画法
     */
    protected void drawDrawable(Canvas canvas) {
        // A fresh drawable is built on each draw, so it always reflects the current field values.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (radius != 0) {
            drawable.setCornerRadius(radius);
        } else {
            // setCornerRadii takes 8 values, an x and y radius per corner in the order top-left,
            // top-right, bottom-right, bottom-left; each pair repeats one value so every corner is
            // a circular arc.
            drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        }
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        // Bounds use the measured size with no padding taken off, so the shape covers the whole
        // view.
        drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        drawable.draw(canvas);
    }
}
