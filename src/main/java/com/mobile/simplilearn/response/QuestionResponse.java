/*
 * Extracts one quiz question from the object nested at "data" inside "data": its text fields,
 * image flag, type, the answer options with their selected and correct flags, and whether it was
 * skipped or answered correctly. Results stay in fields read through the getters.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.model.ChatSetting;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionResponse extends ApiResponse {

    private String title;
    private String explanation;
    private String imageUrl;
    private boolean hasImage;
    private String answeredText;
    private String correctText;
    /**
     * Holds only the latest parse's options, since parse2 clears it before refilling.
     */
    private ArrayList<ChatSetting> options;
    private String type;
    private boolean correct;
    private boolean skipped;

    public String getAnsweredText() {
        return answeredText;
    }

    public String getCorrectText() {
        return correctText;
    }

    public QuestionResponse() {
        this.options = new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getExplanation() {
        return explanation;
    }


    public ArrayList<ChatSetting> getOptions() {
        return options;
    }

    public String getType() {
        return type;
    }

    public boolean isCorrect() {
        return correct;
    }

    public boolean hasImage() {
        return hasImage;
    }

    public boolean isSkipped() {
        return skipped;
    }

    @Override
    public void parse2(JSONObject jsonObject) {
        super.parse2(jsonObject);

        try {
            JSONObject dataObject = jsonObject.getJSONObject("data").getJSONObject("data");
            title = dataObject.getString("title");
            explanation = dataObject.getString("explanation");
            imageUrl = dataObject.getString("img_url");
            hasImage = dataObject.getBoolean("has_img");
            answeredText = dataObject.getString("answeredText");
            correctText = dataObject.getString("correctText");
            type = dataObject.getString("type");

            JSONArray optionsArray = dataObject.getJSONArray("options");

            // Clearing here makes a repeat parse replace the options rather than append to them.
            this.options.clear();
            for (int i = 0; i < optionsArray.length(); i++) {
                JSONObject eachOption = optionsArray.getJSONObject(i);
                ChatSetting eachSetting = new ChatSetting();
                eachSetting.setName(eachOption.getString("title"));
                // isSelected is kept as pinned and isCorrect as muted on each ChatSetting.
                eachSetting.setPinned(eachOption.getBoolean("isSelected"));
                eachSetting.setMuted(eachOption.getBoolean("isCorrect"));
                this.options.add(eachSetting);
            }

            // Read after the options, so a failure in any option leaves skipped and correct at
            // their earlier values while the text fields already hold the new ones.
            skipped = dataObject.getBoolean("isSkipped");
            correct = dataObject.getBoolean("isCorrect");

        } catch (Exception ignore) {


        }
    }
}
