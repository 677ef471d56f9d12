/*
 * Builds a list of Answer records from a status-200 CLP-list reply, one per element of the data
 * array. Each Answer can carry a Question built from its lastElearningId object. The raw reply is
 * also handed to AsyncFileWriter under the name get-all-clp-list, and the Context passed to the
 * constructor is used only for that writer. Results accumulate in clpList and are read through
 * getClpList.
 */
package com.mobile.simplilearn.response;

import android.content.Context;

import com.mobile.simplilearn.model.Answer;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.AsyncFileWriter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClpListCallback extends ApiResponse {
    private Context context;
    private ArrayList<Answer> clpList;

    public ClpListCallback(Context context) {
        this.context = context;
        // The list is never cleared, so calling parse2 again on the same instance appends to the
        // earlier results.
        clpList = new ArrayList<Answer>();
    }

    public ArrayList<Answer> getClpList() {
        return clpList;
    }

    @Override
    public void parse2(JSONObject response) {
        super.parse2(response);
        try {
            if (response.getInt("status") == 200) {
                // Started before the data array is read, so the raw text is handed off even when
                // the parsing below fails.
                new AsyncFileWriter(context, response.toString(), "get-all-clp-list");
                JSONArray clps = response.getJSONArray("data");
                for (int i = 0; i < clps.length(); i++) {
                    // An Answer is added only after all its required keys are read. A failing
                    // entry is dropped along with every entry after it, while earlier entries stay
                    // in the list.
                    Answer answer = new Answer();
                    JSONObject clp = clps.getJSONObject(i);
                    answer.setPosition(clp.getInt("id"));
                    answer.setPoints(clp.getInt("steps"));
                    answer.setScore(clp.getInt("completed"));
                    answer.setText(clp.getString("title"));
                    // Both checks are needed because has alone accepts an explicit JSON null, and
                    // getJSONObject throws on that value.
                    if (clp.has("lastElearningId") && !clp.isNull("lastElearningId")) {
                        JSONObject elearning = clp.getJSONObject("lastElearningId");
                        Question question = new Question();
                        question.setText(elearning.getString("title"));
                        question.setNumber(elearning.getInt("id"));
                        // The same id is stored as both the number and the max score.
                        question.setMaxScore(elearning.getInt("id"));
                        question.setGroupIndex(elearning.getInt("progress"));
                        if (elearning.has("dayLeft")) {
                            question.setPointValue(elearning.getInt("dayLeft"));
                        }
                        // Grade level and randomized are fixed constants here and are not read
                        // from the reply.
                        question.setGradeLevel(2);
                        question.setRandomized(false);
                        // A certificateCreated above zero, for example 1, sets multiple to true; 0
                        // or a negative value sets false.
                        question.setMultiple(elearning.getInt("certificateCreated") > 0);
                        question.setShuffleSeed(elearning.getInt("needToAddRating"));
                        question.setBonusPoints(elearning.getInt("needToUpdate"));
                        question.setEstimatedSeconds(elearning.getInt("resume_learning"));
                        if (elearning.has("hasLVC")) {
                            question.setAttachable(elearning.getBoolean("hasLVC"));
                        }
                        // When courseType exists, courseTypeName and courseTypeId are required
                        // too. A missing one aborts the rest of the list parse.
                        if (elearning.has("courseType")) {
                            question.setExplanation(elearning.getString("courseType"));
                            question.setCorrectAnswer(elearning.getString("courseTypeName"));
                            question.setDifficulty(elearning.getInt("courseTypeId"));
                        }
                        if (elearning.has("hasELVC")) {
                            question.setScorable(elearning.getBoolean("hasELVC"));
                        }
                        answer.setQuestion(question);
                    }
                    clpList.add(answer);
                }
            }
        } catch (Exception ignored) {
            // Silent failure on malformed CLP list response
        }
    }
}
