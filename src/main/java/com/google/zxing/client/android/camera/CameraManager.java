package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 扫码取景框的位置: 屏幕中间、边长为屏幕短边5/8的正方形
 */
public class CameraManager {
    private final Rect framingRect;

    public CameraManager(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
        int left = (metrics.widthPixels - size) / 2;
        int top = (metrics.heightPixels - size) / 2;
        framingRect = new Rect(left, top, left + size, top + size);
    }

    /** 取景框在屏幕上的位置 **/
    public Rect getFramingRect() {
        return framingRect;
    }

    /**
     * The preview fills the screen, so the frame has the same coordinates in the preview.
     */
    public Rect getFramingRectInPreview() {
        return new Rect(framingRect);
    }
}
