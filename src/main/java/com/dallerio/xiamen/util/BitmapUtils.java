/*
 * Bitmap helpers for encoding to Base64 JPEG, shrinking to fit a bounding box, measuring memory
 * and rotating.
 */
package com.dallerio.xiamen.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * JPEG 压缩后转 Base64，bitmap 为 null 时返回 null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality is 90 of 100, and NO_WRAP keeps the Base64 output free of line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 按比例缩小到 maxWidth x maxHeight 以内，不放大
     */
    public static Bitmap compressScale(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio makes both sides fit; for example, 4000x3000 into 1000x1000 gives
        // min(0.25, 0.333) = 0.25 and a 1000x750 result.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            // When the bitmap already fits, the same instance is returned, not a copy.
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * 占用内存（字节）
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    /**
     * 顺时针旋转 degrees 度
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For a non-zero angle a new bitmap is built; a 90 or 270 degree turn swaps width and
        // height, and filtering smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
