/*
 * Array adapter that renders test instructions as numbered rows counting from 1, caching a holder
 * in each row's tag so recycled rows only rebind their two text views.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mobile.simplilearn.R;

import java.util.ArrayList;

/**
 * Adapter used to render list of instructions for test
 */
public class InstructionsAdapter extends ArrayAdapter<String> {

    /**
     * The same list that is passed to the ArrayAdapter superclass, read directly by getView.
     */
    private final ArrayList<String> instructions;

    public InstructionsAdapter(Context context, ArrayList<String> items) {
        super(context, R.layout.custom_test_instructions_list_item, items);
        instructions = items;
    }

    @NonNull
    @Override
    public View getView(int i, View view, @NonNull ViewGroup parent) {
        InstructionViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.custom_test_instructions_list_item, parent, false);

            holder = new InstructionViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (InstructionViewHolder) view.getTag();
        }

        holder.bind(i, instructions.get(i));

        return view;
    }

    private static class InstructionViewHolder {
        TextView numberView, titleView;

        private InstructionViewHolder(View view) {
            numberView = view.findViewById(R.id.instruction_no);
            titleView = view.findViewById(R.id.instruction_title);
        }

        private void bind(int i, String instruction) {
            // Positions are zero-based, so the row at position 0 is formatted through
            // test_position with 1, and position 4 with 5.
            numberView.setText(numberView.getContext().getString(R.string.test_position, i + 1));
            titleView.setText(instruction);
        }
    }
}
