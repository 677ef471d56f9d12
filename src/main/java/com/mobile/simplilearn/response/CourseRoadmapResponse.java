/*
 * Converts a course roadmap response into an ordered list of Section objects: a header, one
 * section per step, a certificate section, and an elective section when present. parse2 sets that
 * order, and each step's courses become lists of Question objects grouped by row. parseSteps and
 * parseElectives catch their own exceptions, so a failure inside them loses only the rest of their
 * sections, and parse2 still appends what follows.
 */
package com.mobile.simplilearn.response;

import android.content.Context;

import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.model.Section;
import com.mobile.simplilearn.network.AsyncFileWriter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseRoadmapResponse extends ApiResponse {
    /**
     * Sections in display order, told apart by slug: header, step, certificate or elective.
     */
    private ArrayList<Section> items = new ArrayList<>();
    private Context context;

    public CourseRoadmapResponse(Context context) {
        this.context = context;
    }

    /**
     * Builds the single elective section, placing every entry in one group; course entries get
     * group index 0 instead of a progress value. The section is appended only after all entries
     * parse, so any failure leaves no elective section.
     */
    private void parseElectives(JSONObject json) {
        try {
            Section section = new Section();
            section.setSlug("elective");
            section.setName(json.getString("title"));
            section.setTitle(json.getString("subTitle"));
            section.setPublished(json.getBoolean("completed"));
            ArrayList<ArrayList<Question>> groups = new ArrayList<>();
            ArrayList<Question> questions = new ArrayList<>();
            JSONArray array = json.getJSONArray("courses");
            // Counts only entries of type course; other entries are stored but not counted, and
            // the count becomes the section's position.
            int total = 0;
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonQ = array.getJSONObject(i);
                Question question = new Question();
                question.setQuestionType(jsonQ.getString("type"));
                question.setText(jsonQ.getString("title"));
                if (jsonQ.getString("type").equalsIgnoreCase("course")) {
                    question.setNumber(jsonQ.getInt("id"));
                    question.setMaxScore(jsonQ.getInt("id"));
                    question.setGroupIndex(0);
                    question.setGradeLevel(2);
                    question.setRandomized(false);
                    if (jsonQ.has("hasLVC")) {
                        question.setAttachable(jsonQ.getBoolean("hasLVC"));
                    }
                    if(jsonQ.has("courseType")){
                        question.setExplanation(jsonQ.getString("courseType"));
                        question.setCorrectAnswer(jsonQ.getString("courseTypeName"));
                        question.setDifficulty(jsonQ.getInt("courseTypeId"));
                    }
                    total++;
                }
                questions.add(question);
            }
            groups.add(questions);
            section.setQuestionGroups(groups);
            section.setPosition(total);
            section.setLocked(true);
            items.add(section);
        } catch (Exception e) {
        }
    }

    public ArrayList<Section> getItems() {
        return this.items;
    }

    @Override
    public void parse2(JSONObject response) {
        super.parse2(response);
        try {
            // Responses with any other status leave the list empty.
            if (response.getInt("status") == 200) {
                JSONObject data = response.getJSONObject("data");
                int mpId = data.getInt("id");
                // The full response text is passed to AsyncFileWriter under a name built from the
                // roadmap id.
                new AsyncFileWriter(context, response.toString(), "get-mp-detail-" + mpId);
                Section section = new Section();
                section.setSlug("header");
                section.setName(data.getString("title"));
                this.items.add(section);
                JSONObject steps = data.getJSONObject("steps");
                parseSteps(steps.getJSONArray("stepCourses"));
                Section cert = new Section();
                cert.setSlug("certificate");
                cert.setName(data.getString("title"));
                this.items.add(cert);
                // electives is optional and is parsed after the certificate section, so it always
                // comes last.
                if (steps.has("electives")) {
                    parseElectives(steps.getJSONObject("electives"));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each step's courses field is an array of rows, each row an array of entries, and each row
     * becomes one Question list. A step is appended only after all its rows parse, so a failure
     * drops that step and every later one.
     */
    private void parseSteps(JSONArray array) {
        try {
            for (int j = 0; j < array.length(); j++) {
                Section section = new Section();
                JSONObject item = array.getJSONObject(j);
                section.setSlug("step");
                section.setName(item.getString("title"));
                section.setTitle(item.getString("subTitle"));
                section.setPublished(item.getBoolean("completed"));

                section.setWeight(item.getInt("order"));
                ArrayList<ArrayList<Question>> questions = new ArrayList<>();
                JSONArray arrCourses = item.getJSONArray("courses");
                int total = 0;
                for (int i = 0; i < arrCourses.length(); i++) {
                    ArrayList<Question> questionList = new ArrayList<>();
                    JSONArray jsonQuestions = arrCourses.getJSONArray(i);
                    boolean hasHeader = false;
                    // A row counts as having a header only when it holds more than two entries;
                    // for example, [header, course, course] keeps its header, while [header,
                    // course] drops it.
                    if(jsonQuestions.length()>2){
                        hasHeader = true;
                    }
                    for (int k = 0; k < jsonQuestions.length(); k++) {
                        JSONObject jsonQ = jsonQuestions.getJSONObject(k);
                        Question question = new Question();
                        question.setQuestionType(jsonQ.getString("type"));
                        question.setText(jsonQ.getString("title"));
                        if (jsonQ.getString("type").equalsIgnoreCase("course")) {
                            question.setNumber(jsonQ.getInt("id"));
                            // The id is stored both as the number and as the max score.
                            question.setMaxScore(jsonQ.getInt("id"));
                            question.setGroupIndex(jsonQ.getInt("progress"));
                            question.setGradeLevel(2);
                            question.setRandomized(false);
                            if (jsonQ.has("hasLVC")) {
                                question.setAttachable(jsonQ.getBoolean("hasLVC"));
                            }
                            if (jsonQ.has("dayLeft")) {
                                question.setPointValue(jsonQ.getInt("dayLeft"));
                            }
                            // Any certificateCreated value above zero sets multiple to true.
                            question.setMultiple(jsonQ.getInt("certificateCreated") > 0);
                            question.setShuffleSeed(jsonQ.getInt("needToAddRating"));
                            question.setBonusPoints(jsonQ.getInt("needToUpdate"));
                            if(jsonQ.has("courseType")){
                                question.setExplanation(jsonQ.getString("courseType"));
                                question.setCorrectAnswer(jsonQ.getString("courseTypeName"));
                                question.setDifficulty(jsonQ.getInt("courseTypeId"));
                            }
                            // total counts course entries across all rows of the step and becomes
                            // the section's position.
                            total++;
                        }
                        // Header entries are only kept in rows with more than two entries.
                        if(!question.getQuestionType().equalsIgnoreCase("header") || hasHeader){
                            questionList.add(question);
                        }
                    }
                    questions.add(questionList);
                }
                section.setQuestionGroups(questions);
                section.setPosition(total);
                section.setLocked(true);
                this.items.add(section);
            }
        } catch (Exception e) {
        }
    }
}
