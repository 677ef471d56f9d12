/*
 * Offers a choice between taking a photo and picking from the album, and reports it through
 * ImageOptionListener.onOptionSelected with true for the camera and false for the album. Each
 * button dismisses the dialog before notifying the listener.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.mobile.simplilearn.R;

public class ImageOptionsDialog extends Dialog {

    private ImageOptionListener listener;

    public ImageOptionsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_choose_image_options);
        Button idTakePhoto = findViewById(R.id.idTakePhoto);
        Button idChooseAlbum = findViewById(R.id.idChooseAlbum);
        idTakePhoto.setOnClickListener(v -> {
            dismiss();
            // listener must be set with setListener before a button is tapped, because it is
            // called without a null check.
            listener.onOptionSelected(true);
        });
        idChooseAlbum.setOnClickListener(v -> {
            dismiss();
            listener.onOptionSelected(false);
        });
        if(getWindow() != null){
            // Stretches the dialog to full width and wraps its height to the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setListener(ImageOptionListener listener) {
        this.listener = listener;
    }

    public interface ImageOptionListener{
        void onOptionSelected(boolean takePhoto);
    }
}
