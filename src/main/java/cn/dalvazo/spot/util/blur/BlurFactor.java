/*
 * Mutable blur settings: target width and height, plus radius, sampling and color defaulting to
 * 25, 1 and 0.
 */
package cn.dalvazo.spot.util.blur;

public class BlurFactor {
    public static final int DEFAULT_RADIUS = 25;
    public static final int DEFAULT_SAMPLING = 1;

    public int width, height;
    public int radius  =DEFAULT_RADIUS;
    public int sampling =DEFAULT_SAMPLING;
    public int color =0;

}
