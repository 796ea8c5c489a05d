/*
 * Draws a certificate image scaled to fit the view, with four rows over it; each row has a label
 * ending at the horizontal center, a value starting just right of it, and an underline.
 * onSizeChanged decodes and scales the drawable, creates the draw paint and builds the placement
 * matrix. onDraw reads those fields, so it relies on a size change having happened first. setData
 * replaces all four values and requests a redraw.
 */
package com.dallerio.xiamen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dallerio.xiamen.R;

/**
 * Desc : 自定义证书样式
 */
public class CredentialView extends View {

    /**
     * Fit-scaled copy of the certificate drawable, rebuilt on each size change.
     */
    private Bitmap bitmap;
    private Matrix matrix;
    private Paint paint;
    private int mWidth;
    private int mHeight;
    private Point center;
    private Point bmpCenter;

    private Paint leftTextPaint;
    private Paint rightTextPaint;
    private Paint linePaint;
    private int pdTop;
    /**
     * Pixels the value text is raised above its label's baseline.
     */
    private int linePaddingText = 1;
    /**
     * Labels and values are parallel arrays: row i draws types[i] left of the center and
     * contents[i] right of it.
     */
    private String[] types = new String[]{"尊敬的：","比赛项目：","完赛成绩：","名次："};
    private String[] contents = new String[]{"","","",""};


    public CredentialView(Context context) {
        super(context);
        init();
    }

    public CredentialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        rightTextPaint = new Paint();
        rightTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.credential_right_text));
        rightTextPaint.setAntiAlias(true);// 抗锯齿
        rightTextPaint.setStrokeWidth(10);
        // Both text paints use 18dp, converted with the screen density.
        rightTextPaint.setTextSize(dip2px(18));
        leftTextPaint = new Paint();
        leftTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.credential_left_text));
        leftTextPaint.setAntiAlias(true);// 抗锯齿
        leftTextPaint.setStrokeWidth(10);
        leftTextPaint.setTextSize(dip2px(18));

        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.credential_line));
        linePaint.setAntiAlias(true);// 抗锯齿
        linePaint.setStrokeWidth(1);
        // Extra vertical gap between rows, 30dp.
        pdTop = dip2px(30);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_ccie);
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();

        int sWidth = mWidth;
        int sHeight = mHeight;
        // The smaller of the two ratios makes the whole image fit inside the view. For example, a
        // 1000x600 view and a 500x500 image give min(2.0, 1.2) = 1.2, so the copy is 600x600.
        float scale = Math.min(sWidth * 1.0f / bmpWidth, sHeight * 1.0f / bmpHeight);

        bitmap = scaleBitmap(bmp, scale);

        bmpWidth = bitmap.getWidth();
        bmpHeight = bitmap.getHeight();

        center = new Point(mWidth / 2, mHeight / 2);
        bmpCenter = new Point(bmpWidth / 2, bmpHeight / 2);

        // The matrix applies these in order: first it shrinks to 90% around the view center, then
        // it shifts by the view center minus the scaled bitmap's center. For example, (500,300)
        // minus (300,300) moves the bitmap 200px right.
        matrix.postScale(0.9f, 0.9f, center.x, center.y);
        matrix.postTranslate((center.x) - bmpCenter.x, (center.y) - bmpCenter.y);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
        drawTextData(canvas);
    }

    private void drawTextData(Canvas canvas) {
        Rect rect = new Rect();
        paint.getTextBounds(types[0],0,types[0].length(),rect);
        // Bounds height of the first label, measured with paint; it is added once per row as extra
        // spacing.
        int len = rect.height();
        Paint.FontMetrics fm = leftTextPaint.getFontMetrics();
        // Despite its name, this is the x coordinate of the view's center, where labels end and
        // values and underlines begin.
        int textY = mWidth/2;
        // Uses integer division: a 1000px-high view gives 1000/5*3 = 600, then half of pdTop is
        // subtracted.
        int startY = (mHeight / 5 * 3) - pdTop/2;
        // 绘制文字
        for (int i=0 ; i<types.length; i++) {
            float typeLen = rightTextPaint.measureText(types[i]);
            // Row i's baseline is startY + i*(fm.bottom + pdTop + len); each label is measured so
            // that it ends exactly at the center.
            canvas.drawText(types[i],textY-typeLen,startY+i*fm.bottom+pdTop * i+len*i,rightTextPaint);
            // A null value from setData skips the text but still gets an underline. The underline
            // sits fm.bottom below the baseline and runs from the center to textY/2*3, e.g. 540 to
            // 810 on a 1080px view.
            if (contents[i] != null) {
                canvas.drawText(contents[i],textY+10,startY-linePaddingText+i*fm.bottom+pdTop * i+len*i,leftTextPaint);
            }
            // 绘制下划线
            canvas.drawLine(textY,startY+(i+1)*fm.bottom+pdTop * i+len*i,textY/2 * 3,startY+(i+1)*fm.bottom+pdTop * i+len*i,linePaint);
        }
    }

    public void setData(String content0,String content1,String content2,String content3) {
        contents[0] = content0;
        contents[1] = content1;
        contents[2] = content2;
        contents[3] = content3;
        // Schedules onDraw so the new values appear.
        invalidate();
    }

    private int dip2px(float dipValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 18dp at density 3 gives 54.
        return (int) (dipValue * scale + 0.5f);
    }


    private Bitmap scaleBitmap(Bitmap bm, float scale) {
        // A null source yields null.
        if (bm == null)
            return null;
        int height = bm.getHeight();
        int width = bm.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // With filter set to false, the scaled copy is made without bilinear filtering.
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // The source is recycled after the copy unless it was returned as is, so callers own only the returned bitmap.
        if (newbm != bm && !bm.isRecycled()) {
            bm.recycle();
        }
        return newbm;
    }

}
