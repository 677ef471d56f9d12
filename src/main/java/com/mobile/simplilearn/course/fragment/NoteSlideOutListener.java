/*
 * Listens to a note row's slide-out animation and, once it ends, has the NotesFragment remove the
 * note chosen for deletion from its list.
 */
package com.mobile.simplilearn.course.fragment;

import android.view.animation.Animation;

class NoteSlideOutListener implements Animation.AnimationListener {
  final NotesFragment notesFragment;

   NoteSlideOutListener(NotesFragment notesFragment) {
    this.notesFragment = notesFragment;
  }

  @Override
 public void onAnimationStart(Animation animation) {
  }

  @Override
 public void onAnimationEnd(Animation animation) {
    notesFragment.removeDeletedNote();
  }

  @Override
 public void onAnimationRepeat(Animation animation) {
  }
}
