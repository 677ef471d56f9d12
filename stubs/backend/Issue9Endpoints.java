// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the course forum's
// threads and comments. It is not the real server.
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
public class Issue9Endpoints {
    private static final Map<BackendServer, Issue9Endpoints> BY_SERVER = new java.util.WeakHashMap<>();

    private final BackendData data;
    private final JsonArray threads;
    private int nextCommentId = 1;

    private Issue9Endpoints(BackendData data, JsonObject root) {
        this.data = data;
        threads = root.getAsJsonArray("forumThreads");
        for (JsonElement thread : threads) {
            for (JsonElement comment : thread.getAsJsonObject().getAsJsonArray("comments")) {
                nextCommentId = Math.max(nextCommentId, comment.getAsJsonObject().get("cid").getAsInt() + 1);
            }
        }
    }

    static void register(BackendServer server) {
        InputStream in = Issue9Endpoints.class.getResourceAsStream("/backend/data.json");
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        Issue9Endpoints e = new Issue9Endpoints(server.data(), root);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, e);
        }
        server.register(LOOPER, "POST", "forum-get-comments", e::comments);
        server.register(LOOPER, "POST", "forum-create-comment", e::createComment);
        server.register(LOOPER, "POST", "forum-edit-comment", e::editComment);
        server.register(LOOPER, "POST", "forum-delete-comment", e::deleteComment);
        server.register(LOOPER, "POST", "forum-vote-up-or-down", e::vote);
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
    public static Issue9Endpoints of(BackendServer server) {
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
}
