/*
 * Maps a status-200 content-details reply onto a new Course by copying twenty-six keys from the
 * details object. Three image keys pass through MyApplication.resolveImageUrl, and every other
 * value is stored as read. The result comes back through getCourseDetails.
 */
package com.mobile.simplilearn.response;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.model.Course;

import org.json.JSONObject;

public class ElearningDetailsCallback extends ApiResponse {
    /**
     * Null until a status-200 reply arrives. If a key is missing, the Course is kept with only the
     * fields set before that key.
     */
    private Course courseDetails;

    public Course getCourseDetails() {
        return courseDetails;
    }

    @Override
    public void parse2(JSONObject response) {
        super.parse2(response);
        try {
            if (response.getInt("status") == 200) {
                // Every key below is required. One absent key, such as frsGAIdentifier, stops
                // filling at that point without any error being reported.
                courseDetails = new Course();
                JSONObject data = response.getJSONObject("details");
                courseDetails.setCode(data.getString("contentId"));
                courseDetails.setName(data.getString("type"));
                courseDetails.setShortName(data.getString("title"));
                courseDetails.setInstructor(data.getString("small_description"));
                courseDetails.setLevel(data.getString("long_description"));
                courseDetails.setDescription(data.getString("author"));
                // Only image_url, thumbnail_image and author_image_url pass through
                // resolveImageUrl. infographic_url, url and the video and share URLs are stored
                // unchanged.
                courseDetails.setImageUrl(MyApplication.resolveImageUrl(data.getString("image_url")));
                courseDetails.setTrailerUrl(data.getString("infographic_url"));
                courseDetails.setObjectives(data.getString("url"));
                courseDetails.setStartDate(MyApplication.resolveImageUrl(data.getString("thumbnail_image")));
                // created_time is read as a long, while views and the three flag keys further down
                // are read as ints.
                courseDetails.setCreatedAt(data.getLong("created_time"));
                courseDetails.setDurationWeeks(data.getInt("views"));
                courseDetails.setStatusLabel(data.getString("duration"));
                courseDetails.setEndDate(MyApplication.resolveImageUrl(data.getString("author_image_url")));
                courseDetails.setHeadline(data.getString("date"));
                courseDetails.setTagline(data.getString("time"));
                courseDetails.setAuthor(data.getString("timezone"));
                courseDetails.setSyllabus(data.getString("ebook_url"));
                courseDetails.setCoverImage(data.getString("video_url"));
                courseDetails.setInstructorBio(data.getString("share_url"));
                courseDetails.setMaxStudents(data.getInt("is_simplilearn_content"));
                courseDetails.setTimezone(data.getString("original_uri"));
                courseDetails.setRating(data.getInt("is_webinar_active"));
                courseDetails.setReviewCount(data.getInt("show_registrants_count_for_webinar"));
                courseDetails.setCertificate(data.getString("video_url_type"));
                courseDetails.setOutline(data.getString("frsGAIdentifier"));
               }
        } catch (Exception ignored) {
            // Silent failure on malformed details response
        }
    }
}
