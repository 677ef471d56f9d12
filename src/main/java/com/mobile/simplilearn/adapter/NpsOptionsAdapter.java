/*
 * Shows ToggleItem options as checkboxes and keeps which positions are ticked in a
 * SparseBooleanArray owned by the adapter, not in the recycled views. bind reapplies the stored
 * state for each position. A click stores the checkbox's new state before calling
 * NpsOptionListener. The state is keyed by position, so inserting or removing options without
 * clearing it moves ticks onto other rows.
 */
package com.mobile.simplilearn.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.ToggleItem;

import java.util.ArrayList;

public class NpsOptionsAdapter extends RecyclerView.Adapter<NpsOptionsAdapter.NpsOptionHolder> {

    private ArrayList<ToggleItem> options;
    private final NpsOptionListener optionListener;
    /**
     * Positions never stored read as false, so every option starts unticked.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public NpsOptionsAdapter(ArrayList<ToggleItem> options, NpsOptionListener optionListener) {
        this.options = options;
        this.optionListener = optionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull NpsOptionsAdapter.NpsOptionHolder holder, int position) {
        holder.bind(position, options.get(position), optionListener);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @NonNull
    @Override
    public NpsOptionsAdapter.NpsOptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NpsOptionsAdapter.NpsOptionHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nps_options_list_item, parent, false));
    }


    public interface NpsOptionListener {
        void onOptionClick(int position, ToggleItem item);
    }

    /**
     * A non-static inner class, so each holder can reach this adapter's checkedPositions.
     */
    class NpsOptionHolder extends RecyclerView.ViewHolder{

        CheckBox checkBox;

        private NpsOptionHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.nps_option_checkbox);

            final float scale = view.getResources().getDisplayMetrics().density;
            // Converts 10dp to pixels, with the added 0.5 rounding to the nearest pixel. Density
            // 2.0 gives 20.5, which becomes 20, and density 1.5 gives 15.5, which becomes 15. The
            // padding is added to the left only once, when the holder is created, so rebinding
            // never adds to it.
            final int padding = (int) (10 * scale + 0.5f);
            checkBox.setPadding(checkBox.getPaddingLeft() + padding,
                    checkBox.getPaddingTop(), checkBox.getPaddingRight(),
                    checkBox.getPaddingBottom());

        }

        /**
         * bind restores the checked state kept for the position. A tap toggles the CheckBox itself,
         * records its state and reports the bound position and option to the listener.
         */
        private void bind(int position, ToggleItem option, NpsOptionListener listener) {
            checkBox.setText(option.getText());
            // setChecked does not fire the OnClickListener, so restoring the state here does not
            // record a click or call the listener.
            checkBox.setChecked(checkedPositions.get(position));
            checkBox.setOnClickListener(v -> {
                // When the OnClickListener runs, the CheckBox has already toggled, so isChecked
                // gives the new state.
                checkedPositions.put(position, checkBox.isChecked());
                listener.onOptionClick(position, option);
            });
        }

    }

}
