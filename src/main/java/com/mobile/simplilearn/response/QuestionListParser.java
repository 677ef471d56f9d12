/*
 * Turns a question-list response whose status is 200 into CatalogEntry items in array order. Each
 * item carries its answer options as Track objects and its color-coded text replacements as
 * OptionEntry key/value pairs. getQuestions returns the list that parse2 fills. A missing required
 * key or a wrong type stops parsing silently and keeps the questions added so far.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.model.CatalogEntry;
import com.mobile.simplilearn.model.OptionEntry;
import com.mobile.simplilearn.model.Track;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionListParser extends ApiResponse {

    private ArrayList<CatalogEntry> questions = new ArrayList<CatalogEntry>();

    public ArrayList<CatalogEntry> getQuestions() {
        return this.questions;
    }


    @Override
    public void parse2(JSONObject object) {
        // Calls the base parse first. A status other than 200 leaves the list empty.
        super.parse2(object);
        try {
            if (object.getInt("status") == 200) {
                JSONObject dataObject = object.getJSONObject("data");

                JSONArray questionArray = dataObject.getJSONArray("questions");

                for (int x = 0; x < questionArray.length(); x++) {
                    JSONObject questionObject = questionArray.getJSONObject(x);
                    CatalogEntry question = new CatalogEntry();
                    // The question fields go into CatalogEntry setters whose names do not match
                    // the data: qid into title, title into name, image into author and type into
                    // group. Readers have to use the same mapping.
                    question.setTitle(questionObject.getString("qid"));
                    question.setName(questionObject.getString("title"));
                    question.setAuthor(questionObject.getString("image"));
                    question.setGroup(questionObject.getString("type"));
                    // answeredText is the only optional question key; when it is absent, image
                    // stays unset.
                    if (questionObject.has("answeredText"))
                        question.setImage(questionObject.getString("answeredText"));
                    // hasMultipleAnswers is read as an int, so a boolean value in the JSON throws
                    // here.
                    question.setCount(questionObject.getInt("hasMultipleAnswers"));

                    JSONArray responseArray = questionObject.getJSONArray("options");

                    ArrayList<Track> answers = new ArrayList<Track>();

                    for (int y = 0; y < responseArray.length(); y++) {
                        Track answer = new Track();
                        JSONObject responseObject = responseArray.getJSONObject(y);
                        // Each option's answerId, isChecked flag and text go into position,
                        // duration and label.
                        answer.setPosition(responseObject.getInt("answerId"));
                        answer.setDuration(responseObject.getInt("isChecked"));
                        answer.setLabel(responseObject.getString("title"));
                        answers.add(answer);
                    }
                    question.setTracks(answers);

                    // This array is required, even if it is empty. For each entry, the text to
                    // replace becomes the key and its color code becomes the value.
                    JSONArray optionArray = questionObject.getJSONArray("replaceTextWithColorCode");

                    ArrayList<OptionEntry> optionList = new ArrayList<OptionEntry>();

                    for (int y = 0; y < optionArray.length(); y++) {
                        OptionEntry option = new OptionEntry();
                        JSONObject optionObject = optionArray.getJSONObject(y);
                        option.setValue(optionObject.getString("colorCode"));
                        option.setKey(optionObject.getString("text"));
                        optionList.add(option);
                    }
                    question.setOptions(optionList);

                    this.questions.add(question);
                }
            }

        } catch(Exception ep) {}
    }
}
