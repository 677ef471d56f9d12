/*
 * Parses a country-list response on a background thread into Lesson objects that the database
 * helper saves as countries, then writes a selected country id and name to the shared preferences.
 * loadCountries keeps the JSON in a field, so saveCountry, which runs in onPostExecute after
 * parsing, can read countryId and countryName from the same object. A parsing error ends the loop
 * silently; countries saved before it stay stored, and the preferences are still written.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.model.Lesson;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses countries from a JSON response, stores them in the local database
 * and saves the selected country to the preferences.
 **/

public class CountryLoader {
    private SharedPreferences.Editor editor;
    private DatabaseHelper countryRepository;
    private JSONObject response;


    public CountryLoader(Context context) {
        editor = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE).edit();
        editor.apply();
        countryRepository = DatabaseHelper.getInstance(context);
    }

    public void loadCountries(JSONObject data){
        response = data;
        new CountryParseTask(this, data).execute();
    }

    /**
     * Falls back to id "34" and name "United States" when no response was loaded or it lacks
     * countryId. If countryId is present but countryName is missing, the exception skips all three
     * puts, and apply writes nothing new.
     */
    public void saveCountry(){
        try {
            String countryId = "34";
            String countryName = "United States";
            if(this.response != null && this.response.has("countryId")) {
                countryId = this.response.getString("countryId");
                countryName = this.response.getString("countryName");
            }
            editor.putString("COUNTRY_ID", countryId);
            editor.putString("COUNTRY_NAME", countryName);
            editor.putBoolean("SHOW_SELECT_COUNTRY_DROPDOWN", false);
        }catch (Exception e){

        }
        editor.apply();
    }

    private static class CountryParseTask extends AsyncTask<Void, Void, Void> {
        JSONObject json;
        private WeakReference<CountryLoader> owner;
        // Callers keep no reference to the loader, so the task holds it until it has run.
        private final CountryLoader running;

        CountryParseTask(CountryLoader owner, JSONObject json) {
            this.owner = new WeakReference<>(owner);
            this.running = owner;
            this.json = json;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            CountryLoader _listener = owner.get();
            if (_listener == null) return null;

            try {
                // Only a numeric status of 200 is parsed; any other value leaves the database
                // untouched.
                int status = json.getInt("status");
                if (status == 200) {
                    JSONArray resultsArray = json.getJSONArray("countries");
                    for (int i = 0; i < resultsArray.length(); i++) {
                        JSONObject result = resultsArray.getJSONObject(i);
                        // Lesson serves as the country record, with each API field placed in a
                        // setter of another name, e.g. name in slug and country_code in title;
                        // readers of the saved rows must use this same mapping.
                        Lesson country = new Lesson();
                        // country_id must be a decimal integer string; a value such as "US" throws
                        // NumberFormatException and ends the loop.
                        country.setIndex(Integer.parseInt(result.getString("country_id")));
                        country.setSlug(result.getString("name"));
                        country.setTitle(result.getString("country_code"));
                        country.setDescription(result.getString("callingCode"));
                        country.setThumbnailUrl(result.getString("status"));
                        country.setDuration(result.getString("defaultCity_id"));
                        country.setUrl(result.getString("currencyCode"));
                        country.setTranscript(result.getString("displayOrder"));
                        country.setCaptionUrl(result.getString("isCityActivated"));
                        country.setPosterUrl(result.getString("shortCode"));
                        _listener.countryRepository.saveCountry(country);
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            CountryLoader _listener = owner.get();
            // Runs on the main thread after parsing, whether or not parsing succeeded.
            if (_listener != null) _listener.saveCountry();
            super.onPostExecute(null);
        }
    }



}
