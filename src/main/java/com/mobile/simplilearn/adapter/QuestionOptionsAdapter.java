/*
 * List adapter for a question's answer options, each row a CheckBox labelled by its Track. The
 * question's count picks one of two checkbox drawables, an option whose duration is 1 is shown
 * checked and reported through OnOptionCheckedListener, and a tap reports the row position through
 * OnOptionClickListener. updateQuestion swaps the question and its options together and refreshes
 * every row.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.CatalogEntry;
import com.mobile.simplilearn.model.Track;

import java.util.ArrayList;

public class QuestionOptionsAdapter extends BaseAdapter {

    private CatalogEntry question;
    private ArrayList<Track> options;
    private OnOptionCheckedListener checkListener;
    private OnOptionClickListener clickListener;

    public QuestionOptionsAdapter(CatalogEntry question, OnOptionCheckedListener checkListener,
                                  OnOptionClickListener clickListener) {
        this.question = question;
        // The first options come from the question itself, while updateQuestion takes them as a
        // separate argument.
        this.options = question.getTracks();
        this.checkListener = checkListener;
        this.clickListener = clickListener;
    }

    /**
     * The options passed here are used as given and are not read again from
     * updatedQuestion.getTracks().
     */
    public void updateQuestion(CatalogEntry updatedQuestion, ArrayList<Track> updatedOptions) {
        question = updatedQuestion;
        options = updatedOptions;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }


    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OptionViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.custom_test_question_list_item, viewGroup, false);

            holder = new OptionViewHolder(view);

            // Converts 10dp to pixels with rounding: at density 2.0 this is (int) 20.5 = 20
            // pixels, added to the existing left padding.
            float scale = viewGroup.getContext().getResources().getDisplayMetrics().density;
            int padding = holder.checkBox.getPaddingLeft() + (int) (10.0f * scale + 0.5f);

            // Done only when the view is first inflated, so recycled rows do not gain more padding
            // on each rebind.
            holder.checkBox.setPadding(padding, holder.checkBox.getPaddingTop(),
                    holder.checkBox.getPaddingRight(), holder.checkBox.getPaddingBottom());

            view.setTag(holder);
        } else {
            holder = (OptionViewHolder) view.getTag();
        }

        holder.bind(question, options.get(i), i, checkListener, clickListener);

        return view;
    }

    public interface OnOptionCheckedListener {
        void onOptionChecked(int pos);
    }

    public interface OnOptionClickListener {
        void onOptionClick(int pos);
    }

    private static class OptionViewHolder {
        CheckBox checkBox;

        private OptionViewHolder(View view) {
            checkBox = view.findViewById(R.id.answer_options_text);
        }

        private void bind(CatalogEntry question, Track option, int pos,
                          OnOptionCheckedListener checkListener, OnOptionClickListener clickListener) {
            Context context = checkBox.getContext();
            // A count of 1 selects custom_checkbox_multiple and any other count selects
            // custom_checkbox; in both branches the checked state follows the option's duration in
            // the same way.
            if (question.getCount() == 1) {
                checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.custom_checkbox_multiple));
                if (option.getDuration() == 1) {
                    checkBox.setChecked(true);
                    // Fires on every bind of a checked option, so scrolling or a data refresh can
                    // report the same position more than once.
                    checkListener.onOptionChecked(pos);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.custom_checkbox));
                if (option.getDuration() == 1) {
                    checkBox.setChecked(true);
                    checkListener.onOptionChecked(pos);
                } else {
                    checkBox.setChecked(false);
                }
            }

            checkBox.setText(option.getLabel());
            // Reports only the position, not the new checked state of the box.
            checkBox.setOnClickListener(v -> clickListener.onOptionClick(pos));
        }
    }
}
