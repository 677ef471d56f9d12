// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the help-and-support
// tickets and the account's phone and e-mail verification. It is not the real server.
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
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Support tickets (query types, a user's list, one ticket's thread, replies, new tickets with
 * image attachments and a calling code) and the verification of the account's phone number and
 * e-mail by a one-time code. Tickets and verified contacts are kept in memory from the "tickets",
 * "ticketQueryTypes" and "verifiedContacts" parts of data.json; writes change them for later calls.
 */
public class Issue19Endpoints {
    /** Limits the app's ticket form keeps to: at most 5 images, each below 5 000 000 bytes. */
    static final int MAX_ATTACHMENTS = 5;
    static final int MAX_IMAGE_SIZE = 5000000;

    private final BackendData data;
    private final JsonArray queryTypes;
    private final JsonArray tickets;
    /** Per user: {"phone": ..., "phoneVerified": bool, "emailVerified": bool}. */
    private final JsonObject contacts;
    /** Per user and channel ("101/phone"): the code last sent and what it verifies. */
    private final Map<String, String[]> pendingCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Issue19Endpoints(BackendData data, JsonObject root) {
        this.data = data;
        queryTypes = root.getAsJsonArray("ticketQueryTypes");
        tickets = root.getAsJsonArray("tickets");
        contacts = root.getAsJsonObject("verifiedContacts");
    }

    static void register(BackendServer server) {
        InputStream in = Issue19Endpoints.class.getResourceAsStream("/backend/data.json");
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        Issue19Endpoints e = new Issue19Endpoints(server.data(), root);
        server.register(LOOPER, "GET", "support-query-types", e::queryTypes);
        server.register(LOOPER, "GET", "support-tickets", e::ticketList);
        server.register(LOOPER, "GET", "support-ticket-details", e::ticketDetails);
        server.register(LOOPER, "POST", "support-ticket-reply", e::reply);
        server.register(LOOPER, "POST", "support-ticket-create", e::create);
        server.register(LOOPER, "GET", "account-contacts", e::accountContacts);
        server.register(LOOPER, "POST", "send-verification-code", e::sendCode);
        server.register(LOOPER, "POST", "verify-code", e::verifyCode);
        lastInstance = e;
    }

    /** The endpoints of the server started last (tests read the code "sent" by SMS or e-mail). */
    static Issue19Endpoints lastInstance;

    /** The code last sent to the user on channel "phone" or "email", or null. */
    public static synchronized String sentCode(String userId, String channel) {
        String[] pending = lastInstance == null ? null : lastInstance.pendingCodes.get(userId + "/" + channel);
        return pending == null ? null : pending[0];
    }

    private BackendData.User user(Map<String, String> p) {
        return data.checkSession(p.getOrDefault("userId", ""), p.getOrDefault("serverAccessKey", ""));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    /** The query types with their sub-queries and the sub-queries' further choices. */
    private synchronized JsonObject queryTypes(Map<String, String> p) {
        if (user(p) == null) return invalidSession();
        JsonObject answer = ok(queryTypes.size() + " query types");
        answer.add("data", queryTypes.deepCopy());
        return answer;
    }

    /** The user's tickets, newest change first: id, subject, status, last change and message count. */
    private synchronized JsonObject ticketList(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : tickets) {
            JsonObject ticket = element.getAsJsonObject();
            if (!user.id.equals(ticket.get("userId").getAsString())) continue;
            JsonArray thread = ticket.getAsJsonArray("thread");
            JsonObject row = new JsonObject();
            row.addProperty("ticketId", ticket.get("ticketId").getAsString());
            row.addProperty("subject", ticket.get("queryType").getAsString() + " - " + ticket.get("subQuery").getAsString());
            row.addProperty("status", ticket.get("status").getAsString());
            row.addProperty("updatedAt", thread.get(thread.size() - 1).getAsJsonObject().get("time").getAsString());
            row.addProperty("messages", thread.size());
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("updatedAt").getAsString().compareTo(a.get("updatedAt").getAsString()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject answer = ok(list.size() + " tickets");
        answer.add("data", list);
        return answer;
    }

    private JsonObject findTicket(BackendData.User user, String ticketId) {
        for (JsonElement element : tickets) {
            JsonObject ticket = element.getAsJsonObject();
            if (ticket.get("ticketId").getAsString().equals(ticketId) && user.id.equals(ticket.get("userId").getAsString())) {
                return ticket;
            }
        }
        return null;
    }

    /** Param ticketId: the ticket with its whole thread (attachments by name and size). */
    private synchronized JsonObject ticketDetails(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject ticket = findTicket(user, p.getOrDefault("ticketId", ""));
        if (ticket == null) return fail("No ticket " + p.getOrDefault("ticketId", "") + " for this account.");
        JsonObject answer = ok("Ticket " + ticket.get("ticketId").getAsString());
        answer.add("data", ticket.deepCopy());
        return answer;
    }

    /**
     * Reads the attachments parameter, a JSON array of {name, data (base64)}; null (with the
     * reason in error[0]) when there are too many or one is too large or not an image.
     */
    private static JsonArray attachments(Map<String, String> p, String[] error) {
        JsonArray stored = new JsonArray();
        String text = p.getOrDefault("attachments", "");
        if (text.isEmpty()) return stored;
        JsonArray given = JsonParser.parseString(text).getAsJsonArray();
        if (given.size() > MAX_ATTACHMENTS) {
            error[0] = "At most " + MAX_ATTACHMENTS + " images can be attached.";
            return null;
        }
        for (JsonElement element : given) {
            JsonObject file = element.getAsJsonObject();
            byte[] bytes = Base64.getDecoder().decode(file.get("data").getAsString());
            String name = file.get("name").getAsString();
            if (bytes.length >= MAX_IMAGE_SIZE) {
                error[0] = name + " is too large; images must be below 5 MB.";
                return null;
            }
            if (!isImage(bytes)) {
                error[0] = name + " is not an image.";
                return null;
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("name", name);
            kept.addProperty("size", bytes.length);
            stored.add(kept);
        }
        return stored;
    }

    /** PNG, JPEG, GIF or WebP, by the file's first bytes. */
    private static boolean isImage(byte[] b) {
        return b.length > 3 && ((b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
                || (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8)
                || (b[0] == 'G' && b[1] == 'I' && b[2] == 'F')
                || (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P'));
    }

    private static JsonObject message(String from, String name, String text, JsonArray attachments) {
        JsonObject message = new JsonObject();
        message.addProperty("from", from);
        message.addProperty("name", name);
        message.addProperty("message", text);
        message.addProperty("time", now());
        message.add("attachments", attachments);
        return message;
    }

    /**
     * Params ticketId, message, attachments. Adds the user's message to the thread; a closed
     * ticket is reopened and waits for support again.
     */
    private synchronized JsonObject reply(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject ticket = findTicket(user, p.getOrDefault("ticketId", ""));
        if (ticket == null) return fail("No ticket " + p.getOrDefault("ticketId", "") + " for this account.");
        String text = p.getOrDefault("message", "").trim();
        String[] error = new String[1];
        JsonArray files = attachments(p, error);
        if (files == null) return fail(error[0]);
        if (text.isEmpty() && files.size() == 0) return fail("Please write a message or attach an image.");
        ticket.getAsJsonArray("thread").add(message("user", user.name, text, files));
        ticket.addProperty("status", "Awaiting support");
        JsonObject answer = ok("Your reply has been sent.");
        answer.add("data", ticket.deepCopy());
        return answer;
    }

    /**
     * Params queryType, subQuery, secondarySubQuery (when the sub-query has choices), description,
     * countryCode, phone, attachments. Opens a ticket with the user's description as its first
     * message.
     */
    private synchronized JsonObject create(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        String type = p.getOrDefault("queryType", "");
        String subQuery = p.getOrDefault("subQuery", "");
        String secondary = p.getOrDefault("secondarySubQuery", "");
        String description = p.getOrDefault("description", "").trim();
        JsonObject sub = null;
        for (JsonElement t : queryTypes) {
            if (!t.getAsJsonObject().get("queryType").getAsString().equals(type)) continue;
            for (JsonElement s : t.getAsJsonObject().getAsJsonArray("subQueries")) {
                if (s.getAsJsonObject().get("name").getAsString().equals(subQuery)) sub = s.getAsJsonObject();
            }
        }
        if (sub == null) return fail("Please choose the type of your query.");
        JsonArray choices = sub.getAsJsonArray("secondary");
        if (choices.size() > 0 && !choices.contains(new com.google.gson.JsonPrimitive(secondary))) {
            return fail("Please choose what your query is about.");
        }
        if (description.isEmpty()) return fail("Please describe your query.");
        String phone = p.getOrDefault("phone", "").trim();
        String code = p.getOrDefault("countryCode", "").trim();
        if (!phone.isEmpty() && !code.matches("\\+?\\d{1,4}")) return fail("Please choose your country code.");
        String[] error = new String[1];
        JsonArray files = attachments(p, error);
        if (files == null) return fail(error[0]);
        int maxId = 5000;
        for (JsonElement t : tickets) maxId = Math.max(maxId, t.getAsJsonObject().get("ticketId").getAsInt());
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketId", Integer.toString(maxId + 1));
        ticket.addProperty("userId", user.id);
        ticket.addProperty("queryType", type);
        ticket.addProperty("subQuery", subQuery);
        ticket.addProperty("secondarySubQuery", secondary);
        ticket.addProperty("status", "Open");
        ticket.addProperty("countryCode", code);
        ticket.addProperty("phone", phone);
        JsonArray thread = new JsonArray();
        thread.add(message("user", user.name, description, files));
        ticket.add("thread", thread);
        tickets.add(ticket);
        JsonObject answer = ok("Ticket " + (maxId + 1) + " has been created.");
        answer.addProperty("ticketId", Integer.toString(maxId + 1));
        return answer;
    }

    private JsonObject contactsOf(BackendData.User user) {
        JsonObject c = contacts.getAsJsonObject(user.id);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("phone", "");
            c.addProperty("phoneVerified", false);
            c.addProperty("emailVerified", false);
            contacts.add(user.id, c);
        }
        return c;
    }

    /** The account's e-mail and phone number and whether each is verified. */
    private synchronized JsonObject accountContacts(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        JsonObject c = contactsOf(user).deepCopy();
        c.addProperty("email", user.email);
        JsonObject answer = ok("Contacts of " + user.email);
        answer.add("data", c);
        return answer;
    }

    /**
     * Params channel ("phone" or "email"), and for the phone countryCode and phone. Sends (here:
     * prints) a new six-digit code; a code sent earlier on the channel stops working.
     */
    private synchronized JsonObject sendCode(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        String channel = p.getOrDefault("channel", "");
        String target;
        if ("phone".equals(channel)) {
            String phone = p.getOrDefault("phone", "").replaceAll("[\\s-]", "");
            String code = p.getOrDefault("countryCode", "").trim();
            if (!code.matches("\\+?\\d{1,4}") || !phone.matches("\\d{6,14}")) {
                return fail("Please enter a valid phone number with its country code.");
            }
            target = (code.startsWith("+") ? code : "+" + code) + " " + phone;
        } else if ("email".equals(channel)) {
            target = user.email;
        } else {
            return fail("Unknown channel '" + channel + "'");
        }
        String otp = String.format(Locale.US, "%06d", random.nextInt(1000000));
        pendingCodes.put(user.id + "/" + channel, new String[]{otp, target});
        System.out.println("[backend] verification code for " + target + ": " + otp);
        JsonObject answer = ok("A verification code has been sent to " + target + ".");
        answer.addProperty("sentTo", target);
        return answer;
    }

    /** Params channel, code. The right code marks the phone number (as sent) or e-mail verified. */
    private synchronized JsonObject verifyCode(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) return invalidSession();
        String channel = p.getOrDefault("channel", "");
        String[] pending = pendingCodes.get(user.id + "/" + channel);
        if (pending == null) return fail("Please request a verification code first.");
        if (!pending[0].equals(p.getOrDefault("code", "").trim())) return fail("The code you entered is incorrect.");
        pendingCodes.remove(user.id + "/" + channel);
        JsonObject c = contactsOf(user);
        if ("phone".equals(channel)) {
            c.addProperty("phone", pending[1]);
            c.addProperty("phoneVerified", true);
        } else {
            c.addProperty("emailVerified", true);
        }
        JsonObject answer = ok(pending[1] + " has been verified.");
        answer.add("data", c.deepCopy());
        return answer;
    }
}
