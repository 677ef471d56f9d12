package com.mobile.simplilearn.ui.callbacks;

import com.mobile.simplilearn.model.Course2;
import com.mobile.simplilearn.model.Module;

import java.util.List;

/**
 * The host of a course syllabus: told which chapter the learner picked, with its section's
 * chapters, its index in them, the section and the position to resume from.
 */
public interface ListCallback {
    void onLectureSelected(Module chapter, List<Module> chapters, int index, Course2 section, int lastPosition);
}
