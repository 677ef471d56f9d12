/*
 * Shows each ChatSetting as one list row whose text is the setting's name and whose left icon
 * reflects its muted and pinned flags. The adapter keeps a reference to the caller's list, and
 * updateQuestions swaps that reference and triggers a redraw. Rows are recycled through a
 * ViewHolder stored in each row's tag.
 */
package com.mobile.simplilearn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.ChatSetting;

import java.util.ArrayList;

public class TestSummaryAdapter extends BaseAdapter {
  private ArrayList<ChatSetting> questions;

  public TestSummaryAdapter(ArrayList<ChatSetting> questions) {
    this.questions = questions;
  }

  /**
   * Stores the new list reference and then notifies observers, so the list view asks for getCount
   * and getView again against the new data.
   */
  public void updateQuestions(
    ArrayList<ChatSetting> questions) {
    this.questions = questions;
    this.notifyDataSetChanged();
  }

  @Override public int getCount() {
    return questions.size();
  }

  /**
   * Returns the position itself, boxed as an Integer, not the ChatSetting, so callers that need
   * the model must index their own list.
   */
  @Override public Object getItem(int i) {
    return i;
  }

  @Override public long getItemId(int i) {
    return i;
  }

  /**
   * Icon choice: a muted question always gets ic_correct_ques; otherwise pinned gives
   * ic_wrong_ques and unpinned gives ic_skipped_ques.
   */
  @Override public View getView(int i, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    ChatSetting question = questions.get(i);

    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.custom_test_summary_list_item, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    // Recycled rows must get the icon of the current question too
    viewHolder.answersText.setCompoundDrawablesWithIntrinsicBounds(
      question.isPinned()
        ? (question.isMuted() ? R.drawable.ic_correct_ques : R.drawable.ic_wrong_ques)
        : (question.isMuted() ? R.drawable.ic_correct_ques : R.drawable.ic_skipped_ques), 0, 0,
      0);

    viewHolder.bindQuestion(question);

    return convertView;
  }

  /**
   * Holds the row's TextView so recycled rows skip another findViewById lookup.
   */
  private static class ViewHolder {
    TextView answersText;

    private ViewHolder(View itemView) {
      this.answersText = (TextView) itemView.findViewById(R.id.test_answers);
    }

    private void bindQuestion(ChatSetting question) {
      this.answersText.setText(question.getName());
    }
  }
}
