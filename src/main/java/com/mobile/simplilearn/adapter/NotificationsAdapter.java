/*
 * Shows notification rows from a raw ArrayList whose entries are cast to Option when they are
 * bound. Row views are reused through a holder kept in the view tag. Each row shows the option's
 * HTML-decoded name as its title and its url field as the date text. getItem and getItemId return
 * the position.
 */
package com.mobile.simplilearn.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Option;

import java.util.ArrayList;

public class NotificationsAdapter extends BaseAdapter {

    /**
     * Raw list: every entry must be an Option, or the cast in getView throws ClassCastException.
     */
    private ArrayList notifications;

    public NotificationsAdapter(ArrayList notifications) {
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the notification.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationHolder holder;
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.custom_list_row_notifications, parent, false);
            holder = new NotificationHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NotificationHolder) convertView.getTag();
        }

        // The list size goes to bind along with the item so bind can choose between the empty
        // message and real content.
        holder.bind((Option) notifications.get(position), notifications.size());
        return convertView;
    }

    private static class NotificationHolder {

        private TextView titleText;
        private TextView readText;
        private TextView addedDateText;

        private NotificationHolder(View view) {
            titleText = view.findViewById(R.id.notification_title);
            readText = view.findViewById(R.id.read);
            addedDateText = view.findViewById(R.id.added_date);
        }

        private void bind(Option info, int count) {
            // A count of zero or less shows no_offers_available_now and hides the read label.
            if (count <= 0) {
                titleText.setText(R.string.no_offers_available_now);
                readText.setVisibility(View.GONE);
            } else {
                titleText.setText(Html.fromHtml(info.getName()));
                // The Option's url field is what fills the added-date text.
                addedDateText.setText(info.getUrl());
            }

        }

    }

}
