// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the endpoints of the
// onboarding, personalisation and password screens. It is not the real server.
package backend;

import static backend.BackendServer.LOOPER;
import static backend.BackendServer.invalidSession;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The password's age against the password policy, and the onboarding questions (the interest
 * categories of the catalogue, with the learner's own choices first). Reads "passwordPolicy",
 * "catalogueCategories", "onboardingQuestions" and each user's "passwordAgeDays" from data.json.
 */
public class OnboardingEndpoints {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final BackendData data;
    private final int maxAgeDays;
    private final int warnDays;
    private final JsonArray categories;
    private final JsonArray questions;
    /** When each user's password was last set, and the password it was then. */
    private final Map<String, Long> passwordSetAt = new HashMap<>();
    private final Map<String, String> passwordSeen = new HashMap<>();
    /** The categories each user has picked, in the order picked. */
    private final Map<String, List<String>> chosenCategories = new HashMap<>();
    /** The profile answers each user gave on the onboarding pages. */
    private final Map<String, JsonObject> profiles = new HashMap<>();
    /** The catalogue's courses ("catalogue" in data.json), offered by category. */
    private final JsonArray catalogue;
    /** Each user's answers to the personalisation steps, by question type. */
    private final Map<String, JsonObject> personalisation = new HashMap<>();

    private OnboardingEndpoints(BackendData data, JsonObject root) {
        this.data = data;
        JsonObject policy = root.getAsJsonObject("passwordPolicy");
        maxAgeDays = policy.get("maxAgeDays").getAsInt();
        warnDays = policy.get("warnDays").getAsInt();
        categories = root.getAsJsonArray("catalogueCategories");
        questions = root.getAsJsonArray("onboardingQuestions");
        catalogue = root.getAsJsonArray("catalogue");
        long now = System.currentTimeMillis();
        for (JsonElement element : root.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            int age = user.has("passwordAgeDays") ? user.get("passwordAgeDays").getAsInt() : 0;
            String id = user.get("id").getAsString();
            passwordSetAt.put(id, now - age * DAY_MS);
            passwordSeen.put(id, data.findById(id).password);
        }
    }

    private static final Map<BackendServer, OnboardingEndpoints> BY_SERVER = new java.util.WeakHashMap<>();

    static void register(BackendServer server) {
        InputStream in = OnboardingEndpoints.class.getResourceAsStream("/backend/data.json");
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        OnboardingEndpoints e = new OnboardingEndpoints(server.data(), root);
        server.register(LOOPER, "POST", "get-password-status", e::passwordStatus);
        server.register(LOOPER, "POST", "get-onboarding-recommendations", e::onboardingRecommendations);
        server.register(LOOPER, "POST", "save-recommended-categories", e::saveCategories);
        server.register(LOOPER, "POST", "update-onboarding-details", e::onboardingDetails);
        server.register(LOOPER, "POST", "save-course-personalisation", e::savePersonalisation);
        server.register(LOOPER, "POST", "get-recommended-courses", e::recommendedCourses);
        server.register(LOOPER, "POST", "get-course-personalisation", e::personalisationAnswers);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, e);
        }
    }

    /** The endpoints of a running server (for the categories its users picked). */
    public static OnboardingEndpoints of(BackendServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    /**
     * The sign-in's refusal for a user whose password has expired (status -1, isPasswordExpired and
     * the title the app shows), or null while it is valid.
     */
    JsonObject expiredPassword(BackendData.User user) {
        if (maxAgeDays - passwordAgeDays(user) > 0) {
            return null;
        }
        JsonObject answer = BackendServer.fail("Passwords last " + maxAgeDays + " days. Set a new one to sign in.");
        answer.addProperty("isPasswordExpired", true);
        answer.addProperty("title", "Your password has expired");
        return answer;
    }

    /** Days since the user's password was set; a password changed since the last look counts from now. */
    private synchronized long passwordAgeDays(BackendData.User user) {
        String seen = passwordSeen.putIfAbsent(user.id, user.password);
        if (seen != null && !seen.equals(user.password)) {
            passwordSeen.put(user.id, user.password);
            passwordSetAt.put(user.id, System.currentTimeMillis());
        }
        long setAt = passwordSetAt.getOrDefault(user.id, System.currentTimeMillis());
        return (System.currentTimeMillis() - setAt) / DAY_MS;
    }

    /**
     * Params userId, serverAccessKey. data.daysLeft until the password expires, isExpired,
     * isExpiringSoon (within the policy's warning days) and the message the app shows for either.
     */
    private JsonObject passwordStatus(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
        if (user == null) {
            return invalidSession();
        }
        long daysLeft = maxAgeDays - passwordAgeDays(user);
        JsonObject status = new JsonObject();
        status.addProperty("daysLeft", daysLeft);
        status.addProperty("isExpired", daysLeft <= 0);
        status.addProperty("isExpiringSoon", daysLeft > 0 && daysLeft <= warnDays);
        if (daysLeft <= 0) {
            status.addProperty("title", "Your password has expired");
            status.addProperty("description", "Passwords last " + maxAgeDays + " days. Sign in again and set a new one.");
        } else if (daysLeft <= warnDays) {
            status.addProperty("message", "Your password expires in " + daysLeft + (daysLeft == 1 ? " day" : " days")
                    + ". Change it now to keep your account safe.");
        }
        JsonObject answer = ok(daysLeft <= 0 ? "Password expired" : "Password valid for " + daysLeft + " days");
        answer.add("data", status);
        return answer;
    }

    /**
     * Params userId, serverAccessKey. data: the onboarding questions; each "categories" question
     * offers the catalogue's active categories, those the user picked before first, then by the
     * number of courses.
     */
    private JsonObject onboardingRecommendations(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
        if (user == null) {
            return invalidSession();
        }
        List<String> chosen = chosenCategories(user.id);
        List<JsonObject> active = new ArrayList<>();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("active").getAsBoolean()) {
                active.add(category);
            }
        }
        active.sort((a, b) -> {
            int ia = chosen.indexOf(a.get("name").getAsString());
            int ib = chosen.indexOf(b.get("name").getAsString());
            if ((ia >= 0) != (ib >= 0)) return ia >= 0 ? -1 : 1;
            if (ia >= 0) return Integer.compare(ia, ib);
            return Integer.compare(b.get("courses").getAsInt(), a.get("courses").getAsInt());
        });
        JsonArray out = new JsonArray();
        for (JsonElement element : questions) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            if ("categories".equals(question.get("questionType").getAsString())) {
                JsonArray names = new JsonArray();
                for (JsonObject category : active) {
                    names.add(category.get("name").getAsString());
                }
                question.add("categories", names);
                question.addProperty("max", Math.min(question.get("max").getAsInt(), names.size()));
            }
            out.add(question);
        }
        JsonObject answer = ok(out.size() + " onboarding questions");
        answer.add("data", out);
        return answer;
    }

    /** Params userId, serverAccessKey, categories (comma-separated names). Unknown names are refused. */
    private JsonObject saveCategories(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
        if (user == null) {
            return invalidSession();
        }
        List<String> picked = new ArrayList<>();
        for (String name : p.getOrDefault("categories", "").split(",")) {
            String trimmed = name.trim();
            if (trimmed.isEmpty()) continue;
            boolean known = false;
            for (JsonElement element : categories) {
                known |= element.getAsJsonObject().get("name").getAsString().equals(trimmed);
            }
            if (!known) {
                return BackendServer.fail("Unknown category '" + trimmed + "'");
            }
            picked.add(trimmed);
        }
        synchronized (this) {
            chosenCategories.put(user.id, picked);
        }
        JsonObject answer = ok("Saved " + picked.size() + " categories");
        answer.add("data", JsonParser.parseString(new com.google.gson.Gson().toJson(picked)));
        return answer;
    }

    /**
     * Params userId, serverAccessKey, firstName, lastName, experience, goal, weeklyHours. A first
     * name is required; the name replaces the account's, and the answers are kept as its profile.
     */
    private JsonObject onboardingDetails(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
        if (user == null) {
            return invalidSession();
        }
        String firstName = p.getOrDefault("firstName", "").trim();
        if (firstName.isEmpty()) {
            return BackendServer.fail("Please enter your first name.");
        }
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"experience", "goal", "weeklyHours"}) {
            profile.addProperty(field, p.getOrDefault(field, ""));
        }
        synchronized (this) {
            user.name = (firstName + " " + p.getOrDefault("lastName", "").trim()).trim();
            user.profilePending = false;
            profiles.put(user.id, profile);
        }
        JsonObject answer = ok("Profile saved for " + user.name);
        answer.add("data", profile);
        return answer;
    }

    /**
     * Params userId, serverAccessKey, questionType, answers (comma-separated). The answers must be
     * between the question's min and max in number and among its choices; a "categories" answer
     * also becomes the user's picked categories.
     */
    private JsonObject savePersonalisation(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
        if (user == null) {
            return invalidSession();
        }
        String type = p.getOrDefault("questionType", "");
        JsonObject question = null;
        for (JsonElement element : onboardingRecommendations(p).getAsJsonArray("data")) {
            if (element.getAsJsonObject().get("questionType").getAsString().equals(type)) question = element.getAsJsonObject();
        }
        if (question == null) {
            return BackendServer.fail("Unknown question '" + type + "'");
        }
        JsonArray answers = new JsonArray();
        for (String answer : p.getOrDefault("answers", "").split(",")) {
            if (answer.trim().isEmpty()) continue;
            if (!question.getAsJsonArray("categories").contains(new com.google.gson.JsonPrimitive(answer.trim()))) {
                return BackendServer.fail("Unknown answer '" + answer.trim() + "'");
            }
            answers.add(answer.trim());
        }
        if (answers.size() < question.get("min").getAsInt() || answers.size() > question.get("max").getAsInt()) {
            return BackendServer.fail("Please pick " + question.get("min").getAsInt() + " to " + question.get("max").getAsInt() + ".");
        }
        synchronized (this) {
            personalisation.computeIfAbsent(user.id, id -> new JsonObject()).add(type, answers);
            if ("categories".equals(type)) {
                chosenCategories.put(user.id, new com.google.gson.Gson().fromJson(answers, List.class));
            }
        }
        JsonObject answer = ok("Saved " + answers.size() + " answers");
        answer.add("data", answers);
        return answer;
    }

    /**
     * Params userId, serverAccessKey, categories (optional, comma-separated: saved as the user's
     * picks first). data: the catalogue's courses in the user's picked categories, in the order
     * picked, the better rated first within one.
     */
    private JsonObject recommendedCourses(Map<String, String> p) {
        if (!p.getOrDefault("categories", "").isEmpty()) {
            JsonObject saved = saveCategories(p);
            if (saved.get("status").getAsInt() != 200) return saved;
        }
        BackendData.User user = data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
        if (user == null) {
            return invalidSession();
        }
        List<String> chosen = chosenCategories(user.id);
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement element : catalogue) {
            if (chosen.contains(element.getAsJsonObject().get("categoryName").getAsString())) courses.add(element.getAsJsonObject());
        }
        courses.sort((a, b) -> {
            int byCategory = Integer.compare(chosen.indexOf(a.get("categoryName").getAsString()), chosen.indexOf(b.get("categoryName").getAsString()));
            return byCategory != 0 ? byCategory : Double.compare(b.get("rating").getAsDouble(), a.get("rating").getAsDouble());
        });
        JsonArray out = new JsonArray();
        courses.forEach(out::add);
        JsonObject answer = ok(out.size() + " recommended courses");
        answer.add("data", out);
        return answer;
    }

    /** Params userId, serverAccessKey. data: the user's answers to the personalisation steps, by question type. */
    private synchronized JsonObject personalisationAnswers(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
        if (user == null) {
            return invalidSession();
        }
        JsonObject answer = ok("Personalisation answers");
        answer.add("data", personalisation.getOrDefault(user.id, new JsonObject()).deepCopy());
        return answer;
    }

    /** The profile answers the user gave, or null. */
    public synchronized JsonObject profile(String userId) {
        return profiles.get(userId);
    }

    /** The user's picked categories. */
    public synchronized List<String> chosenCategories(String userId) {
        return new ArrayList<>(chosenCategories.getOrDefault(userId, new ArrayList<>()));
    }
}
