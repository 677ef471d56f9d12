/*
 * Backs the navigation drawer ListView with one row per AuthToken, whose getToken supplies the
 * title. The selected row is the MENU_INDEX integer from shared preferences, read again on every
 * getView, so a new value written to that key takes effect at the next redraw. Icons depend on the
 * index fields of the LoginState singleton, which must match the order of the item list. Row taps
 * and the hide-helper button go to MenuActionListener with the position.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.LoginState;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.AuthToken;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

    private ArrayList<AuthToken> menuItems;
    private SharedPreferences prefs;
    private MenuActionListener listener;

    public MenuAdapter(Context context, ArrayList<AuthToken> menuItems, MenuActionListener listener) {
        this.menuItems = menuItems;
        // Preferences are opened once here in private mode; only the stored index is read later.
        this.prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        this.listener = listener;
    }

    /**
     * Replaces the list and redraws; an empty list brings back the single loading row.
     */
    public void setMenuItems(ArrayList<AuthToken> menuItems) {
        this.menuItems = menuItems;
        notifyDataSetChanged();
    }

    // While the list is empty a single "loading" row is shown
    @Override
    public int getCount() {
        return menuItems.size() > 0 ? menuItems.size() : 1;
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
        MenuViewHolder holder;
        // A null view means no recycled row, so one is inflated and its holder stored as the tag;
        // otherwise the holder comes from the tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drawer_list_item, viewGroup, false);
            holder = new MenuViewHolder(view);
            view.setTag(holder);
        }
        else
            holder = (MenuViewHolder) view.getTag();
        // With no items, the only row, position 0, shows the loading string and its icon and
        // listeners are left as they were. Otherwise MENU_INDEX defaults to 0 when absent, so the
        // first row is highlighted until a value is stored.
        if(menuItems.size() <= 0)
            holder.titleText.setText(R.string.loading);
        else
            holder.bind(menuItems.get(i), prefs.getInt("MENU_INDEX", 0), i, listener, view);
        return view;
    }

    static class MenuViewHolder {

        private TextView titleText;
        private ImageView iconView;
        private Button hideHelperButton;
        private LinearLayout itemLayout;

        private MenuViewHolder(View view) {
            titleText = view.findViewById(R.id.menu_title);
            iconView = view.findViewById(R.id.menu_img);
            hideHelperButton = view.findViewById(R.id.hide_helper_btn);
            itemLayout = view.findViewById(R.id.drawer_item_layout);
        }

        private void bind(AuthToken item, int menuIndex, int position, MenuActionListener listener, View root) {
            Context context = titleText.getContext();
            titleText.setText(item.getToken());
            setMenuIcon(context, position, menuIndex);
            // Selection and text colour are set both ways so a recycled row keeps no old
            // highlight.
            if(position == menuIndex) {
                itemLayout.setSelected(true);
                titleText.setTextColor(context.getResources().getColor(R.color.blue_text_color));
            }
            else {
                itemLayout.setSelected(false);
                titleText.setTextColor(context.getResources().getColor(R.color.menu_item_color));
            }
            hideHelperButton.setOnClickListener(view -> listener.onHideHelperClick(position));
            // The whole row is the tap target for navigation, while the hide-helper button has its
            // own listener.
            root.setOnClickListener(view -> listener.onMenuItemClick(position));
        }

        /**
         * Compares the position with each LoginState index in turn and uses the first match,
         * picking the selected variant when the row is also menuIndex; the wishlistTabIndex and
         * logoutTabIndex rows get one fixed icon either way. Example: position 2 equal to
         * myLearningTabIndex with menuIndex 2 shows ic_my_courses_selected. A position matching no
         * index keeps the recycled view's image.
         */
        private void setMenuIcon(Context context, int position, int menuIndex) {
            // Clearing first stops the tint that is set only for the logout row from staying on a
            // recycled view.
            iconView.clearColorFilter();
            if(position == LoginState.getInstance(context).homeTabIndex)
                iconView.setImageResource(position == menuIndex ? R.drawable.ic_career_edge_selected : R.drawable.ic_career_edge);
            else if(position == LoginState.getInstance(context).browseTabIndex)
                iconView.setImageResource(position == menuIndex ? R.drawable.ic_discover_courses_selected : R.drawable.ic_discover_courses);
            else if(position == LoginState.getInstance(context).myLearningTabIndex)
                iconView.setImageResource(position == menuIndex ? R.drawable.ic_my_courses_selected : R.drawable.ic_my_courses);
            else if(position == LoginState.getInstance(context).wishlistTabIndex)
                iconView.setImageResource(R.drawable.ic_my_account);
            else if(position == LoginState.getInstance(context).notificationsTabIndex)
                iconView.setImageResource(position == menuIndex ? R.drawable.ic_support_selected : R.drawable.ic_support);
            else if(position == LoginState.getInstance(context).profileTabIndex)
                iconView.setImageResource(position == menuIndex ? R.drawable.ic_refer_earn_selected : R.drawable.ic_refer_earn);
            else if(position == LoginState.getInstance(context).logoutTabIndex) {
                iconView.setImageResource(R.drawable.ic_privacy_policy);
                iconView.setColorFilter(context.getResources().getColor(R.color.menu_item_color));
            }
        }
    }

    /**
     * Host callbacks keyed by row position.
     */
    public interface MenuActionListener {

        void onMenuItemClick(int position);

        void onHideHelperClick(int position);
    }
}
