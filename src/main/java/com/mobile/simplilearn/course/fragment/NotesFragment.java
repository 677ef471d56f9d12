/*
 * Shows a chapter's notes as a list with an inline editor, and sends read, create, update and
 * delete requests through ApiClient, which reports back to onResult. Each request is tagged with a
 * code (1 read, 2 create, 3 update, 4 delete), and onResult switches on that code to apply the
 * change to the shared noteList. editIndex and deleteIndex carry the row picked in onEdit or
 * onDelete over to the later request and its result. A delete first slides the row out, and
 * NoteSlideOutListener then calls removeDeletedNote, so the row leaves the local list before the
 * server answers. onCreateView must run before loadNotes, because it builds the views, prefs and
 * noteList that the requests use.
 */
package com.mobile.simplilearn.course.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.NotesAdapter;
import com.mobile.simplilearn.dialogs.DeleteConfirmDialog;
import com.mobile.simplilearn.model.GridConfig;
import com.mobile.simplilearn.model.Module;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.KeyboardHider;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.NoteResponse;
import com.mobile.simplilearn.response.NotesResponse;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;

import java.util.HashMap;
import java.util.Objects;

public class NotesFragment extends Fragment implements ApiClient.ResultCallback,
    NotesAdapter.NoteActionListener {

  private Analytics analyticsTracker;
  private NotesAdapter notesAdapter;
  private SharedPreferences prefs;
  private KeyboardHider loadingHelper;
  private ListView notesList;
  private TextView emptyText;
  private TextView subheadingText;
  private TextView headerText;
  private Button saveButton;
  private Button newNoteButton;
  private ScrollView editorLayout;
  private LinearLayout updateLayout;
  private Button cancelButton;
  private EditText titleInput;
  private EditText detailInput;

  /**
   * Code of the last request sent: 1 read, 2 create, 3 update, 4 delete; the same value is also
   * passed to requestPost.
   */
  private int requestType;
  /**
   * Video position given to loadNotes and sent with every note created afterwards; it stays 0
   * until loadNotes runs with a network.
   */
  private int videoTime;
  /**
   * Position in noteList of the note being edited; -1 until onEdit sets it, and both updateNote
   * and applyUpdatedNote read it.
   */
  private int editIndex = -1;
  /**
   * Position of the note picked in onDelete; deleteNote uses it to build the request and
   * removeDeletedNote uses it to drop the note.
   */
  private int deleteIndex = -1;
  /**
   * Passed to requestPost as the response holder for reads; its notes list backs notesAdapter, so
   * changes show after notifyDataSetChanged.
   */
  private NotesResponse noteList;
  /**
   * Response holder for creates; addCreatedNote appends the note it carries to noteList.
   */
  private NoteResponse noteFactory;
  /**
   * Row view passed to onDelete; it is animated out once the delete is confirmed.
   */
  private View anchorView;

  /**
   * Handles primary notes button logic:
   * - If label is SAVE → attempts note creation
   * - If label is NEW NOTE → reveals editor UI
   */
  private void onNotesButtonClick() {
    // One button acts as SAVE or NEW NOTE depending on its label, compared without case; with any
    // other label a click does nothing.
    if (newNoteButton.getText().toString().equalsIgnoreCase("SAVE")) {
      // A blank or whitespace-only title or detail shows a toast and sends nothing.
      if (titleInput.getText().toString().trim().equalsIgnoreCase("")) {
        Toast.makeText(getActivity(), "title can't be empty!", Toast.LENGTH_SHORT).show();
      } else if (detailInput.getText().toString().trim().equalsIgnoreCase("")) {
        Toast.makeText(getActivity(), "Details can't be empty!", Toast.LENGTH_SHORT).show();
      } else {
        createNote(titleInput.getText().toString(), detailInput.getText().toString());
      }
    } else if (newNoteButton.getText().toString().equalsIgnoreCase("NEW NOTE")) {
      // Hides the list and headings and opens the editor with empty fields; saveButton gets the
      // save label so that onSaveClicked creates rather than updates.
      headerText.setVisibility(View.GONE);
      subheadingText.setVisibility(View.GONE);
      emptyText.setVisibility(View.GONE);
      newNoteButton.setVisibility(View.GONE);
      notesList.setVisibility(View.GONE);
      editorLayout.setVisibility(View.VISIBLE);
      updateLayout.setVisibility(View.VISIBLE);
      saveButton.setText(R.string.save_caps);
      titleInput.setText("");
      detailInput.setText("");
    }
  }

  /**
   * Cancels note editing and returns to appropriate view:
   * - Empty state if no notes exist
   * - List view otherwise
   */
  private void cancelEdit() {
    try {
      headerText.setVisibility(View.VISIBLE);
      subheadingText.setVisibility(View.VISIBLE);

      // With no notes it goes back to the empty-state text; otherwise it hides the keyboard and
      // shows the list again.
      if (noteList.getNotes().size() < 1) {
        emptyText.setVisibility(View.VISIBLE);
        newNoteButton.setText(R.string.new_note);
        editorLayout.setVisibility(View.GONE);
        newNoteButton.setVisibility(View.VISIBLE);
      } else {
        loadingHelper.hideKeyboard(getActivity());
        editorLayout.setVisibility(View.GONE);
        updateLayout.setVisibility(View.GONE);
        newNoteButton.setVisibility(View.VISIBLE);
        newNoteButton.setText(R.string.new_note);
        notesList.setVisibility(View.VISIBLE);
        newNoteButton.setVisibility(View.VISIBLE);
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Sends a delete request for the selected note.
   */
  private void deleteNote() {
    if (getActivity() != null) {
      if (NetworkUtils.isNetworkAvailable(getActivity())) {

        // The row animation starts before the request is sent, and when it ends the note is
        // removed from noteList by deleteIndex, whatever the server later answers.
        animateOut(anchorView);

        // The note's elearningId and noteIndex identify it in the delete request.
        GridConfig configuration = noteList.getNotes().get(deleteIndex);
        requestType = 4;

        HashMap<String, String> values = new HashMap<>();
        values.put("userId", prefs.getString("USER_ID", null));
        values.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        values.put("elearningId", configuration.getElearningId() + "");
        values.put("noteIndex", configuration.getNoteIndex() + "");

        RawResponse obj = new RawResponse();
        ApiClient apiClient = new ApiClient(getActivity());
        apiClient.requestPost(prefs.getString("API_URL_LOOPER", null),
            "notes-delete-notes", obj, this, values, requestType);
      } else {
        NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                .getHeight());
      }
    }
  }

  /**
   * Removes a deleted note from the adapter list.
   */
  final void removeDeletedNote() {
    // Called by NoteSlideOutListener when the slide-out ends, so deleteIndex must still point at
    // the note that was confirmed.
    noteList.getNotes().remove(deleteIndex);
    notesAdapter.notifyDataSetChanged();

    // Only the empty text is changed here; when the delete succeeds, showEmptyState hides the
    // list.
    if (notesAdapter.getCount() == 0) {
      emptyText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Runs after a successful read: builds the adapter over noteList's notes the first time, then
   * redraws and picks the list or the empty state.
   */
  private void refreshList() {
    try {
      if (getActivity() != null) {
        // The adapter is created only once; later reads only call notifyDataSetChanged on it.
        if (notesAdapter == null) {
          notesAdapter = new NotesAdapter(noteList.getNotes(), this);
          notesList.setAdapter(notesAdapter);
        }
      }
      notesAdapter.notifyDataSetChanged();

      // While the editor is open the layout is left alone, so a refresh does not hide an edit in
      // progress.
      if (!editorLayout.isShown()) {
        newNoteButton.setText(R.string.new_note);
        newNoteButton.setVisibility(View.VISIBLE);

        if (noteList.getNotes().size() > 0) {
          notesList.setVisibility(View.VISIBLE);
          editorLayout.setVisibility(View.GONE);
          newNoteButton.setVisibility(View.VISIBLE);
          subheadingText.setText(getResources().getString(R.string.notes_sub_heading));
          emptyText.setVisibility(View.GONE);
        } else {
          editorLayout.setVisibility(View.GONE);
          notesList.setVisibility(View.GONE);
          emptyText.setVisibility(View.VISIBLE);
          newNoteButton.setVisibility(View.VISIBLE);
          subheadingText.setText(getResources().getString(R.string.notes_sub_heading));
        }
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Runs after a successful create: appends the note parsed into noteFactory, closes the editor
   * and clears both inputs.
   */
  private void addCreatedNote() {
    noteList.getNotes().add(noteFactory.getNote());
    notesAdapter.notifyDataSetChanged();
    editorLayout.setVisibility(View.GONE);
    updateLayout.setVisibility(View.GONE);
    notesList.setVisibility(View.VISIBLE);
    newNoteButton.setText(R.string.new_note);
    newNoteButton.setVisibility(View.VISIBLE);
    titleInput.setText("");
    detailInput.setText("");
  }

  /**
   * Runs after a successful delete; the animation already removed the note, so this only sets the
   * empty state when nothing is left.
   */
  private void showEmptyState() {
    if (notesAdapter.getCount() == 0) {
      notesList.setVisibility(View.GONE);
      emptyText.setVisibility(View.VISIBLE);
      newNoteButton.setText(R.string.new_note);
      newNoteButton.setVisibility(View.VISIBLE);
      subheadingText.setText(getResources().getString(R.string.notes_sub_heading));
    }
  }

  /**
   * Runs after a successful update: copies the edited text into the note at editIndex instead of
   * reloading the list.
   */
  private void applyUpdatedNote() {
    GridConfig factory = noteList.getNotes().get(editIndex);
    factory.setTitle(titleInput.getText().toString());
    factory.setSubtitle(detailInput.getText().toString());
    notesAdapter.notifyDataSetChanged();
    notesList.setVisibility(View.VISIBLE);
    newNoteButton.setVisibility(View.VISIBLE);
    newNoteButton.setText(R.string.new_note);
    editorLayout.setVisibility(View.GONE);
    updateLayout.setVisibility(View.GONE);
  }

  /**
   * Checks both inputs, then creates or updates depending on saveButton's label, set from
   * save_caps in onNotesButtonClick and from update_caps in onEdit.
   */
  private void onSaveClicked() {
    if (titleInput.getText().toString().trim().equalsIgnoreCase("")) {
      Toast.makeText(getActivity(), "Title can't be empty!", Toast.LENGTH_SHORT).show();
    } else if (detailInput.getText().toString().trim().equalsIgnoreCase("")) {
      Toast.makeText(getActivity(), "Details can't be empty!", Toast.LENGTH_SHORT).show();
    } else {
      if (saveButton.getText().toString().equalsIgnoreCase("SAVE")) {
        createNote(titleInput.getText().toString(), detailInput.getText().toString());
      } else if (saveButton.getText().toString().equalsIgnoreCase("UPDATE")) {
        updateNote(titleInput.getText().toString(), detailInput.getText().toString());
      }
    }
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.fragment_notes, container, false);

    // Without an attached activity, prefs and analyticsTracker stay null.
    if (getActivity() != null) {
      analyticsTracker = new Analytics(getActivity());
      prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
    }

    // New response holders that the read and create requests fill.
    noteList = new NotesResponse();
    noteFactory = new NoteResponse();

    emptyText = v.findViewById(R.id.noDataText);
    updateLayout = v.findViewById(R.id.updateNoteLayout);
    cancelButton = v.findViewById(R.id.cancelButton);
    saveButton = v.findViewById(R.id.updateButton);
    editorLayout = v.findViewById(R.id.addNotesLayout);
    notesList = v.findViewById(R.id.notesListView);
    newNoteButton = v.findViewById(R.id.notesButton);
    titleInput = v.findViewById(R.id.notesTitle);
    detailInput = v.findViewById(R.id.notesDetail);
    subheadingText = v.findViewById(R.id.forum_loading_txt);
    headerText = v.findViewById(R.id.forum_header);
    loadingHelper = new KeyboardHider(getActivity());

    newNoteButton.setOnClickListener(v1 -> onNotesButtonClick());
    cancelButton.setOnClickListener(v1 -> cancelEdit());
    saveButton.setOnClickListener(v1 -> onSaveClicked());
    return v;
  }

  /**
   * Sends request to create a new note using the selected course and topic.
   */
  private void createNote(String title, String note) {
    loadingHelper.hideKeyboard(getActivity());

    if (getActivity() != null) {
      if (NetworkUtils.isNetworkAvailable(getActivity())) {
        // elearningId and topicId come from the current chapter's getDuration and getTotalLessons
        // values; loadNotes sends the same elearningId.
        Module chapter = ((CourseDetailsActivity) getActivity()).getCurrentChapter();
        ((CourseDetailsActivity) getActivity()).showLoadingDialog();
        requestType = 2;
        HashMap<String, String> values = new HashMap<>();
        values.put("userId", prefs.getString("USER_ID", null));
        values.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
        values.put("elearningId", Integer.toString(chapter.getDuration()));
        values.put("topicId", Integer.toString(chapter.getTotalLessons()));
        values.put("title", title);
        values.put("note", note);
        // Ties the new note to the video position last given to loadNotes.
        values.put("videoTime", Integer.toString(videoTime));
        ApiClient dataFetcher = new ApiClient(getActivity());
        dataFetcher.requestPost(prefs.getString("API_URL_LOOPER", null),
            "notes-create-notes", noteFactory, this, values, requestType);

        // The analytics event is sent when the request goes out, before any result comes back.
        analyticsTracker.sendEvent("Learning", "Notes Created",
            ((CourseDetailsActivity) getActivity()).courseName, false, 0L);
      } else {
        NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                .getHeight());
      }
    }
  }

  /**
   * Sends request to update an existing note.
   */
  private void updateNote(String title, String note) {
    loadingHelper.hideKeyboard(getActivity());

    if (getActivity() != null) {
      if (NetworkUtils.isNetworkAvailable(getActivity())) {

        ((CourseDetailsActivity) getActivity()).showLoadingDialog();
        // The loading dialog shown here is hidden in case 3 of onResult.
        requestType = 3;
        // noteIndex and elearningId come from the stored note at editIndex, not from the current
        // chapter.
        GridConfig holder = noteList.getNotes().get(editIndex);

        HashMap<String, String> values = new HashMap<>();
        values.put("userId", prefs.getString("USER_ID", null));
        values.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));

        values.put("noteIndex", holder.getNoteIndex() + "");
        values.put("elearningId", holder.getElearningId() + "");

        values.put("title", title);
        values.put("note", note);
        RawResponse obj = new RawResponse();
        ApiClient apiClient = new ApiClient(getActivity());
        apiClient.requestPost(prefs.getString("API_URL_LOOPER", null),
            "notes-update-notes", obj, this, values, requestType);
      } else {
        NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                .getHeight());
      }
    }
  }

  /**
   * Handles result from all note operations (CRUD).
   */
  @Override
  public void onResult(
      int statusCode,
      Boolean success,
      int requestType
  ) {
    // Each result first brings back the headings that the editor hid.
    try {
      headerText.setVisibility(View.VISIBLE);
      subheadingText.setVisibility(View.VISIBLE);

      // The requestType parameter selects the branch, not the field of the same name.
      switch (requestType) {
        case 1:
          if (statusCode == 200) refreshList();
          break;

        // Create and update showed a loading dialog when sent, so these branches hide it whatever
        // the status.
        case 2:
          if (getActivity() != null) {
            ((CourseDetailsActivity) getActivity()).hideLoadingDialog();
          }
          if (statusCode == 200) addCreatedNote();
          break;

        case 3:
          if (getActivity() != null) {
            ((CourseDetailsActivity) getActivity()).hideLoadingDialog();
          }
          if (statusCode == 200) applyUpdatedNote();
          break;

        // Delete showed no dialog; on a status other than 200 only a toast appears, because the
        // row was already removed locally.
        case 4:
          if (statusCode == 200) {
            showEmptyState();
          } else {
            Toast.makeText(getActivity(), "Delete Failed!.", Toast.LENGTH_SHORT).show();
          }
          break;
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Loads all notes for the current chapter and remembers the video time for new notes.
   */
  public void loadNotes(int videoTime) {
    try {
      if (getActivity() != null) {

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
          // videoTime is stored only when a network is available; otherwise it keeps its earlier
          // value.
          this.videoTime = videoTime;
          Module chapter = ((CourseDetailsActivity) getActivity()).getCurrentChapter();

          requestType = 1;
          HashMap<String, String> values = new HashMap<>();
          values.put("userId", prefs.getString("USER_ID", null));
          values.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
          values.put("elearningId", Integer.toString(chapter.getDuration()));

          ApiClient dataFetcher = new ApiClient(getActivity());
          dataFetcher.requestPost(prefs.getString("API_URL_LOOPER", null),
              "notes-read-notes", noteList, this, values, requestType);
        } else {
          NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
              Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                  .getHeight());
        }
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Uses noteId as a position in noteList, fills the editor with that note, switches saveButton to
   * update and keeps the position in editIndex.
   */
  @Override
  public void onEdit(int noteId) {
    headerText.setVisibility(View.GONE);
    subheadingText.setVisibility(View.GONE);

    GridConfig factoryHolder = noteList.getNotes().get(noteId);
    notesList.setVisibility(View.GONE);
    newNoteButton.setVisibility(View.GONE);

    saveButton.setText(R.string.update_caps);
    editorLayout.setVisibility(View.VISIBLE);
    updateLayout.setVisibility(View.VISIBLE);
    titleInput.setText(factoryHolder.getTitle());
    detailInput.setText(factoryHolder.getSubtitle());
    editIndex = noteId;
  }

  /**
   * Plays the slide-out once; NoteSlideOutListener calls removeDeletedNote when it ends.
   */
  private void animateOut(View view) {
    Animation anim =
        AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right_to_left);
    anim.setRepeatCount(0);
    anim.setAnimationListener(new NoteSlideOutListener(this));
    view.startAnimation(anim);
  }

  @Override
  public void onPlayMoment(int noteId) {
    // Has the activity play the note's topic from its saved video time.
    GridConfig factoryHolder = noteList.getNotes().get(noteId);

    if (getActivity() != null) {
      ((CourseDetailsActivity) getActivity()).onNoteViewed(String.valueOf(factoryHolder.getTopicId()),
          factoryHolder.getVideoTime());
    }
  }

  @Override
  public void onDelete(int noteId, View v) {
    // Stores the row and position now; the delete runs only if the dialog reports that it was not
    // cancelled.
    anchorView = v;

    deleteIndex = noteId;

    DeleteConfirmDialog dialog =
        new DeleteConfirmDialog(getActivity(), this, getResources().getString(R.string.delete_note_txt));

    dialog.setListener((cancelled, text, dismissed) -> {
      if (!cancelled) {
        deleteNote();
      }
    });
    dialog.show();
  }
}
