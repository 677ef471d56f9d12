/*
 * Turns a course-list JSON reply into Question objects, one per element of "coursesData", and
 * saves the result twice: the raw reply text goes to an AsyncFileWriter and the finished list is
 * written through FileStore. The Context given to the constructor feeds both the store and the
 * writer, so it must still be usable when parse2 runs. Derived values such as expiry state and
 * days left are computed against the device clock at parse time. Any exception ends parsing
 * silently and keeps whatever was added before it.
 */
package com.mobile.simplilearn.response;

import android.content.Context;
import android.text.Html;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.AsyncFileWriter;
import com.mobile.simplilearn.network.FileStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCoursesResponse extends ApiResponse {

    /**
     * Raw reply from the last parse2 call, exposed by getResponse; null until then.
     */
    private JSONObject response;
    /**
     * Filled by parse2 and never cleared, so a second parse appends to the earlier courses.
     */
    private ArrayList<Question> courses;
    private FileStore storage;
    private Context context;
    /**
     * Stays 0 when no reply has carried "expiredCoursesCount".
     */
    private int expiredCoursesCount;

    public MyCoursesResponse(Context context) {
        courses = new ArrayList<>();
        storage = new FileStore(context);
        this.context = context;
    }

    public ArrayList<Question> getCourses() {
        return courses;
    }

    public int getExpiredCoursesCount() {
        return expiredCoursesCount;
    }

    public JSONObject getResponse() {
        return response;
    }

    @Override
    public void parse2(JSONObject jsonObject) {
        super.parse2(jsonObject);

        try {
            this.response = jsonObject;
            // The raw text is handed to the writer before any field is read, so it is passed on
            // even when parsing below fails.
            new AsyncFileWriter(this.context, this.response.toString(),"get-my-course-list");
            if (jsonObject.has("expiredCoursesCount")) {
                expiredCoursesCount = jsonObject.getInt("expiredCoursesCount");
            }
            if (jsonObject.has("coursesData")) {
                JSONArray books = jsonObject.getJSONArray("coursesData");
                for (int i = 0; i < books.length(); i++) {
                    Question question = new Question();
                    JSONObject eachObject = (JSONObject) books.get(i);
                    // These IDs arrive as strings; a non-numeric one throws NumberFormatException,
                    // which ends the loop and skips the serialised write.
                    question.setNumber(Integer.parseInt(eachObject.getString("id")));
                    question.setMaxScore(Integer.parseInt(eachObject.getString("courseId")));
                    question.setMinScore(Integer.parseInt(eachObject.getString("melvinCourseId")));
                    question.setWeight(Integer.parseInt(eachObject.getString("melvinCategoryId")));
                    question.setText(Html.fromHtml(eachObject.getString("fullname")).toString());
                    question.setFormat(eachObject.getString("format"));
                    question.setRetryLimit(eachObject.getInt("dayLeft"));
                    question.setSectionIndex(eachObject.getInt("totalDays"));
                    if (eachObject.has("hasLVC")) {
                        question.setAttachable(eachObject.getBoolean("hasLVC"));
                    }
                    if (eachObject.has("progress")) {
                        question.setGroupIndex(eachObject.getInt("progress"));
                    }
                    if (eachObject.has("expiredCoursesCount ")) {
                        question.setTimeLimitSeconds(eachObject.getInt("expiredCoursesCount "));
                    }
                    if (eachObject.has("textForCertificatePage")) {
                        question.setHint(eachObject.getString("textForCertificatePage")); // app-copy for certificate page
                    }
                    question.setGradeLevel(eachObject.getInt("Android_support_status"));
                    if (eachObject.has("imageUrl")) {
                        question.setFeedback(MyApplication.resolveImageUrl(eachObject.getString("imageUrl")));
                    }
                    question.setNotes(eachObject.getString("course_type"));
                    if (eachObject.has("categoryName")) {
                        question.setPrompt(eachObject.getString("categoryName")); // category name
                    }
                    // expiryDate is in seconds; it is stored here unchanged and scaled by 1000
                    // below to compare with millisecond clock time.
                    question.setCreatedAt(eachObject.getLong("expiryDate"));
                    long currentTime = new Date().getTime();
                    long enrolledExpDate = eachObject.getLong("expiryDate");
                    Date enrolledDate = new Date(enrolledExpDate * 1000L);
                    question.setHidden(enrolledDate.getTime() <= currentTime); // check it's expiry time
                    long different = enrolledDate.getTime() - currentTime; // checking the different between expiry and currenttime
                    // TimeUnit truncates toward zero: 36 hours left is 129,600,000 ms and gives 1
                    // day, while 12 hours past is -43,200,000 ms and gives 0, so a course already
                    // marked hidden can still show 0 days.
                    question.setPointValue((int) TimeUnit.DAYS.convert(different, TimeUnit.MILLISECONDS)); // converting it to days
                    if (eachObject.has("needToAddRating")) {
                        question.setShuffleSeed(eachObject.getInt("needToAddRating")); //check if needToAddRating from server
                    }
                    if (eachObject.has("needToUpdate")) {
                        question.setBonusPoints(eachObject.getInt("needToUpdate")); //check if needToUpdate from server
                    }
                    if (eachObject.has("lastUpdatedVersion")) {
                        question.setPassingScore(eachObject.getInt("lastUpdatedVersion")); // check lastUpdatedVersion
                    }
                    if (eachObject.has("lastUpdatedVersionTime")) {
                        question.setPenalty(eachObject.getInt("lastUpdatedVersionTime")); //check lastUpdatedVersionTime
                    }
                    // Only courseType is tested; courseTypeName and courseTypeId must then also be
                    // present or the whole parse stops here.
                    if (eachObject.has("courseType")) {
                        question.setExplanation(eachObject.getString("courseType"));
                        question.setCorrectAnswer(eachObject.getString("courseTypeName"));
                        question.setDifficulty(eachObject.getInt("courseTypeId"));
                    }
                    if (eachObject.has("resume_learning")) {
                        question.setEstimatedSeconds(Integer.parseInt(eachObject.getString("resume_learning")));
                    }
                    if (eachObject.has("till_date")) {
                        question.setMediaUrl(eachObject.getString("till_date"));
                    }
                    // Required key; any value above 0 counts as a certificate created.
                    question.setMultiple(eachObject.getInt("certificateCreated") > 0);  // check certificate status
                    if (eachObject.has("lifeTimeAccess")) {
                        question.setSkipped(eachObject.getInt("lifeTimeAccess") > 0); // check course is lifetime or not
                    }
                    if (eachObject.has("hasELVC")) {
                        question.setScorable(eachObject.getBoolean("hasELVC")); // check ELVC
                    }
                    courses.add(question);
                }
                // Reached only when every element parsed; the file then holds the whole
                // accumulated list, including courses from earlier calls.
                storage.writeObject("my-course-list-serialised.ser", courses);
            }
        } catch (Exception e) {
            // Ignore.
        }
    }
}
