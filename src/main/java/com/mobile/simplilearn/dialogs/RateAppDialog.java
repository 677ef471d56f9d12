/*
 * Asks whether the app is helpful and routes the answer through three layouts that share one
 * dialog. onClick handles all five buttons. Yes hides the first and feedback layouts and shows the
 * secondary one, no shows the feedback layout instead, and the other three buttons close the
 * dialog. Rate now stores APP_RATED, opens the app's store page and logs a "yes" analytics event,
 * and rate later logs "No". The feedback button resets the saved video watch time and opens an
 * email chooser. prefsEditor is created in onCreate, so clicks rely on onCreate having run.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.network.Analytics;

public class RateAppDialog extends Dialog implements View.OnClickListener {

    private Context context;

    //Shared preferences
    private SharedPreferences.Editor prefsEditor;

    //Linear layout containing feedback button
    private LinearLayout feedbackLayout, secondaryLayout, firstLayout;
    private Analytics analytics;

    public RateAppDialog(Context context) {
        super(context);
        this.context = context;
        this.analytics = new Analytics(this.context);
    }

    private void sendFeedbackEmail() {
        //Reset saved video watch time
        prefsEditor.putLong("VIDEO_WATCHED_TIME", 0);
        prefsEditor.apply();

        //Get version name
        String versionName = "";
        // If the package lookup fails, versionName stays empty and the body shows a blank app
        // version.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        //Open email app
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@acme.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Acme Android App Feedback");
        // The body ends with the installed app version, the OS release and the device maker and
        // model, so the team can see the user's setup.
        intent.putExtra(Intent.EXTRA_TEXT, "Hi Team, \n\n\n........\n" +
                "App Version : " + versionName + "\n" +
                "OS Version : " + Build.VERSION.RELEASE + "\n" +
                Build.MANUFACTURER + " " + Build.MODEL);
        // Wrapping the intent in a chooser lets the user pick which email app to use.
        context.startActivity(Intent.createChooser(intent, "Send Email"));
    }

    @Override
    public void onClick(View v) {
        // The store link is an https URL, so whichever app handles it opens the listing.
        if (v.getId() == R.id.rate_now_btn) {
            // APP_RATED is saved before the store opens, so it is recorded even if the user never
            // comes back to the dialog.
            prefsEditor.putBoolean("APP_RATED", true);
            prefsEditor.apply();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.simplilearn")));
            analytics.sendEvent("User Feedback", "Ratings ", "yes", false, 0);
            dismiss();

        } else if (v.getId() == R.id.rate_later_btn) {
            analytics.sendEvent("User Feedback", "Ratings ", "No", false, 0);
            dismiss();
        } else if (v.getId() == R.id.yes_btn) {
            //Show secondary layout, hide first layout and feedback layout
            firstLayout.setVisibility(View.GONE);
            feedbackLayout.setVisibility(View.GONE);
            secondaryLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.no_btn) {
            firstLayout.setVisibility(View.GONE);
            secondaryLayout.setVisibility(View.GONE);
            feedbackLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.feedback_btn) {
            sendFeedbackEmail();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is requested before this call and before setContentView, because
        // window features cannot be requested once content has been added.
        super.onCreate(savedInstanceState);
        //Set custom content view for the dialog
        this.setContentView(R.layout.dialog_rate_app);
        if (this.getWindow() != null) {
            this.getWindow().setLayout(-1, -2);
            this.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
        }

        //Initialize shared preferences for updating user rated status
        SharedPreferences prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();

        //Elements
        Button rateLaterButton = (Button) findViewById(R.id.rate_later_btn);
        Button rateNowButton = (Button) findViewById(R.id.rate_now_btn);
        Button notHelpful = (Button) findViewById(R.id.no_btn);
        Button helpful = (Button) findViewById(R.id.yes_btn);
        TextView feedbackButton = (TextView) findViewById(R.id.feedback_btn);
        feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
        secondaryLayout = (LinearLayout) findViewById(R.id.sec_rate_dialog);
        firstLayout = (LinearLayout) findViewById(R.id.first_rate_dialog);

        //Set click listener
        rateLaterButton.setOnClickListener(this);
        rateNowButton.setOnClickListener(this);
        notHelpful.setOnClickListener(this);
        helpful.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
    }
}
