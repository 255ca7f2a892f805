/*
 * Draws a white ring that shrinks clockwise from twelve o'clock as progress falls from 100 to 0,
 * and reports when it has been drawn empty. setProgress clamps the value and requests a redraw.
 * onDraw draws the arc and, on reaching 0, sets finished and calls the listener. Raising progress
 * above 0 clears finished, so a later run can report again.
 */
package com.example.adtest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleCountDownView extends View {
    private Paint paint;
    private int progress = 100; // 进度：100（满圆）→ 0（空）
    private int strokeWidth = 4; // 圆环线条宽度
    private OnCountDownFinishedListener listener;
    private boolean finished; // 已回调过完成

    // 倒计时结束回调
    public interface OnCountDownFinishedListener {
        void onFinished();
    }

    public CircleCountDownView(Context context) {
        super(context);
        init();
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE); // 圆环颜色
        paint.setAntiAlias(true); // 抗锯齿
        paint.setStyle(Paint.Style.STROKE); // 描边模式
        paint.setStrokeWidth(strokeWidth); // 线条宽度
        paint.setStrokeCap(Paint.Cap.ROUND); // 结束处圆角（更美观）
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arc's bounds are the view inset by half the 4 px stroke (2 px each side), so the
        // stroke is not cut at the edges. The sweep is 360 * progress / 100, e.g. progress 25
        // gives 90 degrees.
        super.onDraw(canvas);
        // 圆心和半径（适配View尺寸，预留线条宽度）
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int radius = Math.min(centerX, centerY) - strokeWidth / 2;

        // 绘制圆环（随进度变化）
        RectF rectF = new RectF(
                strokeWidth / 2, strokeWidth / 2,
                getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2
        );
        // 进度对应的角度：360度（满）→ 0度（空）
        float sweepAngle = 360f * progress / 100;
        // 绘制顶部起始的圆环
        canvas.drawArc(rectF, -90, sweepAngle, false, paint);

        // 进度为0时回调完成
        if (progress == 0 && !finished) {
            // This runs from onDraw, so the flag keeps later redraws at 0 from firing again.
            finished = true;
            if (listener != null) listener.onFinished();
        }
    }

    // 设置进度（0-100）
    public void setProgress(int progress) {
        // Clamps to 0..100, e.g. -5 becomes 0 and 150 becomes 100, so the sweep stays between 0
        // and a full circle.
        this.progress = progress < 0 ? 0 : (progress > 100 ? 100 : progress);
        // Only a value above 0 re-arms the completion callback. Repeated 0 values leave finished
        // set.
        if (this.progress > 0) finished = false;
        invalidate(); // 刷新绘制
    }

    // 设置倒计时结束回调
    public void setOnCountDownFinishedListener(OnCountDownFinishedListener listener) {
        this.listener = listener;
    }
}
