/*
 * Reads a single note object from a status-200 reply into a GridConfig, mapping each note field
 * onto a GridConfig setter.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.model.GridConfig;

import org.json.JSONObject;

public class NoteResponse extends ApiResponse {
  private GridConfig note;

  public GridConfig getNote() {
    return note;
  }

  @Override public void parse2(JSONObject response) {
    super.parse2(response);

    try {
      if (response.getInt("status") == 200) {
        // The GridConfig is created only on status 200, so getNote stays null otherwise. A missing
        // key leaves a partly filled note, and every field after that key keeps its default.
        this.note = new GridConfig();
        JSONObject noteJson = response.getJSONObject("note");

        int size = noteJson.getInt("elearningId");
        this.note.setSize(size);
        int columns = noteJson.getInt("labelId");
        this.note.setColumns(columns);
        int rows = noteJson.getInt("labelIndex");
        this.note.setRows(rows);
        int padding = noteJson.getInt("topicId");
        this.note.setPadding(padding);
        int spacing = noteJson.getInt("topicIndex");
        this.note.setSpacing(spacing);
        String title = noteJson.getString("title");
        this.note.setTitle(title);
        String subtitle = noteJson.getString("note");
        this.note.setSubtitle(subtitle);
        int count = noteJson.getInt("videoTime");
        this.note.setCount(count);
        // The note's own status field, not the reply status, is stored as the offset.
        int offset = noteJson.getInt("status");
        this.note.setOffset(offset);

        // createdOn and updatedOn are read as longs, so they are not truncated to int.
        long startTime = noteJson.getLong("createdOn");
        this.note.setStartTime(startTime);
        long endTime = noteJson.getLong("updatedOn");
        this.note.setEndTime(endTime);
        int type = noteJson.getInt("noteIndex");
        this.note.setType(type);
      }
    } catch (Exception e) {
    }
  }
}
