// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the legacy study
// plan, refer-and-earn data, contact-us queries and the ongoing support ticket. It is not the real
// server.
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

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The legacy screens' study plan (weekly hours and the completion estimate), refer-and-earn share
 * data, contact-us info and queries, and the signed-in user's ongoing support ticket with its
 * messages and image attachments. Kept in memory from the "studyPlans", "referral", "callSupport",
 * "dropQueries", "supportConversations", "countries" and "courses" parts of data.json; writes
 * change them for later calls.
 */
public class LegacySupportEndpoints {
    private final BackendData data;
    private final JsonObject studyPlans;
    private final JsonObject referral;
    private final JsonObject callSupport;
    private final JsonArray dropQueries;
    private final JsonObject conversations;
    private final JsonArray countries;
    private final JsonArray courses;
    private int nextAttachmentId = 9001;

    private LegacySupportEndpoints(BackendData data, JsonObject root) {
        this.data = data;
        studyPlans = root.getAsJsonObject("studyPlans");
        referral = root.getAsJsonObject("referral");
        callSupport = root.getAsJsonObject("callSupport");
        dropQueries = root.getAsJsonArray("dropQueries");
        conversations = root.getAsJsonObject("supportConversations");
        countries = root.getAsJsonArray("countries");
        courses = root.getAsJsonArray("courses");
    }

    static void register(BackendServer server) {
        InputStream in = LegacySupportEndpoints.class.getResourceAsStream("/backend/data.json");
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        LegacySupportEndpoints e = new LegacySupportEndpoints(server.data(), root);
        server.register(LOOPER, "POST", "fetch-study-plan-data", e::fetchStudyPlan);
        server.register(LOOPER, "POST", "save-study-plan-data", e::saveStudyPlan);
        server.register(FRONTEND, "POST", "referAndEarnData", e::referAndEarn);
        server.register(FRONTEND, "POST", "infoForDropQueryCallUs", e::callUsInfo);
        server.register(FRONTEND, "POST", "submitForDropQuery", e::submitQuery);
        server.register(FRONTEND, "POST", "getOngoingTicket", e::ongoingTicket);
        server.register(FRONTEND, "POST", "updateOngoingTicket", e::updateTicket);
        instances.put(server, e);
    }

    private static final Map<BackendServer, LegacySupportEndpoints> instances = new java.util.WeakHashMap<>();

    /** The endpoints of a running server, for tests that read what the app sent. */
    public static synchronized LegacySupportEndpoints of(BackendServer server) {
        return instances.get(server);
    }

    /** The contact-us queries received so far, oldest first. */
    public synchronized JsonArray dropQueries() {
        return dropQueries.deepCopy();
    }

    private BackendData.User user(Map<String, String> p) {
        return data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
    }

    /**
     * The user's weekly hours (3 when never set); when courses remain, canEstimateDate is 1 and
     * timeForCompletion their remaining time in seconds.
     */
    private synchronized JsonObject fetchStudyPlan(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject plan = studyPlans.has(user.id) ? studyPlans.getAsJsonObject(user.id) : new JsonObject();
        int hours = plan.has("studyPlanHours") ? plan.get("studyPlanHours").getAsInt() : 3;
        int remaining = plan.has("remainingCourseHours") ? plan.get("remainingCourseHours").getAsInt() : 0;
        JsonObject result = new JsonObject();
        result.addProperty("studyPlanHours", hours);
        result.addProperty("canEstimateDate", remaining > 0 ? 1 : 0);
        result.addProperty("timeForCompletion", remaining * 3600);
        JsonObject answer = ok("Study plan of " + hours + " hours a week");
        answer.add("data", result);
        return answer;
    }

    /** Params studyPlanHours (1 to 28, the hours the screen offers). */
    private synchronized JsonObject saveStudyPlan(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        int hours;
        try {
            hours = Integer.parseInt(p.getOrDefault("studyPlanHours", ""));
        } catch (NumberFormatException e) {
            return fail("studyPlanHours must be a number of hours.");
        }
        if (hours < 1 || hours > 28) {
            return fail("Choose between 1 and 28 hours a week.");
        }
        if (!studyPlans.has(user.id)) {
            studyPlans.add(user.id, new JsonObject());
        }
        studyPlans.getAsJsonObject(user.id).addProperty("studyPlanHours", hours);
        return ok("Study plan saved.");
    }

    /**
     * Params email, name, countryId. The referral link carries the account's id; the reward is the
     * one of the country, or the default one.
     */
    private synchronized JsonObject referAndEarn(Map<String, String> p) {
        BackendData.User user = data.findByEmail(p.getOrDefault("email", ""));
        if (user == null) {
            return fail("No account with this e-mail address.");
        }
        JsonObject rewards = referral.getAsJsonObject("rewards");
        String countryId = p.getOrDefault("countryId", "");
        String reward = rewards.has(countryId) ? rewards.get(countryId).getAsString() : referral.get("defaultReward").getAsString();
        String url = referral.get("baseUrl").getAsString() + "R" + user.id;
        String name = p.getOrDefault("name", "").isEmpty() ? user.name : p.get("name");
        JsonObject answer = ok("Referral data");
        answer.addProperty("url", url);
        answer.addProperty("titleMessage", name + " invites you to learn online");
        answer.addProperty("descriptionMessage", "Sign up with this link and get " + reward + " off your first course.");
        answer.addProperty("twitterText", "Learning online with " + url);
        answer.addProperty("awardText", "Earn " + reward + " for every friend who enrols");
        answer.addProperty("descriptionText", "Share your link. When a friend enrols in a paid course, you both get " + reward + ".");
        return answer;
    }

    /** Params countryId: the active countries, the courses and the call-support number of that country. */
    private synchronized JsonObject callUsInfo(Map<String, String> p) {
        JsonArray countryData = new JsonArray();
        for (JsonElement element : countries) {
            JsonObject country = element.getAsJsonObject();
            if (!"1".equals(country.get("status").getAsString())) continue;
            JsonObject row = new JsonObject();
            row.addProperty("countryId", Integer.parseInt(country.get("country_id").getAsString()));
            row.addProperty("countryName", country.get("name").getAsString());
            row.addProperty("countryCode", country.get("country_code").getAsString());
            row.addProperty("callingCode", country.get("callingCode").getAsString());
            countryData.add(row);
        }
        JsonArray coursesData = new JsonArray();
        for (JsonElement element : courses) {
            JsonObject course = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", course.get("id").getAsInt());
            row.addProperty("fullname", course.get("name").getAsString());
            coursesData.add(row);
        }
        String countryId = p.getOrDefault("countryId", "");
        JsonObject number = callSupport.has(countryId) ? callSupport.getAsJsonObject(countryId) : callSupport.getAsJsonObject("default");
        JsonObject result = new JsonObject();
        result.add("coursesData", coursesData);
        result.add("countryData", countryData);
        result.addProperty("callbackNumber", number.get("number").getAsString());
        result.addProperty("callbackDisplayNumber", number.get("display").getAsString());
        result.addProperty("rawFlagData", number.get("flag").getAsString());
        JsonObject answer = ok(countryData.size() + " countries, " + coursesData.size() + " courses");
        answer.add("data", result);
        return answer;
    }

    /** Params name, email, phone, countryId, courseId, query and the form's details: stored as received. */
    private synchronized JsonObject submitQuery(Map<String, String> p) {
        for (String required : new String[]{"name", "email", "phone"}) {
            if (p.getOrDefault(required, "").trim().isEmpty()) {
                return fail("Please enter your " + required + ".");
            }
        }
        if (!p.get("email").contains("@")) {
            return fail("Please enter a valid e-mail address.");
        }
        JsonObject query = new JsonObject();
        for (Map.Entry<String, String> entry : p.entrySet()) {
            query.addProperty(entry.getKey(), entry.getValue());
        }
        dropQueries.add(query);
        return ok("Thank you, our team will get in touch with you.");
    }

    /**
     * The user's ongoing ticket as the legacy support screen reads it: basic_details and
     * conversation_details; status -1 with defaultMsg when the user has none yet.
     */
    private synchronized JsonObject ongoingTicket(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject ticket = conversations.has(user.id) ? conversations.getAsJsonObject(user.id) : null;
        if (ticket == null) {
            JsonObject answer = fail("No ongoing ticket");
            answer.addProperty("defaultMsg", "Hi " + user.name + ", how can we help you? Type your query below.");
            return answer;
        }
        JsonObject basic = new JsonObject();
        basic.addProperty("display_id", ticket.get("displayId").getAsString());
        basic.addProperty("created_at", ticket.get("createdAt").getAsString());
        basic.addProperty("subject", ticket.get("subject").getAsString());
        basic.addProperty("status_name", ticket.get("status").getAsString());
        JsonArray conversation = new JsonArray();
        for (JsonElement element : ticket.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            boolean attachment = message.has("attId");
            row.addProperty("isAttachment", attachment ? 1 : 0);
            if (attachment) {
                row.addProperty("attId", message.get("attId").getAsString());
                row.addProperty("contentType", message.get("contentType").getAsString());
            } else {
                row.addProperty("body", message.get("body").getAsString());
                row.addProperty("isResponse", message.get("isResponse").getAsInt());
            }
            row.addProperty("created_date", message.get("created").getAsString());
            conversation.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("basic_details", basic);
        result.add("conversation_details", conversation);
        JsonObject answer = ok("Ticket " + ticket.get("displayId").getAsString());
        answer.add("data", result);
        return answer;
    }

    /**
     * Params description, and for an image img (base64), fileName and fileExt. Adds the message to
     * the ongoing ticket, opening one with the first message as its subject when there is none.
     */
    private synchronized JsonObject updateTicket(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        String description = p.getOrDefault("description", "").trim();
        String image = p.getOrDefault("img", "");
        if (description.isEmpty() && image.isEmpty()) {
            return fail("Type a message or attach an image.");
        }
        String created = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
        if (!conversations.has(user.id)) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("displayId", "SR-" + (7000 + conversations.size() + 1));
            ticket.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
            ticket.addProperty("subject", description);
            ticket.addProperty("status", "Open");
            ticket.add("messages", new JsonArray());
            conversations.add(user.id, ticket);
        }
        JsonObject message = new JsonObject();
        if (image.isEmpty()) {
            message.addProperty("body", description);
            message.addProperty("isResponse", 0);
        } else {
            String ext = p.getOrDefault("fileExt", "png").toLowerCase(Locale.US);
            if (!ext.matches("png|jpe?g|gif")) {
                return fail("Only images can be attached.");
            }
            message.addProperty("attId", Integer.toString(nextAttachmentId++));
            message.addProperty("contentType", "image/" + (ext.equals("jpg") ? "jpeg" : ext));
            message.addProperty("fileName", p.getOrDefault("fileName", ""));
            message.addProperty("size", image.length());
        }
        message.addProperty("created", created);
        conversations.getAsJsonObject(user.id).getAsJsonArray("messages").add(message);
        return ok("Conversation saved.");
    }
}
