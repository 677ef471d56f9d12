/*
 * Builds the lesson tree of one course from a course-detail JSON response: a list of Course2
 * labels, each holding either test summaries or playable modules with their resolutions and
 * download status, plus markers for the last-played label and topic. parse2 reads the
 * "isAppOffline" preference to choose a path. The online path also hands the raw response to
 * AsyncFileWriter and serializes a CourseGroup of the results through FileStore. The offline path,
 * parseOfflineJson, keeps only modules whose download is COMPLETE. refreshDownloadStatus and
 * findItemById read the labels list that parsing fills, so they return nothing useful until a
 * parse has run, and each parse appends to that list rather than replacing it.
 */
package com.mobile.simplilearn.response;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.content.storage.CourseGroup;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.model.Course2;
import com.mobile.simplilearn.model.CourseSummary;
import com.mobile.simplilearn.model.Module;
import com.mobile.simplilearn.model.Notification2;
import com.mobile.simplilearn.model.Slot;
import com.mobile.simplilearn.network.AsyncFileWriter;
import com.mobile.simplilearn.network.DownloadHelper;
import com.mobile.simplilearn.network.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseDetailParser extends ApiResponse {

    private Context context;
    /**
     * Asked for the status and the progress of a download by its numeric queue id; the id comes
     * from the course's queue table in DatabaseHelper.
     */
    private DownloadHelper downloadManager;
    /**
     * Private preferences file "SimplilearnPrefs". It is read on every parse2 call, so the
     * online/offline choice follows the flag's value at parse time, not at construction.
     */
    private SharedPreferences preferences;
    /**
     * Receives the serialized CourseGroup at the end of a successful online parse; the offline
     * path never writes to it.
     */
    private FileStore cacheStore;

    /**
     * Set from elearningInfo by either parse path. It is parsed as an int for every module, so a
     * non-numeric id throws and ends parsing at the first module.
     */
    private String elearningId;
    /**
     * Only the online path sets this, and only when elearningInfo has the key; otherwise it stays
     * false and every subtitlePath is ignored.
     */
    private boolean hasSubtitles;

    /**
     * Labels in the order of the JSON array. Offline, test labels and labels with no completed
     * module are left out, so positions can differ from the JSON order.
     */
    private ArrayList<Course2> labels = new ArrayList<Course2>();
    /**
     * Stays 0 when no label is flagged. Online it is the JSON array index of the flagged label;
     * offline it is that label's position in labels. When several labels are flagged, the last one
     * wins.
     */
    private int lastPlayedLabelIndex;
    /**
     * Stays null until a module with isLastPlayed equal to 1 is parsed; a later flagged module
     * replaces an earlier one, even one in another label.
     */
    private Module lastPlayedItem = null;
    /**
     * Position of lastPlayedItem inside its own label's module list: online the JSON topic index,
     * offline its index among the kept modules.
     */
    private int lastPlayedTopicIndex;


    /**
     * Needs a Context that outlives the parser, because the Context is kept and used later for
     * file paths and the database.
     */
    public CourseDetailParser(Context context) {
        this.context = context;
        downloadManager = DownloadHelper.getInstance(this.context);
        preferences = this.context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        cacheStore = new FileStore(this.context);
    }

    public ArrayList<Course2> getLabels() {
        return this.labels;
    }

    public int getLastPlayedLabelIndex() {
        return this.lastPlayedLabelIndex;
    }

    public Module getLastPlayedItem() {
        return this.lastPlayedItem;
    }

    public int getLastPlayedTopicIndex() {
        return this.lastPlayedTopicIndex;
    }

    /**
     * Calls the base parse first, then fills labels. Everything runs inside one try with an empty
     * catch, so a missing key or a bad number stops parsing silently and keeps the labels added so
     * far. Online, a status other than 200 adds nothing.
     */
    @Override
    public void parse2(JSONObject object) {
        super.parse2(object);
        try {

            // In offline mode the online handling below is skipped entirely: no file is written
            // and no CourseGroup is cached.
            if (preferences.getBoolean("isAppOffline", false)) {
                parseOfflineJson(object);
            } else {

                if (object.getInt("status") == 200) {
                    JSONObject eInfoObject = object.getJSONObject("elearningInfo");
                    elearningId = eInfoObject.getString("elearningId");
                    if (eInfoObject.has("hasSubtitles")) {
                        hasSubtitles = eInfoObject.getBoolean("hasSubtitles");
                    }

                    // The raw response text goes to AsyncFileWriter under the name
                    // "course-detail-optimised-" followed by the id; this happens before any label
                    // is read, so even a response that fails parsing later is passed on.
                    new AsyncFileWriter(context, object.toString(), "course-detail-optimised-" + elearningId);

                    JSONArray labelArray = object.getJSONArray("labels");

                    // Maps each module's scoId, as a string, to its download queue id for this
                    // course; it is read once and used for every module below.
                    HashMap<String, String> queuedIds = DatabaseHelper.getInstance(context).getQueueIdsByCourse(elearningId);

                    for (int i = 0; i < labelArray.length(); i++) {
                        JSONObject labelObject = labelArray.getJSONObject(i);

                        Course2 course = new Course2();
                        course.setTitle(labelObject.getString("title"));
                        course.setSubtitle(labelObject.getString("entityType"));
                        course.setIndex(labelObject.getInt("order"));

                        JSONArray contentArray = labelObject.getJSONArray("topics");

                        // An entityType of "test", compared without case, fills assets with
                        // CourseSummary items; every other label becomes a module list in
                        // lectures. Test labels never set lectures or the last-played markers.
                        if (course.getSubtitle().equalsIgnoreCase("test")) {
                            ArrayList<CourseSummary> content = new ArrayList<CourseSummary>();

                            for (int y = 0; y < contentArray.length(); y++) {
                                CourseSummary topic = new CourseSummary();
                                JSONObject contentObject = contentArray.getJSONObject(y);
                                // The test fields go into general-purpose CourseSummary setters
                                // whose names do not match the data: testId goes into both code
                                // and label, title into imageUrl, duration and timeLeft into
                                // thumbUrl and date as decimal strings, and numberOfQuestions and
                                // isSubmitted into note and status as strings. Any code reading
                                // these objects has to use the same mapping.
                                topic.setCode(contentObject.getString("testId"));
                                topic.setLabel(contentObject.getString("testId"));
                                topic.setImageUrl(contentObject.getString("title"));

                                topic.setThumbUrl(Integer.toString(contentObject.getInt("duration")));
                                topic.setDate(Integer.toString(contentObject.getInt("timeLeft")));
                                topic.setTotal(contentObject.getInt("allowedAttempts"));
                                topic.setCompleted(contentObject.getInt("startQuestion"));
                                topic.setPosition(contentObject.getInt("skipped"));
                                topic.setRank(contentObject.getInt("isPass"));
                                topic.setLevel(contentObject.getInt("attemptsCount"));
                                topic.setCount(contentObject.getInt("answered"));
                                topic.setNote(Integer.toString(contentObject.getInt("numberOfQuestions")));
                                topic.setExtra(MyApplication.resolveImageUrl(contentObject.getString("imageUrl")));
                                topic.setStatus(Integer.toString(contentObject.getInt("isSubmitted")));

                                content.add(topic);
                            }
                            course.setAssets(content);

                        } else {  // Modules

                            // isLastPlayed is kept in the label's duration. A value of 1 makes
                            // this JSON index the last-played label.
                            course.setDuration(labelObject.getInt("isLastPlayed"));
                            if (course.getDuration() == 1) {
                                lastPlayedLabelIndex = i;
                            }

                            ArrayList<Module> topics = new ArrayList<Module>();

                            for (int y = 0; y < contentArray.length(); y++) {
                                JSONObject contentObject = contentArray.getJSONObject(y);

                                Module topic = new Module();
                                topic.setTitle(contentObject.getString("title"));
                                // The course id is copied into three module fields. getMaxAttempts
                                // is used later to build the download file path.
                                topic.setDuration(Integer.parseInt(elearningId));
                                topic.setMaxAttempts(Integer.parseInt(elearningId));
                                topic.setSortOrder(Integer.parseInt(elearningId));

                                // The type is trimmed and compared without case, then mapped to a
                                // content type and a numeric code in estimatedMinutes: webcontent
                                // gives 1; mp4 and m3u8 give 3 and MP4; csv gives 2; anything else
                                // gives 2 and OTHERS.
                                String contentType = contentObject.getString("type").trim();

                                if (contentType.equalsIgnoreCase("webcontent")) {
                                    topic.setEstimatedMinutes(1);
                                    topic.setContentType(Module.ContentType.WEB_CONTENT);
                                } else if (contentType.equalsIgnoreCase("mp4") || contentType.equalsIgnoreCase("m3u8")) {
                                    topic.setEstimatedMinutes(3);
                                    topic.setContentType(Module.ContentType.MP4);
                                } else if (contentType.equalsIgnoreCase("csv")) {
                                    topic.setEstimatedMinutes(2);
                                    topic.setContentType(Module.ContentType.CSV);
                                } else {
                                    topic.setEstimatedMinutes(2);
                                    topic.setContentType(Module.ContentType.OTHERS);
                                }

                                // scoId arrives as a string and is parsed to an int. That number
                                // is the key for the queue-id lookup, for the downloaded file path
                                // and for findItemById.
                                topic.setTotalLessons(Integer.parseInt(contentObject.getString("scoId")));
                                // viewed, progress (a percentage), isLastPlayed,
                                // isAvailableOffline and seconds are kept in required, position,
                                // maxScore, weight and progress respectively.
                                topic.setRequired(contentObject.getInt("viewed") > 0);
                                topic.setPosition(contentObject.getInt("progress"));
                                topic.setMaxScore(contentObject.getInt("isLastPlayed"));
                                topic.setWeight(contentObject.getInt("isAvailableOffline"));
                                topic.setProgress(contentObject.getInt("seconds"));

                                int completed = 0;
                                // The resume point in seconds is counted only for partly watched
                                // modules; 0 and 100 percent give 0. Example: 600 seconds at 25
                                // percent gives 600 * 25 / 100 = 150. Integer division truncates,
                                // so 7 seconds at 50 percent gives 3.
                                if (topic.getPosition() > 0 && topic.getPosition() < 100) {
                                    completed = (topic.getProgress() * topic.getPosition()) / 100;
                                }
                                topic.setCompletedCount(completed);

                                // Every module carries its label's title in summary.
                                topic.setSummary(labelObject.getString("title"));

                                JSONArray resolutionArray = contentObject.getJSONArray("resolutions");

                                // Only m3u8 counts as HLS; mp4 modules of the same MP4 content
                                // type do not.
                                boolean isHlsPlayer = contentType.equalsIgnoreCase("m3u8") ? true : false;

                                ArrayList<Notification2> resolutions = new ArrayList<Notification2>();

                                for (int z = 0; z < resolutionArray.length(); z++) {
                                    Notification2 resolution = new Notification2();
                                    resolution.setSeen(isHlsPlayer ? true : false);
                                    JSONObject resolutionObject = resolutionArray.getJSONObject(z);
                                    // for Quality
                                    String type = resolutionObject.getString("type");
                                    // Types other than SD or HD leave the resolution's type unset.
                                    if (type.equalsIgnoreCase("SD")) {
                                        resolution.setType(Course2.Quality.SD);
                                    } else if (type.equalsIgnoreCase("HD")) {
                                        resolution.setType(Course2.Quality.HD);
                                    }

                                    // On API levels above 23 the token is always videoUrl. On 23
                                    // or below, MP4 modules use a present, non-empty signedPath
                                    // instead, and all other cases fall back to videoUrl.
                                    if (Build.VERSION.SDK_INT > 23) {
                                        resolution.setToken(resolutionObject.getString("videoUrl"));
                                    } else {
                                        if (topic.getContentType() == Module.ContentType.MP4 && resolutionObject.has("signedPath") && !resolutionObject.get("signedPath").equals("")) {
                                            resolution.setToken(resolutionObject.getString("signedPath"));
                                        } else {
                                            resolution.setToken(resolutionObject.getString("videoUrl"));
                                        }
                                    }

                                    // Whether transcodedUrl is present decides seen, and its value
                                    // becomes the title; this replaces the seen value set when the
                                    // resolution was created.
                                    if (resolutionObject.has("transcodedUrl")) {
                                        resolution.setSeen(true);
                                        resolution.setTitle(resolutionObject.getString("transcodedUrl"));
                                    } else {
                                        resolution.setSeen(false);
                                    }

                                    // downloadableSize is a required long. A resolution without it
                                    // throws and ends the whole parse.
                                    resolution.setTimestamp(resolutionObject.getLong("downloadableSize"));  // downloadable size
                                    if (resolutionObject.has("resolution")) {
                                        resolution.setBody(resolutionObject.getString("resolution"));    // resolution
                                    }

                                    // Subtitles are attached to the module, not to the resolution.
                                    // When several resolutions carry a non-empty path, the last
                                    // one wins, and mandatory becomes true.
                                    if (hasSubtitles && resolutionObject.has("subtitlePath")) {
                                        String path = resolutionObject.getString("subtitlePath");
                                        if (!path.isEmpty()) {
                                            topic.setMandatory(hasSubtitles);
                                            topic.setExternalUrl(resolutionObject.getString("subtitlePath"));  // subtitle path
                                        }
                                    }
                                    // Web content needs offDownPathForHtml on every resolution; it
                                    // is stored as the message.
                                    if (topic.getContentType() == Module.ContentType.WEB_CONTENT) {
                                        resolution.setMessage(resolutionObject.getString("offDownPathForHtml"));
                                    }

                                    resolutions.add(resolution);
                                }
                                topic.setActivities(resolutions);

                                // Downloading Status section

                                String id = queuedIds.get(String.valueOf(topic.getTotalLessons()));
                                // A module with no queue entry, or an empty one, is checked as
                                // queue id 0.
                                if (id == null || id.isEmpty()) {
                                    id = "0";
                                }

                                // This parse, and the one for progress below, can throw on a
                                // non-numeric queue id. This one sits outside the inner try, so it
                                // ends the whole parse instead of just this module.
                                Module.ProgressStatus progressStatus = downloadManager.getStatus(Long.parseLong(id));
                                try {
                                    // A running download stores its progress in timeLimit. Pending
                                    // and queued downloads keep their status. Any other status
                                    // becomes COMPLETE when the first downloaded file exists.
                                    if (progressStatus == Module.ProgressStatus.RUNNING) {
                                        topic.setTimeLimit(downloadManager.getProgress(Long.parseLong(id)));
                                        progressStatus = Module.ProgressStatus.RUNNING;
                                    } else if (progressStatus != Module.ProgressStatus.PENDING && progressStatus != Module.ProgressStatus.QUEUED) {
                                        // Example path for course 101 and scoId 5: external files
                                        // dir + "/101/101/5/5_0". The inner catch swallows errors
                                        // from this check and keeps the status from the download
                                        // manager.
                                        if (new File(context.getExternalFilesDir("") + "/" + topic.getMaxAttempts() + "/" + topic.getMaxAttempts() + "/" + topic.getTotalLessons() + "/" + topic.getTotalLessons() + "_0").exists()) {
                                            progressStatus = Module.ProgressStatus.COMPLETE;
                                        }
                                    }
                                } catch (Exception ex) {
                                }

                                topic.setStatus(progressStatus);

                                // A maxScore of 1 means the module was last played. The stored
                                // index is the JSON topic index, and it is not checked against
                                // lastPlayedLabelIndex.
                                if (topic.getMaxScore() == 1) {
                                    lastPlayedTopicIndex = y;
                                    lastPlayedItem = topic;
                                }

                                topics.add(topic);
                            }
                            course.setLectures(topics);
                        }

                        // The key is optional; when it is absent, setQualities is not called.
                        // Strings other than SD and HD are dropped from the list.
                        if(labelObject.has("availableResolutionTypes")) {
                            JSONArray typeArray = labelObject.getJSONArray("availableResolutionTypes");

                            ArrayList<Course2.Quality> resolutionTypes = new ArrayList<Course2.Quality>();

                            for (int y = 0; y < typeArray.length(); y++) {
                                String type = typeArray.getString(y);
                                if (type.equalsIgnoreCase("SD")) {
                                    resolutionTypes.add(Course2.Quality.SD);
                                } else if (type.equalsIgnoreCase("HD")) {
                                    resolutionTypes.add(Course2.Quality.HD);
                                }
                            }
                            course.setQualities(resolutionTypes);
                        }
                        labels.add(course);
                    }

                    // Bundles the results for the cache: total holds the topic index, rank the
                    // label index and lecture the last-played module.
                    CourseGroup courseGroup = new CourseGroup();
                    courseGroup.setCourses(labels);
                    courseGroup.setTotal(lastPlayedTopicIndex);
                    courseGroup.setRank(lastPlayedLabelIndex);
                    courseGroup.setLecture(lastPlayedItem);

                    // Written only after every label has parsed; an exception earlier skips the
                    // cache write.
                    cacheStore.writeObject(elearningId + "-fast-optimised-serialised.ser", courseGroup);
                }
            }

        } catch (Exception ep) {}
    }


    /**
     * Works on the same response shape as the online path, with these differences: test labels are
     * dropped, subtitle, transcoded and signed paths are ignored, the resume point comes from
     * "current", no files are written, and a module is kept only if its final status is COMPLETE.
     * It is public, and it adds to the same labels list and markers as parse2.
     */
    public void parseOfflineJson(JSONObject object) {
        try {
            if (object.getInt("status") == 200) {
                JSONObject eInfoObject = object.getJSONObject("elearningInfo");
                elearningId = eInfoObject.getString("elearningId");

                JSONArray labelArray = object.getJSONArray("labels");

                HashMap<String, String> queuedIds = DatabaseHelper.getInstance(context).getQueueIdsByCourse(elearningId);

                // Maps scoId strings to slide progress saved on the device. It replaces the
                // position of kept modules that have an entry.
                HashMap<String, Integer> completedSlides = DatabaseHelper.getInstance(context).getSlideProgress(elearningId);

                for (int i = 0; i < labelArray.length(); i++) {
                    JSONObject labelObject = labelArray.getJSONObject(i);

                    Course2 course = new Course2();
                    course.setTitle(labelObject.getString("title"));
                    course.setSubtitle(labelObject.getString("entityType"));
                    course.setIndex(labelObject.getInt("order"));

                    JSONArray contentArray = labelObject.getJSONArray("topics");

                    // Test labels are skipped entirely offline.
                    if (!course.getSubtitle().equalsIgnoreCase("test")) {  // Modules

                        course.setDuration(labelObject.getInt("isLastPlayed"));

                        ArrayList<Module> topics = new ArrayList<Module>();

                        for (int y = 0; y < contentArray.length(); y++) {
                            JSONObject contentObject = contentArray.getJSONObject(y);

                            Module topic = new Module();
                            topic.setTitle(contentObject.getString("title"));
                            topic.setDuration(Integer.parseInt(elearningId));
                            topic.setMaxAttempts(Integer.parseInt(elearningId));
                            topic.setSortOrder(Integer.parseInt(elearningId));

                            String contentType = contentObject.getString("type").trim();

                            if (contentType.equalsIgnoreCase("webcontent")) {
                                topic.setEstimatedMinutes(1);
                                topic.setContentType(Module.ContentType.WEB_CONTENT);
                            } else if (contentType.equalsIgnoreCase("mp4")) {
                                topic.setEstimatedMinutes(3);
                                topic.setContentType(Module.ContentType.MP4);
                            } else if (contentType.equalsIgnoreCase("csv")) {
                                topic.setEstimatedMinutes(2);
                                topic.setContentType(Module.ContentType.CSV);
                            } else {
                                topic.setEstimatedMinutes(2);
                                topic.setContentType(Module.ContentType.OTHERS);
                            }

                            topic.setTotalLessons(Integer.parseInt(contentObject.getString("scoId")));
                            topic.setRequired(contentObject.getInt("viewed") > 0);
                            topic.setPosition(contentObject.getInt("progress"));
                            // Offline the resume point is read directly from "current" instead of
                            // being computed from seconds and percent.
                            topic.setCompletedCount(contentObject.getInt("current"));
                            topic.setMaxScore(contentObject.getInt("isLastPlayed"));
                            topic.setWeight(contentObject.getInt("isAvailableOffline"));
                            topic.setProgress(contentObject.getInt("seconds"));

                            topic.setSummary(labelObject.getString("title"));

                            JSONArray resolutionArray = contentObject.getJSONArray("resolutions");

                            ArrayList<Notification2> resolutions = new ArrayList<Notification2>();

                            for (int z = 0; z < resolutionArray.length(); z++) {
                                Notification2 resolution = new Notification2();
                                JSONObject resolutionObject = resolutionArray.getJSONObject(z);
                                // for Quality
                                String type = resolutionObject.getString("type");
                                if (type.equalsIgnoreCase("SD")) {
                                    resolution.setType(Course2.Quality.SD);
                                } else if (type.equalsIgnoreCase("HD")) {
                                    resolution.setType(Course2.Quality.HD);
                                }

                                // Offline always uses videoUrl, whatever the API level or content
                                // type.
                                resolution.setToken(resolutionObject.getString("videoUrl"));
                                resolution.setTimestamp(resolutionObject.getLong("downloadableSize"));  // downloadable size
                                resolutions.add(resolution);
                            }
                            topic.setActivities(resolutions);

                            // Downloading Status section

                            String id = queuedIds.get(String.valueOf(topic.getTotalLessons()));
                            if (id == null || id.isEmpty()) {
                                id = "0";
                            }

                            // As online, a non-numeric queue id throws here and ends the whole
                            // parse.
                            Module.ProgressStatus progressStatus = downloadManager.getStatus(Long.parseLong(id));
                            try {
                                // Unlike the online path, the file check runs whatever the
                                // download status is, so a downloaded file marks the module
                                // COMPLETE even while a queue entry is still running.
                                if (new File(context.getExternalFilesDir("") + "/" + topic.getMaxAttempts() + "/" + topic.getMaxAttempts() + "/" + topic.getTotalLessons() + "/" + topic.getTotalLessons() + "_0").exists()) {
                                    progressStatus = Module.ProgressStatus.COMPLETE;
                                }
                            } catch (Exception ex) {
                            }

                            // Modules that are not COMPLETE are not added to any list, so they do
                            // not appear offline at all.
                            if (progressStatus == Module.ProgressStatus.COMPLETE) {
                                if (completedSlides.containsKey(String.valueOf(topic.getTotalLessons()))) {
                                    topic.setPosition(completedSlides.get(String.valueOf(topic.getTotalLessons())));
                                }
                                topic.setStatus(progressStatus);

                                if (topic.getMaxScore() == 1) {
                                    // The index is taken before the add, so it counts only kept
                                    // modules. Example: if JSON topics 0 and 2 are complete and
                                    // topic 2 was last played, the index is 1.
                                    lastPlayedTopicIndex = topics.size();
                                    lastPlayedItem = topic;
                                }

                                topics.add(topic);
                            }
                        }

                        // A label is kept only if it has at least one module. Its last-played
                        // index is its position in labels, taken before the add.
                        if (topics.size() > 0) {
                            course.setLectures(topics);
                            if (course.getDuration() == 1) {
                                lastPlayedLabelIndex = labels.size();
                            }
                            labels.add(course);
                        }
                    }
                }
            }

        } catch (Exception ep) {}
    }


    /**
     * Re-reads download status for the modules already in labels, changing the Module objects in
     * place; the serialized cache is not updated. Only labels whose entityType is "label",
     * compared without case, are touched. An exception ends the remaining work silently.
     */
    public void refreshDownloadStatus(int elearningId) {
        try {
            for (int i = 0; i < labels.size(); i++) {

                // The queue table is read again for every label, not once per call.
                HashMap<String, String> queuedIds = DatabaseHelper.getInstance(context).getQueueIdsByCourse(Integer.toString(elearningId));

                Course2 course = labels.get(i);
                ArrayList<Module> topics = course.getLectures();

                if (course.getSubtitle().equalsIgnoreCase("label")) {

                    for (int y = 0; y < topics.size(); y++) {

                        Module topic = topics.get(y);

                        // The lookup key is the scoId as a decimal string, the same key the parse
                        // paths use.
                        String id = queuedIds.get(Integer.toString(topic.getTotalLessons()));
                        if (id == null || id.isEmpty()) {
                            id = "0";
                        }

                        // As in parsing, a non-numeric queue id throws here and stops the refresh
                        // of every remaining label.
                        Module.ProgressStatus progressStatus = downloadManager.getStatus(Long.parseLong(id));

                        try {
                            if (progressStatus == Module.ProgressStatus.RUNNING) {
                                topic.setTimeLimit(downloadManager.getProgress(Long.parseLong(id)));
                                progressStatus = Module.ProgressStatus.RUNNING;
                            } else if (progressStatus != Module.ProgressStatus.PENDING && progressStatus != Module.ProgressStatus.QUEUED) {
                                // Same file rule as the online path: only when the download is
                                // neither running, pending nor queued can the file turn the status
                                // into COMPLETE.
                                File toCheck = new File(context.getExternalFilesDir("") + "/" + topic.getMaxAttempts() + "/" + topic.getMaxAttempts() + "/" + topic.getTotalLessons() + "/" + topic.getTotalLessons() + "_0");
                                if (toCheck.exists()) {
                                    progressStatus = Module.ProgressStatus.COMPLETE;
                                }
                            }
                        } catch (Exception ex) {
                        }

                        // The status is always overwritten, so a module that was COMPLETE takes
                        // whatever status the download manager reports when the file is missing.
                        topic.setStatus(progressStatus);
                        topics.set(y, topic);
                    }

                    course.setLectures(topics);
                    labels.set(i, course);
                }
            }
        } catch(Exception ep) {}
    }


    /**
     * Looks up a module by its scoId and reports where it sits: index is the label position, total
     * is the position in that label's modules, and item is the module. If nothing matches, or an
     * exception occurs (for example from a non-numeric itemId), the slot is returned with none of
     * these set.
     */
    public Slot findItemById(String itemId) {
        Slot slot = new Slot();

        try {
            int id = Integer.parseInt(itemId);
            // The labelled block lets the break leave both loops at the first match, so a
            // duplicate scoId resolves to its earliest label and position.
            found:
            {
                for (int i = 0; i < labels.size(); i++) {
                    ArrayList<Module> lectures = labels.get(i).getLectures();
                    for (int j = 0; j < lectures.size(); j++) {
                        Module lecture = lectures.get(j);
                        if (lecture.getTotalLessons() == id) {
                            slot.setIndex(i);
                            slot.setTotal(j);
                            slot.setItem(lecture);
                            break found;
                        }
                    }
                }
            }
        } catch (Exception ep) {}
        return slot;
    }
}
