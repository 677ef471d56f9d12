// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the learner's profile
// data that the course pages ask for (name and phone). It is not the real server.
package backend;

import static backend.BackendServer.LOOPER;
import static backend.BackendServer.fail;
import static backend.BackendServer.invalidSession;
import static backend.BackendServer.ok;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Each learner's profile data (firstName, lastName, phone, and the courses it was given for), kept
 * in memory. Until the learner sends it, the profile holds the account's name and no phone.
 */
public class ProfileDataEndpoints {
    private static final Map<BackendServer, ProfileDataEndpoints> BY_SERVER = new WeakHashMap<>();

    private final BackendData data;
    /** userId -> the profile sent last. */
    private final Map<String, JsonObject> profiles = new HashMap<>();

    private ProfileDataEndpoints(BackendServer server) {
        this.data = server.data();
    }

    static void register(BackendServer server) {
        ProfileDataEndpoints e = new ProfileDataEndpoints(server);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, e);
        }
        server.register(LOOPER, "POST", "profile-data", e::profileData);
        server.register(LOOPER, "POST", "profile-data-save", e::profileDataSave);
    }

    /** The profile-data endpoints of a running stand-in. */
    public static ProfileDataEndpoints of(BackendServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    /** The profile the learner sent last, or null. */
    public synchronized JsonObject profile(String userId) {
        return profiles.get(userId);
    }

    /** Params userId, serverAccessKey. profile: firstName, lastName, phone, courseIds. */
    private synchronized JsonObject profileData(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        JsonObject profile = profiles.get(user.id);
        if (profile == null) {
            String name = user.name == null ? "" : user.name.trim();
            int space = name.indexOf(' ');
            profile = new JsonObject();
            profile.addProperty("firstName", space < 0 ? name : name.substring(0, space));
            profile.addProperty("lastName", space < 0 ? "" : name.substring(space + 1));
            profile.addProperty("phone", "");
            profile.add("courseIds", new com.google.gson.JsonArray());
        }
        JsonObject answer = ok("Profile data");
        answer.add("profile", profile.deepCopy());
        return answer;
    }

    /**
     * Params userId, serverAccessKey, courseId, firstName, lastName, phone. A blank first name or a
     * phone of fewer than 6 digits is refused (-1); otherwise the profile is stored, the course added
     * to its courseIds, and the stored profile answered.
     */
    private synchronized JsonObject profileDataSave(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        String firstName = p.getOrDefault("firstName", "").trim();
        String phone = p.getOrDefault("phone", "").replaceAll("[^0-9]", "");
        if (firstName.isEmpty()) {
            return fail("Enter your first name");
        }
        if (phone.length() < 6) {
            return fail("Enter a phone number of at least 6 digits");
        }
        JsonObject profile = profiles.get(user.id);
        com.google.gson.JsonArray courseIds = profile == null ? new com.google.gson.JsonArray() : profile.getAsJsonArray("courseIds");
        String courseId = p.getOrDefault("courseId", "-1");
        if (!courseId.equals("-1") && !courseIds.contains(new com.google.gson.JsonPrimitive(courseId))) {
            courseIds.add(courseId);
        }
        profile = new JsonObject();
        profile.addProperty("firstName", firstName);
        profile.addProperty("lastName", p.getOrDefault("lastName", "").trim());
        profile.addProperty("phone", phone);
        profile.add("courseIds", courseIds);
        profiles.put(user.id, profile);
        JsonObject answer = ok("Profile data saved");
        answer.add("profile", profile.deepCopy());
        return answer;
    }
}
