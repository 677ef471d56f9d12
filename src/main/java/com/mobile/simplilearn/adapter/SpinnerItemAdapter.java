/*
 * Feeds a Spinner with Lesson entries using two layouts. The closed spinner shows a header view
 * with only the lesson title. Each drop-down row shows the slug and title formatted through the
 * string_hyphen_string resource. Each path inflates its own layout once, stores a matching holder
 * in the view tag and rebinds that holder when the view is reused.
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
import com.mobile.simplilearn.model.Lesson;

import java.util.ArrayList;

/**
 * Spinner Item adapter
 */

public class SpinnerItemAdapter extends ArrayAdapter<Lesson> {

    /**
     * The same list is also passed to ArrayAdapter, and getCount reads its size from here.
     */
    private ArrayList<Lesson> items;

    /**
     * Constructor for initialization
     */
    public SpinnerItemAdapter(@NonNull Context context, int layoutResource, int textViewResourceId, ArrayList<Lesson> items) {
        super(context, layoutResource, textViewResourceId, items);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(final int position, final View view, @NonNull ViewGroup parent) {
        // The view parameter is final here, so the helper receives it as its own reassignable
        // parameter.
        return createDropDownView(position, view, parent);
    }

    /**
     * Inflates custom_spinner_row with the parent's context. A reused view must carry the
     * SpinnerRowViewHolder tag set below.
     */
    private View createDropDownView(final int position, View view, ViewGroup parent) {
        final SpinnerRowViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_spinner_row, parent, false);
            viewHolder = new SpinnerRowViewHolder(view);
            view.setTag(viewHolder);
        } else {
            //Recycled view already exists
            viewHolder = (SpinnerRowViewHolder) view.getTag();
        }
        viewHolder.bind(items.get(position));

        return view;
    }

    @Override
    @NonNull
    public View getView(final int position, final View view, @NonNull ViewGroup parent) {
        return createHeaderView(position, view, parent);
    }

    /**
     * Inflates the header layout. A reused view must carry the SpinnerHeaderViewHolder tag set
     * below.
     */
    private View createHeaderView(final int position, View view, ViewGroup parent) {
        final SpinnerHeaderViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_spinner_header, parent, false);
            viewHolder = new SpinnerHeaderViewHolder(view);
            view.setTag(viewHolder);
        } else {
            //Recycled view already exists
            viewHolder = (SpinnerHeaderViewHolder) view.getTag();
        }
        viewHolder.bind(items.get(position));

        return view;
    }

    /**
     * Lesson Header Holder
     */
    private static class SpinnerHeaderViewHolder {

        TextView nameView;

        private SpinnerHeaderViewHolder(View view) {
            this.nameView = view.findViewById(R.id.name);
        }

        private void bind(final Lesson item) {
            nameView.setText(item.getTitle());
        }
    }

    /**
     * Lesson Spinner Rows
     */
    private static class SpinnerRowViewHolder {

        TextView nameView;

        private SpinnerRowViewHolder(View view) {
            this.nameView = view.findViewById(R.id.name);
        }

        private void bind(final Lesson item) {
            // The slug is passed as the first format argument and the title as the second.
            nameView.setText(nameView.getContext().getString(R.string.string_hyphen_string, item.getSlug(), item.getTitle()));
        }
    }
}
