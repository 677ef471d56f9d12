// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the course forum's
// threads and comments, the chapter tests and the mock tests. It is not the real server.
package backend;

import static backend.BackendServer.LOOPER;
import static backend.BackendServer.fail;
import static backend.BackendServer.invalidSession;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The course forum: one thread with its comments, posting, editing and deleting a comment (only
 * its author may change it) and voting a comment up or, a second time, down again. Threads are
 * kept in memory from the "forumThreads" part of data.json; writes change them for later calls.
 */
public class ForumAndTestEndpoints {
    private static final Map<BackendServer, ForumAndTestEndpoints> BY_SERVER = new java.util.WeakHashMap<>();

    private final BackendData data;
    private final JsonArray threads;
    private Tests tests;
    private int nextCommentId = 1;

    private ForumAndTestEndpoints(BackendData data, JsonObject root) {
        this.data = data;
        threads = root.getAsJsonArray("forumThreads");
        for (JsonElement thread : threads) {
            for (JsonElement comment : thread.getAsJsonObject().getAsJsonArray("comments")) {
                nextCommentId = Math.max(nextCommentId, comment.getAsJsonObject().get("cid").getAsInt() + 1);
            }
        }
    }

    static void register(BackendServer server) {
        InputStream in = ForumAndTestEndpoints.class.getResourceAsStream("/backend/data.json");
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        ForumAndTestEndpoints e = new ForumAndTestEndpoints(server.data(), root);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, e);
        }
        server.register(LOOPER, "POST", "forum-get-comments", e::comments);
        server.register(LOOPER, "POST", "forum-create-comment", e::createComment);
        server.register(LOOPER, "POST", "forum-edit-comment", e::editComment);
        server.register(LOOPER, "POST", "forum-delete-comment", e::deleteComment);
        server.register(LOOPER, "POST", "forum-vote-up-or-down", e::vote);
        server.register(LOOPER, "POST", "forum-get-threads", e::threadList);
        server.register(LOOPER, "POST", "forum-create-thread", e::createThread);
        e.tests = new Tests(server.data(), root);
        server.register(LOOPER, "GET", "get-Test-Instructions", e.tests::instructions);
        server.register(LOOPER, "POST", "get-all-question-details", e.tests::questions);
        server.register(LOOPER, "POST", "submit-Test", e.tests::submit);
        server.register(LOOPER, "POST", "pause-Test", e.tests::pause);
        server.register(LOOPER, "POST", "get-Test-Pause-Data", e.tests::pauseData);
        server.register(LOOPER, "POST", "get-Skipped-Questions-For-Test", p -> e.tests.listed(p, false));
        server.register(LOOPER, "POST", "get-Answered-Questions-For-Test", p -> e.tests.listed(p, true));
        server.register(LOOPER, "POST", "finish-Test", e.tests::finish);
        server.register(LOOPER, "POST", "get-Question-Explanation", e.tests::explanation);
        server.register(LOOPER, "POST", "my-courses-quiz-data", e.tests::mockQuiz);
        server.register(LOOPER, "POST", "submit-quiz", e.tests::submitMock);
        e.npsTags = root.getAsJsonObject("coursePageNps");
        server.register(LOOPER, "POST", "forum-edit-thread", e::editThread);
        server.register(LOOPER, "POST", "forum-delete-thread", e::deleteThread);
        server.register(LOOPER, "POST", "elearning-set-ratings", p -> e.rate(p, "rating", "review"));
        server.register(LOOPER, "POST", "elearning-set-nps-ratings", p -> e.rate(p, "npsRating", "npsReview", "npsReason"));
        server.register(LOOPER, "POST", "get-nps-tags", e::npsTags);
    }

    private BackendData.User user(Map<String, String> p) {
        return data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    private String nameOf(String userId) {
        BackendData.User author = data.findById(userId);
        return author == null ? "" : author.name;
    }

    private JsonObject thread(Map<String, String> p) {
        for (JsonElement element : threads) {
            if (element.getAsJsonObject().get("nid").getAsString().equals(p.getOrDefault("threadId", ""))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject comment(JsonObject thread, Map<String, String> p) {
        for (JsonElement element : thread.getAsJsonArray("comments")) {
            if (element.getAsJsonObject().get("cid").getAsString().equals(p.getOrDefault("commentId", ""))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Param threadId: "threadInfo" and "comments" as ThreadDetailResponse reads them. */
    private synchronized JsonObject comments(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject thread = thread(p);
        if (thread == null) return fail("No thread " + p.getOrDefault("threadId", "") + ".");
        JsonArray comments = thread.getAsJsonArray("comments");
        JsonObject info = new JsonObject();
        info.addProperty("nid", thread.get("nid").getAsInt());
        info.addProperty("topic_title", thread.get("title").getAsString());
        info.addProperty("posted_time", thread.get("posted").getAsString());
        info.addProperty("chapter_index", thread.get("chapterIndex").getAsString());
        info.addProperty("elearning_id", thread.get("elearningId").getAsInt());
        info.addProperty("labelid", thread.get("labelId").getAsInt());
        info.addProperty("topicid", thread.get("topicId").getAsInt());
        info.addProperty("videotime", thread.get("videoTime").getAsInt());
        info.addProperty("topic_status", thread.get("status").getAsInt());
        info.addProperty("comments_count", comments.size());
        info.addProperty("author_uid", thread.get("authorUid").getAsInt());
        info.addProperty("author_name", nameOf(thread.get("authorUid").getAsString()));
        info.addProperty("user_image_src", "http://localhost/avatars/" + thread.get("authorUid").getAsString() + ".png");
        JsonArray list = new JsonArray();
        for (JsonElement element : comments) {
            JsonObject comment = element.getAsJsonObject();
            JsonArray voters = comment.getAsJsonArray("voters");
            JsonObject row = new JsonObject();
            row.addProperty("cid", comment.get("cid").getAsInt());
            row.addProperty("nid", thread.get("nid").getAsInt());
            row.addProperty("subject", comment.get("subject").getAsString());
            row.addProperty("created", comment.get("created").getAsString());
            row.addProperty("changed", comment.get("changed").getAsString());
            row.addProperty("vote_count", voters.size());
            row.addProperty("author_uid", comment.get("authorUid").getAsInt());
            row.addProperty("author_name", nameOf(comment.get("authorUid").getAsString()));
            row.addProperty("voted_by_me", voters.contains(new JsonPrimitive(user.id)) ? 1 : 0);
            row.addProperty("user_image_src", "http://localhost/avatars/" + comment.get("authorUid").getAsString() + ".png");
            list.add(row);
        }
        JsonObject answer = ok(list.size() + " comments");
        answer.add("threadInfo", info);
        answer.add("comments", list);
        return answer;
    }

    /** Param elearningId: the course's threads, newest first, each as its "threadInfo". */
    private synchronized JsonObject threadList(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonArray list = new JsonArray();
        for (int i = threads.size() - 1; i >= 0; i--) {
            JsonElement element = threads.get(i);
            if (element.getAsJsonObject().get("elearningId").getAsString().equals(p.getOrDefault("elearningId", ""))) {
                Map<String, String> one = new java.util.HashMap<>(p);
                one.put("threadId", element.getAsJsonObject().get("nid").getAsString());
                list.add(comments(one).get("threadInfo"));
            }
        }
        if (list.size() == 0) return fail("No Threads Found");
        JsonObject answer = ok("Threads");
        answer.add("threads", list);
        return answer;
    }

    /** Params elearningId, topicId, videoTime, title: the user's new thread (a blank title fails). */
    private synchronized JsonObject createThread(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        String title = p.getOrDefault("title", "").trim();
        if (title.isEmpty()) return fail("Please type your question");
        int nid = 7000;
        for (JsonElement element : threads) {
            nid = Math.max(nid, element.getAsJsonObject().get("nid").getAsInt());
        }
        JsonObject thread = new JsonObject();
        thread.addProperty("nid", nid + 1);
        thread.addProperty("elearningId", Integer.parseInt(p.getOrDefault("elearningId", "0")));
        thread.addProperty("authorUid", user.id);
        thread.addProperty("title", title);
        thread.addProperty("body", title);
        thread.addProperty("chapterIndex", "1");
        thread.addProperty("labelId", 0);
        thread.addProperty("topicId", Integer.parseInt(p.getOrDefault("topicId", "0")));
        thread.addProperty("videoTime", Integer.parseInt(p.getOrDefault("videoTime", "0")));
        thread.addProperty("status", 1);
        thread.addProperty("posted", now());
        thread.add("comments", new JsonArray());
        threads.add(thread);
        JsonObject answer = ok("Thread created");
        answer.addProperty("threadId", nid + 1);
        return answer;
    }

    /** Params threadId, comment: adds the user's comment to the thread. */
    private synchronized JsonObject createComment(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject thread = thread(p);
        if (thread == null) return fail("No thread " + p.getOrDefault("threadId", "") + ".");
        String text = p.getOrDefault("comment", "").trim();
        if (text.isEmpty()) return fail("The comment is empty.");
        JsonObject comment = new JsonObject();
        comment.addProperty("cid", nextCommentId++);
        comment.addProperty("authorUid", user.id);
        comment.addProperty("subject", text);
        comment.addProperty("created", now());
        comment.addProperty("changed", now());
        comment.add("voters", new JsonArray());
        thread.getAsJsonArray("comments").add(comment);
        JsonObject answer = ok("Comment posted.");
        answer.addProperty("cid", comment.get("cid").getAsInt());
        return answer;
    }

    /** Params threadId, commentId, comment: replaces the text of the user's own comment. */
    private synchronized JsonObject editComment(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject thread = thread(p);
        JsonObject comment = thread == null ? null : comment(thread, p);
        if (comment == null) return fail("No comment " + p.getOrDefault("commentId", "") + " in this thread.");
        if (!comment.get("authorUid").getAsString().equals(user.id)) return fail("Only the author can edit a comment.");
        String text = p.getOrDefault("comment", "").trim();
        if (text.isEmpty()) return fail("The comment is empty.");
        comment.addProperty("subject", text);
        comment.addProperty("changed", now());
        return ok("Comment updated.");
    }

    /** Params threadId, commentId: removes the user's own comment. */
    private synchronized JsonObject deleteComment(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject thread = thread(p);
        JsonObject comment = thread == null ? null : comment(thread, p);
        if (comment == null) return fail("No comment " + p.getOrDefault("commentId", "") + " in this thread.");
        if (!comment.get("authorUid").getAsString().equals(user.id)) return fail("Only the author can delete a comment.");
        thread.getAsJsonArray("comments").remove(comment);
        return ok("Comment deleted.");
    }

    /** Params threadId, commentId: the user's vote is added, or taken back when already given. */
    private synchronized JsonObject vote(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject thread = thread(p);
        JsonObject comment = thread == null ? null : comment(thread, p);
        if (comment == null) return fail("No comment " + p.getOrDefault("commentId", "") + " in this thread.");
        JsonArray voters = comment.getAsJsonArray("voters");
        JsonPrimitive me = new JsonPrimitive(user.id);
        if (!voters.remove(me)) voters.add(me);
        JsonObject answer = ok(voters.contains(me) ? "Voted up." : "Vote taken back.");
        answer.addProperty("vote_count", voters.size());
        return answer;
    }

    /** The forum of a running stand-in. */
    public static ForumAndTestEndpoints of(BackendServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    /** The texts of a thread's stored comments, oldest first (what later readers will get). */
    public synchronized java.util.List<String> storedComments(int threadId) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        JsonObject thread = thread(java.util.Collections.singletonMap("threadId", Integer.toString(threadId)));
        if (thread == null) return texts;
        for (JsonElement comment : thread.getAsJsonArray("comments")) {
            texts.add(comment.getAsJsonObject().get("subject").getAsString());
        }
        return texts;
    }

    /** How many users have voted a stored comment up. */
    public synchronized int votes(int threadId, int commentId) {
        JsonObject thread = thread(java.util.Collections.singletonMap("threadId", Integer.toString(threadId)));
        JsonObject comment = thread == null ? null : comment(thread, java.util.Collections.singletonMap("commentId", Integer.toString(commentId)));
        return comment == null ? 0 : comment.getAsJsonArray("voters").size();
    }

    /** The chapter tests and mock tests of a running stand-in. */
    public static Tests tests(BackendServer server) {
        return of(server).tests;
    }

    /**
     * Chapter tests ("testsChapterTests" of data.json: each question's options with the stored
     * correct ones, or the answer of a fill-in-blank question) run as one attempt per user and
     * test, whose id is the test's id: answers and skips are kept by question, a pause keeps them,
     * and finishing scores them against the stored answers; the next load starts a new attempt.
     * Mock tests ("testsMockTests") are sent whole, and their submitted answers are scored here.
     */
    public static class Tests {
        private final BackendData data;
        private final JsonArray instructions;
        private final JsonArray chapterTests;
        private final JsonArray mockTests;
        private final Map<String, Attempt> attempts = new java.util.HashMap<>();
        private final Map<String, Attempt> finished = new java.util.HashMap<>();
        /** How often each user has finished each chapter test. */
        private final Map<String, Integer> finishCounts = new java.util.HashMap<>();
        private final Map<String, JsonObject> mockResults = new java.util.HashMap<>();

        /** One user's run of a chapter test: answers by 0-based question index. */
        static class Attempt {
            final JsonObject test;
            final Map<Integer, JsonElement> answers = new java.util.TreeMap<>();
            final java.util.Set<Integer> skipped = new java.util.TreeSet<>();
            final long started = System.currentTimeMillis();
            boolean paused;
            int correct;

            Attempt(JsonObject test) {
                this.test = test;
            }

            JsonArray questions() {
                return test.getAsJsonArray("questions");
            }

            int secondsLeft() {
                long left = test.get("duration").getAsLong() - (System.currentTimeMillis() - started) / 1000;
                return (int) Math.max(0, left);
            }

            boolean isCorrect(int index) {
                JsonObject question = questions().get(index).getAsJsonObject();
                JsonElement answer = answers.get(index);
                if (answer == null) return false;
                if (question.has("answer")) {
                    return answer.getAsString().trim().equalsIgnoreCase(question.get("answer").getAsString());
                }
                java.util.Set<String> chosen = new java.util.HashSet<>();
                for (JsonElement id : answer.getAsJsonArray()) chosen.add(id.getAsString());
                return chosen.equals(correctIds(question));
            }
        }

        Tests(BackendData data, JsonObject root) {
            this.data = data;
            instructions = root.getAsJsonArray("testsInstructions");
            chapterTests = root.getAsJsonArray("testsChapterTests");
            mockTests = root.getAsJsonArray("testsMockTests");
        }

        private static java.util.Set<String> correctIds(JsonObject question) {
            java.util.Set<String> ids = new java.util.HashSet<>();
            for (JsonElement option : question.getAsJsonArray("options")) {
                if (option.getAsJsonObject().get("correct").getAsBoolean()) {
                    ids.add(option.getAsJsonObject().get("answerId").getAsString());
                }
            }
            return ids;
        }

        private BackendData.User user(Map<String, String> p) {
            return data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
        }

        private JsonObject chapterTest(String quizId) {
            for (JsonElement test : chapterTests) {
                if (test.getAsJsonObject().get("quizId").getAsString().equals(quizId)) return test.getAsJsonObject();
            }
            return null;
        }

        /** The user's running attempt at the test named by attemptId, or null. */
        private Attempt attempt(BackendData.User user, Map<String, String> p) {
            return attempts.get(user.id + "/" + p.getOrDefault("attemptId", ""));
        }

        /** The instructions shown before every chapter test, as StringListResponse reads them. */
        private synchronized JsonObject instructions(Map<String, String> p) {
            JsonObject answer = ok(instructions.size() + " instructions");
            answer.add("data", instructions);
            return answer;
        }

        /** Param quizId: the test's questions with the user's saved choices (a new attempt once finished). */
        private synchronized JsonObject questions(Map<String, String> p) {
            BackendData.User user = user(p);
            if (user == null) return invalidSession();
            String quizId = p.getOrDefault("quizId", "");
            JsonObject test = chapterTest(quizId);
            if (test == null) return fail("No test " + quizId + ".");
            Attempt attempt = attempts.computeIfAbsent(user.id + "/" + quizId, k -> new Attempt(test));
            attempt.paused = false;
            JsonArray list = new JsonArray();
            for (int i = 0; i < attempt.questions().size(); i++) {
                JsonObject question = attempt.questions().get(i).getAsJsonObject();
                JsonElement saved = attempt.answers.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("qid", question.get("qid").getAsString());
                row.addProperty("title", question.get("title").getAsString());
                row.addProperty("image", "");
                boolean blank = question.has("answer");
                row.addProperty("type", blank ? "fill-in-blank" : "mcq");
                if (blank && saved != null) row.addProperty("answeredText", saved.getAsString());
                row.addProperty("hasMultipleAnswers", blank || correctIds(question).size() < 2 ? 0 : 1);
                JsonArray options = new JsonArray();
                if (!blank) {
                    for (JsonElement element : question.getAsJsonArray("options")) {
                        JsonObject option = element.getAsJsonObject();
                        JsonObject out = new JsonObject();
                        out.addProperty("answerId", option.get("answerId").getAsInt());
                        out.addProperty("title", option.get("title").getAsString());
                        boolean checked = saved != null && saved.getAsJsonArray().contains(new JsonPrimitive(option.get("answerId").getAsString()));
                        out.addProperty("isChecked", checked ? 1 : 0);
                        options.add(out);
                    }
                }
                row.add("options", options);
                JsonArray colours = new JsonArray();
                if (blank) {
                    JsonObject blankText = new JsonObject();
                    blankText.addProperty("text", question.get("blank").getAsString());
                    blankText.addProperty("colorCode", "#1E88E5");
                    colours.add(blankText);
                }
                row.add("replaceTextWithColorCode", colours);
                list.add(row);
            }
            JsonObject body = new JsonObject();
            body.add("questions", list);
            JsonObject answer = ok(list.size() + " questions");
            answer.add("data", body);
            return answer;
        }

        /**
         * Params attemptId, userTestQuestionId (0-based), methodId (0 answer, 1 skip) and answer
         * (the chosen answer ids as a JSON array of strings, or the typed text).
         */
        private synchronized JsonObject submit(Map<String, String> p) {
            BackendData.User user = user(p);
            if (user == null) return invalidSession();
            Attempt attempt = attempt(user, p);
            if (attempt == null) return fail("The test has not been started.");
            int index;
            try {
                index = Integer.parseInt(p.getOrDefault("userTestQuestionId", ""));
            } catch (NumberFormatException e) {
                index = -1;
            }
            if (index < 0 || index >= attempt.questions().size()) return fail("No such question.");
            if ("1".equals(p.get("methodId"))) {
                attempt.answers.remove(index);
                attempt.skipped.add(index);
                return ok("Question skipped.");
            }
            String answer = p.getOrDefault("answer", "");
            attempt.answers.put(index, attempt.questions().get(index).getAsJsonObject().has("answer")
                    ? new JsonPrimitive(answer) : JsonParser.parseString(answer.isEmpty() ? "[]" : answer).getAsJsonArray());
            attempt.skipped.remove(index);
            return ok("Answer saved.");
        }

        /** Param attemptId: the attempt is kept, answers and all, until it is resumed. */
        private synchronized JsonObject pause(Map<String, String> p) {
            BackendData.User user = user(p);
            if (user == null) return invalidSession();
            Attempt attempt = attempt(user, p);
            if (attempt == null) return fail("The test has not been started.");
            attempt.paused = true;
            return ok("Test paused.");
        }

        /** Param attemptId: counts of the paused attempt and the last question reached (1-based). */
        private synchronized JsonObject pauseData(Map<String, String> p) {
            BackendData.User user = user(p);
            if (user == null) return invalidSession();
            Attempt attempt = attempt(user, p);
            if (attempt == null) return fail("The test has not been started.");
            int last = 0;
            for (int index : attempt.answers.keySet()) last = Math.max(last, index + 1);
            for (int index : attempt.skipped) last = Math.max(last, index + 1);
            JsonObject body = new JsonObject();
            body.addProperty("numberOfQuestions", Integer.toString(attempt.questions().size()));
            body.addProperty("duration", attempt.test.get("duration").getAsString());
            body.addProperty("timeLeft", Integer.toString(attempt.secondsLeft()));
            body.addProperty("startQuestion", last);
            body.addProperty("skipped", attempt.skipped.size());
            body.addProperty("answered", attempt.answers.size());
            JsonObject answer = ok("Test paused.");
            answer.add("data", body);
            return answer;
        }

        /** Param attemptId: the answered (or skipped) questions' numbers and titles. */
        private synchronized JsonObject listed(Map<String, String> p, boolean answered) {
            BackendData.User user = user(p);
            if (user == null) return invalidSession();
            Attempt attempt = attempt(user, p);
            if (attempt == null) return fail("The test has not been started.");
            JsonArray rows = new JsonArray();
            for (int index : answered ? attempt.answers.keySet() : attempt.skipped) {
                JsonObject row = new JsonObject();
                row.addProperty("id", index + 1);
                row.addProperty("title", attempt.questions().get(index).getAsJsonObject().get("title").getAsString());
                rows.add(row);
            }
            JsonObject answer = ok(rows.size() + " questions");
            answer.addProperty("count", rows.size());
            answer.add("dataWithTitle", rows);
            return answer;
        }

        /** Param attemptId: scores the attempt against the stored answers and closes it. */
        private synchronized JsonObject finish(Map<String, String> p) {
            BackendData.User user = user(p);
            if (user == null) return invalidSession();
            Attempt attempt = attempt(user, p);
            if (attempt == null) return fail("The test has not been started.");
            JsonArray all = new JsonArray();
            attempt.correct = 0;
            for (int i = 0; i < attempt.questions().size(); i++) {
                boolean correct = attempt.isCorrect(i);
                if (correct) attempt.correct++;
                JsonObject row = new JsonObject();
                row.addProperty("id", attempt.questions().get(i).getAsJsonObject().get("qid").getAsString());
                // 1 correct, 3 wrong, 2 skipped or not answered
                row.addProperty("type", correct ? 1 : attempt.answers.containsKey(i) ? 3 : 2);
                row.addProperty("dummy", Integer.toString(i + 1));
                all.add(row);
            }
            int total = attempt.questions().size();
            attempts.remove(user.id + "/" + p.get("attemptId"));
            finished.put(user.id + "/" + p.get("attemptId"), attempt);
            finishCounts.merge(user.id + "/" + p.get("attemptId"), 1, Integer::sum);
            JsonObject result = new JsonObject();
            result.addProperty("totalquestions", total);
            result.addProperty("totalcorrectanswered", attempt.correct);
            result.addProperty("percentagecorrect", Math.round(attempt.correct * 1000.0 / total) / 10.0);
            result.addProperty("title", attempt.test.get("title").getAsString());
            result.add("allquestions", all);
            JsonObject body = new JsonObject();
            body.add("data", result);
            JsonObject answer = ok("Test submitted.");
            answer.add("data", body);
            return answer;
        }

        /** Param questionId: the question of the user's last finished attempt, with its explanation. */
        private synchronized JsonObject explanation(Map<String, String> p) {
            BackendData.User user = user(p);
            if (user == null) return invalidSession();
            String questionId = p.getOrDefault("questionId", "");
            for (Map.Entry<String, Attempt> entry : finished.entrySet()) {
                if (!entry.getKey().startsWith(user.id + "/")) continue;
                Attempt attempt = entry.getValue();
                for (int i = 0; i < attempt.questions().size(); i++) {
                    JsonObject question = attempt.questions().get(i).getAsJsonObject();
                    if (!question.get("qid").getAsString().equals(questionId)) continue;
                    JsonElement saved = attempt.answers.get(i);
                    boolean blank = question.has("answer");
                    JsonObject body = new JsonObject();
                    // the app shows "explanation" as the question and "title" as its explanation
                    body.addProperty("title", question.get("explanation").getAsString());
                    body.addProperty("explanation", question.get("title").getAsString());
                    body.addProperty("img_url", "");
                    body.addProperty("has_img", false);
                    body.addProperty("answeredText", blank && saved != null ? saved.getAsString() : "");
                    body.addProperty("correctText", blank ? question.get("answer").getAsString() : "");
                    body.addProperty("type", blank ? "fill-in-blank" : "mcq");
                    JsonArray options = new JsonArray();
                    if (!blank) {
                        for (JsonElement element : question.getAsJsonArray("options")) {
                            JsonObject option = element.getAsJsonObject();
                            JsonObject out = new JsonObject();
                            out.addProperty("title", option.get("title").getAsString());
                            out.addProperty("isSelected", saved != null && saved.getAsJsonArray().contains(new JsonPrimitive(option.get("answerId").getAsString())));
                            out.addProperty("isCorrect", option.get("correct").getAsBoolean());
                            options.add(out);
                        }
                    }
                    body.add("options", options);
                    body.addProperty("isSkipped", saved == null);
                    body.addProperty("isCorrect", attempt.isCorrect(i));
                    JsonObject wrapper = new JsonObject();
                    wrapper.add("data", body);
                    JsonObject answer = ok("Explanation");
                    answer.add("data", wrapper);
                    return answer;
                }
            }
            return fail("No finished test has question " + questionId + ".");
        }

        private JsonObject mockTest(Map<String, String> p) {
            for (JsonElement test : mockTests) {
                if (test.getAsJsonObject().get("scoId").getAsString().equals(p.getOrDefault("scoId", ""))) return test.getAsJsonObject();
            }
            return null;
        }

        /** Params sectionId, scoId: the whole mock test, correct options marked, as MockTestActivity reads it. */
        private synchronized JsonObject mockQuiz(Map<String, String> p) {
            BackendData.User user = user(p);
            if (user == null) return invalidSession();
            JsonObject test = mockTest(p);
            if (test == null || !test.get("sectionId").getAsString().equals(p.get("sectionId"))) return fail("No such mock test.");
            JsonObject level = new JsonObject();
            for (JsonElement element : test.getAsJsonArray("questions")) {
                JsonObject question = element.getAsJsonObject();
                boolean blank = question.has("answer");
                JsonObject row = new JsonObject();
                row.addProperty("id", question.get("qid").getAsInt());
                row.addProperty("question", question.get("title").getAsString());
                row.addProperty("questionType", blank ? "fill-in-blank" : "mcq");
                row.addProperty("hint", question.get("explanation").getAsString());
                row.addProperty("correctAnswerText", blank ? question.get("answer").getAsString() : "");
                row.addProperty("hasImage", false);
                row.addProperty("hasMultipleAnswers", blank || correctIds(question).size() < 2 ? 0 : 1);
                JsonArray answers = new JsonArray();
                if (!blank) {
                    for (JsonElement option : question.getAsJsonArray("options")) {
                        JsonObject out = new JsonObject();
                        out.addProperty("optid", option.getAsJsonObject().get("answerId").getAsInt());
                        out.addProperty("isCorrect", option.getAsJsonObject().get("correct").getAsBoolean() ? 1 : 0);
                        out.addProperty("text", option.getAsJsonObject().get("title").getAsString());
                        answers.add(out);
                    }
                }
                row.add("answers", answers);
                level.add("q" + question.get("qid").getAsString(), row);
            }
            JsonObject quizData = new JsonObject();
            quizData.add(test.get("level").getAsString(), level);
            JsonObject answer = ok(level.size() + " questions");
            answer.addProperty("passPercentage", test.get("passPercentage").getAsInt());
            answer.add("quizData", quizData);
            return answer;
        }

        /**
         * Params scoId, elearningId, quizResult ([{questionId, answers: [{answerId, isCorrect}]}
         * where isCorrect flags the learner's choice, or answeredText]): scored here against the
         * stored correct options and kept as the user's result of the mock test.
         */
        private synchronized JsonObject submitMock(Map<String, String> p) {
            BackendData.User user = user(p);
            if (user == null) return invalidSession();
            JsonObject test = mockTest(p);
            if (test == null) return fail("No such mock test.");
            JsonArray submitted;
            try {
                submitted = JsonParser.parseString(p.getOrDefault("quizResult", "")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail("The answers could not be read.");
            }
            int correct = 0;
            JsonArray questions = test.getAsJsonArray("questions");
            for (JsonElement element : questions) {
                JsonObject question = element.getAsJsonObject();
                for (JsonElement given : submitted) {
                    JsonObject row = given.getAsJsonObject();
                    if (!row.get("questionId").getAsString().equals(question.get("qid").getAsString())) continue;
                    if (question.has("answer")) {
                        if (row.has("answeredText") && row.get("answeredText").getAsString().trim().equalsIgnoreCase(question.get("answer").getAsString())) correct++;
                    } else if (row.has("answers")) {
                        java.util.Set<String> chosen = new java.util.HashSet<>();
                        for (JsonElement a : row.getAsJsonArray("answers")) {
                            if (a.getAsJsonObject().get("isCorrect").getAsInt() == 1) chosen.add(a.getAsJsonObject().get("answerId").getAsString());
                        }
                        if (chosen.equals(correctIds(question))) correct++;
                    }
                }
            }
            int percentage = correct * 100 / questions.size();
            JsonObject result = new JsonObject();
            result.addProperty("correct", correct);
            result.addProperty("total", questions.size());
            result.addProperty("percentage", percentage);
            result.addProperty("passed", percentage >= test.get("passPercentage").getAsInt());
            result.addProperty("elearningId", p.getOrDefault("elearningId", ""));
            mockResults.put(user.id + "/" + test.get("scoId").getAsString(), result);
            JsonObject answer = ok("Quiz submitted.");
            answer.add("result", result);
            return answer;
        }

        /** The stored score of a user's last finished chapter test ("2/3"), or null. */
        public synchronized String chapterScore(String userId, String quizId) {
            Attempt attempt = finished.get(userId + "/" + quizId);
            return attempt == null ? null : attempt.correct + "/" + attempt.questions().size();
        }

        /**
         * The chapter test as a course's syllabus lists it for the user (a topic of a "test" label,
         * as CourseDetailParser reads it): isSubmitted "0" while an attempt is open, "1" once one
         * is finished, "-1" before any; isPass from the last finished attempt (-1 before any).
         */
        public synchronized JsonObject syllabusEntry(String userId, String quizId) {
            JsonObject test = chapterTest(quizId);
            Attempt open = attempts.get(userId + "/" + quizId);
            Attempt done = finished.get(userId + "/" + quizId);
            int reached = 0;
            if (open != null) {
                for (int index : open.answers.keySet()) reached = Math.max(reached, index + 1);
                for (int index : open.skipped) reached = Math.max(reached, index + 1);
            }
            int total = test.getAsJsonArray("questions").size();
            JsonObject entry = new JsonObject();
            entry.addProperty("testId", quizId);
            entry.addProperty("title", test.get("title").getAsString());
            entry.addProperty("duration", test.get("duration").getAsInt());
            entry.addProperty("timeLeft", open != null ? open.secondsLeft() : test.get("duration").getAsInt());
            entry.addProperty("allowedAttempts", test.get("allowedAttempts").getAsInt());
            entry.addProperty("startQuestion", reached);
            entry.addProperty("skipped", open != null ? open.skipped.size() : 0);
            entry.addProperty("isPass", done == null ? -1 : done.correct * 100 >= test.get("passPercentage").getAsInt() * total ? 1 : 0);
            entry.addProperty("attemptsCount", finishCounts.getOrDefault(userId + "/" + quizId, 0));
            entry.addProperty("answered", open != null ? open.answers.size() : 0);
            entry.addProperty("numberOfQuestions", total);
            entry.addProperty("imageUrl", "");
            entry.addProperty("isSubmitted", open != null ? 0 : done != null ? 1 : -1);
            return entry;
        }

        /** Whether a user's attempt at a chapter test stands paused. */
        public synchronized boolean paused(String userId, String quizId) {
            Attempt attempt = attempts.get(userId + "/" + quizId);
            return attempt != null && attempt.paused;
        }

        /** A user's last submitted result of a mock test (correct, total, percentage, passed), or null. */
        public synchronized JsonObject mockResult(String userId, int scoId) {
            return mockResults.get(userId + "/" + scoId);
        }
    }

    private JsonObject npsTags;
    private final Map<String, Map<String, String>> ratings = new java.util.HashMap<>();

    /** Params threadId, title: the author renames the thread. */
    private synchronized JsonObject editThread(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject thread = thread(p);
        if (thread == null) return fail("No thread " + p.getOrDefault("threadId", "") + ".");
        if (!thread.get("authorUid").getAsString().equals(user.id)) return fail("Only the author can edit a thread.");
        if (p.getOrDefault("title", "").trim().isEmpty()) return fail("Please type your question");
        thread.addProperty("title", p.get("title").trim());
        return ok("Thread updated");
    }

    /** Param threadId: the author deletes the thread with its comments. */
    private synchronized JsonObject deleteThread(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject thread = thread(p);
        if (thread == null) return fail("No thread " + p.getOrDefault("threadId", "") + ".");
        if (!thread.get("authorUid").getAsString().equals(user.id)) return fail("Only the author can delete a thread.");
        threads.remove(thread);
        return ok("Thread deleted");
    }

    /** "npstags" and "minValueNps" as NpsResponse reads them, from "coursePageNps" of data.json. */
    private JsonObject npsTags(Map<String, String> p) {
        if (user(p) == null) return invalidSession();
        JsonObject answer = ok("NPS tags");
        answer.add("npstags", npsTags.get("tags"));
        answer.add("minValueNps", npsTags.get("minValueNps"));
        return answer;
    }

    /** Params elearningId and the named fields: the user's course rating or NPS score, kept by user and course. */
    private synchronized JsonObject rate(Map<String, String> p, String score, String... fields) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        double value;
        try {
            value = Double.parseDouble(p.getOrDefault(score, ""));
        } catch (NumberFormatException e) {
            return fail("Please give a rating");
        }
        if (value < 0 || value > (score.equals("rating") ? 5 : 10)) return fail("The rating is out of range.");
        Map<String, String> stored = ratings.computeIfAbsent(user.id + "/" + p.getOrDefault("elearningId", ""), k -> new java.util.HashMap<>());
        stored.put(score, p.get(score));
        for (String field : fields) stored.put(field, p.getOrDefault(field, ""));
        return ok("Thank you for your rating");
    }

    /** What the user sent as rating, review, npsRating, npsReview and npsReason for the course. */
    public synchronized Map<String, String> rating(String userId, String elearningId) {
        return ratings.getOrDefault(userId + "/" + elearningId, java.util.Collections.emptyMap());
    }
}
