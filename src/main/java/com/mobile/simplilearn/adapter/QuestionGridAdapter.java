/*
 * Grid adapter for test questions: each cell shows the question's 1-based number on a coloured
 * circle chosen by the question's getPosition value, and a tap reports the cell position to
 * OnQuestionClickListener. The grid always reports at least one cell, and with an empty list that
 * single cell is inflated but never bound.
 */
package com.mobile.simplilearn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.simplilearn.R;

import java.util.ArrayList;

public class QuestionGridAdapter extends BaseAdapter {

    private ArrayList<com.mobile.simplilearn.model.Attachment> questions;
    private OnQuestionClickListener listener;

    public QuestionGridAdapter(ArrayList<com.mobile.simplilearn.model.Attachment> questions,
                               OnQuestionClickListener listener) {
        this.questions = questions;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Math.max keeps the count at 1 for an empty list: 0 questions still give one cell, and 12
        // give 12.
        return Math.max(questions.size(), 1);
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
        QuestionGridHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.custom_test_summary_grid_item, viewGroup, false);

            holder = new QuestionGridHolder(view);
            view.setTag(holder);
        } else {
            holder = (QuestionGridHolder) view.getTag();
        }

        // Guards the extra cell that getCount reports for an empty list, since indexing that list
        // would throw.
        if (questions.size() > 0) {
            holder.bind(view, questions.get(i), i, listener);
        }

        return view;
    }

    public interface OnQuestionClickListener {
        void onQuestionClick(int pos);
    }

    private static class QuestionGridHolder {
        TextView numberView;

        QuestionGridHolder(View view) {
            numberView = view.findViewById(R.id.question_no);
        }

        private void bind(View view, com.mobile.simplilearn.model.Attachment question, int pos, OnQuestionClickListener listener) {
            numberView.setText(String.valueOf(pos + 1));

            // Values 1 and 3 give green and red circles with white text; 2 and every other value
            // give a grey circle with black text.
            switch (question.getPosition()) {
                case 1:
                    applyStatusStyle(R.drawable.green_circle, R.color.white_color);
                    break;
                case 2:
                    applyStatusStyle(R.drawable.grey_circle, R.color.sl_black);
                    break;
                case 3:
                    applyStatusStyle(R.drawable.red_circle, R.color.white_color);
                    break;
                default:
                    applyStatusStyle(R.drawable.grey_circle, R.color.sl_black);
                    break;
            }

            // The lambda captures this bind's position and replaces any listener left from an
            // earlier use of the recycled cell.
            view.setOnClickListener(v -> listener.onQuestionClick(pos));
        }

        private void applyStatusStyle(int circle, int textColor) {
            numberView.setBackgroundResource(circle);
            numberView.setTextColor(numberView.getContext().getResources().getColor(textColor));
        }
    }

}
