/*
 * Turns the notes array of a status-200 reply into a list of GridConfig items, with the same field
 * mapping used for a single note.
 */
package com.mobile.simplilearn.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mobile.simplilearn.model.GridConfig;

public class NotesResponse extends ApiResponse {
  private ArrayList<GridConfig> notes = new ArrayList<>();

  public ArrayList<GridConfig> getNotes() {
    return this.notes;
  }

  @Override public void parse2(JSONObject response) {
    super.parse2(response);

    try {
      if (response.getInt("status") == 200) {
        // The list is cleared only on status 200, so any other status keeps the notes from a
        // previous parse.
        this.notes.clear();

        JSONArray notesArray = response.getJSONArray("notes");
        for (int i = 0; i < notesArray.length(); i++) {
          GridConfig note = new GridConfig();

          // The cast throws if an element is not an object, which ends the loop.
          JSONObject noteJson = (JSONObject) notesArray.get(i);
          int size = noteJson.getInt("elearningId");
          note.setSize(size);
          int columns = noteJson.getInt("labelId");
          note.setColumns(columns);
          int rows = noteJson.getInt("labelIndex");
          note.setRows(rows);
          int padding = noteJson.getInt("topicId");
          note.setPadding(padding);
          int spacing = noteJson.getInt("topicIndex");
          note.setSpacing(spacing);
          String title = noteJson.getString("title");
          note.setTitle(title);
          String subtitle = noteJson.getString("note");
          note.setSubtitle(subtitle);
          int count = noteJson.getInt("videoTime");
          note.setCount(count);
          int offset = noteJson.getInt("status");
          note.setOffset(offset);

          long startTime = noteJson.getLong("createdOn");
          note.setStartTime(startTime);
          long endTime = noteJson.getLong("updatedOn");
          note.setEndTime(endTime);
          int type = noteJson.getInt("noteIndex");
          note.setType(type);

          // A note is added only after all its fields parse, so a broken entry is dropped and ends
          // the loop while earlier notes stay.
          this.notes.add(note);
        }
      }
    } catch (Exception e) {
    }
  }
}
