/*
 * Spinner listener for CourseQueryDialog's countrySpinner. It stores the chosen Lesson as the
 * dialog's selectedCountry and shows that item's description, formatted through the plus_number
 * string, in the countryCallCode label. Clearing the selection changes nothing, so the last choice
 * stays in the dialog.
 */
package com.mobile.simplilearn.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Lesson;

class ItemSelectedListenerPlus implements AdapterView.OnItemSelectedListener {
	
	final CourseQueryDialog dialog;
   
	//Performs action when item is selected from spinner
	@Override
	public void onItemSelected(AdapterView<?> parent, 
		View view, int position, long id) {
		
		dialog.selectedCountry = (Lesson) dialog.countrySpinner.getItemAtPosition(position);
		dialog.countryCallCode.setText(dialog.context.getString(R.string.plus_number, 
	    dialog.selectedCountry.getDescription()));
	}

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    ItemSelectedListenerPlus(CourseQueryDialog courseQueryDialog) {
		dialog = courseQueryDialog;
	}
}
