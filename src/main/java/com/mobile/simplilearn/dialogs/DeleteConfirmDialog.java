/*
 * Asks the user to confirm a delete, showing a caller-supplied message, and reports the
 * confirmation to a DeleteConfirmListener. setListener must be called before the OK button is
 * tapped, since the click handler calls the listener directly.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobile.customwidgets.CustomButton;
import com.mobile.simplilearn.R;

public class DeleteConfirmDialog extends Dialog{
    private DeleteConfirmListener listener;
	/**
	 * Returned unchanged in the callback; only the four-argument constructor sets it, and
	 * otherwise it stays false.
	 */
	private boolean checked = false;
	private Fragment fragment;
	private String message;

	public DeleteConfirmDialog(Context context,Fragment fragment,String message){
		super(context);
		this.fragment = fragment;
		this.message = message;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_delete);
		if (getWindow() != null){    
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
	
		TextView message = (TextView)findViewById(R.id.load_img);
		message.setText(this.message);
		
		CustomButton okButton = (CustomButton)findViewById(R.id.okButton);
		okButton.setOnClickListener(view -> {
            // Reports result false, together with the simple class name of the requesting fragment
            // as the sector, so one listener can tell which screen asked; the dialog closes after
            // the callback.
            listener.onDeleteConfirmed(false, fragment.getClass().getSimpleName(), checked);
            dismiss();
        });
		
	}
	public interface DeleteConfirmListener{
        void onDeleteConfirmed(boolean result, String sector, boolean checked);
    }

    public void setListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }
    /**
     * Same as the three-argument constructor, but also sets the checked value that the callback
     * returns.
     */
    public DeleteConfirmDialog(Context context,Fragment fragment,String message,boolean checked){
		super(context);
		this.fragment = fragment;
		this.message = message;
		this.checked = checked;
	}
}
