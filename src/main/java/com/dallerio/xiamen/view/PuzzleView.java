package com.dallerio.xiamen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

/**
 * 拼图：把选中的照片按网格拼成一张图，可导出为Bitmap
 */
public class PuzzleView extends View {

    private static final int IMG_SIZE = 600;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private Bitmap[] bitmaps = new Bitmap[0];
    private Bitmap saveBitmap;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImgUrl(List<String> urls) {
        bitmaps = new Bitmap[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            final Bitmap[] cells = bitmaps;
            Glide.with(getContext()).load(urls.get(i)).asBitmap().into(new SimpleTarget<Bitmap>(IMG_SIZE, IMG_SIZE) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    cells[index] = resource;
                    invalidate();
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = bitmaps.length;
        if (count == 0) return;
        // 1张一列，2~4张两列，更多三列
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int cellWidth = getWidth() / columns;
        int cellHeight = getHeight() / rows;
        int gap = (int) getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap == null) continue;
            int left = i % columns * cellWidth;
            int top = i / columns * cellHeight;
            dst.set(left + gap, top + gap, left + cellWidth - gap, top + cellHeight - gap);
            centerCrop(bitmap, dst.width(), dst.height());
            canvas.drawBitmap(bitmap, src, dst, paint);
        }
    }

    /**
     * 取图片中间与格子同比例的部分
     */
    private void centerCrop(Bitmap bitmap, int width, int height) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        if ((long) bw * height > (long) bh * width) {
            int w = bh * width / Math.max(height, 1);
            src.set((bw - w) / 2, 0, (bw + w) / 2, bh);
        } else {
            int h = bw * height / Math.max(width, 1);
            src.set(0, (bh - h) / 2, bw, (bh + h) / 2);
        }
    }

    /**
     * 拼好的图片，尚未布局或没有加载到图片时为null
     */
    public Bitmap getSaveBitmap() {
        boolean loaded = false;
        for (Bitmap bitmap : bitmaps) {
            loaded |= bitmap != null;
        }
        if (!loaded || getWidth() == 0 || getHeight() == 0) return null;
        if (saveBitmap != null) saveBitmap.recycle();
        saveBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(saveBitmap);
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        return saveBitmap;
    }

    public void destroyBitmap() {
        if (saveBitmap != null) {
            saveBitmap.recycle();
            saveBitmap = null;
        }
        bitmaps = new Bitmap[0];
    }
}
