/*
 * ListView adapter for downloads: each row shows an Address2's street as the name and a second
 * line joining its upper-cased country with its postal code, or "size unknown" when that is empty.
 * Rows are recycled through a holder stored in the view tag, and a tap reports the row position to
 * OnDownloadClickListener.
 */
package com.mobile.simplilearn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Address2;

import java.util.ArrayList;

public class DownloadAdapter extends BaseAdapter {

    private ArrayList<Address2> downloads;
    private OnDownloadClickListener listener;

    public DownloadAdapter(OnDownloadClickListener listener, ArrayList<Address2> downloads) {
        this.downloads = downloads;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return downloads.size();
    }

    /**
     * Returns the position itself, not the Address2 at that position.
     */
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
        // Any exception while inflating or binding is caught, and whatever view is held at that
        // point is returned.
        try {
            DownloadViewHolder holder;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                view = inflater.inflate(R.layout.custom_download_list_item, viewGroup, false);

                holder = new DownloadViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (DownloadViewHolder) view.getTag();
            }

            holder.bind(downloads.get(i), listener, view, i);
        } catch (Exception ignored) {
        }

        return view;
    }

    public interface OnDownloadClickListener {
        void onDownloadClick(int pos);
    }

    private static class DownloadViewHolder {
        TextView nameView, typeView;

        private DownloadViewHolder(View view) {
            nameView = view.findViewById(R.id.downloadFileName);
            typeView = view.findViewById(R.id.downloadFileType);
        }

        private void bind(Address2 download, OnDownloadClickListener listener, View view, int pos) {
            nameView.setText(download.getStreet());

            String fileSize = download.getPostalCode();
            // A null and an empty postal code both fall back to the fixed text.
            if (fileSize == null || fileSize.isEmpty()) {
                fileSize = "size unknown";
            }

            typeView.setText(typeView.getContext().getString(R.string.string_hyphen_string,
                    download.getCountry().toUpperCase(), fileSize));

            // The listener is set again on every bind, replacing the one left from the row's
            // previous position.
            view.setOnClickListener(v -> listener.onDownloadClick(pos));
        }
    }

}
