// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the in-memory data
// behind BackendServer. It is not the real server.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users, sessions, countries, version info and logs, loaded once from the class-path resource
 * /backend/data.json. Writes stay in memory until the server stops. All methods are synchronized
 * so handlers may run on any thread.
 */
public class BackendData {

    /**
     * One account. Fields are filled by Gson from data.json; the transient ones live only in
     * memory.
     */
    public static class User {
        String id;
        String email;
        /** null for accounts made by a social sign-in, which cannot use the password sign-in. */
        String password;
        String name;
        int enrolledCourses;
        /** 0 for a normal user; above 0 marks an affiliate (B2B) user. */
        int affiliateId;
        String affiliateName;
        String affiliateLogoUrl;
        String affiliateCoursePageMessage;
        /** The partner site whose session cookie a sign-in hands out (affiliate users only). */
        String partnerDomain;
        /** The one valid key; a new sign-in replaces it, which logs out other devices. */
        transient String accessKey;
        /** Set for an account made here until it has sent the profile details asked after sign-up. */
        transient boolean profilePending;
        transient List<JsonElement> logs = new ArrayList<>();
    }

    private final JsonObject appVersions;
    private final JsonArray countries;
    private final String defaultCountryId;
    private final Map<String, User> usersByEmail = new LinkedHashMap<>();
    /** Logs sent without a user (anonymous visitors), keyed by device id. */
    private final Map<String, List<JsonElement>> deviceLogs = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public BackendData(InputStream in) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        appVersions = root.getAsJsonObject("appVersion");
        countries = root.getAsJsonArray("countries");
        defaultCountryId = root.get("defaultCountryId").getAsString();
        for (User user : new Gson().fromJson(root.get("users"), User[].class)) {
            usersByEmail.put(key(user.email), user);
        }
    }

    public static BackendData load() {
        InputStream in = BackendData.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            throw new IllegalStateException("Resource /backend/data.json not found on the class path");
        }
        return new BackendData(in);
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }

    /** Version info for an app type such as "android", or null when there is none. */
    public synchronized JsonObject appVersion(String appType) {
        return appVersions.getAsJsonObject(appType);
    }

    public synchronized JsonArray countries() {
        return countries.deepCopy();
    }

    public String defaultCountryId() {
        return defaultCountryId;
    }

    public synchronized User findByEmail(String email) {
        return usersByEmail.get(key(email));
    }

    public synchronized User findById(String userId) {
        for (User user : usersByEmail.values()) {
            if (user.id.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Adds an account with the next free numeric id. The caller checks that the e-mail is new.
     */
    public synchronized User addUser(String email, String password, String name) {
        int maxId = 100;
        for (User user : usersByEmail.values()) {
            maxId = Math.max(maxId, Integer.parseInt(user.id));
        }
        User user = new User();
        user.id = Integer.toString(maxId + 1);
        user.email = email.trim();
        user.password = password;
        user.name = name;
        user.profilePending = true;
        usersByEmail.put(key(email), user);
        return user;
    }

    /** Replaces the user's password. */
    public synchronized void setPassword(User user, String password) {
        user.password = password;
    }

    /** Gives the user a fresh random key; the previous one stops working. */
    public synchronized String newAccessKey(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        user.accessKey = sb.toString();
        return user.accessKey;
    }

    /** The user when userId and key match a live session, otherwise null. */
    public synchronized User checkSession(String userId, String accessKey) {
        User user = findById(userId);
        if (user == null || user.accessKey == null || !user.accessKey.equals(accessKey)) {
            return null;
        }
        return user;
    }

    public synchronized void endSession(User user) {
        user.accessKey = null;
    }

    /**
     * Stores log entries for the user, or for the device when user is null (anonymous visitors),
     * and returns how many entries that owner now has.
     */
    public synchronized int addLogs(User user, String deviceId, Iterable<JsonElement> entries) {
        List<JsonElement> logs = user != null ? user.logs
                : deviceLogs.computeIfAbsent(deviceId == null ? "" : deviceId, k -> new ArrayList<>());
        for (JsonElement entry : entries) {
            logs.add(entry);
        }
        return logs.size();
    }

    /** Deletes the account: its e-mail and id are free again and its session ends. */
    public synchronized void removeUser(User user) {
        usersByEmail.remove(key(user.email));
        user.accessKey = null;
    }
}
