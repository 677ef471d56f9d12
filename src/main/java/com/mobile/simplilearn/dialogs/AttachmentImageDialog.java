/*
 * Shows one image, from a URL or a local file path, in a dialog with a send button. The
 * constructor only stores the path and the fullSize flag. onCreate inflates the layout, wires the
 * button and shows the message box only when fullSize is true, then loadImage draws the image with
 * Picasso. Pressing the button closes the dialog and reports an empty query to the
 * AttachmentListener given to setAttachmentListener.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.simplilearn.R;

import java.io.File;

public class AttachmentImageDialog extends Dialog {
    private Context context;

    //Attachment image
    private ImageView imageView;
    private String imagePath;
    private FloatingActionButton addQueryButton;
    private boolean fullSize;
    private LinearLayout messageBox;
    private AttachmentListener listener;

    public AttachmentImageDialog(Context context, String path, boolean fullSize) {
        super(context);
        this.context = context;
        this.imagePath = path;
        this.fullSize = fullSize;
    }

    /**
     * A path containing "http" anywhere is loaded as a URL; any other path is wrapped in a File,
     * so "/sdcard/a.jpg" is read from disk. With fullSize set, the image is cropped to fill 360 by
     * 480, and onlyScaleDown keeps smaller images from being enlarged.
     */
    private void loadImage() {
        try {
            com.squareup.picasso.Picasso picasso = com.squareup.picasso.Picasso.with(context);
            com.squareup.picasso.RequestCreator request = picasso.load(imagePath);
            if (!imagePath.contains("http")) {
                request = picasso.load(new File(imagePath));
            }
            if (fullSize) {
                request.resize(360, 480);
                request.centerCrop();
                request.onlyScaleDown();
            }
            request.into(imageView);
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Set custom content view for the dialog
        this.setContentView(R.layout.dialog_salesforce_support_image_attachment);
        if (this.getWindow() != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog takes the full screen
            // width and only the height of its content.
            this.getWindow().setLayout(-1, -2);
        }

        //Elements
        imageView = (ImageView) findViewById(R.id.attach_img);
        addQueryButton = (FloatingActionButton) findViewById(R.id.add_query);
        messageBox = (LinearLayout) findViewById(R.id.msg_box);

        addQueryButton.setOnClickListener(v -> closeAndSend());
        messageBox.setVisibility(fullSize ? View.VISIBLE : View.GONE);

        loadImage();
    }

    /**
     * dismiss runs before the listener, so the dialog closes even when no listener was set and
     * that call fails.
     */
    private void closeAndSend() {
        try {
            dismiss();
            listener.onQuerySubmitted("");
        } catch (Exception e) {

        }
    }

    public void setAttachmentListener(AttachmentListener listener) {
        this.listener = listener;
    }

    public interface AttachmentListener {
        void onQuerySubmitted(String query);
    }
}
