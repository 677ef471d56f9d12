package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.network.Analytics;

import java.util.ArrayList;

public class CountrySelectDialog extends Dialog {

    private Context context;

    //Spinner
    Spinner spinner;

    //Shared preferences
    private SharedPreferences.Editor prefsEditor;

    //Database helper providing the country list
    DatabaseHelper countryListener;

    //Selected country name and id
    String selectedCountry;
    private String originalCountry;
    /**
     * Country id from the database, set by CountrySpinnerListener.
     */
    int selectedPosition;
    private Analytics analytics;

    public CountrySelectDialog(Context context) {
        super(context);
        this.context = context;
        this.analytics = new Analytics(this.context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Set custom content view for the dialog
        this.setContentView(R.layout.dialog_select_country);
        if (this.getWindow() != null) {
            // Full width, with height wrapped to the content.
            this.getWindow().setLayout(-1, -2);
            this.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
        }

        //Get shared preferences
        SharedPreferences prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();

        //Initialize database
        countryListener = DatabaseHelper.getInstance(context);

        //Elements
        spinner = (Spinner) findViewById(R.id.country_spinner);
        Button saveButton = (Button) findViewById(R.id.save_country_btn);

        //Save button on click listener
        saveButton.setOnClickListener(v -> {

            // Saves whenever a selection exists. The change is reported only when a previously
            // stored COUNTRY_NAME differs from the selection.
            if (selectedCountry != null) {
                if (originalCountry != null && !originalCountry.equalsIgnoreCase(selectedCountry)) {
                    analytics.sendEvent("Miscellaneous ", "Country change", "From " + originalCountry + " | To " + selectedCountry, false, 0);
                }
                prefsEditor.putString("COUNTRY_ID", Integer.toString(selectedPosition));
                prefsEditor.putString("COUNTRY_NAME", selectedCountry);
                prefsEditor.putBoolean("SHOW_SELECT_COUNTRY_DROPDOWN", false);
                prefsEditor.apply();
            }
            dismiss();
        });

        //Setup spinner listener for selected country
        spinner.setOnItemSelectedListener(new CountrySpinnerListener(this));

        //Add data to spinner
        ArrayList<String> countryNames = countryListener.getCountryNames();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, countryNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Read after the adapter is set so the stored name can be looked up among the adapter's
        // items.
        originalCountry = prefs.getString("COUNTRY_NAME", null);
        if (originalCountry != null) {
            //Set preferred country to spinner
            int spinnerPosition = adapter.getPosition(originalCountry);
            spinner.setSelection(spinnerPosition, true);
        }
    }
}
