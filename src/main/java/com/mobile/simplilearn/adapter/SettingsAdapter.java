/*
 * Fills a settings list from Trackable items of two kinds. Items reporting isCompleted are shown
 * as section headers and must be LabeledOption; all others are shown as action rows and must be
 * ActionOption, or the casts fail. Each getView call inflates a fresh row and its holder, so
 * convertView is never reused. getCount is inherited from ArrayAdapter and counts the list given
 * to the constructor, while getView reads whichever list setItems stored last.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.ActionOption;
import com.mobile.simplilearn.model.LabeledOption;
import com.mobile.simplilearn.model.Trackable;

import java.util.ArrayList;

@SuppressWarnings({"unused"})
public class SettingsAdapter extends ArrayAdapter<Trackable> {
    // The list getView reads; the constructor passes the same list to ArrayAdapter, and setItems
    // replaces only this field.
    private ArrayList<Trackable> items;

    public SettingsAdapter(Context context, ArrayList<Trackable> objects) {
        // A layout resource of 0 is passed because getView inflates its own layouts and never uses
        // the base class's inflation.
        super(context, 0, objects);
        items = objects;
    }

    public void setItems(ArrayList<Trackable> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        Trackable settingItem = items.get(position);
        // A null item returns the incoming convertView unchanged.
        if (settingItem != null) {
            // isCompleted decides the row kind, and the cast below relies on completed items being
            // LabeledOption.
            if (settingItem.isCompleted()) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_settings_list_section, parent,
                                false);
                SettingsSectionHolder holder = new SettingsSectionHolder(convertView);
                // Clicks and long clicks are cleared so section headers do not react to taps.
                convertView.setOnClickListener(null);
                convertView.setOnLongClickListener(null);
                convertView.setLongClickable(false);
                holder.bind((LabeledOption) settingItem);
            } else {
                convertView =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.custom_settings_list_item, parent,
                                        false);
                SettingsItemHolder holder = new SettingsItemHolder(convertView);
                holder.bind((ActionOption) settingItem);
            }
        }
        return convertView;
    }

    private static class SettingsItemHolder {
        TextView titleText;
        ImageView icon;
        View divider;

        private SettingsItemHolder(View itemView) {
            titleText = itemView.findViewById(R.id.settings_item_title);
            icon = itemView.findViewById(R.id.account_icon);
            divider = itemView.findViewById(R.id.divider_view);
        }

        private void bind(final ActionOption optionItem) {
            // The divider follows the option's isEnabled flag.
            int visibility = optionItem.isEnabled() ? View.VISIBLE : View.GONE;
            divider.setVisibility(visibility);
            titleText.setVisibility(View.VISIBLE);

            titleText.setText(optionItem.label);

            // The option's getCount value is used directly as a drawable resource id for the icon.
            icon.setImageResource(optionItem.getCount());
        }
    }

    private static class SettingsSectionHolder {
        TextView sectionTitle;
        TextView secondaryText;

        private SettingsSectionHolder(View itemView) {
            sectionTitle = itemView.findViewById(R.id.settings_section_title);
            secondaryText = itemView.findViewById(R.id.settings_secondary_txt);
        }

        private void bind(final LabeledOption labeledOption) {
            Context context = sectionTitle.getContext();
            // The font path comes from the roboto_medium string resource, and a new Typeface is
            // created from the assets on every bind.
            sectionTitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.roboto_medium)));
            secondaryText.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.roboto_medium)));

            sectionTitle.setText(labeledOption.getTitle());
            secondaryText.setText(labeledOption.getSubtitle());
        }
    }
}
