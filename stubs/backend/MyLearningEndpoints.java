// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the legacy "my
// learning" lists (enrolled courses, learning paths, master programs) and the course-edition
// upgrade. It is not the real server.
package backend;

import static backend.BackendServer.LOOPER;
import static backend.BackendServer.fail;
import static backend.BackendServer.invalidSession;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The signed-in user's enrolled courses (days left and expiry counted from now, the access flag
 * off once expired, "needToUpdate" while a newer edition exists), the learning paths ("clp") and
 * master programs ("mp") built from those courses, and the edition upgrade (projected progress,
 * then the upgrade itself, which moves the user's course to the new edition). Kept in memory from
 * the "myLearningCourses", "myLearningEditions" and "myLearningPaths" parts of data.json; an
 * upgrade changes them for later calls. A course's progress is the one the course page computes
 * from the time logs (CoursePageEndpoints).
 */
public class MyLearningEndpoints {
    private static final long DAY = 24L * 3600 * 1000;
    private final BackendServer server;
    private final BackendData data;
    private final JsonObject courses;
    private final JsonObject editions;
    private final JsonArray paths;

    private MyLearningEndpoints(BackendServer server, JsonObject root) {
        this.server = server;
        this.data = server.data();
        courses = root.getAsJsonObject("myLearningCourses");
        editions = root.getAsJsonObject("myLearningEditions");
        paths = root.getAsJsonArray("myLearningPaths");
    }

    static void register(BackendServer server) {
        InputStream in = MyLearningEndpoints.class.getResourceAsStream("/backend/data.json");
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        MyLearningEndpoints e = new MyLearningEndpoints(server, root);
        server.register(LOOPER, "POST", "get-my-course-list", e::myCourses);
        server.register(LOOPER, "POST", "course-upgrade-detect-if-need-to-upgrade", e::detectUpgrades);
        server.register(LOOPER, "POST", "course-upgrade--provide-projected-percentage", e::projectedPercentage);
        // The newer app's enrolled courses (EnrolledCourseEndpoints) answer the same call for the courses they hold.
        BackendServer.Endpoint newerCourses = server.endpoint("course-upgrade-upgrade-course");
        server.register(LOOPER, "POST", "course-upgrade-upgrade-course",
                p -> newerCourses != null && e.course(e.user(p), intOf(p, "elearningId")) == null ? newerCourses.handle(p) : e.upgradeCourse(p));
        server.register(LOOPER, "POST", "fetch-all-clp", p -> e.pathList(p, "clp"));
        server.register(LOOPER, "POST", "fetch-all-mp", p -> e.pathList(p, "mp"));
        server.register(LOOPER, "POST", "fetch-clp", p -> e.pathDetail(p, "clp", "clpId"));
        server.register(LOOPER, "POST", "fetch-mp", p -> e.pathDetail(p, "mp", "mpId"));
    }

    private BackendData.User user(Map<String, String> p) {
        return data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
    }

    private JsonArray coursesOf(BackendData.User user) {
        return courses.has(user.id) ? courses.getAsJsonArray(user.id) : new JsonArray();
    }

    private JsonObject course(BackendData.User user, int id) {
        if (user == null) return null;
        for (JsonElement c : coursesOf(user)) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static int intOf(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The user's progress in the course, computed from the time logs as on the course page. */
    private int progress(BackendData.User user, JsonObject course) {
        return CoursePageEndpoints.of(server).progress(user, course.get("id").getAsString());
    }

    private static int getInt(JsonObject o, String key, int fallback) {
        return o.has(key) ? o.get(key).getAsInt() : fallback;
    }

    /** The newer edition of the course the user is on, or null when the user has the latest. */
    private JsonObject newerEdition(JsonObject course) {
        JsonObject edition = editions.has(course.get("id").getAsString())
                ? editions.getAsJsonObject(course.get("id").getAsString()) : null;
        return edition != null && edition.get("version").getAsInt() > course.get("version").getAsInt() ? edition : null;
    }

    /** 1 while the course may be opened: its access flag is on and its access has not run out. */
    private static int resumeLearning(JsonObject course) {
        return course.get("daysLeft").getAsInt() > 0 ? course.get("resumeLearning").getAsInt() : 0;
    }

    /** The fields the path lists and details read for one course. */
    private JsonObject pathCourse(BackendData.User user, JsonObject course) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "course");
        entry.addProperty("id", course.get("id").getAsInt());
        entry.addProperty("title", course.get("fullname").getAsString());
        entry.addProperty("progress", progress(user, course));
        entry.addProperty("dayLeft", Math.max(course.get("daysLeft").getAsInt(), 0));
        entry.addProperty("certificateCreated", course.get("certificateCreated").getAsInt());
        entry.addProperty("needToAddRating", getInt(course, "needToAddRating", 0));
        entry.addProperty("needToUpdate", newerEdition(course) != null ? 1 : 0);
        entry.addProperty("resume_learning", resumeLearning(course));
        if (course.has("hasLVC")) entry.add("hasLVC", course.get("hasLVC"));
        return entry;
    }

    private boolean hasPath(BackendData.User user, String kind) {
        for (JsonElement e : paths) {
            JsonObject path = e.getAsJsonObject();
            if (path.get("kind").getAsString().equals(kind) && path.getAsJsonArray("userIds").contains(new com.google.gson.JsonPrimitive(user.id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user's enrolled courses; expiryDate (seconds) and dayLeft are counted from now, so the app
     * marks a course whose access ran out as expired. Status -1 when the user has none.
     */
    private synchronized JsonObject myCourses(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonArray list = new JsonArray();
        int expired = 0;
        long now = System.currentTimeMillis();
        for (JsonElement e : coursesOf(user)) {
            JsonObject c = e.getAsJsonObject();
            int daysLeft = c.get("daysLeft").getAsInt();
            if (daysLeft <= 0) expired++;
            JsonObject row = new JsonObject();
            row.addProperty("id", c.get("id").getAsString());
            row.addProperty("courseId", c.get("id").getAsString());
            row.addProperty("melvinCourseId", c.get("id").getAsString());
            row.addProperty("melvinCategoryId", "0");
            row.addProperty("fullname", c.get("fullname").getAsString());
            row.addProperty("format", c.get("format").getAsString());
            row.addProperty("dayLeft", Math.max(daysLeft, 0));
            row.addProperty("totalDays", c.get("totalDays").getAsInt());
            row.addProperty("progress", progress(user, c));
            row.addProperty("Android_support_status", c.get("supported").getAsInt());
            row.addProperty("course_type", c.get("course_type").getAsString());
            row.addProperty("categoryName", c.get("categoryName").getAsString());
            // an hour past the whole days, so the app's day count comes out at daysLeft
            row.addProperty("expiryDate", (now + daysLeft * DAY + 3600_000L) / 1000);
            row.addProperty("needToAddRating", getInt(c, "needToAddRating", 0));
            row.addProperty("needToUpdate", newerEdition(c) != null ? 1 : 0);
            row.addProperty("lastUpdatedVersion", c.get("version").getAsInt());
            row.addProperty("resume_learning", String.valueOf(resumeLearning(c)));
            // the end of an affiliate's viewing period, "" for other users
            String till = "";
            if (c.has("viewingDaysLeft")) {
                till = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                        .format(new Date(now + c.get("viewingDaysLeft").getAsInt() * DAY));
            }
            row.addProperty("till_date", till);
            row.addProperty("certificateCreated", c.get("certificateCreated").getAsInt());
            row.addProperty("lifeTimeAccess", c.get("lifeTimeAccess").getAsInt());
            if (c.has("hasLVC")) row.add("hasLVC", c.get("hasLVC"));
            list.add(row);
        }
        JsonObject answer = list.size() > 0 ? ok(list.size() + " courses") : fail("You have not enrolled in any course yet.");
        answer.add("coursesData", list);
        answer.addProperty("expiredCoursesCount", expired);
        answer.addProperty("hasMP", hasPath(user, "mp"));
        answer.addProperty("hasCLP", hasPath(user, "clp"));
        return answer;
    }

    /** Param elearningList: [{"elearningId":"604","lastUpdatedVersion":"1"}]; data lists the ids with a newer edition. */
    private synchronized JsonObject detectUpgrades(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonArray outdated = new JsonArray();
        for (JsonElement e : JsonParser.parseString(p.getOrDefault("elearningList", "[]")).getAsJsonArray()) {
            JsonObject c = course(user, e.getAsJsonObject().get("elearningId").getAsInt());
            if (c != null && newerEdition(c) != null) outdated.add(c.get("id").getAsInt());
        }
        JsonObject answer = ok(outdated.size() + " courses have a new edition");
        answer.add("data", outdated);
        return answer;
    }

    /** Param elearningId; elearningData holds the new edition and the progress before and after. */
    private synchronized JsonObject projectedPercentage(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject c = course(user, intOf(p, "elearningId"));
        JsonObject edition = c == null ? null : newerEdition(c);
        if (edition == null) return fail("This course has no new edition.");
        int progress = progress(user, c);
        JsonObject info = new JsonObject();
        info.addProperty("id", c.get("id").getAsString());
        info.addProperty("title", edition.get("title").getAsString());
        info.addProperty("lastUpdatedVersionTime", edition.get("releaseTime").getAsLong());
        info.addProperty("progressOld", progress);
        info.addProperty("progressNew", projected(progress, edition));
        info.addProperty("releaseNoteText", edition.get("releaseNoteText").getAsString());
        info.addProperty("releaseNoteDate", edition.get("releaseNoteDate").getAsString());
        JsonObject answer = ok("New edition available");
        answer.add("elearningData", info);
        return answer;
    }

    private static int projected(int progress, JsonObject edition) {
        return (int) Math.floor(progress * edition.get("keptShare").getAsDouble());
    }

    /** Param elearningId; moves the user's course to the new edition, which keeps its share of the time logged. */
    private synchronized JsonObject upgradeCourse(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject c = course(user, intOf(p, "elearningId"));
        JsonObject edition = c == null ? null : newerEdition(c);
        if (edition == null) return fail("This course has no new edition.");
        CoursePageEndpoints.of(server).keepShareOfTimeLogged(user, c.get("id").getAsString(), edition.get("keptShare").getAsDouble());
        c.addProperty("version", edition.get("version").getAsInt());
        return ok("Your course has been updated to the new edition.");
    }

    /** The user's paths of one kind, each with its step count, completed steps and the course to resume. */
    private synchronized JsonObject pathList(Map<String, String> p, String kind) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonArray list = new JsonArray();
        for (JsonElement e : paths) {
            JsonObject path = e.getAsJsonObject();
            if (!path.get("kind").getAsString().equals(kind)
                    || !path.getAsJsonArray("userIds").contains(new com.google.gson.JsonPrimitive(user.id))) {
                continue;
            }
            int completed = 0;
            JsonObject resume = null;
            JsonArray steps = path.getAsJsonArray("steps");
            for (JsonElement s : steps) {
                boolean done = true;
                for (JsonObject c : stepCourses(user, s.getAsJsonObject())) {
                    if (progress(user, c) < 100) {
                        done = false;
                        if (resume == null) resume = pathCourse(user, c);
                    }
                }
                if (done) completed++;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", path.get("id").getAsInt());
            row.addProperty("title", path.get("title").getAsString());
            row.addProperty("steps", steps.size());
            row.addProperty("completed", completed);
            row.add("lastElearningId", resume);
            list.add(row);
        }
        JsonObject answer = ok(list.size() + " " + kind);
        answer.add("data", list);
        return answer;
    }

    private java.util.List<JsonObject> stepCourses(BackendData.User user, JsonObject step) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement group : step.getAsJsonArray("courses")) {
            for (JsonElement id : group.getAsJsonArray()) {
                JsonObject c = course(user, id.getAsInt());
                if (c != null) found.add(c);
            }
        }
        return found;
    }

    /** Param clpId or mpId; the path's steps, each a list of course groups. */
    private synchronized JsonObject pathDetail(Map<String, String> p, String kind, String idParam) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        int id = intOf(p, idParam);
        for (JsonElement e : paths) {
            JsonObject path = e.getAsJsonObject();
            if (!path.get("kind").getAsString().equals(kind) || path.get("id").getAsInt() != id
                    || !path.getAsJsonArray("userIds").contains(new com.google.gson.JsonPrimitive(user.id))) {
                continue;
            }
            JsonArray steps = new JsonArray();
            int order = 1;
            for (JsonElement s : path.getAsJsonArray("steps")) {
                JsonObject step = s.getAsJsonObject();
                JsonArray groups = new JsonArray();
                boolean done = true;
                for (JsonElement group : step.getAsJsonArray("courses")) {
                    JsonArray entries = new JsonArray();
                    for (JsonElement cid : group.getAsJsonArray()) {
                        JsonObject c = course(user, cid.getAsInt());
                        if (c == null) continue;
                        done &= progress(user, c) >= 100;
                        entries.add(pathCourse(user, c));
                    }
                    groups.add(entries);
                }
                JsonObject row = new JsonObject();
                row.addProperty("title", step.get("title").getAsString());
                row.addProperty("subTitle", step.get("subTitle").getAsString());
                row.addProperty("completed", done);
                row.addProperty("order", order++);
                row.add("courses", groups);
                steps.add(row);
            }
            JsonObject content = new JsonObject();
            content.add("stepCourses", steps);
            JsonObject detail = new JsonObject();
            detail.addProperty("id", id);
            detail.addProperty("title", path.get("title").getAsString());
            detail.addProperty("isRigid", path.get("isRigid").getAsBoolean());
            detail.add("steps", content);
            JsonObject answer = ok(path.get("title").getAsString());
            answer.add("data", detail);
            return answer;
        }
        return fail("No such " + kind + ".");
    }
}
