/*
 * Turns a status-200 program-detail reply into an ordered list of Section objects: a header, one
 * section per step, a certificate section, and an elective section when the reply has one. parse2
 * reads the isRigid flag into the rigid field before calling parseSteps, because parseSteps uses
 * it to hide steps and to decide which courses are randomized. parseSteps and parseElective each
 * catch their own errors. A malformed step therefore ends step parsing, but parse2 still adds the
 * certificate and elective sections. The raw reply is handed to AsyncFileWriter under a name built
 * from the program id.
 */
package com.mobile.simplilearn.response;

import android.content.Context;

import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.model.Section;
import com.mobile.simplilearn.network.AsyncFileWriter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MpDetailCallback extends ApiResponse {

    /**
     * Filled in display order and never cleared, so a second parse2 call on the same instance
     * appends a second set of sections.
     */
    private ArrayList<Section> sections;
    private Context context;
    /**
     * Set from isRigid in parse2 and read by parseSteps. It must be set before parseSteps runs, or
     * the steps use the previous value, which is false on a fresh instance.
     */
    private boolean rigid;

    public MpDetailCallback(Context context) {
        this.context = context;
        this.sections = new ArrayList<Section>();
    }

    /**
     * Builds one elective section whose courses form a single question group. Items of type course
     * get full details and are counted into the section's position; other types carry only their
     * type and title. Any error drops the whole elective section, because the section is added
     * only at the end.
     */
    private void parseElective(JSONObject electiveObj) {
        try {
            Section electiveSection = new Section();
            electiveSection.setSlug("elective");
            electiveSection.setName(electiveObj.getString("title"));
            electiveSection.setTitle(electiveObj.getString("subTitle"));
            electiveSection.setPublished(electiveObj.getBoolean("completed"));
            ArrayList<ArrayList<Question>> electiveGroups = new ArrayList<ArrayList<Question>>();
            ArrayList<Question> electiveQuestions = new ArrayList<Question>();
            JSONArray electiveItems = electiveObj.getJSONArray("courses");
            int electiveCourseCount = 0;
            for (int k = 0; k < electiveItems.length(); k++) {
                JSONObject course = electiveItems.getJSONObject(k);
                Question elective = new Question();
                elective.setQuestionType(course.getString("type"));
                elective.setText(course.getString("title"));
                // The type is compared without regard to case, so Course and COURSE count as
                // courses too.
                if (course.getString("type").equalsIgnoreCase("course")) {
                    elective.setNumber(course.getInt("id"));
                    elective.setMaxScore(course.getInt("id"));
                    elective.setGroupIndex(course.getInt("progress"));
                    elective.setGradeLevel(2);
                    elective.setRandomized(false);
                    if (course.has("hasLVC"))
                        elective.setAttachable(course.getBoolean("hasLVC"));
                    if (course.has("dayLeft")) {
                        elective.setPointValue(course.getInt("dayLeft"));
                    }
                    elective.setMultiple(course.getInt("certificateCreated") > 0);
                    elective.setShuffleSeed(course.getInt("needToAddRating"));
                    elective.setBonusPoints(course.getInt("needToUpdate"));
                    if (course.has("courseType")) {
                        elective.setExplanation(course.getString("courseType"));
                        elective.setCorrectAnswer(course.getString("courseTypeName"));
                        elective.setDifficulty(course.getInt("courseTypeId"));
                    }
                    // Counts course items only. For example, two courses and one other item give a
                    // position of 2.
                    electiveCourseCount++;
                }
                electiveQuestions.add(elective);
            }
            electiveGroups.add(electiveQuestions);
            electiveSection.setQuestionGroups(electiveGroups);
            electiveSection.setPosition(electiveCourseCount);
            electiveSection.setLocked(true);
            sections.add(electiveSection);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void parse2(JSONObject response) {
        super.parse2(response);
        try {
            if (response.getInt("status") == 200) {
                JSONObject data = response.getJSONObject("data");

                // The id is read first because it names the cached file. A reply without it fails
                // before any section is added.
                int mpId = data.getInt("id");
                rigid = data.getBoolean("isRigid");

                // Started before any sections are built, so the raw reply is handed off even if
                // step parsing fails later.
                new AsyncFileWriter(this.context, response.toString(), "get-mp-detail-" + mpId);

                Section header = new Section();
                header.setSlug("header");
                header.setName(data.getString("title"));
                // The header and certificate sections both take the program title, and they frame
                // the step sections added between them.
                sections.add(header);

                JSONObject contents = data.getJSONObject("steps");
                JSONArray mainContents = contents.getJSONArray("stepCourses");
                parseSteps(mainContents);

                // Added after parseSteps returns, even when parseSteps stopped early on bad data,
                // because it handles its own exceptions.
                Section certificate = new Section();
                certificate.setSlug("certificate");
                certificate.setName(data.getString("title"));
                sections.add(certificate);

                // Electives are optional. Without the key, the list ends with the certificate
                // section.
                if (contents.has("electives")) {
                    JSONObject electiveObj = contents.getJSONObject("electives");
                    parseElective(electiveObj);
                }
            }
        } catch (Exception ignored) {
            // Silent failure on malformed MP detail response
        }
    }

    /**
     * Turns each entry of stepCourses into a step section, and each inner array of its courses
     * into one question group. It tracks whether the previous step was completed in order to
     * decide randomization. A failure in any step ends the loop: steps already added stay, and the
     * failing step is dropped.
     */
    private void parseSteps(JSONArray mainContents) {
        // Holds the previous step's completed flag, following array order rather than the order
        // value. It is false before the first step.
        boolean weight = false;
        try {
            for (int i = 0; i < mainContents.length(); i++) {
                int courseCount = 0;
                Section section = new Section();
                // Every step is hidden when the program is rigid and shown otherwise.
                section.setHidden(rigid);
                JSONObject course = mainContents.getJSONObject(i);
                section.setSlug("step");
                section.setName(course.getString("title"));
                section.setTitle(course.getString("subTitle"));
                section.setPublished(course.getBoolean("completed"));
                section.setWeight(course.getInt("order"));
                ArrayList<ArrayList<Question>> allGroups = new ArrayList<ArrayList<Question>>();
                JSONArray groups = course.getJSONArray("courses");
                for (int j = 0; j < groups.length(); j++) {
                    ArrayList<Question> questions = new ArrayList<Question>();
                    JSONArray qustionGroup = groups.getJSONArray(j);
                    for (int k = 0; k < qustionGroup.length(); k++) {
                        JSONObject mainData = qustionGroup.getJSONObject(k);
                        Question question = new Question();
                        question.setQuestionType(mainData.getString("type"));
                        question.setText(mainData.getString("title"));
                        // Only course items get details and count toward the position; other types
                        // keep just their type and title.
                        if (mainData.getString("type").equalsIgnoreCase("course")) {
                            question.setNumber(mainData.getInt("id"));
                            question.setMaxScore(mainData.getInt("id"));
                            question.setGroupIndex(mainData.getInt("progress"));
                            if (mainData.has("hasLVC"))
                                question.setAttachable(mainData.getBoolean("hasLVC"));
                            if (mainData.has("hasELVC"))
                                question.setScorable(mainData.getBoolean("hasELVC"));
                            if (mainData.has("dayLeft")) {
                                question.setPointValue(mainData.getInt("dayLeft"));
                            }
                            question.setGradeLevel(2);
                            question.setMultiple(mainData.getInt("certificateCreated") > 0);
                            question.setShuffleSeed(mainData.getInt("needToAddRating"));
                            question.setBonusPoints(mainData.getInt("needToUpdate"));
                            question.setEstimatedSeconds(mainData.getInt("resume_learning"));
                            // Depends on the step order and on whether the previous step was completed
                            if (section.getWeight() == 1) {
                                question.setRandomized(false);
                            } else if (weight) {
                                question.setRandomized(false);
                            } else {
                                question.setRandomized(true);
                            }
                            // For a non-rigid program this overrides the choice above, so every
                            // course ends with randomized set to false.
                            if (!rigid) {
                                question.setRandomized(rigid);
                            }
                            if (mainData.has("courseType")) {
                                question.setExplanation(mainData.getString("courseType"));
                                question.setCorrectAnswer(mainData.getString("courseTypeName"));
                                question.setDifficulty(mainData.getInt("courseTypeId"));
                            }

                            courseCount++;
                        }
                        questions.add(question);
                    }
                    allGroups.add(questions);
                }
                section.setQuestionGroups(allGroups);
                // Position holds the number of course items across all groups of this step. For
                // example, groups of sizes 2 and 3 that contain one non-course item give 4.
                section.setPosition(courseCount);
                section.setLocked(true);
                // Read after the step is fully built, so the next step sees this step's completed
                // flag.
                weight = section.isPublished();
                sections.add(section);
            }
        } catch (Exception ignored) {
            // Silent failure on malformed section data
        }
    }

    public ArrayList<Section> getSections() {
        return sections;
    }
}
