/*
 * Spinner listener that writes the chosen Material from the dialog's courseSpinner into the
 * CourseQueryDialog field selectedCourse, sharing the dialog's package-private state; clearing the
 * selection leaves the previous choice in place.
 */
package com.mobile.simplilearn.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.simplilearn.model.Material;

class ItemSelectedListenerOption implements AdapterView.OnItemSelectedListener {
	
	final CourseQueryDialog dialog;
   
	//Performs action when item is selected from spinner
	@Override
	public void onItemSelected(AdapterView<?> parent, 
		View view, int position, long id) {
	    dialog.selectedCourse = (Material) dialog.courseSpinner.getItemAtPosition(position);
	}

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    ItemSelectedListenerOption(CourseQueryDialog courseQueryDialog) {
		dialog = courseQueryDialog;
	}

}
