package cn.dalvazo.spot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.facebook.imagepipeline.nativecode.NativeJpegTranscoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco resizes and rotates JPEGs with its own native library, which exists only for Android
 * devices. On this host the same work is done with the platform's bitmap calls.
 */
@Implements(NativeJpegTranscoder.class)
public class ShadowNativeJpegTranscoder {

    @Implementation
    protected static void __staticInitializer__() {
        // The native library is not loaded on this host.
    }

    @Implementation
    protected static void nativeTranscodeJpeg(InputStream in, OutputStream out, int rotationAngle,
                                              int scaleNumerator, int quality) throws IOException {
        Bitmap source = BitmapFactory.decodeStream(in);
        if (source == null) {
            throw new IOException("not a decodable JPEG");
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleNumerator / 8f, scaleNumerator / 8f);
        matrix.postRotate(rotationAngle);
        Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true)
                .compress(Bitmap.CompressFormat.JPEG, quality, out);
    }

    @Implementation
    protected static void nativeTranscodeJpegWithExifOrientation(InputStream in, OutputStream out, int exifOrientation,
                                                                 int scaleNumerator, int quality) throws IOException {
        int[] angles = {0, 0, 0, 180, 0, 0, 90, 0, 270};
        nativeTranscodeJpeg(in, out, exifOrientation > 0 && exifOrientation < angles.length ? angles[exifOrientation] : 0,
                scaleNumerator, quality);
    }
}
