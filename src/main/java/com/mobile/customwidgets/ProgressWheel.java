/*
 * Draws a progress ring. A light-grey circle is the track, and a blue arc over it shows the stored
 * progress. setProgress stores the sweep and requests a redraw.
 */
package com.mobile.customwidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// A ring that fills clockwise from the top: setProgress takes the filled part in degrees, 0 to 360.
public class ProgressWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels, so the ring looks equally thick on every screen; at
        // density 2.0 it is 8 px.
        float width = 4 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
    }

    // Values outside 0..360 are clamped.
    public void setProgress(int degrees) {
        progress = Math.max(0, Math.min(360, degrees));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half of a stroke lies outside its path, so the oval moves in by that half to keep the
        // ring unclipped; with 8 px strokes, a 100×100 view without padding gets bounds 4,4 to
        // 96,96.
        float inset = rimPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Canvas angles start at three o'clock and grow clockwise, so -90 starts at the top; a
        // progress of 90 ends at three o'clock.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
    }
}
