/*
 * Copies each spinner choice into the owning CountrySelectDialog: the country name goes into
 * selectedCountry, and its database id, looked up through DatabaseHelper, goes into
 * selectedPosition, which the save button stores.
 */
package com.mobile.simplilearn.dialogs;

import android.view.View;
import android.widget.AdapterView;

class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {
    final CountrySelectDialog dialog;

    CountrySpinnerListener(CountrySelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectedCountry = (String) dialog.spinner.getItemAtPosition(position);
        dialog.selectedPosition = dialog.countryListener.getCountryId(dialog.selectedCountry);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
