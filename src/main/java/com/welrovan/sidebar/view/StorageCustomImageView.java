/*
 * An ImageView that draws a green stroked arc on top of its image; setSweepAngle sets the arc's
 * length and redraws at once.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws an arc of the sweep angle, clockwise from the top, over its ring background.
 */
public class StorageCustomImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSweepAngle;

    public StorageCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFF00BA67);
    }

    public void setSweepAngle(int sweepAngle) {
        mSweepAngle = sweepAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring of storage_reveal_image is a tenth of the view wide.
        float stroke = getWidth() / 10.0f;
        mPaint.setStrokeWidth(stroke);
        // The oval is inset by half the stroke so the whole line stays inside the view. An angle
        // of -90 is the top, and a sweep of 180 draws the right half of the ring.
        canvas.drawArc(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2, -90, mSweepAngle, false, mPaint);
    }

}
