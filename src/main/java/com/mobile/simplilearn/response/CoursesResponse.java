/*
 * Builds the list of downloaded courses as Question rows from two kinds of reply.
 * parseLastElearning and parseCourses both append to the same courses list and never clear it, so
 * the order of calls sets the row order. A repeated call adds duplicate rows. Both methods keep
 * only courses that DatabaseHelper reports as downloaded, and each inserts header rows whose
 * display order holds a drawable id. parse2 adds nothing beyond the base, so callers must use the
 * two named methods.
 */
package com.mobile.simplilearn.response;

import android.content.Context;
import android.text.Html;
import android.util.SparseIntArray;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.model.Answer;
import com.mobile.simplilearn.model.Question;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursesResponse extends ApiResponse {
  private ArrayList<Question> courses = new ArrayList<>();
  /**
   * Shared DatabaseHelper instance used to test whether a course id has been downloaded.
   */
  private DatabaseHelper cache;

  /**
   * Header icons: index 0 is used by parseCourses and index 1 by parseLastElearning.
   */
  private int[] ids = new int[] {R.drawable.ic_offline_osl, R.drawable.ic_clp_certificate};

  public CoursesResponse(Context appContext) {
    this.cache = DatabaseHelper.getInstance(appContext);
  }

  public ArrayList<Question> getCourses() {
    return courses;
  }

  /**
   * Each course that has a non-null lastElearningId object becomes a Question. When that course is
   * downloaded, it is added after a header row carrying the outer course title. Courses without
   * that object, and courses that are not downloaded, add nothing.
   */
  public void parseLastElearning(JSONObject response) {
    try {
      if (response.getInt("status") == 200) {
        JSONArray data = response.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
          Answer answer = new Answer();
          JSONObject course = data.getJSONObject(i);

          int id = course.getInt("id");
          answer.setPosition(id);
          // isNull also skips a key explicitly set to JSON null, which getJSONObject would
          // otherwise reject with an exception.
          if (course.has("lastElearningId") && !course.isNull("lastElearningId")) {
            JSONObject lastElearning = course.getJSONObject("lastElearningId");
            Question question = new Question();
            String courseTitle = lastElearning.getString("title");
            question.setText(courseTitle);
            int courseId = lastElearning.getInt("id");
            question.setNumber(courseId);
            // The same id is stored both as number and as max score.
            question.setMaxScore(lastElearning.getInt("id"));
            question.setGroupIndex(lastElearning.getInt("progress"));
            if (lastElearning.has("dayLeft")) question.setPointValue(lastElearning.getInt("dayLeft"));
            // These rows always get grade level 2 and randomized false, whatever the reply holds.
            question.setGradeLevel(2);
            question.setRandomized(false);
            // A certificateCreated value above zero means true. For example, 1 gives true and 0
            // gives false.
            boolean enabled = lastElearning.getInt("certificateCreated") > 0 ? true : false;
            question.setMultiple(enabled);
            question.setShuffleSeed(lastElearning.getInt("needToAddRating"));
            question.setBonusPoints(lastElearning.getInt("needToUpdate"));
            if (lastElearning.has("courseType")) {
              question.setExplanation(lastElearning.getString("courseType"));
              question.setCorrectAnswer(lastElearning.getString("courseTypeName"));
              question.setDifficulty(lastElearning.getInt("courseTypeId"));
            }
            if (lastElearning.has("lifeTimeAccess")) {
              enabled = lastElearning.getInt("lifeTimeAccess") > 0 ? true : false;
              question.setSkipped(enabled);
            }
            if (lastElearning.has("hasELVC")) question.setScorable(lastElearning.getBoolean("hasELVC"));

            SparseIntArray array = new SparseIntArray();
            // The lookup key is the id converted to a decimal string, for example 42 becomes "42".
            if (this.cache.isCourseDownloaded(Integer.toString(lastElearning.getInt("id")))) {
              id = lastElearning.getInt("id");
              if (array.get(id, -1) == -1) {
                Question heading = new Question();
                heading.setText(course.getString("title"));
                heading.setQuestionType("header");
                // The header copies the question's point value, which is dayLeft when that key was
                // present and the Question default otherwise.
                heading.setDisplayOrder(ids[1]);
                heading.setPointValue(question.getPointValue());
                this.courses.add(heading);
                this.courses.add(question);
                array.put(id, id);
              }
            }
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Reads coursesData and appends only downloaded courses. A single "My Courses" header is
   * inserted before the first one. Any parse failure, including a NumberFormatException from
   * parseInt, stops the loop silently and keeps the rows already added.
   */
  public void parseCourses(JSONObject response) {
    try {
      if (response.has("coursesData")) {
        // Tracks whether the header has been added in this call, so one call adds at most one
        // header. A second call adds another.
        boolean heading = false;
        JSONArray coursesData = response.getJSONArray("coursesData");
        for (int i = 0; i < coursesData.length(); i++) {
          Question question = new Question();
          JSONObject jsonObject = (JSONObject) coursesData.get(i);

          // These ids arrive as strings and are parsed. A non-numeric value throws and ends the
          // whole loop.
          question.setNumber(Integer.parseInt(jsonObject.getString("id")));
          question.setMaxScore(Integer.parseInt(jsonObject.getString("courseId")));
          question.setMinScore(Integer.parseInt(jsonObject.getString("melvinCourseId")));
          question.setWeight(Integer.parseInt(jsonObject.getString("melvinCategoryId")));
          // Html.fromHtml turns entities and tags in the name into plain text, for example "A
          // &amp; B" becomes "A & B".
          question.setText(Html.fromHtml(jsonObject.getString("fullname")).toString());
          question.setFormat(jsonObject.getString("format"));
          question.setRetryLimit(jsonObject.getInt("dayLeft"));
          question.setSectionIndex(jsonObject.getInt("totalDays"));
          if (jsonObject.has("progress")) question.setGroupIndex(jsonObject.getInt("progress"));
          if (jsonObject.has("expiredCoursesCount ")) {
            question.setTimeLimitSeconds(jsonObject.getInt("expiredCoursesCount "));
          }
          if (jsonObject.has("textForCertificatePage")) {
            question.setHint(jsonObject.getString("textForCertificatePage"));
          }
          question.setGradeLevel(jsonObject.getInt("Android_support_status"));
          if (jsonObject.has("imageUrl")) {
            question.setFeedback(MyApplication.resolveImageUrl(jsonObject.getString("imageUrl")));
          }
          question.setNotes(jsonObject.getString("course_type"));
          if (jsonObject.has("categoryName")) {
            question.setPrompt(jsonObject.getString("categoryName"));
          }

          // expiryDate is in seconds and is multiplied by 1000 for Date. A course is hidden when
          // its expiry is at or before the current time.
          question.setCreatedAt(jsonObject.getLong("expiryDate"));
          long now = new Date().getTime();
          long stamp = jsonObject.getLong("expiryDate");
          Date date = new Date(stamp * 1000);
          if (date.getTime() > now) {
            question.setHidden(false);
          } else {
            question.setHidden(true);
          }

          // The day count truncates toward zero. For example, 2.5 days ahead (216,000,000 ms)
          // gives 2, and 1.5 days past (-129,600,000 ms) gives -1.
          long diff = date.getTime() - now;
          int diffd = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
          question.setPointValue(diffd);

          if (jsonObject.has("needToAddRating")) {
            question.setShuffleSeed(jsonObject.getInt("needToAddRating"));
          }
          if (jsonObject.has("needToUpdate")) {
            question.setBonusPoints(jsonObject.getInt("needToUpdate"));
          }
          if (jsonObject.has("lastUpdatedVersion")) {
            question.setPassingScore(jsonObject.getInt("lastUpdatedVersion"));
          }
          if (jsonObject.has("lastUpdatedVersionTime")) {
            question.setPenalty(jsonObject.getInt("lastUpdatedVersionTime"));
          }

          if (jsonObject.has("courseType")) {
            question.setExplanation(jsonObject.getString("courseType"));
            question.setCorrectAnswer(jsonObject.getString("courseTypeName"));
            question.setDifficulty(jsonObject.getInt("courseTypeId"));
          }
          question.setMultiple(jsonObject.getInt("certificateCreated")>0);

          if (jsonObject.has("lifeTimeAccess")) {
            question.setSkipped(jsonObject.getInt("lifeTimeAccess") > 0);
          }
          if (jsonObject.has("hasELVC")) question.setScorable(jsonObject.getBoolean("hasELVC"));

          // The download check uses the raw courseId string, not the parsed number.
          if (this.cache.isCourseDownloaded(jsonObject.getString("courseId"))) {
            if (!heading) {
              Question header = new Question();
              header.setText("My Courses");
              header.setQuestionType("header");
              header.setDisplayOrder(ids[0]);
              this.courses.add(header);
              heading = true;
            }
            this.courses.add(question);
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * No-op beyond the base; parsing happens only through parseLastElearning and parseCourses.
   */
  @Override public void parse2(JSONObject response) {
    super.parse2(response);
  }
}
