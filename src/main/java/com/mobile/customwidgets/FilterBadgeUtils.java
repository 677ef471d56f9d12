/*
 * Puts a count badge into one layer of the filter icon. setBadgeCount finds or creates the badge
 * drawable, sets its text and installs it in that layer; the drawable then paints a red dot with
 * the count centred on it.
 */
package com.mobile.customwidgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.mobile.simplilearn.R;

// The count of chosen filters drawn on the filter icon: the icon is a layer list whose layer
// R.id.ic_badge takes a red dot with the count at its top right corner; a count of 0 draws nothing.
public class FilterBadgeUtils {

    private FilterBadgeUtils() {
    }

    public static void setBadgeCount(LayerDrawable icon, int count) {
        // Reuses the badge already in the layer, so repeated calls update one drawable instead of
        // stacking new ones. A layer holding any other drawable gets a new badge.
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        BadgeDrawable badge = reuse instanceof BadgeDrawable ? (BadgeDrawable) reuse : new BadgeDrawable();
        badge.setCount(count);
        // mutate keeps this icon's layer change from reaching other drawables that share its
        // constant state.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    static class BadgeDrawable extends Drawable {
        private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect textBounds = new Rect();
        private String count = "";

        BadgeDrawable() {
            dotPaint.setColor(Color.RED);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setCount(int count) {
            // A count of zero or less becomes the empty string, which draw treats as nothing to
            // show.
            this.count = count > 0 ? Integer.toString(count) : "";
            invalidateSelf();
        }

        String getCount() {
            return count;
        }

        @Override
        public void draw(Canvas canvas) {
            if (count.isEmpty()) {
                return;
            }
            Rect bounds = getBounds();
            // The dot's radius is a quarter of the shorter side, and the dot touches the top-right
            // corner. Bounds from 0,0 to 48,48 give radius 12, centre 36,12 and text size 18.
            float radius = Math.min(bounds.width(), bounds.height()) / 4f;
            float centerX = bounds.right - radius;
            float centerY = bounds.top + radius;
            canvas.drawCircle(centerX, centerY, radius, dotPaint);
            textPaint.setTextSize(radius * 1.5f);
            textPaint.getTextBounds(count, 0, count.length(), textBounds);
            // The baseline moves down by half the text height, so the digits sit vertically
            // centred on the dot.
            canvas.drawText(count, centerX, centerY + textBounds.height() / 2f, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            dotPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            dotPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
