// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the enrolled-course
// endpoints (course page, topic progress, chapter quizzes, daily quiz). It is not the real server.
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
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Enrolled courses ("lmsCourses" of data.json: lessons with their topics, resources, badges,
 * rewards; a catalogue course's lessons are its curriculum's entries, one video each) and their
 * chapter quizzes ("chapterQuizzes"), with each learner's topic progress and quiz results kept in
 * memory.
 * <p>
 * A course is served only to a learner enrolled in its courseId (the enrolments of
 * {@link CourseSalesEndpoints}, which a purchase extends). Each answer carries the learner's progress:
 * per topic "position" and "completed", the course's "lastTopicId" and "progressPercent", and a
 * "certificateStatus" that unlocks once every video topic is completed and every lesson's quiz is
 * passed (score at least the course's "passPercent"), with the certificate's file address ("certificateUrl") once it
 * has unlocked. Interactive topics get CloudFront-style signed
 * cookies (a policy for the content's address valid one hour, signed with a key only this server
 * holds). The daily quiz ("dailyQuizzes", one a day) is scored here, once per learner and quiz.
 */
public class EnrolledCourseEndpoints {
    private static final Map<BackendServer, EnrolledCourseEndpoints> BY_SERVER = new WeakHashMap<>();
    private static final long COOKIE_LIFETIME_S = 3600;
    private static final String KEY_PAIR_ID = "STANDIN-KEY";

    /** One learner's progress in one topic. */
    private static class Progress {
        int position;
        int duration;
        boolean completed;
    }

    private final BackendServer server;
    private final BackendData data;
    private final Map<Integer, JsonObject> coursesByElearningId = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> quizzes = new LinkedHashMap<>();
    /** userId -> topicId -> progress. */
    private final Map<String, Map<Integer, Progress>> progress = new HashMap<>();
    /** userId -> elearningId -> the topic last reported. */
    private final Map<String, Map<Integer, Integer>> lastTopic = new HashMap<>();
    /** userId -> scoId -> best score in percent. */
    private final Map<String, Map<Integer, Integer>> bestScores = new HashMap<>();
    private final byte[] signingKey = new byte[32];
    private final JsonArray dailyQuizzes;
    /** userId -> quizNumber -> number of right answers, once the daily quiz is answered. */
    private final Map<String, Map<Integer, Integer>> dailyResults = new HashMap<>();

    /** elearningId -> the newer version of that course ("lmsCourseUpdates"). */
    private final Map<Integer, JsonObject> courseUpdates = new LinkedHashMap<>();
    /** userId -> the e-learning ids the learner moved to their newer version. */
    private final Map<String, java.util.Set<Integer>> upgraded = new HashMap<>();

    /** projectId -> the course project ("lmsCourseProjects"). */
    private final Map<String, JsonObject> projects = new LinkedHashMap<>();
    /** userId -> projectId -> the links submitted, in order. */
    private final Map<String, Map<String, java.util.List<String>>> submissions = new HashMap<>();

    private EnrolledCourseEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data();
        new SecureRandom().nextBytes(signingKey);
        JsonObject root = JsonParser.parseReader(new InputStreamReader(
                EnrolledCourseEndpoints.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement course : root.getAsJsonArray("lmsCourses")) {
            coursesByElearningId.put(course.getAsJsonObject().get("elearningId").getAsInt(), course.getAsJsonObject());
        }
        // A catalogue course's content: a lesson with one video topic per entry of its curriculum.
        for (JsonElement e : root.getAsJsonArray("catalogue")) {
            JsonObject listed = e.getAsJsonObject();
            int elearningId = listed.get("elearningId").getAsInt();
            JsonObject course = new JsonObject();
            course.addProperty("elearningId", elearningId);
            course.addProperty("courseId", listed.get("id").getAsInt());
            course.addProperty("courseName", listed.get("title").getAsString());
            course.addProperty("productType", listed.get("price").getAsInt() == 0 ? "freemium" : "paid");
            course.addProperty("certificateType", 1);
            course.addProperty("shareText", "I am learning " + listed.get("title").getAsString());
            JsonArray lessons = new JsonArray();
            JsonArray curriculum = listed.getAsJsonArray("curriculum");
            for (int i = 0; i < curriculum.size(); i++) {
                JsonObject topic = new JsonObject();
                topic.addProperty("topicId", elearningId * 100 + i + 1);
                topic.addProperty("topicName", curriculum.get(i).getAsString());
                topic.addProperty("contentType", "video");
                topic.addProperty("videoUrl", "https://media.example.com/" + elearningId + "/" + (i + 1) + "/master.m3u8");
                topic.addProperty("contentUrl", "https://media.example.com/" + elearningId + "/" + (i + 1) + ".mp4");
                topic.addProperty("duration", 300);
                JsonObject lesson = new JsonObject();
                lesson.addProperty("lessonId", elearningId * 10 + i + 1);
                lesson.addProperty("lessonName", curriculum.get(i).getAsString());
                JsonArray topics = new JsonArray();
                topics.add(topic);
                lesson.add("topics", topics);
                lessons.add(lesson);
            }
            course.add("lessons", lessons);
            for (String key : new String[] {"resources", "badges", "rewards"}) {
                course.add(key, new JsonArray());
            }
            coursesByElearningId.putIfAbsent(elearningId, course);
        }
        dailyQuizzes = root.getAsJsonArray("dailyQuizzes");
        for (JsonElement project : root.getAsJsonArray("lmsCourseProjects")) {
            projects.put(project.getAsJsonObject().get("projectId").getAsString(), project.getAsJsonObject());
        }
        for (JsonElement update : root.getAsJsonArray("lmsCourseUpdates")) {
            courseUpdates.put(update.getAsJsonObject().get("elearningId").getAsInt(), update.getAsJsonObject());
        }
        for (JsonElement quiz : root.getAsJsonArray("chapterQuizzes")) {
            quizzes.put(quiz.getAsJsonObject().get("scoId").getAsInt(), quiz.getAsJsonObject());
        }
    }

    static void register(BackendServer server) {
        EnrolledCourseEndpoints e = new EnrolledCourseEndpoints(server);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, e);
        }
        server.register(LOOPER, "GET", "lms-course", e::lmsCourse);
        server.register(LOOPER, "POST", "topic-progress", e::topicProgress);
        server.register(LOOPER, "GET", "chapter-quiz", e::chapterQuiz);
        server.register(LOOPER, "GET", "chapter-quiz-submit", e::chapterQuizSubmit);
        server.register(LOOPER, "GET", "daily-quiz", e::dailyQuiz);
        server.register(LOOPER, "POST", "daily-quiz-submit", e::dailyQuizSubmit);
        server.register(LOOPER, "POST", "course-update-details", e::courseUpdateDetails);
        server.register(LOOPER, "POST", "course-upgrade-upgrade-course", e::courseUpgrade);
        server.register(LOOPER, "POST", "project-details", e::projectDetails);
        server.register(LOOPER, "POST", "project-submit", e::projectSubmit);
        server.register(LOOPER, "POST", "skillup-certificate", e::skillupCertificate);
    }

    /** The enrolled-course endpoints of a running stand-in. */
    public static EnrolledCourseEndpoints of(BackendServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    /** Whether the learner's progress in the topic is recorded as completed. */
    public synchronized boolean isCompleted(String userId, int topicId) {
        Progress p = progress.getOrDefault(userId, Map.of()).get(topicId);
        return p != null && p.completed;
    }

    /** The learner's best score in the quiz, in percent; -1 before a result was sent. */
    public synchronized int bestScore(String userId, int scoId) {
        return bestScores.getOrDefault(userId, Map.of()).getOrDefault(scoId, -1);
    }

    private BackendData.User user(Map<String, String> p) {
        return data.checkSession(p.get("userId"), p.get("serverAccessKey"));
    }

    private static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    /** The course with that e-learning id when the user is enrolled in it, else null. */
    private JsonObject enrolledCourse(BackendData.User user, int elearningId) {
        JsonObject course = coursesByElearningId.get(elearningId);
        if (course == null) {
            return null;
        }
        CourseSalesEndpoints sales = CourseSalesEndpoints.of(server);
        return sales != null && sales.isEnrolled(user.id, course.get("courseId").getAsInt()) ? course : null;
    }

    private static JsonObject topicOf(JsonObject course, int topicId) {
        for (JsonElement lesson : course.getAsJsonArray("lessons")) {
            for (JsonElement topic : lesson.getAsJsonObject().getAsJsonArray("topics")) {
                if (topic.getAsJsonObject().get("topicId").getAsInt() == topicId) {
                    return topic.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Params elearningId, userId, serverAccessKey. course: the course with the learner's progress,
     * certificate status and the interactive topics' cookies; -1 for an unknown course or one the
     * learner is not enrolled in.
     */
    private synchronized JsonObject lmsCourse(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        JsonObject course = enrolledCourse(user, intParam(p, "elearningId"));
        if (course == null) {
            return fail("You are not enrolled in this course");
        }
        JsonObject answer = ok("Course details");
        answer.add("course", withProgress(user, course));
        return answer;
    }

    private JsonObject withProgress(BackendData.User user, JsonObject source) {
        JsonObject course = source.deepCopy();
        Map<Integer, Progress> mine = progress.getOrDefault(user.id, Map.of());
        int videos = 0;
        int videosDone = 0;
        int quizzesDue = 0;
        int quizzesPassed = 0;
        int passPercent = course.has("passPercent") ? course.get("passPercent").getAsInt() : 0;
        long expires = System.currentTimeMillis() / 1000 + COOKIE_LIFETIME_S;
        for (JsonElement l : course.getAsJsonArray("lessons")) {
            JsonObject lesson = l.getAsJsonObject();
            int quizId = lesson.has("quizId") ? lesson.get("quizId").getAsInt() : -1;
            if (quizzes.containsKey(quizId)) {
                quizzesDue++;
                if (bestScore(user.id, quizId) >= passPercent) {
                    quizzesPassed++;
                }
            }
            for (JsonElement t : lesson.getAsJsonArray("topics")) {
                JsonObject topic = t.getAsJsonObject();
                Progress pr = mine.get(topic.get("topicId").getAsInt());
                topic.addProperty("position", pr == null ? 0 : pr.position);
                topic.addProperty("completed", pr != null && pr.completed);
                String type = topic.has("contentType") ? topic.get("contentType").getAsString() : "video";
                if ("video".equalsIgnoreCase(type)) {
                    videos++;
                    if (pr != null && pr.completed) {
                        videosDone++;
                    }
                } else if ("interactive".equalsIgnoreCase(type) && topic.has("contentUrl")) {
                    topic.add("cookies", cookies(topic.get("contentUrl").getAsString(), expires));
                }
            }
        }
        course.addProperty("lastTopicId", lastTopic.getOrDefault(user.id, Map.of())
                .getOrDefault(course.get("elearningId").getAsInt(), -1));
        course.addProperty("progressPercent", videos == 0 ? 0 : videosDone * 100 / videos);
        course.addProperty("certificateStatus", videosDone == videos && quizzesPassed == quizzesDue
                ? "Certificate unlocked: download or share it"
                : "Complete " + (videos - videosDone) + " more video topics and pass " + (quizzesDue - quizzesPassed)
                        + " more chapter quizzes to unlock your certificate");
        if (videosDone == videos && quizzesPassed == quizzesDue) {
            course.addProperty("certificateUrl", "https://certificates.example.com/" + user.id + "/" + course.get("elearningId").getAsInt() + ".pdf");
        }
        return course;
    }

    /** A signed policy allowing the content's address (and what lies under it) until [expires]. */
    private JsonObject cookies(String contentUrl, long expires) {
        String resource = contentUrl.substring(0, contentUrl.lastIndexOf('/') + 1) + "*";
        String policy = "{\"Statement\":[{\"Resource\":\"" + resource
                + "\",\"Condition\":{\"DateLessThan\":{\"AWS:EpochTime\":" + expires + "}}}]}";
        String encoded = Base64.getUrlEncoder().withoutPadding().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        JsonObject cookies = new JsonObject();
        cookies.addProperty("policy", encoded);
        cookies.addProperty("signature", sign(encoded));
        cookies.addProperty("keyPairId", KEY_PAIR_ID);
        return cookies;
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * POST, params userId, serverAccessKey, elearningId, cohortId, topicId, position, duration,
     * completed. Records the position reached (a completion stays); answers the course's
     * progressPercent.
     */
    private synchronized JsonObject topicProgress(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        int elearningId = intParam(p, "elearningId");
        JsonObject course = enrolledCourse(user, elearningId);
        if (course == null) {
            return fail("You are not enrolled in this course");
        }
        int topicId = intParam(p, "topicId");
        if (topicOf(course, topicId) == null) {
            return fail("No topic " + p.get("topicId") + " in this course");
        }
        int position = intParam(p, "position");
        int duration = intParam(p, "duration");
        if (position < 0 || duration == Integer.MIN_VALUE || duration < 0) {
            return fail("Invalid position or duration");
        }
        Progress pr = progress.computeIfAbsent(user.id, k -> new HashMap<>()).computeIfAbsent(topicId, k -> new Progress());
        pr.position = position;
        pr.duration = duration;
        pr.completed = pr.completed || Boolean.parseBoolean(p.get("completed"));
        lastTopic.computeIfAbsent(user.id, k -> new HashMap<>()).put(elearningId, topicId);
        JsonObject answer = ok("Progress saved");
        answer.add("progressPercent", withProgress(user, course).get("progressPercent"));
        return answer;
    }

    /** Params scoId, userId, serverAccessKey. quiz: title and questions (question, options, answer). */
    private synchronized JsonObject chapterQuiz(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        JsonObject quiz = quizzes.get(intParam(p, "scoId"));
        if (quiz == null) {
            return fail("No such quiz");
        }
        JsonObject out = new JsonObject();
        out.add("title", quiz.get("title"));
        out.add("questions", quiz.getAsJsonArray("questions").deepCopy());
        out.addProperty("bestScore", bestScore(user.id, quiz.get("scoId").getAsInt()));
        JsonObject answer = ok("Quiz");
        answer.add("quiz", out);
        return answer;
    }

    /**
     * Params scoId, score, total, userId, serverAccessKey. Keeps the best score in percent; -1 when
     * total is not the quiz's number of questions or the score lies outside 0..total.
     */
    private synchronized JsonObject chapterQuizSubmit(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        int scoId = intParam(p, "scoId");
        JsonObject quiz = quizzes.get(scoId);
        if (quiz == null) {
            return fail("No such quiz");
        }
        JsonArray questions = quiz.getAsJsonArray("questions");
        int score = intParam(p, "score");
        int total = intParam(p, "total");
        if (total != questions.size() || score < 0 || score > total) {
            return fail("Invalid result");
        }
        int percent = score * 100 / total;
        Map<Integer, Integer> mine = bestScores.computeIfAbsent(user.id, k -> new HashMap<>());
        mine.merge(scoId, percent, Math::max);
        JsonObject answer = ok("Result saved");
        answer.addProperty("percent", percent);
        answer.addProperty("bestScore", mine.get(scoId));
        return answer;
    }

    /** Today's daily quiz: one of "dailyQuizzes" by the day of the year. */
    private JsonObject todaysQuiz() {
        return dailyQuizzes.get(java.time.LocalDate.now().getDayOfYear() % dailyQuizzes.size()).getAsJsonObject();
    }

    /** isUpdateAvailable, latestVersionCode and latestVersionName against the app's versionCode param. */
    private void addVersion(JsonObject answer, Map<String, String> p) {
        JsonObject version = data.appVersion("android");
        int latest = version == null ? 0 : version.get("versionCode").getAsInt();
        int mine = intParam(p, "versionCode");
        answer.addProperty("isUpdateAvailable", mine != Integer.MIN_VALUE && mine < latest);
        answer.addProperty("latestVersionCode", latest);
        answer.addProperty("latestVersionName", version == null ? "" : version.get("versionName").getAsString());
    }

    /**
     * Params userId, serverAccessKey, optional versionCode. The fields of today's quiz (title,
     * duration, quizNumber, questions with their answers, the titles shown after an answer, the
     * delay between questions) and the version fields.
     */
    private synchronized JsonObject dailyQuiz(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        JsonObject quiz = todaysQuiz();
        JsonObject answer = ok("Daily quiz");
        for (String field : new String[] {"title", "duration", "quizNumber", "wrongAnswerTitle", "correctAnswerTitle", "delayTime"}) {
            answer.add(field, quiz.get(field).deepCopy());
        }
        JsonArray questions = new JsonArray();
        for (JsonElement q : quiz.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject().deepCopy();
            question.addProperty("quizNo", String.valueOf(quiz.get("quizNumber").getAsInt()));
            questions.add(question);
        }
        answer.add("questions", questions);
        addVersion(answer, p);
        return answer;
    }

    /**
     * POST, params userId, serverAccessKey, quizNumber, answers ("questionId:answerId,..."),
     * optional versionCode. Scores the answers once per learner and quiz: passed when all are
     * right, with the prize, the result message, the actions offered and a text to share.
     */
    private synchronized JsonObject dailyQuizSubmit(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        JsonObject quiz = todaysQuiz();
        int number = quiz.get("quizNumber").getAsInt();
        if (intParam(p, "quizNumber") != number) {
            return fail("This quiz is closed");
        }
        Map<Integer, Integer> mine = dailyResults.computeIfAbsent(user.id, k -> new HashMap<>());
        if (mine.containsKey(number)) {
            return fail("You have already taken today's quiz");
        }
        Map<String, String> chosen = new HashMap<>();
        for (String pair : p.getOrDefault("answers", "").split(",")) {
            String[] parts = pair.split(":");
            if (parts.length == 2) {
                chosen.put(parts[0].trim(), parts[1].trim());
            }
        }
        JsonArray questions = quiz.getAsJsonArray("questions");
        int score = 0;
        for (JsonElement q : questions) {
            String picked = chosen.get(q.getAsJsonObject().get("id").getAsString());
            for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answers")) {
                JsonObject option = a.getAsJsonObject();
                if (option.get("id").getAsString().equals(picked) && option.get("isCorrect").getAsBoolean()) {
                    score++;
                }
            }
        }
        mine.put(number, score);
        boolean passed = score == questions.size();
        int prize = passed ? quiz.get("prizeAmount").getAsInt() : 0;
        JsonObject answer = ok("Result saved");
        answer.addProperty("title", quiz.get("title").getAsString());
        answer.addProperty("passed", passed);
        answer.addProperty("message", "You answered " + score + " of " + questions.size() + " correctly");
        answer.addProperty("score", score);
        JsonObject result = new JsonObject();
        result.addProperty("image", passed ? "trophy" : "try_again");
        result.addProperty("prizeMessage", passed ? "You won " + prize + " points" : "Answer every question right to win points");
        result.addProperty("prizeAmount", prize);
        result.addProperty("subtitle", "Come back tomorrow for a new quiz");
        answer.add("resultMessageInfo", result);
        JsonArray actions = new JsonArray();
        JsonObject share = new JsonObject();
        share.addProperty("title", "Share your result");
        share.addProperty("actionType", "share");
        share.addProperty("url", "");
        actions.add(share);
        JsonObject learn = new JsonObject();
        learn.addProperty("title", "Keep learning");
        learn.addProperty("actionType", "my_courses");
        learn.addProperty("url", "");
        actions.add(learn);
        JsonObject other = new JsonObject();
        other.add("actions", actions);
        answer.add("otherActionsInfo", other);
        answer.addProperty("shareableMessage", "I answered " + score + " of " + questions.size() + " in today's daily quiz");
        addVersion(answer, p);
        return answer;
    }

    /** Whether the learner moved the course to its newer version. */
    public synchronized boolean isUpgraded(String userId, int elearningId) {
        return upgraded.getOrDefault(userId, java.util.Set.of()).contains(elearningId);
    }

    /** The newer version of an enrolled course the learner is not on yet, else null. */
    private JsonObject pendingUpdate(BackendData.User user, int elearningId) {
        JsonObject update = courseUpdates.get(elearningId);
        if (update == null || enrolledCourse(user, elearningId) == null || isUpgraded(user.id, elearningId)) {
            return null;
        }
        return update;
    }

    /**
     * POST, params elearningId, userId, serverAccessKey. update: the newer version's title,
     * releaseNoteDate and releaseNotes; -1 when the course has none for this learner (not enrolled, or
     * already moved to it).
     */
    private synchronized JsonObject courseUpdateDetails(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        JsonObject update = pendingUpdate(user, intParam(p, "elearningId"));
        if (update == null) {
            return fail("Your course is up to date");
        }
        JsonObject answer = ok("Course update");
        answer.add("update", update.deepCopy());
        return answer;
    }

    /** POST, params elearningId, userId, serverAccessKey: moves the learner to the newer version. */
    private synchronized JsonObject courseUpgrade(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        int elearningId = intParam(p, "elearningId");
        if (pendingUpdate(user, elearningId) == null) {
            return fail("Your course is up to date");
        }
        upgraded.computeIfAbsent(user.id, k -> new java.util.HashSet<>()).add(elearningId);
        return ok("Your course is updated");
    }

    /** The links the learner submitted for the project, oldest first. */
    public synchronized java.util.List<String> submissions(String userId, String projectId) {
        return submissions.getOrDefault(userId, Map.of()).getOrDefault(projectId, java.util.List.of());
    }

    /** The project with the learner's attempts and status, or an error answer. */
    private JsonObject projectAnswer(BackendData.User user, Map<String, String> p, String message) {
        JsonObject project = projects.get(p.getOrDefault("projectId", ""));
        if (project == null || project.get("elearningId").getAsInt() != intParam(p, "elearningId")
                || enrolledCourse(user, intParam(p, "elearningId")) == null) {
            return fail("No such project in your courses");
        }
        int used = submissions(user.id, project.get("projectId").getAsString()).size();
        JsonObject mine = project.deepCopy();
        mine.addProperty("attemptsCount", used);
        mine.addProperty("status", used == 0 ? "Not submitted" : "Submitted, awaiting review");
        JsonObject answer = ok(message);
        answer.add("project", mine);
        return answer;
    }

    /** POST, params userId, serverAccessKey, elearningId, projectId: the project with the learner's attempts. */
    private synchronized JsonObject projectDetails(Map<String, String> p) {
        BackendData.User user = user(p);
        return user == null ? invalidSession() : projectAnswer(user, p, "Project details");
    }

    /**
     * POST, params userId, serverAccessKey, elearningId, projectId, submissionUrl (http or https):
     * uses one attempt; -1 once maxAllowedAttempts are used.
     */
    private synchronized JsonObject projectSubmit(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        JsonObject answer = projectAnswer(user, p, "Project submitted");
        if (!answer.has("project")) {
            return answer;
        }
        JsonObject project = answer.getAsJsonObject("project");
        String link = p.getOrDefault("submissionUrl", "").trim();
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            return fail("Give the link to your work (http or https)");
        }
        if (project.get("attemptsCount").getAsInt() >= project.get("maxAllowedAttempts").getAsInt()) {
            return fail("No attempts left for this project");
        }
        submissions.computeIfAbsent(user.id, k -> new HashMap<>())
                .computeIfAbsent(project.get("projectId").getAsString(), k -> new java.util.ArrayList<>()).add(link);
        return projectAnswer(user, p, "Project submitted");
    }

    /** Completes the course for the learner as if every topic was watched and every chapter quiz passed. */
    public synchronized void completeCourse(String userId, int elearningId) {
        for (JsonElement l : coursesByElearningId.get(elearningId).getAsJsonArray("lessons")) {
            JsonObject lesson = l.getAsJsonObject();
            if (lesson.has("quizId")) {
                bestScores.computeIfAbsent(userId, k -> new HashMap<>()).put(lesson.get("quizId").getAsInt(), 100);
            }
            for (JsonElement t : lesson.getAsJsonArray("topics")) {
                progress.computeIfAbsent(userId, k -> new HashMap<>())
                        .computeIfAbsent(t.getAsJsonObject().get("topicId").getAsInt(), k -> new Progress()).completed = true;
            }
        }
    }

    /**
     * POST, params userId, serverAccessKey, elearningId. certificate: the course's name, certificate
     * type, progressPercent, status (what is left to unlock it), ready, and once ready the address of
     * the certificate file.
     */
    private synchronized JsonObject skillupCertificate(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        JsonObject course = enrolledCourse(user, intParam(p, "elearningId"));
        if (course == null) {
            return fail("You are not enrolled in this course");
        }
        JsonObject mine = withProgress(user, course);
        String status = mine.get("certificateStatus").getAsString();
        boolean ready = status.startsWith("Certificate unlocked");
        JsonObject certificate = new JsonObject();
        for (String key : new String[] {"elearningId", "courseName", "certificateType", "progressPercent"}) {
            certificate.add(key, mine.get(key));
        }
        certificate.addProperty("status", status);
        certificate.addProperty("ready", ready);
        if (ready) {
            certificate.add("url", mine.get("certificateUrl"));
        }
        JsonObject answer = ok("Certificate");
        answer.add("certificate", certificate);
        return answer;
    }
}
