/*
 * Draws a step counter as a 270-degree ring with the step count and two text rows below it.
 * setCurrentCount stores the target and the clamped count, picks a font size from the digit count,
 * and starts an animator. The animator moves currentAngleLength from the old fraction of the ring
 * to the new one and invalidates on every frame. onDraw paints the dimmed full ring, then the
 * progress arc, then the texts. The ring's square comes from the width alone, while text rows are
 * placed from the height's midpoint.
 */
package com.dallerio.xiamen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dallerio.xiamen.R;

public class StepArcView extends View {
    /**
     * Field initializers run after View's constructor, so getContext is usable here and in
     * themeColor.
     */
    private float borderWidth = dipToPx((int) 16f); // 外圆弧的宽度
    /**
     * Stays 0 until setTextSize runs, which setCurrentCount does, so the count has size zero
     * before the first call.
     */
    private float numberTextSize = 0f; // 所画步数文字的大小
    private String stepNumber = "0"; // 步数
    /**
     * Canvas angles run clockwise from three o'clock, so 135 starts lower left and a 270-degree
     * sweep ends lower right at 405 (45), leaving the gap at the bottom.
     */
    private float startAngle = 135; // 开始角度
    private float angleLength = 270; // 弧形的长度
    private float currentAngleLength = 0; // 动画变化弧形长度
    private int animationLength = 3000; // 开始动画时间
    private int themeColor = ContextCompat.getColor(getContext(), R.color.btn_theme_color); // 主题色
    private int initStep = 3000; // 目标步数

    public StepArcView(Context context) {
        super(context);
    }

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int center = width / 2; // 获取圆心的x坐标
        // Inset by the stroke width so the stroke, centered on the path, stays inside the view;
        // width 400 and border 48 give a box from 48 to 352.
        RectF oval = new RectF(0 + borderWidth, borderWidth, center * 2 - borderWidth, center * 2 - borderWidth); // 用于画圆弧的框
        drawArcYellow(canvas, oval); // 画外层的圆弧
        drawArcRed(canvas, oval); // 画内层的圆弧
        drawTextNumber(canvas, center); // 画步数
        drawTextStepString(canvas, center); // 画"今日步数"和目标步数
    }

    /**
     * 画扇形的外弧背景
     *
     * @param canvas 画板
     */
    private void drawArcYellow(Canvas canvas, RectF oval) {
        Paint paint = new Paint();
        paint.setColor(themeColor);
        paint.setStrokeJoin(Paint.Join.ROUND); // 结合处为圆弧
        paint.setStrokeCap(Paint.Cap.ROUND); // 画笔为圆形
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        // Alpha 120 of 255 dims the full background ring; the progress arc drawn next keeps the
        // theme color's own alpha.
        paint.setAlpha(120);
        paint.setAntiAlias(true); // 消除锯齿
        paint.setStrokeWidth(borderWidth);
        canvas.drawArc(oval, startAngle, angleLength, false, paint);
    }

    /**
     * 画扇形内弧背景
     *
     * @param canvas 画板
     */
    private void drawArcRed(Canvas canvas, RectF oval) {
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND); // 结合处为圆弧
        paint.setStrokeCap(Paint.Cap.ROUND); // 画笔为圆
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setAntiAlias(true); // 消除锯齿
        paint.setStrokeWidth(borderWidth);
        paint.setColor(themeColor);
        canvas.drawArc(oval, startAngle, currentAngleLength, false, paint);
    }

    /**
     * 画步数
     *
     * @param canvas 画板
     * @param center 中心点
     */
    private void drawTextNumber(Canvas canvas, int center) {
        Paint paint = new Paint(); // 获取画笔
        paint.setTextAlign(Paint.Align.CENTER); // 字体居中对齐，
        paint.setAntiAlias(true); // 抗锯齿
        paint.setTextSize(numberTextSize); // 设置画笔字体大小
        paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        paint.setColor(themeColor);
        Rect rect = new Rect();
        paint.getTextBounds(stepNumber, 0, stepNumber.length(), rect);
        // The baseline is the vertical midpoint plus half the text height, which centers the
        // digits on the midpoint.
        canvas.drawText(stepNumber, center, getHeight() / 2 + rect.height() / 2, paint); // 画步数
    }

    /**
     * 画汉字步数
     *
     * @param canvas 画板
     * @param center 中心点
     */
    private void drawTextStepString(Canvas canvas, int center) {
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.title_color));
        Rect rect = new Rect();
        paint.setTextSize(dipToPx((int) 18f));
        paint.getTextBounds("今日步数", 0, "今日步数".length(), rect);
        int temprect = rect.height();
        // The label sits below the count: midpoint plus its own height plus the number's height
        // from getFontHeight. The goal row below adds the label height at 18dp, the label height
        // remeasured at 20dp, and a 20dp gap.
        canvas.drawText("今日步数", center, getHeight() / 2 + rect.height() + getFontHeight(numberTextSize), paint);
        String goal = "目标 " + initStep;
        paint.setTextSize(dipToPx((int) 20f));
        paint.getTextBounds("今日步数", 0, "今日步数".length(), rect);
        canvas.drawText(goal, center, getHeight() / 2 + temprect + rect.height() + getFontHeight(numberTextSize) +
                dipToPx((int) 20f), paint);
    }

    /**
     * 获取字体在画布中的高度
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect rect = new Rect();
        paint.getTextBounds(stepNumber, 0, stepNumber.length(), rect);
        return rect.height();
    }

    /**
     * 根据密度设置单位
     */
    private int dipToPx(float value) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; density 1.5 and 15dp give 22.5 + 0.5 = 23 pixels.
        return (int) (value * density + (value >= 0.0F ? 0.5F : -0.5F));
    }


    /**
     * 设置当前进度
     *
     * @param target  目标步数
     * @param current 当前步数
     */
    public void setCurrentCount(int target, int current) {
        // Counts above the target are clamped so the end of the sweep stays within the 270-degree
        // ring.
        if (current > target)
            current = target;

        this.initStep = target;
        // The animation starts from the previously shown count, read from stepNumber before it is
        // overwritten, as a fraction of the new target. Example: old 1500, target 3000, current
        // 4500 clamped to 3000 sweeps from 135 to 270 degrees.
        float stepPast = Integer.valueOf(stepNumber) / Float.valueOf(target);
        float mStepNow = Float.valueOf(current) / Float.valueOf(target);
        // 画旋转效果
        setAnimation(stepPast * angleLength, mStepNow * angleLength, animationLength);
        stepNumber = String.valueOf(current);
        setTextSize(current);
        this.invalidate();
    }

    private void setAnimation(float start, float stop, int time) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, stop);
        valueAnimator.setDuration(time);
        valueAnimator.setTarget(currentAngleLength);
        valueAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame stores the animated sweep and redraws, so the progress arc
                        // follows the animator over animationLength, 3000 ms.
                        currentAngleLength = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
        valueAnimator.start();
    }

    /**
     * 根据步数改变字体大小
     */
    public void setTextSize(int currentCountStep) {
        int countLength = String.valueOf(currentCountStep).length();
        // Digit counts 1 to 4 give 60dp, 5 to 6 give 50dp, 7 to 8 give 40dp, and longer counts
        // give 25dp; 12345 has five digits, so it gets 50dp.
        if (countLength <= 4) {
            numberTextSize = dipToPx((int) 60f);
        } else if (countLength <= 6) {
            numberTextSize = dipToPx((int) 50f);
        } else if (countLength <= 8) {
            numberTextSize = dipToPx((int) 40f);
        } else {
            numberTextSize = dipToPx((int) 25f);
        }
    }
}
