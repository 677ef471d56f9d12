/*
 * Backs an AdapterView of answer options with one CheckBox row per Track. getView inflates a row
 * only when no recycled view is given and keeps its OptionHolder in the view tag, so recycled rows
 * skip the lookups and the one-time padding. bind sets the label, picks the checkbox drawable from
 * the question's count, sets the checked state from the option's duration, and highlights
 * read-only rows whose progress is 1. setData and setEditable both call notifyDataSetChanged so
 * that every visible row is bound again. bind dereferences the question, so setData has to supply
 * one before a non-empty list is drawn.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.CatalogEntry;
import com.mobile.simplilearn.model.Track;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "unused"})
public class QuestionOptionsAdapter2 extends BaseAdapter {
    private ArrayList<Track> options;
    // Null until setData is called, because the constructor sets only the options and the
    // listeners.
    private CatalogEntry question;
    private OptionClickListener optionClickListener;
    private OptionCheckListener optionCheckListener;
    // Starts as true, so rows are clickable until setEditable(false) is called.
    private boolean editable = true;

    public QuestionOptionsAdapter2(ArrayList<Track> options,
                                   OptionClickListener optionClickListener,
                                   OptionCheckListener optionCheckListener) {
        this.options = options;
        this.optionClickListener = optionClickListener;
        this.optionCheckListener = optionCheckListener;
    }

    public void setData(ArrayList<Track> data, CatalogEntry question) {
        this.options = data;
        this.question = question;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the Track; a caller needing the option must index its
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        OptionHolder holder;
        if (view == null) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.custom_test_question_list_item, parent, false);
            holder = new OptionHolder(view);
            // Adds 10dp of left padding converted to pixels with rounding; at density 2.0 this is
            // (int) 20.5 = 20 px, and at 1.5 it is (int) 15.5 = 15 px.
            float density = parent.getContext().getResources().getDisplayMetrics().density;
            // Done only when the row is inflated, so a recycled row does not gain extra padding on
            // each bind.
            holder.checkBox.setPadding(holder.checkBox.getPaddingLeft()+(int)((10.0f*density)+0.5f),
                    holder.checkBox.getPaddingTop(), holder.checkBox.getPaddingRight(),
                    holder.checkBox.getPaddingBottom());
            view.setTag(holder);
        } else {
            holder = (OptionHolder) view.getTag();
        }
        // With an empty options list the row shows the no-data text and bind is skipped.
        if (options.size() <= 0) {
            holder.checkBox.setText(R.string.no_data);
        } else {
            holder.bind(options.get(position), question, position, editable, optionClickListener, optionCheckListener);
        }

        return view;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public interface OptionClickListener {
        void onOptionClicked(int position);
    }

    public interface OptionCheckListener {
        void onOptionChecked(int position);
    }

    private static class OptionHolder {
        CheckBox checkBox;
        LinearLayout container;

        private OptionHolder(View itemView) {
            checkBox = itemView.findViewById(R.id.answer_options_text);
            container = itemView.findViewById(R.id.checkBoxParent);
        }

        private void bind(Track option, CatalogEntry question, final int position,
                          boolean editable, OptionClickListener optionClickListener,
                          OptionCheckListener optionCheckListener) {
            final Context context = checkBox.getContext();
            String optionText = option.getLabel();
            // The label is trimmed only when it is not empty.
            if(!optionText.isEmpty()) {
                optionText = optionText.trim();
            }
            checkBox.setText(optionText);
            // A question count of 1 selects the multiple-choice drawable, and any other count
            // selects the plain checkbox; the checked logic is the same in both branches.
            if (question.getCount() == 1) {
                checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.custom_checkbox_multiple));
                if (option.getDuration() == 1) {
                    // Each bind of an option with duration 1 reports its position, so the listener
                    // can be called again for the same option every time that row is redrawn.
                    optionCheckListener.onOptionChecked(position);
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.custom_checkbox));
                if (option.getDuration() == 1) {
                    optionCheckListener.onOptionChecked(position);
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
            // Reset to white before the check below, so a recycled row loses any earlier
            // highlight.
            container.setBackgroundColor(Color.WHITE);
            // The green highlight appears only in read-only mode, and only for options whose
            // progress is 1.
            if (!editable && option.getProgress() == 1) {
                container.setBackgroundColor(Color.parseColor("#d7ecd4"));
            }

            // Disabling the checkbox in read-only mode also keeps the click listener below from
            // firing.
            checkBox.setEnabled(editable);
            checkBox.setOnClickListener(v -> {
                optionClickListener.onOptionClicked(position);
            });
        }
    }
}
