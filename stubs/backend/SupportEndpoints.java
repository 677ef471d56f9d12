// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the help-and-support
// tickets, the account's phone and e-mail verification and the free resources. It is not the real server.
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
public class SupportEndpoints {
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

    private SupportEndpoints(BackendData data, JsonObject root) {
        this.data = data;
        queryTypes = root.getAsJsonArray("ticketQueryTypes");
        tickets = root.getAsJsonArray("tickets");
        contacts = root.getAsJsonObject("verifiedContacts");
        frs = root.getAsJsonArray("frsResources");
        registrations = root.getAsJsonArray("frsWebinarRegistrations");
    }

    static void register(BackendServer server, com.sun.net.httpserver.HttpServer http) {
        InputStream in = SupportEndpoints.class.getResourceAsStream("/backend/data.json");
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        SupportEndpoints e = new SupportEndpoints(server.data(), root);
        server.register(LOOPER, "GET", "support-query-types", e::queryTypes);
        server.register(LOOPER, "GET", "support-tickets", e::ticketList);
        server.register(LOOPER, "GET", "support-ticket-details", e::ticketDetails);
        server.register(LOOPER, "POST", "support-ticket-reply", e::reply);
        server.register(LOOPER, "POST", "support-ticket-create", e::create);
        server.register(LOOPER, "GET", "account-contacts", e::accountContacts);
        server.register(LOOPER, "POST", "send-verification-code", e::sendCode);
        server.register(LOOPER, "POST", "verify-code", e::verifyCode);
        server.register(LOOPER, "GET", "frs-resources", e::frsResources);
        server.register(LOOPER, "GET", "frs-popular", e::frsPopular);
        server.register(LOOPER, "GET", "frs-details", e::frsDetails);
        server.register(LOOPER, "POST", "frs-webinar-register", e::registerWebinar);
        http.createContext("/frs-files/", e::frsFile);
        e.port = server.port();
        lastInstance = e;
    }

    /** The endpoints of the server started last (tests read the code "sent" by SMS or e-mail). */
    static SupportEndpoints lastInstance;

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

    // ---- free resources: articles, e-books and webinars (data.json "frsResources", "frsWebinarRegistrations") ----

    /** Free resources shown per page of the list. */
    static final int FRS_PAGE_SIZE = 4;
    private final JsonArray frs;
    private final JsonArray registrations;
    private int port;

    /** The webinar's registrations (tests read what the form sent). */
    public static synchronized List<JsonObject> webinarRegistrations(String webinarId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement r : lastInstance.registrations) {
            if (r.getAsJsonObject().get("webinarId").getAsString().equals(webinarId)) list.add(r.getAsJsonObject());
        }
        return list;
    }

    private JsonObject findFrs(String key) {
        for (JsonElement element : frs) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("id").getAsString().equals(key) || item.get("slug").getAsString().equals(key)) return item;
        }
        return null;
    }

    /** The list row of a resource; a webinar tells whether the signed-in user (if any) registered. */
    private JsonObject row(JsonObject item, BackendData.User user) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "slug", "type", "categoryId", "title", "topic", "views"}) row.add(key, item.get(key));
        if (item.has("startTime")) row.add("startTime", item.get("startTime"));
        row.addProperty("registered", user != null && isRegistered(item.get("id").getAsString(), user.email));
        return row;
    }

    private boolean isRegistered(String webinarId, String email) {
        for (JsonElement r : registrations) {
            JsonObject o = r.getAsJsonObject();
            if (o.get("webinarId").getAsString().equals(webinarId) && o.get("email").getAsString().equalsIgnoreCase(email)) return true;
        }
        return false;
    }

    /** Params type, categoryId (-1: all), page (from 1): one page of the resources, with isLastPage. */
    private synchronized JsonObject frsResources(Map<String, String> p) {
        String type = p.getOrDefault("type", "article");
        int category = Integer.parseInt(p.getOrDefault("categoryId", "-1"));
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : frs) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("type").getAsString().equals(type) && (category < 0 || item.get("categoryId").getAsInt() == category)) all.add(item);
        }
        JsonArray items = new JsonArray();
        int from = (page - 1) * FRS_PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + FRS_PAGE_SIZE); i++) items.add(row(all.get(i), user(p)));
        JsonObject answer = ok(items.size() + " resources");
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("page", page);
        d.addProperty("isLastPage", from + FRS_PAGE_SIZE >= all.size());
        answer.add("data", d);
        return answer;
    }

    /** Param type: the five most read resources of the type, most read first. */
    private synchronized JsonObject frsPopular(Map<String, String> p) {
        String type = p.getOrDefault("type", "article");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : frs) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type)) all.add(element.getAsJsonObject());
        }
        all.sort((a, b) -> b.get("views").getAsInt() - a.get("views").getAsInt());
        JsonArray items = new JsonArray();
        for (int i = 0; i < Math.min(5, all.size()); i++) items.add(row(all.get(i), user(p)));
        JsonObject answer = ok(items.size() + " popular resources");
        answer.add("data", items);
        return answer;
    }

    /**
     * Param id (an id or slug): the resource with the address of its page (an e-book also its PDF,
     * a webinar its start in epoch milliseconds); each read counts as a view.
     */
    private synchronized JsonObject frsDetails(Map<String, String> p) {
        JsonObject item = findFrs(p.getOrDefault("id", ""));
        if (item == null) return fail("This resource is no longer available.");
        item.addProperty("views", item.get("views").getAsInt() + 1);
        JsonObject d = row(item, user(p));
        String base = "http://localhost:" + port + "/frs-files/" + item.get("slug").getAsString();
        d.addProperty("url", base + ".html");
        if ("ebook".equals(item.get("type").getAsString())) d.addProperty("pdfUrl", base + ".pdf");
        if (item.has("startTime")) d.addProperty("startMillis", java.time.Instant.parse(item.get("startTime").getAsString()).toEpochMilli());
        if (item.has("related") && findFrs(item.get("related").getAsString()) != null) d.add("related", row(findFrs(item.get("related").getAsString()), null));
        JsonObject answer = ok(item.get("title").getAsString());
        answer.add("data", d);
        return answer;
    }

    /** Params webinarId, name, email, countryCode, phone: stores the registration once per e-mail. */
    private synchronized JsonObject registerWebinar(Map<String, String> p) {
        JsonObject item = findFrs(p.getOrDefault("webinarId", ""));
        if (item == null || !"webinar".equals(item.get("type").getAsString())) return fail("This webinar is no longer available.");
        String name = p.getOrDefault("name", "").trim();
        String email = p.getOrDefault("email", "").trim();
        String code = p.getOrDefault("countryCode", "").trim();
        String phone = p.getOrDefault("phone", "").replaceAll("[\\s-]", "");
        if (name.isEmpty()) return fail("Please enter your name.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid e-mail address.");
        if (!code.matches("\\+?\\d{1,4}")) return fail("Please choose your country.");
        if (!phone.matches("\\d{6,14}")) return fail("Please enter a valid phone number.");
        String id = item.get("id").getAsString();
        if (isRegistered(id, email)) return fail(email + " is already registered for this webinar.");
        JsonObject r = new JsonObject();
        r.addProperty("webinarId", id);
        r.addProperty("name", name);
        r.addProperty("email", email);
        r.addProperty("countryCode", code.startsWith("+") ? code : "+" + code);
        r.addProperty("phone", phone);
        registrations.add(r);
        return ok("You are registered for " + item.get("title").getAsString() + ".");
    }

    /** /frs-files/SLUG.html: the resource's page; /frs-files/SLUG.pdf: an e-book's PDF, as an attachment. */
    private void frsFile(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String name = exchange.getRequestURI().getPath().substring("/frs-files/".length());
        JsonObject item;
        synchronized (this) {
            item = findFrs(name.replaceAll("\\.(html|pdf)$", ""));
        }
        byte[] body;
        if ("webinars.html".equals(name)) {
            StringBuilder html = new StringBuilder("<html><body><h1>Webinars</h1>");
            synchronized (this) {
                for (JsonElement e : frs) {
                    JsonObject o = e.getAsJsonObject();
                    if ("webinar".equals(o.get("type").getAsString())) html.append("<p><a href=\"").append(o.get("slug").getAsString()).append(".html\">")
                            .append(o.get("title").getAsString()).append("</a> ").append(o.get("startTime").getAsString()).append("</p>");
                }
            }
            body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else if (item == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else if (name.endsWith(".pdf") && "ebook".equals(item.get("type").getAsString())) {
            String text = item.get("title").getAsString() + ": " + item.get("body").getAsString();
            String stream = "BT /F1 12 Tf 40 750 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
            body = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                    + "4 0 obj<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream endobj\n"
                    + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + item.get("slug").getAsString() + ".pdf\"");
        } else {
            String html = "<html><body><h1>" + item.get("title").getAsString() + "</h1><p>" + item.get("body").getAsString() + "</p>"
                    + (item.has("startTime") ? "<p>" + item.get("startTime").getAsString() + "</p>" : "")
                    + ("ebook".equals(item.get("type").getAsString()) ? "<a href=\"" + item.get("slug").getAsString() + ".pdf\">PDF</a>" : "")
                    + "</body></html>";
            body = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
