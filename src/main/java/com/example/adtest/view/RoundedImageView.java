/*
 * ImageView that clips its drawing to a rounded rectangle covering its full size. onDraw rebuilds
 * the rounded path from the current width and height on each draw, then clips the canvas before
 * the normal image drawing, so everything the superclass draws stays inside the corners.
 * setCornerRadius changes the radius and requests a redraw.
 */
package com.example.adtest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels, passed straight to addRoundRect. It is 20 by default.
     */
    private float cornerRadius = 20;
    private Path path;
    private RectF rectF;

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rectF = new RectF(0, 0, getWidth(), getHeight());
        // Reset on each draw so the path holds a single rectangle sized to the current bounds,
        // even after a resize.
        path.reset();
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip must come before super.onDraw. Clipping afterwards would not affect what has
        // already been drawn.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }
}
