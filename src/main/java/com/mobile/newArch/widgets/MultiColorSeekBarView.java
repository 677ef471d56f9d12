/*
 * Draws a seek bar track as a row of colored pieces chosen by progress band, beneath the standard
 * seek bar drawing. updateForProgress picks one of three builders by value, and resetSegments sets
 * an all-grey track; each builder makes a new list through createSegment, stores it and
 * invalidates. onDraw walks the list left to right, scaling each item's b() by width / 100, and
 * draws an arc or rectangle per item before calling super.onDraw. Until one of these methods runs,
 * segments is null and no pieces are drawn.
 */
package com.mobile.newArch.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.microsoft.clarity.dp.g;
import com.mobile.simplilearn.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MultiColorSeekBarView extends AppCompatSeekBar {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private ArrayList segments;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MultiColorSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final g createSegment(float progress, int color, boolean isLeftRounded, boolean isRightRounded) {
        g segment = new g();
        segment.h(progress / 100.0f * 100);
        segment.g(color);
        segment.e(isLeftRounded);
        segment.f(isRightRounded);
        return segment;
    }

    private final void setSegments(ArrayList arrayList) {
        this.segments = arrayList;
    }

    /**
     * Fixed grey pieces of 2, 58, 20, 19 and 2.
     */
    private final void buildDefaultSegments() {
        ArrayList segments = new ArrayList();
        segments.add(createSegment(2.0f, R.color.grey, true, false));
        segments.add(createSegment(58.0f, R.color.grey, false, false));
        segments.add(createSegment(20.0f, R.color.grey, false, false));
        segments.add(createSegment(19.0f, R.color.grey, false, false));
        segments.add(createSegment(2.0f, R.color.grey, false, true));
        setSegments(segments);
        invalidate();
    }

    /**
     * Example: progress 90 gives orange 2 and 58, yellow 20, green 10, grey 9 (100 - 92 + 1) and
     * grey 2.
     */
    private final void buildHighSegments(int progress) {
        ArrayList segments = new ArrayList();
        segments.add(createSegment(2.0f, R.color.orange, true, false));
        segments.add(createSegment(58.0f, R.color.orange, false, false));
        segments.add(createSegment(20.0f, R.color.yellow, false, false));
        segments.add(createSegment(progress - 80.0f, R.color.green, false, false));
        segments.add(createSegment((100 - (progress + 2)) + 1, R.color.grey, false, false));
        segments.add(createSegment(2.0f, R.color.grey, false, true));
        setSegments(segments);
        invalidate();
    }

    /**
     * Example: progress 30 gives orange 2 and 30, then grey 30, 20, 18 and 2; the second and third
     * pieces always add up to 60.
     */
    private final void buildLowSegments(int progress) {
        ArrayList segments = new ArrayList();
        segments.add(createSegment(2.0f, R.color.orange, true, false));
        segments.add(createSegment((float) progress, R.color.orange, false, false));
        segments.add(createSegment(60.0f - progress, R.color.grey, false, false));
        segments.add(createSegment(20.0f, R.color.grey, false, false));
        segments.add(createSegment(18.0f, R.color.grey, false, false));
        segments.add(createSegment(2.0f, R.color.grey, false, true));
        setSegments(segments);
        invalidate();
    }

    /**
     * The yellow piece and the grey one after it always add up to 20; value 70 gives 10 and 10.
     */
    private final void buildMidSegments(int value) {
        ArrayList segments = new ArrayList();
        segments.add(createSegment(2.0f, R.color.orange, true, false));
        segments.add(createSegment(58.0f, R.color.orange, false, false));
        segments.add(createSegment(value - 60.0f, R.color.yellow, false, false));
        segments.add(createSegment(80.0f - value, R.color.grey, false, false));
        segments.add(createSegment(19.0f, R.color.grey, false, false));
        segments.add(createSegment(2.0f, R.color.grey, false, true));
        setSegments(segments);
        invalidate();
    }

    public final void resetSegments() {
        buildDefaultSegments();
    }

    /**
     * Values of 60 or less, negatives included, use the low layout; values above 100 match no
     * branch, so the current list stays and the track is drawn as before.
     */
    public final void updateForProgress(int progress) {
        if (progress <= 60) {
            buildLowSegments(progress);
        } else if (61 <= progress && progress < 81) {
            buildMidSegments(progress);
        } else if (81 <= progress && progress < 101) {
            buildHighSegments(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (segments == null || segments.size() <= 0) {
            return;
        }
        float width = getWidth();
        // Pieces fill the band from thumbOffset / 2 down to height - 8 - thumbOffset / 2.
        float trackHeight = (float) (getHeight() - 8);
        int i = 0;
        float startPoint = 0.0f;
        int n = segments.size();
        while (i < n) {
            Object item = segments.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
            g segment = (g) item;
            Paint trackPaint = new Paint();
            trackPaint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
            trackPaint.setStrokeJoin(android.graphics.Paint.Join.BEVEL);
            trackPaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
            trackPaint.setColor(ContextCompat.getColor(getContext(), segment.a()));

            // Each piece starts where the previous one ended; with width 400, a b() of 20 spans 80
            // pixels.
            float f_endPoint = segment.b() * width / 100 + startPoint;

            // The last piece is stretched or cut to end exactly at the right edge, so totals above
            // or below 100 still fill the width.
            if (i == segments.size() - 1 && f_endPoint != width) {
                f_endPoint = width;
            }

            // When c() is true, a 180° sweep from 90° draws the left half of the oval in that box,
            // and the next piece starts at half this end point; an end of 8 becomes 4.
            if (segment.c()) {
                canvas.drawArc(
                        new RectF(
                                startPoint, (float) getThumbOffset() / 2, f_endPoint,
                                trackHeight - (float) getThumbOffset() / 2
                        ),
                        90.0f,
                        180.0f,
                        false,
                        trackPaint);

                f_endPoint /= 2;
            } else if (segment.d()) {
                canvas.drawArc(
                        new RectF(
                                startPoint - 2, (float) getThumbOffset() / 2, f_endPoint,
                                trackHeight - (float) getThumbOffset() / 2
                        ),
                        270.0f,
                        360.0f,
                        false,
                        trackPaint);
            } else {
                // Every other piece is a square-cornered rectangle, since both radii are 0.
                canvas.drawRoundRect(
                        new RectF(
                                startPoint, (float) getThumbOffset() / 2, f_endPoint,
                                trackHeight - (float) getThumbOffset() / 2
                        ),
                        0.0f,
                        0.0f,
                        trackPaint);
            }
            startPoint = f_endPoint;

            i++;
        }
        // Runs after the pieces, so the base seek bar's own drawing lands on top of them.
        super.onDraw(canvas);
    }
}
