/*
 * Shows a support phone number and country flag, and opens the dialer with that number when it is
 * tapped. onCreate builds the view, creates a ContactUsRequest with this dialog as its callback
 * and calls loadCountry, which sends the stored COUNTRY_ID with a fresh CallbackInfoResponse. When
 * onInfoLoaded fires, showSupportInfo reads a Chapter from that response, using its title as the
 * number and passing its description to ImageCodec.decodeBase64Image for the flag. Exceptions
 * while showing the info or decoding the flag are swallowed, leaving the views as they were.
 */
package com.mobile.simplilearn.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.Chapter;
import com.mobile.simplilearn.network.ImageCodec;
import com.mobile.simplilearn.response.CallbackInfoResponse;
import com.mobile.simplilearn.contactus.ContactUsRequest;

import java.util.HashMap;

public class CallSupportDialog extends Dialog implements ContactUsRequest.ContactUsCallback, View.OnClickListener {

    private TextView numberText;
    private ImageView flagImage;
    private CallbackInfoResponse callbackInfo;
    private ContactUsRequest contactRequest;
    private SharedPreferences prefs;
    private Context context;

    public CallSupportDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void loadCountry(){
        callbackInfo = new CallbackInfoResponse();
        HashMap<String, String> requestParams = new HashMap<>();
        // Falls back to an empty country id when none is stored.
        requestParams.put("countryId", prefs.getString("COUNTRY_ID", ""));
        contactRequest.requestInfo(requestParams, callbackInfo);
    }

    private void dialNumber(){
        // The displayed text, trimmed, becomes a tel: URI, and ACTION_DIAL only fills in the
        // dialer without placing the call.
        String number = "tel:"+numberText.getText().toString().trim();
        Intent dial = new Intent(Intent.ACTION_DIAL);
        dial.setData(Uri.parse(number));
        context.startActivity(dial);
    }

    private void showSupportInfo(){
        Chapter callBackInfo = callbackInfo.getCallbackInfo();
        numberText.setText(callBackInfo.getTitle());
        loadFlag(callBackInfo.getDescription());
    }

    @Override
    public void onClick(View v) {
        // The call button and the number text both dial the same number.
        switch (v.getId()){
            case R.id.makeCall :
            case R.id.call_number :
                dialNumber();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // prefs must be set before loadCountry runs at the end of onCreate.
        prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        setContentView(R.layout.dialog_call_support);
        if(getWindow()!=null) getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        numberText = findViewById(R.id.call_number);
        flagImage = findViewById(R.id.flagImg);
        ImageButton makeCallButton = findViewById(R.id.makeCall);

        makeCallButton.setOnClickListener(this);
        numberText.setOnClickListener(this);
        contactRequest = new ContactUsRequest(context, this);
        loadCountry();
    }

    private void loadFlag(String countryCode){
        try {
            Bitmap flagBitmap = ImageCodec.decodeBase64Image(countryCode);
            flagImage.setImageBitmap(flagBitmap);
        }catch (Exception ignored){}
    }

    @Override
    public void onSubmitResponse(int statusCode) {

    }

    @Override
    public void onInfoLoaded(int statusCode, Chapter info) {
        try{
            showSupportInfo();
        }catch (Exception ignored){}
    }
}
