/*
 * Builds a list of Answer records from a status-200 program-list reply, one per element of the
 * data array. Each Answer gets a Question taken from its lastElearningId object when that object
 * is present and not null. The raw reply is also handed to AsyncFileWriter under the name
 * get-all-mp-list, which is the only use of the Context. Results accumulate in mpList and are read
 * through getMpList.
 */
package com.mobile.simplilearn.response;

import android.content.Context;

import com.mobile.simplilearn.model.Answer;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.AsyncFileWriter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MpListCallback extends ApiResponse {

    private ArrayList<Answer> mpList;
    private Context context;

    public MpListCallback(Context context) {
        this.context = context;
        // Never cleared, so parsing again on the same instance appends to the earlier results.
        this.mpList = new ArrayList<Answer>();
    }

    public ArrayList<Answer> getMpList() {
        return mpList;
    }

    @Override
    public void parse2(JSONObject response) {
        super.parse2(response);
        try {
            if (response.getInt("status") == 200) {
                // Handed off before parsing, so the raw text goes to the writer even if a later
                // entry is malformed.
                new AsyncFileWriter(context, response.toString(), "get-all-mp-list");
                JSONArray mps = response.getJSONArray("data");
                for (int i = 0; i < mps.length(); i++) {
                    Answer answer = new Answer();
                    JSONObject mp = mps.getJSONObject(i);
                    // Each Answer is added only after its required keys are read. A failing entry
                    // is dropped and ends the loop, and earlier entries are kept.
                    answer.setPosition(mp.getInt("id"));
                    answer.setPoints(mp.getInt("steps"));
                    answer.setScore(mp.getInt("completed"));
                    answer.setText(mp.getString("title"));
                    // An explicit JSON null must be excluded, because getJSONObject throws on it.
                    if (mp.has("lastElearningId") && !mp.isNull("lastElearningId")) {
                        JSONObject elearning = mp.getJSONObject("lastElearningId");
                        Question question = new Question();
                        question.setText(elearning.getString("title"));
                        question.setNumber(elearning.getInt("id"));
                        // The same id is stored as both the number and the max score.
                        question.setMaxScore(elearning.getInt("id"));
                        question.setGroupIndex(elearning.getInt("progress"));
                        if (elearning.has("dayLeft")) {
                            question.setPointValue(elearning.getInt("dayLeft"));
                        }
                        question.setGradeLevel(2);
                        // Grade level 2 and randomized false are fixed here. Unlike the CLP list,
                        // this parse reads neither resume_learning nor hasELVC.
                        question.setRandomized(false);
                        // A certificateCreated above zero sets multiple. For example, 0 gives
                        // false and 3 gives true.
                        question.setMultiple(elearning.getInt("certificateCreated") > 0);
                        question.setShuffleSeed(elearning.getInt("needToAddRating"));
                        question.setBonusPoints(elearning.getInt("needToUpdate"));
                        if (elearning.has("hasLVC"))
                            question.setAttachable(elearning.getBoolean("hasLVC"));
                        // With courseType present, courseTypeName and courseTypeId are required.
                        // Missing either one aborts the rest of the list.
                        if (elearning.has("courseType")) {
                            question.setExplanation(elearning.getString("courseType"));
                            question.setCorrectAnswer(elearning.getString("courseTypeName"));
                            question.setDifficulty(elearning.getInt("courseTypeId"));
                        }
                        answer.setQuestion(question);
                    }
                    mpList.add(answer);
                }
            }
        } catch (Exception ignored) {
            // Silent failure on malformed MP list response
        }
    }
}
