/*
 * Builds a GradientDrawable through a chained Builder that sets corner radii, fill colour and a
 * solid or dashed stroke. Every setter changes the one drawable the Builder owns and returns the
 * Builder. create hands out that same drawable, so setter calls made after create still change it.
 * The stroke fields keep the last width, colour, dash width and gap, so each single stroke setter
 * can reapply all four together.
 */
package com.dalretec.doctor.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class RadiuBackgroundDrawable {


    public static class Builder {
        /**
         * These four start at 0; a dash width of 0 gives a solid line, so the stroke stays solid
         * until setDashWidth or setStroke supplies one.
         */
        protected int strokeWidth;
        protected int strokeColor;
        protected int dashWidth;
        protected int dashGap;
        /**
         * Owned by this Builder and returned by create directly, not copied.
         */
        private GradientDrawable gradientDrawable = new GradientDrawable();

        public Drawable create() {
            return gradientDrawable;
        }


        /**
         * 设置圆角
         *
         * @param radius 设置相同的4个圆角
         */
        public Builder setRadius(int radius) {
            // One radius for all four corners; whichever of the two setRadius calls comes last
            // decides the corners.
            gradientDrawable.setCornerRadius(radius);
            return this;
        }

        /**
         * 设置不同的圆角
         *
         * @param topLeftRadius     左上角
         * @param topRightRadius    右上角
         * @param bottomLeftRadius  左下角
         * @param bottomRightRadius 右下角
         */
        public Builder setRadius(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
            // GradientDrawable takes an x and y radius per corner, clockwise from top left, so
            // bottom-right comes before bottom-left even though the parameters list bottom-left
            // first: setRadius(4, 8, 12, 16) gives {4,4,8,8,16,16,12,12}.
            gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius
                    , bottomLeftRadius, bottomLeftRadius});
            return this;
        }

        /**
         * 设置背景颜色
         *
         * @param solidColor 背景颜色
         */
        public Builder setSolidColor(int solidColor) {
            gradientDrawable.setColor(solidColor);
            return this;
        }

        //stroke

        /**
         * 设置虚边框
         *
         * @param strokeWidth 边框宽度
         * @param strokeColor 边框颜色
         * @param dashWidth   虚线段宽度
         * @param dashGap     虚线间隔
         */

        public Builder setStroke(int strokeWidth, int strokeColor, int dashWidth, int dashGap) {
            this.strokeWidth = strokeWidth;
            this.strokeColor = strokeColor;
            this.dashWidth = dashWidth;
            this.dashGap = dashGap;
            // Stores all four values so the single-value setters below can later reapply them
            // unchanged.
            gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
            return this;

        }

        /**
         * 设置边框宽度和颜色
         *
         * @param width 边框宽度
         * @param color 边框颜色
         */
        public Builder setStrokeWidthAndColor(int width, int color) {
            strokeWidth = width;
            strokeColor = color;
            // Reuses the stored dash width and gap, so a dashed stroke stays dashed when only
            // width and colour change.
            gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
            return this;

        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
            return this;
        }

        public Builder setStrokeWidth(int width) {
            strokeWidth = width;
            gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
            return this;

        }

        public Builder setDashGap(int dashGap) {
            this.dashGap = dashGap;
            // The parameter shadows the field, but both hold the new gap after the assignment, so
            // the call uses it.
            gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
            return this;

        }

        public Builder setDashWidth(int dashWidth) {
            this.dashWidth = dashWidth;
            // Same pattern as setDashGap: the stored width, colour and gap are reapplied with the
            // new dash width.
            gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
            return this;

        }
    }

}
