/*
 * Shows an app update prompt and reports the user's choice to the AppUpdateListener given at
 * construction. onCreate builds the layout and wires both buttons to onClick, which calls
 * onUpdateNow or onLater by view id and then dismisses the dialog. When forced is true the later
 * button is hidden, so only the update path can be reached from the buttons.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mobile.simplilearn.R;

public class AppUpdateDialog extends Dialog implements View.OnClickListener {

    private boolean forced;
    private AppUpdateListener listener;
    private TextView messageText;
    private Button laterButton, nowButton;

    public AppUpdateDialog(Context context, boolean forced, AppUpdateListener listener) {
        super(context);
        this.forced = forced;
        this.listener = listener;
    }

    private void onLaterClicked(){
        listener.onLater();
    }

    @Override
    public void onClick(View v) {
        if(R.id.update_now_btn == v.getId()){
            listener.onUpdateNow();
        }
        else if(R.id.update_later_btn == v.getId()){
            onLaterClicked();
        }
        // Runs after either branch and also for a view whose id matches neither button.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature comes before super.onCreate and setContentView, because Android
        // requires window features to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
        if(getWindow()!=null){
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
        }

        messageText = findViewById(R.id.appUpdateText);
        laterButton = findViewById(R.id.update_later_btn);
        nowButton = findViewById(R.id.update_now_btn);
        laterButton.setOnClickListener(this);
        nowButton.setOnClickListener(this);

        // A forced update hides the "later" option
        if(forced){
            laterButton.setVisibility(View.GONE);
            messageText.setText(R.string.forced_update_message);
        }else{
            laterButton.setVisibility(View.VISIBLE);
            messageText.setText(R.string.update_message);
        }
    }

    public interface AppUpdateListener{
        void onLater();
        void onUpdateNow();
    }
}
