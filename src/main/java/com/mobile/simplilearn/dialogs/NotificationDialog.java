/*
 * Shows a notification image in a borderless dialog with a cancel button; the image URL is read
 * from shared preferences. Opening the dialog counts as reading the notification: onCreate sets
 * NOTIFICATION_READ and clears NOTIFICATION_RECEIVED whether or not an image loads.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.mobile.simplilearn.R;

public class NotificationDialog extends Dialog {

    private Context context;

    //Notification image
    private ImageView notificationImage;

    //Shared preferences for getting notification details
    private SharedPreferences prefs;

    public NotificationDialog(Context context) {
        super(context);

        //Set context
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Initialize shared preferences for storing/loading notification details
        prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        //Remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Set custom content view for the dialog
        this.setContentView(R.layout.dialog_notification);
        if (this.getWindow() != null) {
            // Wrapping both dimensions, together with the transparent background, sizes the dialog
            // to its content and hides the default window frame.
            this.getWindow().setLayout(-2, -2);
            this.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        //Elements
        notificationImage = (ImageView) findViewById(R.id.notification_img);
        ImageView cancelButton = (ImageView) findViewById(R.id.cancel_notification);

        loadNotificationImage();
        cancelButton.setOnClickListener(v -> dismiss());
        // Both flag writes go out in one asynchronous apply, after the image request has been
        // started.
        editor.putBoolean("NOTIFICATION_READ", true);
        editor.putBoolean("NOTIFICATION_RECEIVED", false); //Reset flag
        editor.apply();
    }

    private void loadNotificationImage() {
        try {
            String imageUrl = prefs.getString("NOTIFICATION_IMG_URL", "");
            // A missing or empty URL leaves the image view as laid out and keeps the dialog open.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                com.squareup.picasso.Picasso.with(context).load(imageUrl).into(notificationImage);
            }
        } catch (Exception e) {
            // Only exceptions thrown while the request is being set up land here, and they close
            // the dialog.
            dismiss();
        }
    }
}
