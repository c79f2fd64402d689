/*
 * Encodes a bitmap as lossless PNG into an in-memory buffer and returns the bytes, optionally
 * recycling the bitmap once it has been compressed.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress has written every byte to the buffer, so the returned
        // bytes are unaffected, but the caller must not draw the bitmap again.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
