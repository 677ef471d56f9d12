// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the endpoints that
// the app's start and sign-in paths call. It is not the real server.
package backend;

import static backend.BackendServer.FRONTEND;
import static backend.BackendServer.LOOPER;
import static backend.BackendServer.fail;
import static backend.BackendServer.invalidSession;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

/**
 * App version, country list, sign-in, sign-up, social sign-in, forgot password, and the logout and
 * personalization logs. Each answer is computed from BackendData and the request parameters.
 */
public class StartEndpoints {
    private final BackendData data;
    /** The server these answer for; its password policy decides whether a sign-in's password has expired. */
    private BackendServer server;

    private StartEndpoints(BackendData data) {
        this.data = data;
    }

    static void register(BackendServer server) {
        StartEndpoints e = new StartEndpoints(server.data());
        e.server = server;
        server.register(FRONTEND, "POST", "getCurrentAppVersion", e::currentAppVersion);
        server.register(FRONTEND, "GET", "getCountryList", e::countryList);
        server.register(LOOPER, "POST", "sign-in", e::signIn);
        server.register(LOOPER, "POST", "sign-up", e::signUp);
        server.register(LOOPER, "POST", "g-link-sign-in", e::socialSignIn);
        server.register(LOOPER, "GET", "forgot-pwd", e::forgotPassword);
        server.register(LOOPER, "POST", "log-out-from-app", e::logOut);
        server.register(LOOPER, "POST", "log-data-for-personalization", e::personalizationLog);
        server.register(LOOPER, "POST", "change-password", e::changePassword);
    }

    /**
     * Params appType (default: app), version. data.version_code is the latest code, and
     * is_force_update is "1" when the caller's version (if it is one) is below the minimum
     * supported one.
     */
    private JsonObject currentAppVersion(Map<String, String> p) {
        String appType = p.getOrDefault("appType", p.getOrDefault("app", ""));
        JsonObject info = data.appVersion(appType);
        if (info == null) {
            return fail("No version information for app type '" + appType + "'");
        }
        String clientVersion = p.getOrDefault("version", "");
        boolean force = clientVersion.matches("\\d.*") && compareVersions(clientVersion, info.get("minVersionName").getAsString()) < 0;
        JsonObject version = new JsonObject();
        version.addProperty("version_code", info.get("versionCode").getAsString());
        version.addProperty("version_name", info.get("versionName").getAsString());
        version.addProperty("is_force_update", force ? "1" : "0");
        JsonObject answer = ok("Latest version is " + info.get("versionName").getAsString());
        answer.add("data", version);
        return answer;
    }

    /**
     * Optional param countryCode (ISO code). Returns the active countries (status "1") and, as
     * countryId/countryName, the one matching countryCode or else the default country.
     */
    private JsonObject countryList(Map<String, String> p) {
        String code = p.getOrDefault("countryCode", "");
        JsonArray active = new JsonArray();
        JsonObject chosen = null;
        for (JsonElement element : data.countries()) {
            JsonObject country = element.getAsJsonObject();
            if (!"1".equals(country.get("status").getAsString())) {
                continue;
            }
            active.add(country);
            boolean codeMatches = country.get("country_code").getAsString().equalsIgnoreCase(code);
            boolean isDefault = country.get("country_id").getAsString().equals(data.defaultCountryId());
            if (codeMatches || (chosen == null && isDefault)) {
                chosen = country;
            }
        }
        JsonObject answer = ok(active.size() + " countries");
        answer.add("countries", active);
        if (chosen != null) {
            answer.addProperty("countryId", chosen.get("country_id").getAsString());
            answer.addProperty("countryName", chosen.get("name").getAsString());
        }
        return answer;
    }

    /**
     * Params email, password. Success gives the profile with a fresh serverAccessKey, which ends
     * any older session of that user; an expired password is refused until it is changed.
     */
    private JsonObject signIn(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        String password = p.getOrDefault("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            return fail("Please enter your e-mail and password.");
        }
        BackendData.User user = data.findByEmail(email);
        if (user == null || user.password == null || !user.password.equals(password)) {
            return fail("The e-mail or password you entered is incorrect.");
        }
        JsonObject expired = OnboardingEndpoints.of(server).expiredPassword(user);
        if (expired != null) {
            return expired;
        }
        return profileAnswer(user, "Logged in as " + user.email);
    }

    /**
     * Params email, userPassword, firstName, lastName. A new e-mail creates the account and signs
     * it in (signInData); a known e-mail is refused with status -1.
     */
    private JsonObject signUp(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        String password = p.getOrDefault("userPassword", "");
        String firstName = p.getOrDefault("firstName", "").trim();
        String name = (firstName + " " + p.getOrDefault("lastName", "")).trim();
        if (!email.contains("@") || password.isEmpty() || firstName.isEmpty()) {
            return fail("Please enter your name, a valid e-mail and a password.");
        }
        if (data.findByEmail(email) != null) {
            return fail("An account with " + email + " already exists. Please sign in.");
        }
        BackendData.User user = data.addUser(email, password, name);
        JsonObject answer = ok("Welcome, " + firstName + "! Your account has been created.");
        answer.add("signInData", profileAnswer(user, "Logged in as " + user.email));
        return answer;
    }

    /**
     * Params email, firstName, lastName (spaces sent as "%20"), source. Signs in the account with
     * that e-mail, creating it (without a password) when it is new.
     */
    private JsonObject socialSignIn(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        String source = p.getOrDefault("source", "social");
        if (!email.contains("@")) {
            return fail("Could not sign in with " + source + ": no e-mail address was given.");
        }
        BackendData.User user = data.findByEmail(email);
        if (user == null) {
            String name = (p.getOrDefault("firstName", "") + " " + p.getOrDefault("lastName", "")).replace("%20", " ").trim();
            user = data.addUser(email, null, name.isEmpty() ? email : name);
        }
        return profileAnswer(user, "Logged in with " + source + " as " + user.email);
    }

    /**
     * GET forgot-pwd/email/URL-ENCODED-EMAIL (or ?email=). Status 200 when the e-mail has an
     * account, -1 otherwise.
     */
    private JsonObject forgotPassword(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        if (data.findByEmail(email) == null) {
            return fail("No account is registered with " + (email.isEmpty() ? "that e-mail" : email) + ".");
        }
        return ok("Password reset instructions have been sent to " + email + ".");
    }

    /**
     * Params userId, serverAccessKey, data (JSON, optional). Stores the log and ends the session,
     * so the key stops working.
     */
    private JsonObject logOut(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        JsonElement log = parseJson(p.get("data"));
        int total = data.addLogs(user, null, List.of(log != null ? log : new JsonObject()));
        data.endSession(user);
        return logAnswer("Logged out.", 1, total);
    }

    /**
     * Params userId, serverAccessKey, deviceId, data (JSON array of events). With an empty
     * userId the events are kept for the device; otherwise the session must be valid.
     */
    private JsonObject personalizationLog(Map<String, String> p) {
        String userId = p.getOrDefault("userId", "");
        BackendData.User user = userId.isEmpty() ? null : data.checkSession(userId, p.get("serverAccessKey"));
        if (!userId.isEmpty() && user == null) {
            return invalidSession();
        }
        JsonElement events = parseJson(p.get("data"));
        if (events == null || !events.isJsonArray()) {
            return fail("Parameter data must be a JSON array of events.");
        }
        int total = data.addLogs(user, p.get("deviceId"), events.getAsJsonArray());
        int saved = events.getAsJsonArray().size();
        return logAnswer(saved + " events saved.", saved, total);
    }

    /**
     * The shape ProfileResponse reads: status, msg and data with userId, serverAccessKey,
     * enrolledCourse, the affiliate fields (with the partner site's cookie), userName and displayName.
     */
    private JsonObject profileAnswer(BackendData.User user, String msg) {
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", user.id);
        profile.addProperty("serverAccessKey", data.newAccessKey(user));
        profile.addProperty("enrolledCourse", user.enrolledCourses);
        profile.addProperty("isAffiliateUser", user.affiliateId > 0 ? 1 : 0);
        profile.addProperty("affiliateId", user.affiliateId);
        profile.addProperty("affiliateName", nonNull(user.affiliateName));
        profile.addProperty("affiliateLogoUrl", nonNull(user.affiliateLogoUrl));
        profile.addProperty("affiliateCoursePageMessage", nonNull(user.affiliateCoursePageMessage));
        if (user.partnerDomain != null) {
            // The partner site's session for this sign-in, which the partner web view sets.
            JsonObject cookie = new JsonObject();
            cookie.addProperty("domain", user.partnerDomain);
            cookie.addProperty("name", "sid");
            cookie.addProperty("value", user.accessKey);
            cookie.addProperty("path", "/");
            profile.add("partnerCookie", cookie);
        }
        profile.addProperty("userName", user.name);
        profile.addProperty("displayName", user.name.split("\\s+")[0]);
        profile.addProperty("onboardingCompleted", !user.profilePending);
        JsonObject answer = ok(msg);
        answer.add("data", profile);
        return answer;
    }

    private static JsonObject logAnswer(String msg, int saved, int total) {
        JsonObject counts = new JsonObject();
        counts.addProperty("saved", saved);
        counts.addProperty("total", total);
        JsonObject answer = ok(msg);
        answer.add("data", counts);
        return answer;
    }

    /** The parsed value, or null when text is missing or not JSON. */
    private static JsonElement parseJson(String text) {
        try {
            return text == null ? null : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Compares dotted versions numerically ("3.10" is above "3.9"); non-digits count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(number(x, i), number(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Params email (or the signed-in userId), currentPassword, newPassword. The current password
     * must match and the new one have at least 6 characters and differ from it.
     */
    private JsonObject changePassword(Map<String, String> p) {
        String email = p.getOrDefault("email", "").trim();
        BackendData.User user = email.isEmpty() ? data.findById(p.getOrDefault("userId", "")) : data.findByEmail(email);
        String current = p.getOrDefault("currentPassword", "");
        String next = p.getOrDefault("newPassword", "");
        if (user == null || user.password == null || !user.password.equals(current)) {
            return fail("The current password you entered is incorrect.");
        }
        if (next.length() < 6 || next.equals(current)) {
            return fail("The new password must have at least 6 characters and differ from the current one.");
        }
        data.setPassword(user, next);
        JsonObject answer = ok("Password updated successfully");
        answer.addProperty("navigation", "GO_BACK");
        return answer;
    }
}
