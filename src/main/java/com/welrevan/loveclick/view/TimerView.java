/*
 * Draws a round timer face: a filled circle with an outline and four short tick marks at the top,
 * right, bottom and left edges. The current number is drawn centered. Stroke width and tick length
 * are turned from dp into pixels once, in the constructor. Each setter updates its field and,
 * where one exists, the matching paint, then calls invalidate so onDraw repaints with the new
 * value.
 */
package com.welrevan.loveclick.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import ui.widget.DensityUtil;

/**
 * 计时器
 */
public class TimerView extends View {

    /**
     * Four dp in pixels; used for the outline, the tick lines and as the inset from the view's
     * edges.
     */
    public final float strokeWidth;

    public int circleColor = Color.WHITE;

    public int strokeColor = Color.BLACK;

    public int textColor = Color.BLACK;

    /**
     * The constructor hands this starting value to the paint as raw pixels, while setTextSize
     * treats its argument as sp and scales it.
     */
    public float textSize = 20;

    /**
     * Ten dp in pixels; each tick runs this far inward from its inset edge.
     */
    public final float tickLength;

    /**
     * Value drawn in the center as decimal text; negatives keep their minus sign.
     */
    public int number = 0;

    public final Paint circlePaint;

    public final Paint strokePaint;

    public final Paint tickPaint;

    public final Paint textPaint;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = DensityUtil.dpToPx(getContext(), 4);
        tickLength = DensityUtil.dpToPx(getContext(), 10);

        // 初始化画笔
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(strokeWidth);
        tickPaint.setColor(Color.BLACK);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setFakeBoldText(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取View的宽度和高度
        int width = getWidth();
        int height = getHeight();

        // 计算圆的半径
        float radius = Math.min(width, height) / 2;

        // 计算圆心坐标
        float circleX = width / 2;
        // Center moves left and up by half the stroke and is truncated to a whole pixel. The
        // radius above uses integer division, so width 201 gives 100. Example: width 200 and
        // strokeWidth 8 give circleX 96.
        circleX = (int) (circleX - strokeWidth / 2);
        float circleY = height / 2;
        circleY = (int) (circleY - strokeWidth / 2);
        // 画圆和边框
        canvas.drawCircle(circleX, circleY, (int) (radius - strokeWidth), circlePaint);
        // Same center and radius as the fill, so the outline traces its edge; with radius 100 and
        // strokeWidth 8 both circles use 92.
        canvas.drawCircle(circleX, circleY, (int) (radius - strokeWidth), strokePaint);

        // 画顶部的刻度线
        canvas.drawLine(circleX, strokeWidth, circleX, strokeWidth + tickLength, tickPaint);

        // 画右边的刻度线
        float startX = width - strokeWidth;
        // Right tick runs inward from width minus strokeWidth, at the circle's center height.
        float stopX = startX - tickLength;
        canvas.drawLine(stopX, circleY, startX, circleY, tickPaint);

        // 画底部的刻度线
        canvas.drawLine(circleX, height - strokeWidth - tickLength, circleX, height - strokeWidth, tickPaint);

        // 画左边的刻度线
        float endX = strokeWidth + tickLength;
        // Left tick mirrors the right one, from strokeWidth to strokeWidth plus tickLength.
        canvas.drawLine(strokeWidth, circleY, endX, circleY, tickPaint);

        String text = String.valueOf(number);
        Rect rect = new Rect();
        // Measures the text's bounds so it can be centered on the circle.
        textPaint.getTextBounds(text, 0, text.length(), rect);

        // x is the center minus half the text width, and the baseline is the center plus half its
        // height. For example, bounds 30 by 20 at center (96, 96) give x 81 and baseline 106.
        canvas.drawText(text, (int) (circleX - rect.width() / 2), circleY + rect.height() / 2, textPaint);
    }

    public void setNumber(int number) {
        this.number = number;
        // invalidate asks for a redraw, so the new number shows on the next frame.
        invalidate();
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
        circlePaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        strokePaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float sp) {
        this.textSize = sp;
        // Converts sp to pixels with the display's scaledDensity, so sp 16 at scaledDensity 2
        // becomes 32 px.
        textPaint.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

}
