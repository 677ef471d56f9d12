/*
 * Turns a batch-list response into one flat list for a course details screen, made of section
 * title rows, batch rows and a separator row between the registered and unregistered groups.
 * parse2 reads data.passdata and data.regMsg. parseResponseBatches then sends up to four JSON
 * arrays, in a fixed order, through addBatches, which turns each batch and its sessions into a
 * CourseDetail holding ContentItem entries. The sectionAdded flag is shared state: addBatches sets
 * it when it writes a title and addSeparator clears it, so the registered groups share one title
 * and the unregistered groups get their own. Exceptions are swallowed, and rows added before the
 * failure stay in the list.
 */
package com.mobile.simplilearn.response;

import android.content.Context;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.ContentItem;
import com.mobile.simplilearn.model.CourseDetail;
import com.mobile.simplilearn.model.DownloadState;
import com.mobile.simplilearn.model.NamedItem;
import com.mobile.simplilearn.model.SubtitledItem;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatchListResponse extends ApiResponse {
    /**
     * Raw response object as last passed to parse2.
     */
    private JSONObject batches;
    /**
     * Output list returned live by getBatches; it mixes SubtitledItem titles, DownloadState
     * separators and CourseDetail batches in display order.
     */
    private ArrayList<NamedItem> batchItems;
    /**
     * Must be a CourseDetailsActivity, because parse2 casts it outside any try block, so any other
     * Context type throws ClassCastException to the caller.
     */
    private Context context;
    /**
     * Used when choosing titles and when deciding whether to read unregExpLvc; it must be
     * non-null, or the first title lookup throws and no rows are added.
     */
    private String courseType;
    /**
     * True once a title has been written for the current group of sections, until addSeparator
     * resets it.
     */
    private boolean sectionAdded = false;

    public BatchListResponse(Context context, String courseType) {
        this.batchItems = new ArrayList<>();
        this.context = context;
        this.courseType = courseType;
    }

    // Separates registered batches from the rest and lets the next group get its own section title.
    private void addSeparator() {
        try {
            // With an empty list no separator is written and the flag is left alone, which is
            // already false because no title was added either.
            if (this.batchItems.size() > 0) {
                DownloadState downloadState = new DownloadState();
                downloadState.setDownloaded(false);
                downloadState.setExpanded(false);
                this.batchItems.add(downloadState);
                this.sectionAdded = false;
            }
        } catch (Exception e) {
        }
    }

    public ArrayList<NamedItem> getBatches() {
        return this.batchItems;
    }

    @Override
    public void parse2(JSONObject response) {
        super.parse2(response);
        CourseDetailsActivity courseDetailsActivity = (CourseDetailsActivity) this.context;
        try {
            courseDetailsActivity.showLoadingDialog();
            this.batches = response;
            // Only a status of 200 produces rows; a missing status, data, passdata or regMsg key
            // throws and is swallowed, leaving the list empty.
            if (this.batches.getInt("status") == 200) {
                JSONObject data = this.batches.getJSONObject("data");
                if (data != null) {
                    parseResponseBatches(data.getJSONObject("passdata"), this.batchItems, data.getString("regMsg"));
                }
            }
        } catch (Exception e) {
        }
    }

    private void parseResponseBatches(JSONObject data, ArrayList<NamedItem> batches, String regmsg) {
        try {
            // tokenId is optional; without it, exclusive_lvc batches get an empty tag.
            String tokenid = "";
            if (data.has("tokenId")) {
                tokenid = data.getString("tokenId");
            }
            // Each title is computed before its addBatches call, so getSectionTitle sees the list
            // as it stands at that point; the registered groups pass registered=true and the
            // ...Exp groups pass exclusive=true.
            addBatches(data.getJSONArray("regLvc"), getSectionTitle("regLvc", this.courseType), false, true, batches, regmsg, tokenid);
            addBatches(data.getJSONArray("regExpLvc"), getSectionTitle("regExpLvc", this.courseType), true, true, batches, regmsg, tokenid);
            // The separator goes in only when registered rows exist, so with no registered batches
            // there is no divider and the unregistered title becomes the attend text.
            addSeparator();
            addBatches(data.getJSONArray("unregLvc"), getSectionTitle("unregLvc", this.courseType), false, false, batches, regmsg, tokenid);
            // unregExpLvc is read only for these two course types; for any other type the key may
            // be absent without error.
            if (this.courseType.equalsIgnoreCase("course_classes") || this.courseType.equalsIgnoreCase("exclusive_lvc")) {
                addBatches(data.getJSONArray("unregExpLvc"), getSectionTitle("unregExpLvc", this.courseType), true, false, batches, regmsg, tokenid);
            }
        } catch (Exception e) {
        }
    }

    private void addBatches(JSONArray batches, String title, boolean exclusive, boolean registered, ArrayList<NamedItem> batchList, String regmsg, String tokenid) {
        try {
            // A title goes in only for a non-empty array and only if none has been written since
            // the last separator; for example, non-empty regLvc and regExpLvc arrays give one
            // registered title followed by both groups' batches.
            if (batches.length() > 0 && !this.sectionAdded) {
                SubtitledItem sitem = new SubtitledItem();
                sitem.setSubtitle(title);
                batchList.add(sitem);
                this.sectionAdded = true;
            }
            for (int i = 0; i < batches.length(); i++) {
                JSONObject batchDetail = batches.getJSONObject(i);
                CourseDetail batch = new CourseDetail();
                // Required keys are read with getString or getInt, so a missing one throws and the
                // catch drops the rest of this array; batches already appended stay in the list.
                batch.setType(batchDetail.getString("workshop_id"));
                batch.setCode(batchDetail.has("batch_id") ? batchDetail.getString("batch_id") : "");
                batch.setHeader(batchDetail.getString("webx_session_id"));
                // Start and end dates are each stored twice: formatted as MMM dd for display, and
                // as the raw string.
                batch.setDescription(formatMonthDay(batchDetail.getString("startDate")));
                batch.setLanguage(batchDetail.getString("startDate"));
                batch.setCertificateId(batchDetail.getString("endDate"));
                batch.setTitle(formatMonthDay(batchDetail.getString("endDate")));
                batch.setSlug(batchDetail.getString("timezoneStr"));
                batch.setCategory(batchDetail.getString("time"));
                batch.setDisplayName(batchDetail.has("displayName") ? batchDetail.getString("displayName") : "");
                batch.setThumbnail(batchDetail.has("pricing_id") ? batchDetail.getString("pricing_id") : "");
                if (batchDetail.has("weekendBatch")) {
                    batch.setCount(batchDetail.getInt("weekendBatch"));
                }
                batch.setLevel(batchDetail.has("isAttended") ? batchDetail.getInt("isAttended") : 0);
                // status arrives as a string and is parsed to an int; a non-numeric value throws
                // NumberFormatException and ends this array like a missing key.
                batch.setRating(Integer.parseInt(batchDetail.getString("status")));
                // The group's flags are copied onto each batch: exclusive goes to owned and
                // registered goes to locked.
                batch.setOwned(exclusive);
                batch.setLocked(registered);
                batch.setStatus(batchDetail.has("") ? batchDetail.getString("") : "classroom");
                if (batchDetail.has("showRegisterMsg") && batchDetail.getBoolean("showRegisterMsg")) {
                    // Only a true showRegisterMsg sets paid and attaches the response-wide
                    // registration message; otherwise both keep their defaults.
                    batch.setPaid(batchDetail.getBoolean("showRegisterMsg"));
                    batch.setUrl(regmsg);
                }
                if (batchDetail.has("isShowAttendButton")) {
                    batch.setProgress(batchDetail.getInt("isShowAttendButton"));
                    batch.setSubject(batchDetail.getString("webexAttendLink"));
                }
                // workshop_type overrides the status set above: project_mentoring and
                // exclusive_lvc keep their names, project_submission becomes ps, and any other
                // value leaves the earlier status; without the key the status is classroom.
                if (batchDetail.has("workshop_type")) {
                    String workshop_type = batchDetail.getString("workshop_type");
                    if (workshop_type.equalsIgnoreCase("project_mentoring")) {
                        batch.setStatus("project_mentoring");
                    } else if (workshop_type.equalsIgnoreCase("project_submission")) {
                        batch.setStatus("ps");
                    } else if (workshop_type.equalsIgnoreCase("exclusive_lvc")) {
                        batch.setStatus("exclusive_lvc");
                        // Only exclusive_lvc batches get the optional time fields and the
                        // response-wide tokenId.
                        if (batchDetail.has("fromTime")) {
                            batch.setInstructor(batchDetail.getString("fromTime"));
                        }
                        if (batchDetail.has("savedTimezone")) {
                            batch.setSubtitle(batchDetail.getString("savedTimezone"));
                        }
                        if (batchDetail.has("timeZone")) {
                            batch.setMode(batchDetail.getString("timeZone"));
                        }
                        batch.setTag(tokenid);
                    }
                } else {
                    batch.setStatus("classroom");
                }
                // isSessionOver defaults to 0 when absent.
                if (batchDetail.has("isSessionOver")) {
                    batch.setFree(batchDetail.getInt("isSessionOver"));
                } else {
                    batch.setFree(0);
                }
                if (batchDetail.has("recordings")) {
                    batch.parseChildren(batchDetail.getJSONObject("recordings"));
                } else {
                    // parseChildren is called with null when there are no recordings, so every
                    // batch goes through this step.
                    batch.parseChildren(null);
                }
                // showBatches is required; each entry becomes one session whose date is split into
                // month, day and weekday parts.
                JSONArray lessons = batchDetail.getJSONArray("showBatches");
                ArrayList<ContentItem> items = new ArrayList<>();
                Map<String, Character> days = new HashMap<>();
                int count = 0;
                int rank = 0;
                for (int j = 0; j < lessons.length(); j++) {
                    JSONObject lessonDetail = lessons.getJSONObject(j);
                    ContentItem lesson = new ContentItem();
                    lesson.setTitle(lessonDetail.getString("date"));
                    lesson.setEnabled(lessonDetail.getBoolean("status"));
                    if (lessonDetail.has("ca")) {
                        lesson.setVisible(lessonDetail.getBoolean("ca"));
                    }
                    // Remember the index of the first enabled session.
                    if (lesson.isEnabled() && count == 0) {
                        rank = j;
                        count = 1;
                    }
                    lesson.setImageUrl(formatDatePart(lesson.getTitle(), 0));
                    lesson.setDescription(formatDatePart(lesson.getTitle(), 1));
                    lesson.setLink(formatDatePart(lesson.getTitle(), 2));
                    // A date that does not parse leaves link empty, so charAt(0) throws and ends
                    // this array.
                    char dayIndex = lesson.getLink().charAt(0);
                    // Keying by the weekday abbreviation collapses repeats, so sessions on two
                    // Mondays and one Wednesday leave two keys, MON and WED, under an English
                    // locale.
                    days.put(lesson.getLink(), dayIndex);
                    items.add(lesson);
                }
                // Only the map's keys reach the badge.
                batch.setBadge(joinWeekdays(days));
                batch.setRank(rank);
                batch.setLessons(items);
                batchList.add(batch);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Appends each key followed by a comma, so the keys MON and WED give "MON,WED," in HashMap
     * iteration order, which is unspecified; an empty map gives "".
     */
    private String joinWeekdays(Map<String, Character> batchMap) {
        StringBuilder result = new StringBuilder();
        ArrayList<String> list = new ArrayList(batchMap.keySet());
        for (int i = 0; i < list.size(); i++) {
            result.append(list.get(i));
            result.append(",");
        }
        return result.toString();
    }

    /**
     * Reformats a yyyy-MM-dd string as an upper-cased month abbreviation and a two-digit day;
     * month 03 and day 05 give "MAR 05" under an English default locale, and a ParseException
     * gives "". Month names follow the device locale.
     */
    private String formatMonthDay(String date) {
        String result = "";
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            result = new SimpleDateFormat("MMM dd", Locale.getDefault()).format(parsed);
            result = result.toUpperCase();
            return result;
        } catch (ParseException e) {
            return result;
        }
    }

    /**
     * Returns one part of a yyyy-MM-dd date: type 0 gives the upper-cased month abbreviation, 1
     * the two-digit day and 2 the upper-cased weekday abbreviation; any other type, or a date that
     * does not parse, gives "".
     */
    private String formatDatePart(String date, int type) {
        String result = "";
        try {
            Date dat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            switch (type) {
                case 0:
                    result = new SimpleDateFormat("MMM", Locale.getDefault()).format(dat);
                    result = result.toUpperCase();
                    break;
                case 1:
                    result = new SimpleDateFormat("dd", Locale.getDefault()).format(dat);
                    break;
                case 2:
                    result = new SimpleDateFormat("EEE", Locale.getDefault()).format(dat);
                    result = result.toUpperCase();
                    break;
                }
            return result;
        } catch (ParseException e) {
            return result;
        }
    }

    /**
     * Registered sections get the registered title, or its project-mentoring variant. Other
     * sections get the attend title while the list is still empty and the upcoming title
     * otherwise, so unregExpLvc is given the upcoming title once unregLvc rows exist, though that
     * title is written only if sectionAdded is still false.
     */
    private String getSectionTitle(String sectionName, String type) {
        if (sectionName.contentEquals("regLvc") || sectionName.contentEquals("regExpLvc")) {
            if (type.equalsIgnoreCase("project_mentoring")) {
                return this.context.getResources().getString(R.string.pm_registered_batch_txt);
            }
            return this.context.getResources().getString(R.string.registered_batch_txt);
        }
        if (this.batchItems.size() == 0) {
            return this.context.getResources().getString(R.string.attend_batch_txt);
        }
        if (type.equalsIgnoreCase("project_mentoring")) {
            return this.context.getResources().getString(R.string.pm_upcoming_batch_txt);
        }
        return this.context.getResources().getString(R.string.upcoming_batch_txt);
    }
}
