/*
 * Shows a test's question count and duration from its arguments, fetches the instruction list, and
 * starts the test from a button. onCreateView fills the header, creates an empty
 * StringListResponse and requests it, with this fragment as the callback. onResult then lists the
 * items on 200 or shows a toast. The host must be a TestInstructionsActivity.
 */
package com.mobile.simplilearn.course.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.InstructionsAdapter;
import com.mobile.simplilearn.response.StringListResponse;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.view.activity.TestInstructionsActivity;

import java.util.ArrayList;

public class TestInstructionsFragment extends Fragment implements ApiClient.ResultCallback {

    private SharedPreferences preferences;
    private StringListResponse instructionsModel;
    private ListView instructionsList;

    /**
     * Calls the get-Test-Instructions endpoint under the stored API_URL_LOOPER base, with no extra
     * parameters.
     */
    private void fetchTestInstructions() {
        if (getActivity() != null) {
            String apiUrl = preferences.getString("API_URL_LOOPER", null);
            ApiClient apiClientFiltersList = new ApiClient(getActivity());
            apiClientFiltersList.requestGet(apiUrl, "get-Test-Instructions", "", instructionsModel, this,1);
        }
    }

    @Override
    public void onResult(int resultCode, Boolean internetIsAvailable, int apiCode) {
        try {
            if(getActivity() != null) {
                ((TestInstructionsActivity) getActivity()).checkOfflineStatus();
            }
            if (resultCode == 200) {
                showInstructions();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.server_error_msg), Toast.LENGTH_SHORT).show();
            }
        } catch(Exception e) {
        }
    }

    private void showInstructions() {
        // Reads the items that ApiClient placed into the shared response object.
        ArrayList<String> instructionsArray = instructionsModel.getItems();
        InstructionsAdapter instructionsAdapter = new InstructionsAdapter(getActivity(), instructionsArray);
        instructionsList.setAdapter(instructionsAdapter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getActivity() != null) {
            preferences = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }

        View view = inflater.inflate(R.layout.fragment_test_instructions, container, false);
        TextView questionNoText = (TextView) view.findViewById(R.id.question_no_txt);
        TextView timeValueText = (TextView) view.findViewById(R.id.time_value_txt);
        instructionsList = (ListView) view.findViewById(R.id.instructions_list);
        Button startTestBtn = (Button) view.findViewById(R.id.start_test_btn);

        Bundle params = getArguments();
        if(params != null) {
            // QUIZ_DURATION is a seconds string. Under 3600 it shows whole minutes (2700 gives
            // 45). Otherwise it shows whole hours: 5400 gives 1 "Hr", 7200 gives 2 "Hrs". A
            // non-numeric value throws NumberFormatException.
            String totalQuestions = params.getString("QUIZ_TOTAL_QUESTIONS");
            String duration = params.getString("QUIZ_DURATION");
            questionNoText.setText(totalQuestions);
            if(duration != null) {
                if(Integer.parseInt(duration) < 3600) {
                    timeValueText.setText(getString(R.string.number_mins, Integer.parseInt(duration) / 60));
                } else {
                    int totalHours = Integer.parseInt(duration) / 3600;
                    String timeUnit = totalHours > 1 ? "Hrs" : "Hr";
                    timeValueText.setText(getString(R.string.number_string, totalHours, timeUnit));
                }
            }
        }

        startTestBtn.setOnClickListener(view1 -> ((TestInstructionsActivity) getActivity()).startTest());

        // Must exist before the request, which is handed this object to fill.
        instructionsModel = new StringListResponse();
        fetchTestInstructions();

       return view;
    }
}
