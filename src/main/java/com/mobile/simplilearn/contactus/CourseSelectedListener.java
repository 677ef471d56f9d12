/*
 * Copies the course chosen in ContactUsFragment's course spinner into the fragment's
 * selectedCourse, which submitQuery reads when the form is sent.
 */
package com.mobile.simplilearn.contactus;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.simplilearn.model.Material;

class CourseSelectedListener implements AdapterView.OnItemSelectedListener {
    final ContactUsFragment contactFragment;

    CourseSelectedListener(ContactUsFragment fragment) {
        this.contactFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.contactFragment.selectedCourse = (Material) this.contactFragment.courseSpinner.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
