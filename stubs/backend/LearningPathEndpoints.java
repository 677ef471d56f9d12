// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the learning-path
// endpoints (a path's page, its access validity, the learner's cohort). It is not the real server.
package backend;

import static backend.BackendServer.LOOPER;
import static backend.BackendServer.fail;
import static backend.BackendServer.invalidSession;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Learning paths ("clpPrograms" of data.json: title, learners, cohort, access end, courses), master's/PG
 * programmes ("mpPgPrograms": the same, courses by tab, the courses and chapter tests required for the
 * certificate) and cohorts ("clpCohorts"). A path's page is served to its learners only; each course carries the
 * learner's progress as the course page computes it ({@link EnrolledCourseEndpoints}'s lms-course), its
 * content count ("lessons" topics of "lmsCourses"), days of access left and whether a newer version
 * waits ("lmsCourseUpdates", until the learner takes it). The path's progress counts the courses
 * completed; its certificate is certified once every course is. A programme's certificate needs its
 * required courses completed and its required tests passed (best score at least "passPercent").
 */
public class LearningPathEndpoints {
    private final BackendServer server;
    private final BackendData data;
    private final Map<Integer, JsonObject> programs = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> mpPgPrograms = new LinkedHashMap<>();
    private final Map<String, JsonObject> cohorts = new HashMap<>();
    private final Map<Integer, Integer> contentCounts = new HashMap<>();
    private final Map<Integer, JsonObject> updates = new HashMap<>();

    private LearningPathEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data();
        JsonObject root = JsonParser.parseReader(new InputStreamReader(
                LearningPathEndpoints.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement program : root.getAsJsonArray("clpPrograms")) {
            programs.put(program.getAsJsonObject().get("clpId").getAsInt(), program.getAsJsonObject());
        }
        for (JsonElement program : root.getAsJsonArray("mpPgPrograms")) {
            mpPgPrograms.put(program.getAsJsonObject().get("programId").getAsInt(), program.getAsJsonObject());
        }
        for (JsonElement cohort : root.getAsJsonArray("clpCohorts")) {
            cohorts.put(cohort.getAsJsonObject().get("cohortId").getAsString(), cohort.getAsJsonObject());
        }
        for (JsonElement c : root.getAsJsonArray("lmsCourses")) {
            int topics = 0;
            for (JsonElement lesson : c.getAsJsonObject().getAsJsonArray("lessons")) {
                topics += lesson.getAsJsonObject().getAsJsonArray("topics").size();
            }
            contentCounts.put(c.getAsJsonObject().get("elearningId").getAsInt(), topics);
        }
        for (JsonElement u : root.getAsJsonArray("lmsCourseUpdates")) {
            updates.put(u.getAsJsonObject().get("elearningId").getAsInt(), u.getAsJsonObject());
        }
    }

    static void register(BackendServer server) {
        LearningPathEndpoints e = new LearningPathEndpoints(server);
        server.register(LOOPER, "POST", "clp-details", e::clpDetails);
        server.register(LOOPER, "POST", "clp-validity", e::clpValidity);
        server.register(LOOPER, "POST", "clp-cohort-details", e::cohortDetails);
        server.register(LOOPER, "POST", "mpPg-details", e::mpPgDetails);
        server.register(LOOPER, "POST", "mpPg-validity", e::mpPgValidity);
        server.register(LOOPER, "GET", "enrolled-programs", e::enrolledPrograms);
    }

    private static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    /** The path when the user is one of its learners, else null. */
    private JsonObject programOf(BackendData.User user, int clpId) {
        return programOf(programs, user, clpId);
    }

    private static JsonObject programOf(Map<Integer, JsonObject> programs, BackendData.User user, int id) {
        JsonObject program = programs.get(id);
        return program != null && isLearner(program, user) ? program : null;
    }

    private static boolean isLearner(JsonObject program, BackendData.User user) {
        for (JsonElement id : program.getAsJsonArray("userIds")) {
            if (id.getAsString().equals(user.id)) {
                return true;
            }
        }
        return false;
    }

    private static int daysLeft(String accessEnds) {
        return (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(accessEnds)));
    }

    /** Params clpId, userId, serverAccessKey. program: title, cohortId, courses with progress, progress, certificate. */
    private synchronized JsonObject clpDetails(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        JsonObject source = programOf(user, intParam(p, "clpId"));
        if (source == null) {
            return fail("You are not enrolled in this learning path");
        }
        JsonObject program = new JsonObject();
        for (String key : new String[] {"clpId", "title", "cohortId", "accessLimited", "notice"}) {
            program.add(key, source.get(key));
        }
        JsonArray list = new JsonArray();
        int completed = 0;
        for (JsonElement c : source.getAsJsonArray("courses")) {
            JsonObject course = withProgress(p, user, c.getAsJsonObject());
            completed += course.get("progressPercent").getAsInt() >= 100 ? 1 : 0;
            list.add(course);
        }
        program.add("courses", list);
        JsonObject progress = new JsonObject();
        progress.addProperty("completed", completed);
        progress.addProperty("total", list.size());
        program.add("progress", progress);
        JsonObject details = new JsonObject();
        details.addProperty("lmsUserId", source.get("lmsUserId").getAsInt());
        if (completed == list.size()) {
            String url = "http://localhost:8089/certificates/clp-" + source.get("clpId").getAsInt() + "-" + user.id + ".pdf";
            details.addProperty("status", "certified");
            details.addProperty("certificateUrl", url);
            details.addProperty("downloadUrl", url);
        } else {
            details.addProperty("status", "meet criteria");
        }
        JsonObject certificate = new JsonObject();
        certificate.add("details", details);
        program.add("certificate", certificate);
        JsonObject answer = ok("Learning path");
        answer.add("program", program);
        return answer;
    }

    /** A course of a path or programme with the learner's progress, content count, days left and pending update. */
    private JsonObject withProgress(Map<String, String> p, BackendData.User user, JsonObject source) {
        JsonObject course = source.deepCopy();
        int elearningId = course.get("elearningId").getAsInt();
        Map<String, String> ask = new HashMap<>(p);
        ask.put("elearningId", String.valueOf(elearningId));
        JsonObject page = server.endpoint("lms-course").handle(ask);
        int percent = page.has("course") ? page.getAsJsonObject("course").get("progressPercent").getAsInt() : 0;
        course.addProperty("progressPercent", percent);
        course.addProperty("lmsContentCount", contentCounts.getOrDefault(elearningId, 0));
        course.addProperty("daysLeft", daysLeft(course.remove("accessEnds").getAsString()));
        boolean update = updates.containsKey(elearningId) && page.has("course")
                && !EnrolledCourseEndpoints.of(server).isUpgraded(user.id, elearningId);
        course.addProperty("hasUpdate", update);
        course.addProperty("updateRequired", false);
        return course;
    }

    private static JsonObject figure(int completed, int required) {
        JsonObject figure = new JsonObject();
        figure.addProperty("completed", completed);
        figure.addProperty("required", required);
        return figure;
    }

    /**
     * Params programId, userId, serverAccessKey. program: title, cohortId, courses (with their tab) with
     * progress; progress: courses and tests (completed of required), projects; certificate.
     */
    private synchronized JsonObject mpPgDetails(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        JsonObject source = programOf(mpPgPrograms, user, intParam(p, "programId"));
        if (source == null) {
            return fail("You are not enrolled in this program");
        }
        JsonObject program = new JsonObject();
        program.add("title", source.get("title"));
        program.add("cohortId", source.get("cohortId"));
        JsonArray list = new JsonArray();
        int completed = 0;
        for (JsonElement c : source.getAsJsonArray("courses")) {
            JsonObject course = withProgress(p, user, c.getAsJsonObject());
            completed += course.get("progressPercent").getAsInt() >= 100 ? 1 : 0;
            list.add(course);
        }
        program.add("courses", list);
        int passed = 0;
        for (JsonElement testId : source.getAsJsonArray("testIds")) {
            passed += EnrolledCourseEndpoints.of(server).bestScore(user.id, testId.getAsInt()) >= source.get("passPercent").getAsInt() ? 1 : 0;
        }
        int coursesRequired = source.get("coursesRequired").getAsInt();
        int testsRequired = source.get("testsRequired").getAsInt();
        JsonObject progress = new JsonObject();
        progress.add("courses", figure(completed, coursesRequired));
        progress.add("tests", figure(passed, testsRequired));
        progress.add("projects", figure(0, 0));
        program.add("progress", progress);
        JsonObject details = new JsonObject();
        details.addProperty("certificateId", source.get("lmsUserId").getAsInt());
        if (completed >= coursesRequired && passed >= testsRequired) {
            String url = "http://localhost:8089/certificates/mp-" + source.get("programId").getAsInt() + "-" + user.id + ".pdf";
            details.addProperty("status", "certified");
            details.addProperty("certificateUrl", url);
            details.addProperty("downloadUrl", url);
        } else {
            details.addProperty("status", "meet criteria");
        }
        JsonObject certificate = new JsonObject();
        certificate.add("details", details);
        program.add("certificate", certificate);
        JsonObject answer = ok("Program courses");
        answer.add("program", program);
        return answer;
    }

    /** Params programId, elearningId (-1: the programme itself), userId, serverAccessKey. daysLeft of access. */
    private synchronized JsonObject mpPgValidity(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        JsonObject program = programOf(mpPgPrograms, user, intParam(p, "programId"));
        return program == null ? fail("You are not enrolled in this program") : validity(program, intParam(p, "elearningId"));
    }

    /** Days of access left of the path or programme, or of its course with that e-learning id. */
    private static JsonObject validity(JsonObject program, int elearningId) {
        String ends = program.get("accessEnds").getAsString();
        for (JsonElement c : program.getAsJsonArray("courses")) {
            if (c.getAsJsonObject().get("elearningId").getAsInt() == elearningId) {
                ends = c.getAsJsonObject().get("accessEnds").getAsString();
            }
        }
        JsonObject answer = ok("Access validity");
        answer.addProperty("daysLeft", daysLeft(ends));
        return answer;
    }

    /** Params clpId, elearningId (-1: the path itself), userId, serverAccessKey. daysLeft of access. */
    private synchronized JsonObject clpValidity(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        JsonObject program = programOf(user, intParam(p, "clpId"));
        if (program == null) {
            return fail("You are not enrolled in this learning path");
        }
        return validity(program, intParam(p, "elearningId"));
    }

    /**
     * Params userId, serverAccessKey. data: the learner's learning paths (kind "clp", id, title, cohortId) and
     * master's/PG programmes (kind "mpPg", id, title, productType MASTER or PG).
     */
    private synchronized JsonObject enrolledPrograms(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        JsonArray list = new JsonArray();
        for (JsonObject program : programs.values()) {
            if (isLearner(program, user)) {
                JsonObject row = new JsonObject();
                row.addProperty("kind", "clp");
                row.add("id", program.get("clpId"));
                row.add("title", program.get("title"));
                row.add("cohortId", program.get("cohortId"));
                list.add(row);
            }
        }
        for (JsonObject program : mpPgPrograms.values()) {
            if (isLearner(program, user)) {
                JsonObject row = new JsonObject();
                row.addProperty("kind", "mpPg");
                row.add("id", program.get("programId"));
                row.add("title", program.get("title"));
                row.add("productType", program.get("productType"));
                list.add(row);
            }
        }
        JsonObject answer = ok(list.size() + " programmes");
        answer.add("data", list);
        return answer;
    }

    /** Params cohortId, userId, serverAccessKey. cohort: name, dates, instructor, for a learner of a path in it. */
    private synchronized JsonObject cohortDetails(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        String cohortId = p.getOrDefault("cohortId", "");
        java.util.List<JsonObject> all = new java.util.ArrayList<>(programs.values());
        all.addAll(mpPgPrograms.values());
        for (JsonObject program : all) {
            if (isLearner(program, user) && cohortId.equals(program.get("cohortId").getAsString())
                    && cohorts.containsKey(cohortId)) {
                JsonObject answer = ok("Cohort details");
                answer.add("cohort", cohorts.get(cohortId));
                return answer;
            }
        }
        return fail("No such cohort");
    }
}
