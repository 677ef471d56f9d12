/*
 * Keeps ContactUsFragment's selected country in step with its country spinner and shows that
 * country's dialling code.
 */
package com.mobile.simplilearn.contactus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Lesson;

class CountrySelectedListener implements AdapterView.OnItemSelectedListener {
    final ContactUsFragment contactFragment;

    CountrySelectedListener(ContactUsFragment fragment) {
        this.contactFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.contactFragment.selectedCountry = (Lesson) this.contactFragment.countrySpinner.getItemAtPosition(position);
        // The code comes from the Lesson's description, formatted through the plus_number string
        // resource.
        contactFragment.countryCallCode.setText(contactFragment.getString(R.string.plus_number, contactFragment.selectedCountry.getDescription()));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
