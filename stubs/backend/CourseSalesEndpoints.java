// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the course sales
// endpoints (pricing, cart, checkout, enrolment) and, inside it, a stand-in for the billing service
// behind the checkout. It is not the real server, and it takes no payment.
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Course pricing, carts and their web checkout, enrolments, the courses' sales pages and the leads
 * of the callback, booking and drop-a-query forms, kept in memory from the "courses", "catalogue",
 * "enrolments", "courseLeads" and "courseUpgradeOffers" of data.json. Each course has one record,
 * in "courses" or in the catalogue, that holds its sales page too; a catalogue record's plan,
 * price and name are read from its listing (one self-paced plan at its price; free at price 0).
 * A course's e-learning id is its catalogue record's, else that of its course in "lmsCourses".
 * <p>
 * A paid course is bought only through a checkout: create-cart gives the cart's checkout URL; the
 * billing service behind it answers "unpaid" for every cart (no payment can be made here), so its
 * page never leads on to ".../completed". Only code running in the same process (a test) can mark
 * a cart paid ({@link #markPaid}); the checkout then leads to the "completed" page, and the user
 * is enrolled once that page or cart-status sees the paid cart. A free course is enrolled with
 * enrol-free-course.
 */
public class CourseSalesEndpoints {
    private static final Map<BackendServer, CourseSalesEndpoints> BY_SERVER = new WeakHashMap<>();

    private static class Cart {
        int id;
        String userId;
        int courseId;
        String tierId;
        int amount;
        /** Set only by the billing stand-in's test hook. */
        boolean paid;
    }

    private final BackendServer server;
    private final BackendData data;
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> enrolments = new HashMap<>();
    private final Map<Integer, Cart> carts = new HashMap<>();
    private final Map<Integer, Integer> elearningIds = new HashMap<>();
    private final JsonObject referral;
    private final JsonArray leads = new JsonArray();
    private final Map<Integer, JsonArray> upgradeOffers = new HashMap<>();
    private int nextCartId = 9001;

    private CourseSalesEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data();
        JsonObject root = JsonParser.parseReader(new InputStreamReader(
                CourseSalesEndpoints.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement course : root.getAsJsonArray("courses")) {
            courses.put(course.getAsJsonObject().get("id").getAsInt(), course.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("enrolments")) {
            JsonObject enrolment = e.getAsJsonObject();
            enrol(enrolment.get("userId").getAsString(), enrolment.get("courseId").getAsInt());
        }
        for (JsonElement e : root.getAsJsonArray("catalogue")) {
            JsonObject course = e.getAsJsonObject().deepCopy();
            int price = course.get("price").getAsInt();
            course.addProperty("name", course.get("title").getAsString());
            course.addProperty("isFree", price == 0);
            course.addProperty("currency", "USD");
            JsonArray tiers = new JsonArray();
            if (price > 0) {
                JsonObject tier = new JsonObject();
                tier.addProperty("id", "self-paced");
                tier.addProperty("name", "Self-paced learning");
                tier.addProperty("price", price);
                tiers.add(tier);
            }
            course.add("tiers", tiers);
            courses.put(course.get("id").getAsInt(), course);
            elearningIds.put(course.get("id").getAsInt(), course.get("elearningId").getAsInt());
        }
        for (JsonElement e : root.getAsJsonArray("lmsCourses")) {
            elearningIds.put(e.getAsJsonObject().get("courseId").getAsInt(), e.getAsJsonObject().get("elearningId").getAsInt());
        }
        referral = root.getAsJsonObject("referral");
        leads.addAll(root.getAsJsonArray("courseLeads"));
        for (JsonElement e : root.getAsJsonArray("courseUpgradeOffers")) {
            upgradeOffers.put(e.getAsJsonObject().get("courseId").getAsInt(), e.getAsJsonObject().getAsJsonArray("offers"));
        }
    }

    static void register(BackendServer server) {
        CourseSalesEndpoints e = new CourseSalesEndpoints(server);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, e);
        }
        server.register(LOOPER, "GET", "course-pricing", e::coursePricing);
        server.register(LOOPER, "POST", "create-cart", e::createCart);
        server.register(LOOPER, "GET", "checkout", e::checkout);
        server.register(LOOPER, "GET", "completed", e::completed);
        server.register(LOOPER, "GET", "cart-status", e::cartStatus);
        server.register(LOOPER, "POST", "enrol-free-course", e::enrolFreeCourse);
        server.register(LOOPER, "GET", "enrolled-courses", e::enrolledCourses);
        server.register(LOOPER, "GET", "course-page", e::coursePage);
        server.register(LOOPER, "POST", "create-lead", e::createLead);
        server.register(LOOPER, "GET", "upgrade-offers", e::upgradeOffers);
    }

    /** The sales endpoints of a running stand-in. */
    public static CourseSalesEndpoints of(BackendServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    /**
     * The billing stand-in's test hook: marks the cart paid, as the billing service would after a
     * real payment. Not reachable over HTTP.
     */
    public synchronized void markPaid(int cartId) {
        Cart cart = carts.get(cartId);
        if (cart == null) {
            throw new IllegalArgumentException("No cart " + cartId);
        }
        cart.paid = true;
    }

    /** Whether the user is enrolled in the course. */
    public synchronized boolean isEnrolled(String userId, int courseId) {
        return enrolments.getOrDefault(userId, Set.of()).contains(courseId);
    }

    private synchronized void enrol(String userId, int courseId) {
        enrolments.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(courseId);
    }

    private JsonObject course(Map<String, String> p) {
        try {
            return courses.get(Integer.parseInt(p.getOrDefault("courseId", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private BackendData.User user(Map<String, String> p) {
        return data.checkSession(p.get("userId"), p.get("serverAccessKey"));
    }

    private String base() {
        return "http://localhost:" + server.port() + "/" + LOOPER + "/";
    }

    /**
     * Params courseId, optional userId + serverAccessKey. data: the course's id, name, isFree,
     * currency, tiers (id, name, price), elearningId when it has one and, for a signed-in user,
     * isPurchased.
     */
    private JsonObject coursePricing(Map<String, String> p) {
        JsonObject course = course(p);
        if (course == null) {
            return fail("No course " + p.get("courseId"));
        }
        JsonObject answer = ok("Pricing of " + course.get("name").getAsString());
        JsonObject pricing = course.deepCopy();
        BackendData.User user = user(p);
        pricing.addProperty("isPurchased", user != null && isEnrolled(user.id, course.get("id").getAsInt()));
        if (elearningIds.containsKey(course.get("id").getAsInt())) {
            pricing.addProperty("elearningId", elearningIds.get(course.get("id").getAsInt()));
        }
        answer.add("data", pricing);
        return answer;
    }

    /**
     * Params userId, serverAccessKey, courseId, tierId. Opens a cart for the tier's price; data:
     * cartId, amount, currency, cartUrl (the checkout page).
     */
    private synchronized JsonObject createCart(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        JsonObject course = course(p);
        if (course == null) {
            return fail("No course " + p.get("courseId"));
        }
        if (course.get("isFree").getAsBoolean()) {
            return fail("This course is free: enrol without a checkout");
        }
        JsonObject tier = null;
        for (JsonElement t : course.getAsJsonArray("tiers")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(p.get("tierId"))) {
                tier = t.getAsJsonObject();
            }
        }
        if (tier == null) {
            return fail("No plan '" + p.get("tierId") + "' for this course");
        }
        Cart cart = new Cart();
        cart.id = nextCartId++;
        cart.userId = user.id;
        cart.courseId = course.get("id").getAsInt();
        cart.tierId = tier.get("id").getAsString();
        cart.amount = tier.get("price").getAsInt();
        carts.put(cart.id, cart);
        JsonObject result = new JsonObject();
        result.addProperty("cartId", cart.id);
        result.addProperty("amount", cart.amount);
        result.addProperty("currency", course.get("currency").getAsString());
        result.addProperty("cartUrl", base() + "checkout/cartId/" + cart.id);
        JsonObject answer = ok("Cart created");
        answer.add("data", result);
        return answer;
    }

    /**
     * The checkout page of a cart (param cartId), as the billing service answers it: paymentStatus
     * "unpaid" while no payment is recorded; once paid, redirectUrl is the "completed" page.
     */
    private synchronized JsonObject checkout(Map<String, String> p) {
        Cart cart = cart(p);
        if (cart == null) {
            return fail("No cart " + p.get("cartId"));
        }
        JsonObject answer = ok(cart.paid ? "Payment received" : "Awaiting payment");
        answer.addProperty("cartId", cart.id);
        answer.addProperty("amount", cart.amount);
        answer.addProperty("paymentStatus", cart.paid ? "paid" : "unpaid");
        if (cart.paid) {
            answer.addProperty("redirectUrl", base() + "completed/cartId/" + cart.id);
        }
        return answer;
    }

    /** The page a paid checkout leads to (param cartId): enrols the cart's user; fails while unpaid. */
    private synchronized JsonObject completed(Map<String, String> p) {
        Cart cart = cart(p);
        if (cart == null) {
            return fail("No cart " + p.get("cartId"));
        }
        if (!cart.paid) {
            return fail("Payment not completed");
        }
        enrol(cart.userId, cart.courseId);
        return ok("Payment completed");
    }

    /**
     * Params userId, serverAccessKey, cartId (the user's own cart). data: paymentStatus, courseId;
     * a paid cart's course is enrolled.
     */
    private synchronized JsonObject cartStatus(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        Cart cart = cart(p);
        if (cart == null || !cart.userId.equals(user.id)) {
            return fail("No cart " + p.get("cartId"));
        }
        if (cart.paid) {
            enrol(cart.userId, cart.courseId);
        }
        JsonObject status = new JsonObject();
        status.addProperty("paymentStatus", cart.paid ? "paid" : "unpaid");
        status.addProperty("courseId", cart.courseId);
        JsonObject answer = ok(cart.paid ? "Payment completed" : "Payment not completed");
        answer.add("data", status);
        return answer;
    }

    /** Params userId, serverAccessKey, courseId: enrols in a free course; a paid one needs a checkout. */
    private synchronized JsonObject enrolFreeCourse(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        JsonObject course = course(p);
        if (course == null) {
            return fail("No course " + p.get("courseId"));
        }
        if (!course.get("isFree").getAsBoolean()) {
            return fail("This course must be bought");
        }
        enrol(user.id, course.get("id").getAsInt());
        return ok("Enrolled in " + course.get("name").getAsString());
    }

    /** Params userId, serverAccessKey. data: the user's enrolled courses (id, name, elearningId). */
    private synchronized JsonObject enrolledCourses(Map<String, String> p) {
        BackendData.User user = user(p);
        if (user == null) {
            return invalidSession();
        }
        JsonArray list = new JsonArray();
        for (int id : enrolments.getOrDefault(user.id, Set.of())) {
            JsonObject item = new JsonObject();
            item.addProperty("courseId", id);
            item.addProperty("name", courses.get(id).get("name").getAsString());
            item.addProperty("elearningId", elearningIds.getOrDefault(id, 0));
            list.add(item);
        }
        JsonObject answer = ok(list.size() + " courses");
        answer.add("data", list);
        return answer;
    }

    /**
     * Params courseId, optional userId + serverAccessKey: the course's sales page. data: what
     * course-pricing gives, with the page's overview, highlights, curriculum and faqs; the
     * programme it leads to (program: name, courseId, type, programUrl, imageUrl, offer) when one of
     * its upgrade offers is a Master's or PG programme; for a signed-in user, the referral
     * (code, link) it can be shared with.
     */
    private JsonObject coursePage(Map<String, String> p) {
        JsonObject answer = coursePricing(p);
        JsonObject page = answer.has("data") ? answer.getAsJsonObject("data") : null;
        if (page == null || !page.has("overview")) {
            return page != null ? fail("No sales page for course " + p.get("courseId")) : answer;
        }
        for (JsonElement e : upgradeOffers.getOrDefault(page.get("id").getAsInt(), new JsonArray())) {
            JsonObject offer = e.getAsJsonObject();
            JsonObject programme = courses.get(offer.get("courseId").getAsInt());
            if (programme != null && Set.of("master_program", "pg_program").contains(offer.get("type").getAsString())) {
                JsonObject program = new JsonObject();
                program.addProperty("name", programme.get("name").getAsString());
                program.addProperty("courseId", programme.get("id").getAsInt());
                program.addProperty("type", offer.get("type").getAsString());
                program.add("programUrl", programme.get("programUrl"));
                program.add("imageUrl", programme.get("imageUrl"));
                program.addProperty("offer", offer.get("description").getAsString());
                page.add("program", program);
                break;
            }
        }
        BackendData.User user = user(p);
        if (user != null) {
            JsonObject share = new JsonObject();
            share.addProperty("code", "R" + user.id);
            share.addProperty("link", referral.get("baseUrl").getAsString() + "R" + user.id);
            page.add("referral", share);
        }
        return answer;
    }

    /** The leads stored so far (request-callback and booking forms), copies. */
    public synchronized JsonArray leads() {
        return leads.deepCopy();
    }

    /**
     * Params userId, serverAccessKey, source (request-callback, book-free-call, paid-book-free-call,
     * drop-query), courseId, courseName, programType, name, phone (7+ digits), optional answers:
     * stores the lead (data: its id). A user has at most one lead per source and course. A drop
     * query (the course's query form, open to visitors too: no session needed) also keeps email,
     * query, entityId and the UTM values, and a learner may send several.
     */
    private synchronized JsonObject createLead(Map<String, String> p) {
        String source = p.getOrDefault("source", "");
        boolean query = source.equals("drop-query");
        BackendData.User user = user(p);
        if (user == null && !query) {
            return invalidSession();
        }
        if (!Set.of("request-callback", "book-free-call", "paid-book-free-call", "drop-query").contains(source)) {
            return fail("Unknown lead source '" + source + "'");
        }
        String phone = p.getOrDefault("phone", "");
        if (p.getOrDefault("name", "").isBlank() || phone.chars().filter(Character::isDigit).count() < 7) {
            return fail("A name and a phone number are needed");
        }
        int courseId;
        try {
            courseId = Integer.parseInt(p.getOrDefault("courseId", "0"));
        } catch (NumberFormatException e) {
            return fail("No course " + p.get("courseId"));
        }
        for (JsonElement e : query ? new JsonArray() : leads) {
            JsonObject lead = e.getAsJsonObject();
            if (lead.get("userId").getAsString().equals(user.id) && lead.get("source").getAsString().equals(source)
                    && lead.get("courseId").getAsInt() == courseId) {
                return fail("A request is already open for this course");
            }
        }
        JsonObject lead = new JsonObject();
        lead.addProperty("id", leads.size() + 1);
        lead.addProperty("userId", user != null ? user.id : "");
        lead.addProperty("source", source);
        lead.addProperty("courseId", courseId);
        for (String key : new String[] {"courseName", "programType", "name", "phone", "answers"}) {
            lead.addProperty(key, p.getOrDefault(key, ""));
        }
        if (query) {
            for (String key : new String[] {"entityId", "email", "query", "utmSource", "utmMedium", "utmCampaign"}) {
                lead.addProperty(key, p.getOrDefault(key, ""));
            }
        }
        leads.add(lead);
        JsonObject data = new JsonObject();
        data.addProperty("leadId", lead.get("id").getAsInt());
        JsonObject answer = ok(query ? "We will answer your query" : "We will call you back");
        answer.add("data", data);
        return answer;
    }

    /** Param courseId: the course's upgrade offers (type, courseId, courseName, categoryName, question, description, ctaText). */
    private JsonObject upgradeOffers(Map<String, String> p) {
        JsonObject course = course(p);
        if (course == null) {
            return fail("No course " + p.get("courseId"));
        }
        JsonArray offers = upgradeOffers.getOrDefault(course.get("id").getAsInt(), new JsonArray()).deepCopy();
        JsonObject answer = ok(offers.size() + " offers");
        answer.add("data", offers);
        return answer;
    }

    private Cart cart(Map<String, String> p) {
        try {
            return carts.get(Integer.parseInt(p.getOrDefault("cartId", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
