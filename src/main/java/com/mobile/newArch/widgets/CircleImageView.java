/*
 * Draws its drawable cropped to a centered circle, with an optional ring and a translucent overlay
 * while pressed. The image becomes a Bitmap, wrapped in a clamped BitmapShader on fillPaint and
 * scaled by matrix so its shorter side fills circleBounds. onDraw then fills the circle, strokes
 * the ring and paints the highlight in that order. onSizeChanged recomputes circleBounds and
 * strokeBounds and refits the shader, and each setImage override rebuilds it. Touches that start
 * outside the circle are not taken.
 */
package com.mobile.newArch.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.microsoft.clarity.nb0.p;

public class CircleImageView extends AppCompatImageView {
    /**
     * Null when there is no drawable, and updateShader then also leaves shader null.
     */
    private Bitmap bitmap;
    private Shader shader;
    /**
     * Set only at the end of the constructor, so updateShader ignores calls made while the
     * superclass constructor runs, before the paints and matrix exist.
     */
    private boolean initialized;
    private Matrix matrix;
    private Paint fillPaint;
    private Paint strokePaint;
    private RectF strokeBounds;
    private RectF circleBounds;
    private Paint highlightPaint;
    /**
     * True from a down inside the circle until the next up or cancel; drawHighlight reads it.
     */
    private boolean pressed;
    private boolean highlightEnabled;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int fillColor = 0;
        int highlightColor = 0x32000000;
        float strokeWidth = 0;
        boolean isHighlightEnabled = true;
        if (attrs != null) {
            // The styled attributes replace the defaults above only when attrs is given, and the
            // stroke width is read as a whole pixel size.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, p.g, 0, 0);
            fillColor = typedArray.getColor(p.j, fillColor);
            strokeWidth = (float) typedArray.getDimensionPixelSize(p.k, (int) strokeWidth);
            isHighlightEnabled = typedArray.getBoolean(p.i, isHighlightEnabled);
            highlightColor = typedArray.getColor(p.h, highlightColor);
            typedArray.recycle();
        }

        this.matrix = new Matrix();
        this.fillPaint = new Paint(1);
        this.strokePaint = new Paint(1);
        this.strokeBounds = new RectF();
        this.circleBounds = new RectF();

        // The value read into fillColor colors the ring; fillPaint only ever gets the bitmap
        // shader.
        this.strokePaint.setColor(fillColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);

        this.highlightPaint = new Paint(1);
        this.highlightPaint.setColor(highlightColor);
        this.highlightPaint.setStyle(Paint.Style.FILL);
        this.highlightEnabled = isHighlightEnabled;
        this.initialized = true;
        // Builds the shader for a drawable set before initialized became true; circleBounds is
        // still empty here, so the scale is 0 until onSizeChanged refits the matrix.
        this.updateShader();
    }

    @SuppressLint("NewApi")
    private Bitmap toBitmap(@Nullable Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();
        Bitmap createBitmap = Bitmap.createBitmap(
                Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    /**
     * Example: center (50,50) and width 100 give radius 50; a touch at (90,90) is about 56.6 away
     * and counts as outside.
     */
    private boolean isInsideCircle(float x, float y) {
        double dx = Math.pow(circleBounds.centerX() - x, 2);
        double dy = Math.pow(circleBounds.centerY() - y, 2);
        double distance = Math.sqrt(dx + dy);
        return distance <= circleBounds.width() / 2;
    }

    private void updateShader() {
        if (!initialized) return;
        bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            shader = null;
            fillPaint.setShader(null);
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        updateMatrix();
    }

    /**
     * Scales the shorter bitmap side to the circle diameter and centers the longer side. Example:
     * a 100x200 bitmap in a 50px circle at (0,0) gets scale 0.5 and dy = 0 - 50 + 25 = -25,
     * cropping 25px top and bottom. Needs shader set whenever bitmap is, which updateShader
     * guarantees.
     */
    private void updateMatrix() {
        final float dx;
        final float dy;
        final float scale;
        if (bitmap == null) return;
        if (bitmap.getWidth() < bitmap.getHeight()) {
            scale = circleBounds.width() / bitmap.getWidth();
            dx = circleBounds.left;
            dy = circleBounds.top - bitmap.getHeight() * scale / 2.0f + circleBounds.width() / 2.0f;
        } else {
            scale = circleBounds.height() / bitmap.getHeight();
            dx = circleBounds.left - bitmap.getWidth() * scale / 2.0f + circleBounds.width() / 2.0f;
            dy = circleBounds.top;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        shader.setLocalMatrix(matrix);
    }

    protected void drawFill(Canvas canvas) {
        canvas.drawOval(circleBounds, fillPaint);
    }

    protected void drawHighlight(Canvas canvas) {
        if (highlightEnabled && pressed) {
            canvas.drawOval(circleBounds, highlightPaint);
        }
    }

    protected void drawStroke(Canvas canvas) {
        if (strokePaint.getStrokeWidth() > 0) {
            canvas.drawOval(strokeBounds, strokePaint);
        }
    }

    public int getHighlightColor() {
        return highlightPaint.getColor();
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    /**
     * Largest square inside the padding, centered along the longer axis. Example: 200x100 with no
     * padding gives left 50, top 0, diameter 100.
     */
    protected void computeCircleBounds(RectF out) {
        final float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        if (contentWidth > contentHeight) {
            left += (contentWidth - contentHeight) / 2.0f;
        } else {
            top += (contentHeight - contentWidth) / 2.0f;
        }
        final float diameter = Math.min(contentWidth, contentHeight);
        out.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is drawn over the image edge and the highlight last, so it tints the image.
        drawFill(canvas);
        drawStroke(canvas);
        drawHighlight(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touchInsideCircle = false;
        // ACTION_MOVE and other actions go straight to the base handling below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInsideCircle(event.getX(), event.getY())) {
                    pressed = true;
                    invalidate();
                    touchInsideCircle = true;
                } else {
                    // Returning false from a down outside the circle means the rest of that
                    // gesture is not delivered here.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared before the hit test, so the highlight goes away wherever the finger
                // lifts.
                pressed = false;
                invalidate();
                if (isInsideCircle(event.getX(), event.getY())) {
                    touchInsideCircle = true;
                } else {
                    // A release outside the circle hands a cancel copy to the base class, so its
                    // click handling is aborted rather than firing a click; the copy is recycled
                    // afterwards.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    return false;
                }
                break;
        }
        boolean handled = super.onTouchEvent(event);
        // Touches inside the circle count as handled even if the base view is not clickable, so
        // the gesture keeps arriving here.
        return handled || touchInsideCircle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The ring is inset by half its width so the whole stroke stays inside circleBounds; a 4px
        // stroke gives a 2px inset.
        final float strokeInset = strokePaint.getStrokeWidth() / 2.0f;
        computeCircleBounds(circleBounds);
        strokeBounds.set(circleBounds);
        strokeBounds.inset(strokeInset, strokeInset);
        updateMatrix();
        // The outline takes strokeBounds truncated to whole pixels, so a new provider is needed
        // whenever strokeBounds changes.
        setOutlineProvider(new OvalOutlineProvider(strokeBounds));
    }

    public void setHighlightColor(@ColorInt int color) {
        highlightPaint.setColor(color);
        invalidate();
    }

    public void setHighlightEnable(boolean isEnable) {
        this.highlightEnabled = isEnable;
        invalidate();
    }

    /**
     * Each image setter lets the base class change the drawable first, then rebuilds bitmap,
     * shader and matrix from it.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateShader();
    }

    public void setStrokeColor(@ColorInt int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    /**
     * Recomputes strokeBounds from the current circleBounds; before the first onSizeChanged that
     * rect is empty, so the ring has no size yet.
     */
    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        final float strokeInset = width / 2.0f;
        strokeBounds.set(circleBounds);
        strokeBounds.inset(strokeInset, strokeInset);
        setOutlineProvider(new OvalOutlineProvider(strokeBounds));
        invalidate();
    }

    @SuppressLint("NewApi")
    public class OvalOutlineProvider extends ViewOutlineProvider {
        private Rect outlineRect;

        OvalOutlineProvider(final RectF rect) {
            this.outlineRect = new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setOval(outlineRect);
        }
    }
}
