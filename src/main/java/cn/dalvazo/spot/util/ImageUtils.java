/*
 * Downscales an image by a power of two so that its longer side is at most 1080, then writes it as
 * a JPEG.
 */
package cn.dalvazo.spot.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    private static final int MAX_SIDE = 1080;

    /**
     * 将图片缩到长边不超过 1080 后按 quality 存成 JPEG，成功返回 true
     */
    public static boolean compressImage(String srcPath, String destPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Example: for 4000 x 3000, 4000 / 2 = 2000 is still too large, and 4000 / 4 = 1000 fits,
        // so sample is 4. An unreadable file leaves the bounds at -1, and the later decode returns
        // null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dest)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            return false;
        } finally {
            // Recycled on every path after compress, so the pixel memory is released.
            bitmap.recycle();
        }
    }
}
