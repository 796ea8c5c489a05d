/*
 * Draws the overlay above a camera preview: a translucent mask outside the framing rectangle, a
 * hint line under it, four corner brackets, and a scan-line bitmap that slides down inside the
 * frame. onDraw does nothing until setCameraManager has been called and both framing rectangles
 * exist. Each drawn frame moves the line and schedules another redraw of the frame area 10 ms
 * later, so lineOffsetCount carries the animation from one call to the next. The two IScanView
 * callbacks for the viewfinder and result points do nothing here.
 */
package com.google.zxing.client.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.R;
import com.google.zxing.client.android.camera.CameraManager;

/**
 * 自动扫描，无其他动作的View
 */
public class AutoScannerView extends View implements IScanView {

    /**
     * These sizes are in dp and become pixels in the constructor when multiplied by the screen
     * density.
     */
    private static final int TRIANGLE_LENGTH = 20;//三角的长度
    private static final int TRIANGLE_WIDTH = 3;//三角的宽度
    private static final int TEXT_MARGIN_TOP = 30;//文字距离扫描框的间隙
    private static final int TEXT_SIZE = 14;//文字的字体大小
    private static final int SCAN_LINE_MARGIN = 10;// 扫描线到框近的距离
    private static final String TEXT_TIPS = "请将二维码放入扫描框内";

    private int textMarinTop;//文字距离扫描框的间隙
    private int textSize;//文字的字体大小
    private int scanLineMargin;//扫描线的距离框边的距离
    private int triangleLength;//三角的长度
    private int triangleWidth;//三角的宽度
    private CameraManager cameraManager;//相机工具类
    /**
     * Pixel distance of the scan line below frame.top. It grows by 6 on each drawn frame and
     * returns to 0 once it passes the frame height minus scanLineMargin.
     */
    private int lineOffsetCount = 0;//扫描线位移量

    private Paint maskPaint;//黑色遮罩Paint
    private Paint trianglePaint;//四个边角的Paint
    private Paint linePaint;//扫描线的Paint
    private Paint textPaint;//文字的Paint

    /**
     * Created once and reset on every draw, so no new Path objects are made per frame.
     */
    private final Path leftTopPath;//左上角的path
    private final Path rightTopPath;//右上角的path
    private final Path leftBottomPath;//左下角的path
    private final Path rightBottomPath;//右下角的path

    private final Bitmap bmpScanLine;//需要画的扫描线的图片


    public AutoScannerView(Context context, AttributeSet attrs) {//必须要有两个参构造函数，否则布局中引用时报错
        super(context, attrs);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The cast truncates. At density 1.5, for example, the length becomes 30 px and the width
        // 3 × 1.5 = 4.5 becomes 4 px.
        triangleLength = (int) (TRIANGLE_LENGTH * dm.density);
        triangleWidth = (int) (TRIANGLE_WIDTH * dm.density);
        textMarinTop = (int) (TEXT_MARGIN_TOP * dm.density);
        textSize = (int) (TEXT_SIZE * dm.density);
        scanLineMargin = (int) (SCAN_LINE_MARGIN * dm.density);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 0x60 makes the mask a partly transparent black, so the preview stays visible
        // around the frame.
        maskPaint.setColor(0x60000000);// 遮罩颜色
        trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trianglePaint.setColor(0xff76ee00);
        trianglePaint.setStrokeWidth(triangleWidth);
        trianglePaint.setStyle(Paint.Style.STROKE);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xffff0000);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xffcccccc);
        textPaint.setTextSize(textSize);

        leftTopPath = new Path();
        rightTopPath = new Path();
        leftBottomPath = new Path();
        rightBottomPath = new Path();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 decodes the bitmap without an alpha channel at two bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bmpScanLine = BitmapFactory.decodeResource(getResources(), R.drawable.scan_line, options);

    }

    /**
     * 设置camera管理类
     *
     * @param cameraManager
     */
    @Override
    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * An early return also skips the delayed invalidate at the end. The animation then stops until
     * something else invalidates the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 必须使用非CameraPreview中Framing的Rect
        if (cameraManager == null) {
            return;
        }

        Rect frame = cameraManager.getFramingRect();
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        // previewFrame is only checked for null. Everything is drawn with frame.
        if (frame == null || previewFrame == null) {
            return;
        }

        drawShadow(canvas, frame);//画阴影
        drawText(canvas, frame);//画文字
        drawTriangle(canvas, frame);//画三角
        //画扫描线
        if (lineOffsetCount > (frame.bottom - frame.top - scanLineMargin)) {
            lineOffsetCount = 0;
        } else {
            // The offset grows before drawing, so the first visible line sits 6 px below
            // frame.top.
            lineOffsetCount += 6;
            Rect scanRect = new Rect();
            scanRect.left = frame.left;
            scanRect.top = frame.top + lineOffsetCount;
            scanRect.right = frame.right;
            // The destination rectangle is scanLineMargin tall and as wide as the frame, and
            // drawBitmap scales the whole bitmap into it.
            scanRect.bottom = frame.top + scanLineMargin + lineOffsetCount;
            //画Bitmap
            canvas.drawBitmap(bmpScanLine, null, scanRect, linePaint);
        }

        // Request another update at the animation interval, but only
        // repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(10, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * 画四个三角
     * @param canvas
     * @param frame
     */
    private void drawTriangle(Canvas canvas, Rect frame) {
        //左上角
        leftTopPath.reset();
        // A stroke is centred on its path, so moving the path in by half the stroke width keeps
        // each bracket inside the frame edge. At width 9, integer division gives an inset of 4.
        leftTopPath.moveTo(frame.left + triangleLength, frame.top + triangleWidth / 2);
        leftTopPath.lineTo(frame.left + triangleWidth / 2, frame.top + triangleWidth / 2);
        leftTopPath.lineTo(frame.left + triangleWidth / 2, frame.top + triangleLength);
        canvas.drawPath(leftTopPath, trianglePaint);
        //右上角
        rightTopPath.reset();
        rightTopPath.moveTo(frame.right - triangleLength, frame.top + triangleWidth / 2);
        rightTopPath.lineTo(frame.right - triangleWidth / 2, frame.top + triangleWidth / 2);
        rightTopPath.lineTo(frame.right - triangleWidth / 2, frame.top + triangleLength);
        canvas.drawPath(rightTopPath, trianglePaint);
        //左下角
        leftBottomPath.reset();
        leftBottomPath.moveTo(frame.left + triangleWidth / 2, frame.bottom - triangleLength);
        leftBottomPath.lineTo(frame.left + triangleWidth / 2, frame.bottom - triangleWidth / 2);
        leftBottomPath.lineTo(frame.left + triangleLength, frame.bottom - triangleWidth / 2);
        canvas.drawPath(leftBottomPath, trianglePaint);
        //右下角
        rightBottomPath.reset();
        rightBottomPath.moveTo(frame.right - triangleLength, frame.bottom - triangleWidth / 2);
        rightBottomPath.lineTo(frame.right - triangleWidth / 2, frame.bottom - triangleWidth / 2);
        rightBottomPath.lineTo(frame.right - triangleWidth / 2, frame.bottom - triangleLength);
        canvas.drawPath(rightBottomPath, trianglePaint);
    }

    private void drawText(Canvas canvas, Rect frame) {
        // The text is centred across the whole canvas, not the frame.
        float tx = (canvas.getWidth() - textPaint.measureText(TEXT_TIPS)) / 2;
        // drawText places the baseline at y, so the text sits textMarinTop pixels below
        // frame.bottom, measured to its baseline.
        float ty = frame.bottom + textMarinTop;
        canvas.drawText(TEXT_TIPS, tx, ty, textPaint);
    }

    private void drawShadow(Canvas canvas, Rect frame) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The four bands cover top, left, right and bottom. They leave the interior, the column at
        // frame.right and the row at frame.bottom uncovered.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);
    }

    /**
     * These callbacks do nothing in this view.
     */
    @Override
    public void drawViewfinder() {

    }

    @Override
    public void addPossibleResultPoint(ResultPoint point) {

    }
}
