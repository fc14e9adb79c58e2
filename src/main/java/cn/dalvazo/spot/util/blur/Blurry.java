/*
 * Blurs a snapshot of a view into an ImageView through a small builder chain. Composer collects
 * the radius, the sampling and the async flag into one BlurFactor, and capture hands that same
 * object to an ImageComposer. into draws the view into a bitmap, then runs blur either on the
 * calling thread or on a new thread, posting the result to the main thread.
 */
package cn.dalvazo.spot.util.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * 把一个 View 的截图模糊后放进 ImageView：Blurry.with(ctx).radius(25).sampling(3).capture(view).into(iv)
 */
public class Blurry {

    /**
     * The context is not used.
     */
    public static Composer with(Context context) {
        return new Composer();
    }

    public static class Composer {
        private final BlurFactor factor = new BlurFactor();
        private boolean async;

        public Composer radius(int radius) {
            factor.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            factor.sampling = sampling;
            return this;
        }

        public Composer async() {
            async = true;
            return this;
        }

        public ImageComposer capture(View view) {
            return new ImageComposer(view, factor, async);
        }
    }

    public static class ImageComposer {
        private final View capture;
        private final BlurFactor factor;
        private final boolean async;

        ImageComposer(View capture, BlurFactor factor, boolean async) {
            this.capture = capture;
            this.factor = factor;
            this.async = async;
        }

        public void into(final ImageView target) {
            factor.width = capture.getMeasuredWidth();
            factor.height = capture.getMeasuredHeight();
            // The measured size must be known: an unmeasured view reports 0, and then into does
            // nothing, as it also does for a null target.
            if (target == null || factor.width <= 0 || factor.height <= 0) {
                return;
            }
            final Bitmap source = Bitmap.createBitmap(factor.width, factor.height, Bitmap.Config.ARGB_8888);
            // The view is drawn on the calling thread even in async mode; only blur moves to the
            // background thread.
            capture.draw(new Canvas(source));
            if (!async) {
                target.setImageBitmap(blur(source, factor));
                return;
            }
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                final Bitmap blurred = blur(source, factor);
                handler.post(() -> target.setImageBitmap(blurred));
            }).start();
        }
    }

    /**
     * 先按 sampling 缩小，再横竖各做一遍半径为 radius / sampling 的均值模糊
     */
    static Bitmap blur(Bitmap source, BlurFactor factor) {
        // Example: a 300 x 600 view with sampling 3 and radius 25 becomes 100 x 200 pixels blurred
        // with r = 8; the returned bitmap keeps the reduced size.
        int sampling = Math.max(1, factor.sampling);
        int w = Math.max(1, factor.width / sampling);
        int h = Math.max(1, factor.height / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, factor.radius / sampling);
        // A horizontal pass followed by a vertical pass approximates a square box of side 2r + 1
        // at far lower cost.
        boxBlur(pixels, w, h, r, true);
        boxBlur(pixels, w, h, r, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] pixels, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            // Copying the line first means each average reads the values from before this pass,
            // not pixels already overwritten.
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at both ends, and n counts the pixels actually used; with
                // r = 2, pixel 0 averages pixels 0 to 2, so n is 3.
                for (int j = Math.max(0, i - r); j <= Math.min(length - 1, i + r); j++) {
                    int c = line[j];
                    // >>> keeps alpha positive; >> would sign-extend alpha values of 0x80 and
                    // above into negative numbers.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
