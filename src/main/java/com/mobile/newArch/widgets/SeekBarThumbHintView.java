/*
 * Shows a bubble above a seek bar thumb with a label and a number derived from progress. The
 * bubble layout is inflated into this view once, and updatePosition is the entry point. It sets a
 * left margin from the thumb position, then updateHint picks a label and background by band and
 * writes them through bindHint. onMeasure records the first measured width in parentWidth.
 */
package com.mobile.newArch.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mobile.simplilearn.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class SeekBarThumbHintView extends RelativeLayout {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private int progress;
    private View hintView;
    private TextView labelView;
    private TextView valueView;
    private final android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
    private int parentWidth;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SeekBarThumbHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    private final void inflateViews() {
        // With this as root the layout is attached here and this view is returned, so the lookups
        // below search this view's children.
        this.hintView = LayoutInflater.from(getContext()).inflate(R.layout.layout_rating_bubble, (ViewGroup) this);
        View view = this.hintView;
        this.labelView = view != null ? (TextView) view.findViewById(R.id.txt_rating_msg) : null;
        this.valueView = view != null ? (TextView) view.findViewById(R.id.txt_rating) : null;
    }

    private final void updateHint(int value) {
        this.progress = value;
        // Bands: up to 64 shows unlikely on orange, 65 to 84 not sure on yellow, 85 to 100 likely
        // on green; above 100 progress is stored but the bubble is unchanged. The number is value
        // / 10 rounded, so 67 shows 7 and 64 shows 6.
        if (value <= 64) {
            String label = getContext().getString(R.string.unlikely);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            bindHint(label, MathKt.roundToInt(((float) value) / 10.0f), R.drawable.orange_bubble);
        } else if (65 <= value && value < 85) {
            String label = getContext().getString(R.string.not_sure);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            bindHint(label, MathKt.roundToInt(((float) value) / 10.0f), R.drawable.yellow_bubble);
        } else if (85 <= value && value < 101) {
            String label = getContext().getString(R.string.likely);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            bindHint(label, MathKt.roundToInt(((float) value) / 10.0f), R.drawable.green_bubble);
        }
    }

    private final void bindHint(String label, int number, int drawableRes) {
        TextView labelText = this.labelView;
        if (labelText != null) {
            labelText.setText(label);
        }
        TextView valueText = this.valueView;
        if (valueText != null) {
            valueText.setText(String.valueOf(number));
            valueText.setBackground(ContextCompat.getDrawable(getContext(), drawableRes));
        }
    }

    public final void updatePosition(int max, int paddingLeft, int paddingRight, int progress, int progressMax) {
        int baseOffSet;
        TextView valueText = this.valueView;
        // Measures the number still shown from the previous call, since updateHint changes the
        // text only at the end.
        String number = String.valueOf(valueText != null ? valueText.getText() : null);
        Paint paint = valueText != null ? valueText.getPaint() : null;
        float textWidth = paint != null ? paint.measureText(number) : 0.0f;
        int thumbWidth = (max - paddingLeft) - paddingRight;
        Integer textWidthPx = paint != null ? (int) paint.measureText(number) : null;
        // Throws when valueView is null, because paint and the width are then null.
        Intrinsics.checkNotNull(textWidthPx);
        baseOffSet = paddingLeft + textWidthPx.intValue();
        // Example: max 1000, paddings 50 and 50, progress 40 of 100, text width 16 gives track
        // 900, x 360, and 359 + 66 = 425.
        float calcXOffSet = thumbWidth * (float) (progress * 1.0 / progressMax);
        int totalOffSet = (int) (calcXOffSet - (textWidth / 16.0)) + baseOffSet;
        // Clamps the offset between baseOffSet and max; the margin then adds 20 more, so 425
        // becomes 445.
        int offsetX = totalOffSet <= baseOffSet ? baseOffSet : totalOffSet < max ? totalOffSet : max;
        // The same wrap-content params object is reused on every call.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.layoutParams;
        marginLayoutParams.setMargins(offsetX + 20, 0, 0, 0);
        setLayoutParams(marginLayoutParams);
        updateHint(progress);
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measured width is kept; later measures do not change it.
        if (this.parentWidth == 0) {
            this.parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        }
    }
}
