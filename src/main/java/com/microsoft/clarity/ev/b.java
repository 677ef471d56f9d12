/*
 * A RecyclerView adapter that turns quality levels into text rows. It bolds the level whose track
 * index equals selectedTrack and passes a tapped level to the q listener. Its rows come from the
 * static row helper and are held in d.a, and the speed adapter in d uses both of these as well.
 */
package com.microsoft.clarity.ev;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.microsoft.clarity.dv.q;

import java.util.List;

/**
 * The quality list of the player's popup: one row per level (its label, else its height), the
 * selected track in bold; a tap hands the level to the listener.
 */
public class b extends RecyclerView.Adapter<d.a> {
    private final List<QualityLevel> levels;
    private final Context context;
    private final int selectedTrack;
    private final q listener;

    public b(List<QualityLevel> levels, Context context, int selectedTrack, q listener) {
        this.levels = levels;
        this.context = context;
        this.selectedTrack = selectedTrack;
        this.listener = listener;
    }

    /** A list row: white text with padding, full width. */
    static TextView row(Context context) {
        TextView text = new TextView(context);
        // Converts 12 dp to pixels for the screen's density. At density 2.0 this is 24 px, so rows
        // get 24 px above and below and 48 px at the sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        text.setPadding(pad * 2, pad, pad * 2, pad);
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    @Override
    public d.a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new d.a(row(context));
    }

    @Override
    public void onBindViewHolder(d.a holder, int position) {
        QualityLevel level = levels.get(position);
        String label = level.getLabel();
        // A level without a label falls back to its height, so height 720 shows "720p".
        holder.text.setText(label != null && !label.isEmpty() ? label : level.getHeight() + "p");
        holder.text.setTypeface(null, level.getTrackIndex() == selectedTrack ? Typeface.BOLD : Typeface.NORMAL);
        // The listener gets the bound level itself, not its position.
        holder.text.setOnClickListener(v -> listener.b(level));
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }
}
