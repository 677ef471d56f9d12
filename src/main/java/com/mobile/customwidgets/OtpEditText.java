/*
 * Draws a row of underlined boxes, one character per box, for a short code entry field. The
 * constructor sets sizes in dp. init scales them by screen density, builds the line paint from the
 * text paint and installs an internal click listener. onDraw splits the padded width into boxCount
 * boxes, drawing each underline and the character at that index when the text reaches it.
 * Listeners set from outside are kept in clickListener and called after the cursor moves to the
 * end.
 */
package com.mobile.customwidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.microsoft.clarity.nb0.d;

public final class OtpEditText extends AppCompatEditText {
    /**
     * Gap between boxes in pixels once init has scaled it; a negative value makes onDraw use gaps
     * as wide as a box.
     */
    private float boxSpacing;
    /**
     * Kept as a float so onDraw can use it directly in its width arithmetic; init overwrites it
     * with digitCount.
     */
    private float boxCount;
    private float textBottomMargin;
    private Paint linePaint;
    private final int digitCount;
    private float strokeWidth;
    private View.OnClickListener clickListener;

    public OtpEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.boxSpacing = (float) 24;
        this.boxCount = (float) 4;
        this.textBottomMargin = (float) 8;
        this.digitCount = 4;
        this.strokeWidth = (float) 2;
        this.init(context);
    }

    private final void init(Context context) {
        float f = context.getResources().getDisplayMetrics().density;
        this.strokeWidth *= f;
        // Copies the text paint so the underlines share its settings, then replaces stroke width
        // and color.
        Paint paint = new Paint(this.getPaint());
        paint.setStrokeWidth(this.strokeWidth);
        this.linePaint = paint;
        Paint paint2 = this.linePaint;
        if (paint2 != null) {
            paint2.setColor(androidx.core.content.ContextCompat.getColor(context, d.i));
        }
        // Resource id 0 removes the default background, so the underlines drawn in onDraw stand in
        // for it.
        this.setBackgroundResource(0);
        this.boxSpacing *= f;
        this.textBottomMargin *= f;
        this.boxCount = (float) this.digitCount;
        // Registers on super directly because this class's setOnClickListener only stores the
        // listener; handleClick then forwards to it.
        super.setOnClickListener(view -> handleClick(this, view));
    }

    // Keeps the cursor at the end of the text before passing the click on.
    private static final void handleClick(OtpEditText otpEditText, View view) {
        CharSequence text = otpEditText.getText();
        otpEditText.setSelection(text != null ? text.length() : 0);
        View.OnClickListener listener = otpEditText.clickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float boxWidth;
        int availableWidth = this.getWidth() - this.getPaddingRight() - this.getPaddingLeft();
        // Example: 400 px of free width, density 2 (spacing 48 px) and 4 boxes give (400 - 3 * 48)
        // / 4 = 64 px per box; with negative spacing it is 400 / 7, about 57 px, with boxes and
        // gaps equal.
        if (this.boxSpacing < 0.0F) {
            boxWidth = ((float) availableWidth) / ((this.boxCount * 2) - 1);
        } else {
            boxWidth = (((float) availableWidth) - (this.boxSpacing * (this.boxCount - 1))) / this.boxCount;
        }
        int startX = this.getPaddingLeft();
        int bottom = this.getHeight() - this.getPaddingBottom();
        CharSequence text = this.getText();
        int textLength = text != null ? text.length() : 0;
        float[] widths = new float[textLength];
        this.getPaint().getTextWidths(this.getText(), 0, textLength, widths);
        int index = 0;
        while (((float) index) < this.boxCount) {
            Paint paint = this.linePaint;
            if (paint != null) {
                canvas.drawLine(((float) startX), ((float) bottom), ((float) startX) + boxWidth, ((float) bottom), paint);
            }
            CharSequence currentText = this.getText();
            // widths[0] used below always exists, because this branch needs at least one
            // character.
            if ((currentText != null ? currentText.length() : 0) > index) {
                // Draws only the character at index, with x set to the box centre minus half of
                // widths[0], and raised textBottomMargin above the underline.
                canvas.drawText(String.valueOf(text), index, index + 1, (((float) startX) + (boxWidth / ((float) 2))) - (widths[0] / ((float) 2)), ((float) bottom) - this.textBottomMargin, this.getPaint());
            }
            // Advances to the next box, cut to whole pixels; with the numbers above, 48 + 64 =
            // 112.
            startX += (int) (this.boxSpacing < 0.0F ? 2 * boxWidth : (int) this.boxSpacing + boxWidth);
            index++;
        }
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback callback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Only stores the listener; the one set on super in init stays in place and calls it.
        this.clickListener = onClickListener;
    }
}
