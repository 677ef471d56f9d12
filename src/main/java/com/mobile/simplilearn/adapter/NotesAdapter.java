/*
 * Supplies an AdapterView with note rows built from GridConfig items and reuses row views through
 * a holder kept in each row's tag. getView inflates and tags a row only when it is given no
 * recycled view, then binds the title, the detail, a formatted date and three action buttons. Each
 * button reports the row position to NoteActionListener. getItem and getItemId return the position
 * itself, so callers get positions rather than note objects.
 */
package com.mobile.simplilearn.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.GridConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NotesAdapter extends BaseAdapter {

    private NoteActionListener noteListener;
    /**
     * Held by reference; getCount and getView read it directly, so changes to it need
     * notifyDataSetChanged.
     */
    private ArrayList<GridConfig> notes;

    public NotesAdapter(ArrayList<GridConfig> notes, NoteActionListener noteListener) {
        this.notes = notes;
        this.noteListener = noteListener;
    }

    static class NoteHolder {

        private TextView titleText;
        private TextView detailText;
        private TextView dateText;
        private LinearLayout playMomentLayout;
        private ImageView editButton;
        private ImageView deleteButton;

        NoteHolder(View view) {
            titleText = view.findViewById(R.id.notesTitle);
            detailText = view.findViewById(R.id.notesDetail);
            dateText = view.findViewById(R.id.notesDate);
            playMomentLayout = view.findViewById(R.id.playMoment);
            editButton = view.findViewById(R.id.editNote);
            deleteButton = view.findViewById(R.id.deleteNote);
        }

        private void bind(GridConfig note, int position, View view, NoteActionListener listener) {
            if (note.getTitle() != null && !note.getTitle().isEmpty()) {
                titleText.setText(Html.fromHtml(note.getTitle()));
            } else {
                titleText.setText("");
            }

            if (note.getSubtitle() != null && !note.getSubtitle().isEmpty()) {
                detailText.setText(Html.fromHtml(note.getSubtitle()));
            } else {
                detailText.setText("");
            }

            // A new formatter is made on each bind, so no SimpleDateFormat instance, which is not
            // thread-safe, is shared. It prints the date in the default locale and time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            // startTime is read as seconds and multiplied by 1000L so the product is computed as a
            // long. For example, 1,600,000,000 × 1000 is far above the int limit of 2,147,483,647.
            String dateStr = dateFormat.format(new Date(note.getStartTime() * 1000L));
            dateText.setText(dateStr);

            editButton.setOnClickListener(v -> listener.onEdit(position));
            // Delete also passes the row view the holder was bound to.
            deleteButton.setOnClickListener(v -> listener.onDelete(position, view));
            playMomentLayout.setOnClickListener(v -> listener.onPlayMoment(position));
        }

    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the GridConfig at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            NoteHolder holder;
            // Inflation and findViewById run only for a new row view; recycled views bring their
            // holder back from the tag.
            if (convertView == null) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.custom_notes_list_item, parent, false);
                holder = new NoteHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (NoteHolder) convertView.getTag();
            }
            holder.bind(notes.get(position), position, convertView, noteListener);
        } catch (Exception e) {
            // a row that fails to bind is shown as it is
        }
        return convertView;
    }

    public interface NoteActionListener {
        void onEdit(int position);

        void onDelete(int position, View view);

        void onPlayMoment(int position);
    }

}
