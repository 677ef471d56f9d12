/*
 * Shows a not-supported notice that closes when its main container is tapped. The constructor's
 * section flag picks the message: true swaps in the section_not_supported string, while false
 * keeps whatever text the layout already holds.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;

public class NotSupportedDialog extends Dialog {

    private boolean sectionNotSupported;
    private Context context;

    public NotSupportedDialog(Context context, boolean section) {
        super(context);
        this.context = context;
        this.sectionNotSupported = section;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_course_not_supported);
        if(getWindow()!=null){
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Applies the fade animation style to the window's enter and exit.
            getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
        }

        LinearLayout mainContainer = findViewById(R.id.device_not_supported_main_container);
        TextView mainMsgTxt = findViewById(R.id.not_support_main_txt);
        if(sectionNotSupported){
            mainMsgTxt.setText(context.getResources().getString(R.string.section_not_supported));
        }
        // Tapping anywhere on the container, not just a button, dismisses the dialog.
        mainContainer.setOnClickListener(v -> {
            dismiss();
        });
    }
}
