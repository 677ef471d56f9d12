/*
 * A RecyclerView adapter that lists playback speeds as text rows made by b.row. It bolds the speed
 * equal to selectedSpeed and hands a tapped speed's rate and title to the s listener.
 */
package com.microsoft.clarity.ev;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.dv.s;
import com.microsoft.clarity.ep.t;

import java.util.List;

/**
 * The playback-speed list of the player's popup: one row per speed, the current one in bold; a tap
 * hands the speed to the listener.
 */
public class d extends RecyclerView.Adapter<d.a> {
    private final List<t> speeds;
    private final Context context;
    private final double selectedSpeed;
    private final s listener;

    public d(List<t> speeds, Context context, double selectedSpeed, s listener) {
        this.speeds = speeds;
        this.context = context;
        this.selectedSpeed = selectedSpeed;
        this.listener = listener;
    }

    @Override
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(b.row(context));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        t speed = speeds.get(position);
        holder.text.setText(speed.a());
        // This is exact double equality: a selectedSpeed of 1.5 bolds the 1.5 entry, while a rate
        // computed to a nearby value would bold none.
        holder.text.setTypeface(null, speed.b() == selectedSpeed ? Typeface.BOLD : Typeface.NORMAL);
        holder.text.setOnClickListener(v -> listener.a(speed.b(), speed.a()));
    }

    @Override
    public int getItemCount() {
        return speeds.size();
    }

    /** A speed row. */
    public static class a extends RecyclerView.ViewHolder {
        /**
         * A ViewHolder over a single TextView, which b's quality list uses as well.
         */
        final TextView text;

        a(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
