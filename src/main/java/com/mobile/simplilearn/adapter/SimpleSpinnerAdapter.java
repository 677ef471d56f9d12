/*
 * Feeds a Spinner with Material entries, putting each entry's getUrl() text into R.id.name. The
 * closed spinner and the drop-down share one path. getView and getDropDownView differ only in the
 * layout they pass to createView. createView inflates a new view or reuses the given one with its
 * tagged holder.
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
import com.mobile.simplilearn.model.Material;

import java.util.ArrayList;

public class SimpleSpinnerAdapter extends ArrayAdapter<Material> {

    /**
     * The same list is given to ArrayAdapter, and getCount reads its size from this reference.
     */
    private ArrayList<Material> items;

    public SimpleSpinnerAdapter(@NonNull Context context, int layoutResource, int resourceId, ArrayList<Material> list) {
        super(context, layoutResource, resourceId, list);
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View view, @NonNull ViewGroup parent) {
        final int layoutResId = R.layout.custom_spinner_row;
        return createView(position, view, parent, layoutResId);
    }

    /**
     * A reused view is expected to carry the SpinnerTextViewHolder tag that this method set when
     * it inflated the view.
     */
    private View createView(int position, View view, ViewGroup parent, int layoutResId) {
        final SpinnerTextViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            viewHolder = new SpinnerTextViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SpinnerTextViewHolder) view.getTag();
        }
        viewHolder.bind(items.get(position));

        return  view;
    }

    @Override
    @NonNull
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        final int layoutResId = R.layout.custom_spinner_header;
        return createView(position, view, parent, layoutResId);
    }


    private static class SpinnerTextViewHolder {
        TextView nameView;

        private SpinnerTextViewHolder(View view) {
            this.nameView = view.findViewById(R.id.name);
        }

        /**
         * Drop-down rows and the closed spinner both show getUrl() as their only text.
         */
        private void bind(final Material item) {
            nameView.setText(item.getUrl());
        }
    }

}
