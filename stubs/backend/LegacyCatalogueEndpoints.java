// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the legacy catalogue
// (categories, a category's courses, search, a course package's intro data) and the free resources
// (segments, cards, detail pages, counters, e-book leads, webinar registrations). It is not the real
// server.
package backend;

import static backend.BackendServer.FRONTEND;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The legacy catalogue over the "catalogueTree", "coursePackages" and "courses" of data.json. A course
 * package's prices are its course's plans (the ones create-cart sells, in the same order), so the
 * product page offers exactly what the checkout charges.
 * <p>
 * The free resources are the "frsSegments" and "frsStreamResources" of data.json; views and downloads
 * counted, e-book leads and webinar registrations are kept in memory for later calls.
 */
public class LegacyCatalogueEndpoints {
    private static final Map<BackendServer, LegacyCatalogueEndpoints> BY_SERVER = new WeakHashMap<>();
    /** Cards per page of a segment's stream. */
    private static final int PAGE_SIZE = 10;

    private final JsonArray catalogue;
    private final Map<Integer, JsonObject> packages = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    private final JsonArray segments;
    private final Map<Integer, JsonObject> resources = new LinkedHashMap<>();
    private final List<JsonObject> leads = new ArrayList<>();
    private final List<JsonObject> registrations = new ArrayList<>();

    private LegacyCatalogueEndpoints() {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(
                LegacyCatalogueEndpoints.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        catalogue = root.getAsJsonArray("catalogueTree");
        for (JsonElement e : root.getAsJsonArray("coursePackages")) {
            packages.put(e.getAsJsonObject().get("courseId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("courses")) {
            courses.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        segments = root.getAsJsonArray("frsSegments");
        for (JsonElement e : root.getAsJsonArray("frsStreamResources")) {
            resources.put(e.getAsJsonObject().get("contentId").getAsInt(), e.getAsJsonObject().deepCopy());
        }
    }

    static void register(BackendServer server) {
        LegacyCatalogueEndpoints e = new LegacyCatalogueEndpoints();
        server.register(FRONTEND, "GET", "getAllCategories", e::allCategories);
        server.register(FRONTEND, "GET", "getCategoriesCourses", e::categoryCourses);
        server.register(FRONTEND, "GET", "SearchCourses", e::searchCourses);
        server.register(FRONTEND, "GET", "getCourseIntroData", e::courseIntroData);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, e);
        }
        server.register(FRONTEND, "GET", "fetchSegmentsForFrs", e::segmentsForFrs);
        server.register(FRONTEND, "GET", "frsFetchContentCountByType", e::contentCountByType);
        server.register(FRONTEND, "GET", "frsFetchDetailsPageData", e::detailsPageData);
        server.register(FRONTEND, "GET", "incrementViews", e::incrementViews);
        server.register(FRONTEND, "GET", "frsIncrementDownloadsCount", e::incrementDownloads);
        server.register(FRONTEND, "POST", "saveEbookLead", e::saveEbookLead);
        server.register(FRONTEND, "POST", "registerForWebinar", e::registerForWebinar);
    }

    /** The catalogue and free-resources endpoints of a running stand-in. */
    public static LegacyCatalogueEndpoints of(BackendServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    /** A copy of a free resource as the stand-in now holds it (views, downloads), or null. */
    public synchronized JsonObject resource(int contentId) {
        JsonObject r = resources.get(contentId);
        return r == null ? null : r.deepCopy();
    }

    /** Copies of the e-book leads saved so far, oldest first. */
    public synchronized List<JsonObject> leads() {
        List<JsonObject> copy = new ArrayList<>();
        leads.forEach(l -> copy.add(l.deepCopy()));
        return copy;
    }

    /** Copies of the webinar registrations stored so far, oldest first. */
    public synchronized List<JsonObject> registrations() {
        List<JsonObject> copy = new ArrayList<>();
        registrations.forEach(r -> copy.add(r.deepCopy()));
        return copy;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String symbol(String currency) {
        switch (currency) {
            case "USD":
                return "$";
            case "INR":
                return "\u20b9";
            case "GBP":
                return "\u00a3";
            default:
                return currency + " ";
        }
    }

    /** The first plan's price and list price, as the course lists show them. */
    private JsonObject listEntry(int courseId) {
        JsonObject course = courses.get(courseId);
        JsonObject pack = packages.get(courseId);
        JsonArray tiers = course.getAsJsonArray("tiers");
        int price = 0;
        int listPrice = 0;
        if (tiers.size() > 0) {
            JsonObject first = tiers.get(0).getAsJsonObject();
            price = first.get("price").getAsInt();
            JsonElement list = pack.getAsJsonObject("listPrices").get(first.get("id").getAsString());
            listPrice = list != null ? list.getAsInt() : price;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("course_id", String.valueOf(courseId));
        entry.addProperty("package_id", String.valueOf(courseId));
        entry.addProperty("package_name", course.get("name").getAsString());
        entry.addProperty("learners", String.valueOf(pack.get("learners").getAsInt()));
        entry.addProperty("price", String.valueOf(price));
        entry.addProperty("stikeOutPrice", String.valueOf(listPrice));
        entry.addProperty("currency", symbol(course.get("currency").getAsString()));
        entry.addProperty("group_id", String.valueOf(pack.get("groupId").getAsInt()));
        entry.addProperty("image_url", pack.get("image").getAsString());
        entry.addProperty("rating", pack.get("rating").getAsString());
        return entry;
    }

    private JsonObject category(int categoryId) {
        for (JsonElement e : catalogue) {
            if (e.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject onlineCourses(String msg, JsonArray list) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("online", list);
        JsonObject answer = ok(msg);
        answer.add("courses", wrapper);
        return answer;
    }

    /** Param countryId. categories: category_id, name and course_details (its courses). */
    private JsonObject allCategories(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue) {
            JsonObject category = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("category_id", String.valueOf(category.get("categoryId").getAsInt()));
            item.addProperty("name", category.get("name").getAsString());
            JsonArray details = new JsonArray();
            for (JsonElement id : category.getAsJsonArray("courseIds")) {
                details.add(listEntry(id.getAsInt()));
            }
            item.add("course_details", details);
            list.add(item);
        }
        JsonObject answer = ok(list.size() + " categories");
        answer.add("categories", list);
        return answer;
    }

    /** Params categoryId, countryId. courses.online: the category's courses. */
    private JsonObject categoryCourses(Map<String, String> p) {
        JsonObject category = category(number(p.get("categoryId")));
        if (category == null) {
            return fail("No category " + p.get("categoryId"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : category.getAsJsonArray("courseIds")) {
            list.add(listEntry(id.getAsInt()));
        }
        return onlineCourses(list.size() + " courses in " + category.get("name").getAsString(), list);
    }

    /**
     * Params searchString, countryId. courses.online: the courses whose name holds every word of
     * the search (any case); a blank search is refused.
     */
    private JsonObject searchCourses(Map<String, String> p) {
        String text = p.getOrDefault("searchString", "").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return fail("Please enter a course name to search for.");
        }
        JsonArray list = new JsonArray();
        for (int id : packages.keySet()) {
            String name = courses.get(id).get("name").getAsString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : text.split("\\s+")) {
                all &= name.contains(word);
            }
            if (all) {
                list.add(listEntry(id));
            }
        }
        return onlineCourses(list.size() + " courses found", list);
    }

    /**
     * Params packageId, countryId. packageData: the product page's name, description, currency
     * symbol, intro video, learners, reviews, prices (one per plan of the course, with its access
     * days), included courses, key features, FAQ and eligibility.
     */
    private JsonObject courseIntroData(Map<String, String> p) {
        int id = number(p.get("packageId"));
        JsonObject pack = packages.get(id);
        if (pack == null) {
            return fail("No course package " + p.get("packageId"));
        }
        JsonObject course = courses.get(id);
        JsonObject data = new JsonObject();
        data.addProperty("course_name", course.get("name").getAsString());
        JsonObject overall = new JsonObject();
        int android = 1;
        JsonArray sections = new JsonArray();
        for (JsonElement e : pack.getAsJsonArray("includedCourses")) {
            JsonObject included = new JsonObject();
            included.addProperty("fullname", e.getAsJsonObject().get("name").getAsString());
            included.addProperty("Android", e.getAsJsonObject().get("android").getAsInt());
            android = Math.min(android, e.getAsJsonObject().get("android").getAsInt());
            sections.add(included);
        }
        overall.addProperty("Android", android);
        data.add("overallCompatibility", overall);
        data.add("sectionWiseCompatibility", sections);
        data.addProperty("description", pack.get("description").getAsString());
        data.addProperty("currency_symbol", symbol(course.get("currency").getAsString()));
        data.addProperty("introVideoUrl", pack.get("introVideoUrl").getAsString());
        data.addProperty("introVideoImg", pack.get("introVideoImg").getAsString());
        data.addProperty("learners", String.valueOf(pack.get("learners").getAsInt()));
        JsonArray reviews = new JsonArray();
        for (JsonElement e : pack.getAsJsonArray("reviews")) {
            reviews.add(e.deepCopy());
        }
        data.add("reviews", reviews);
        JsonArray prices = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("tiers")) {
            String tier = e.getAsJsonObject().get("id").getAsString();
            int price = e.getAsJsonObject().get("price").getAsInt();
            JsonElement list = pack.getAsJsonObject("listPrices").get(tier);
            JsonObject entry = new JsonObject();
            // A discounted plan shows its list price struck out; otherwise discountedPrice is 0.
            boolean discounted = list != null && list.getAsInt() > price;
            entry.addProperty("basePrice", discounted ? list.getAsInt() : price);
            entry.addProperty("discountedPrice", discounted ? price : 0);
            entry.addProperty("accessDays", String.valueOf(pack.getAsJsonObject("accessDays").get(tier).getAsInt()));
            prices.add(entry);
        }
        data.add("price", prices);
        JsonArray features = new JsonArray();
        for (JsonElement e : pack.getAsJsonArray("keyFeatures")) {
            JsonObject feature = new JsonObject();
            feature.addProperty("title", e.getAsString());
            features.add(feature);
        }
        data.add("keyFetaures", features);
        JsonArray faq = new JsonArray();
        for (JsonElement e : pack.getAsJsonArray("faq")) {
            faq.add(e.deepCopy());
        }
        data.add("faq", faq);
        data.addProperty("eligibility", pack.get("eligibility").getAsString());
        JsonObject answer = ok("Intro data of " + course.get("name").getAsString());
        answer.add("packageData", data);
        return answer;
    }

    // ---- free resources ----

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null ? "" : e.getAsString();
    }

    private JsonObject segment(int segmentId) {
        for (JsonElement e : segments) {
            if (e.getAsJsonObject().get("segmentId").getAsInt() == segmentId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A resource's card as the stream lists it. */
    private JsonObject card(JsonObject r) {
        JsonObject card = new JsonObject();
        card.addProperty("contentId", String.valueOf(r.get("contentId").getAsInt()));
        card.addProperty("title", r.get("title").getAsString());
        card.addProperty("author", r.get("author").getAsString());
        card.addProperty("url", r.get("url").getAsString());
        card.addProperty("thumbnail_image", "https://courses.example/frs/thumbs/" + r.get("contentId").getAsInt() + ".png");
        card.addProperty("type", r.get("type").getAsString());
        card.addProperty("views", r.get("views").getAsInt());
        card.addProperty("segmentName", segment(r.get("segmentId").getAsInt()).get("name").getAsString());
        card.addProperty("frsGAIdentifier", r.get("type").getAsString() + "-" + r.get("contentId").getAsInt());
        return card;
    }

    /**
     * Without segmentId, segmentData: the segments (name, images, header colour, id). With
     * segmentId, content: that segment's cards of the filteredTypes (a JSON array of types; all
     * types when absent), PAGE_SIZE to a page (page from 1; past the end, none).
     */
    private synchronized JsonObject segmentsForFrs(Map<String, String> p) {
        JsonObject answer = ok("Free resources");
        if (!p.containsKey("segmentId")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : segments) {
                JsonObject s = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("segmentId", s.get("segmentId").getAsInt());
                item.addProperty("name", s.get("name").getAsString());
                item.addProperty("segmentImageUrl", s.get("image").getAsString());
                item.addProperty("segmentBgImageUrl", s.get("background").getAsString());
                item.addProperty("segmentHeaderColorCode", s.get("color").getAsString());
                list.add(item);
            }
            answer.add("segmentData", list);
            return answer;
        }
        int segmentId = number(p.get("segmentId"));
        if (segment(segmentId) == null) {
            return fail("No segment " + p.get("segmentId"));
        }
        List<String> types = new ArrayList<>();
        String filter = p.getOrDefault("filteredTypes", "").trim();
        if (!filter.isEmpty()) {
            try {
                for (JsonElement t : JsonParser.parseString(filter).getAsJsonArray()) {
                    types.add(t.getAsString().toLowerCase(Locale.ROOT));
                }
            } catch (RuntimeException e) {
                return fail("filteredTypes must be a JSON array of types");
            }
        }
        int page = Math.max(1, number(p.get("page")));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject r : resources.values()) {
            if (r.get("segmentId").getAsInt() == segmentId && (types.isEmpty() || types.contains(r.get("type").getAsString()))) {
                matching.add(r);
            }
        }
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            content.add(card(matching.get(i)));
        }
        answer.add("content", content);
        return answer;
    }

    /** data: one {type, count} per resource type. */
    private synchronized JsonObject contentCountByType(Map<String, String> p) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String type : new String[] {"article", "webinar", "ebook", "video"}) {
            counts.put(type, 0);
        }
        resources.values().forEach(r -> counts.merge(r.get("type").getAsString(), 1, Integer::sum));
        JsonArray data = new JsonArray();
        counts.forEach((type, count) -> {
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("count", count);
            data.add(item);
        });
        JsonObject answer = ok(resources.size() + " resources");
        answer.add("data", data);
        return answer;
    }

    /** Params contentId, url (the card's). details: the resource's page, every field present. */
    private synchronized JsonObject detailsPageData(Map<String, String> p) {
        JsonObject r = resources.get(number(p.get("contentId")));
        if (r == null || (p.containsKey("url") && !r.get("url").getAsString().equals(p.get("url")))) {
            return fail("No resource " + p.get("contentId"));
        }
        int id = r.get("contentId").getAsInt();
        String type = r.get("type").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("contentId", String.valueOf(id));
        d.addProperty("type", type);
        d.addProperty("title", text(r, "title"));
        d.addProperty("small_description", text(r, "summary"));
        d.addProperty("long_description", text(r, "body"));
        d.addProperty("author", text(r, "author"));
        d.addProperty("image_url", "https://courses.example/frs/images/" + id + ".png");
        d.addProperty("infographic_url", "");
        d.addProperty("url", text(r, "url"));
        d.addProperty("thumbnail_image", "https://courses.example/frs/thumbs/" + id + ".png");
        d.addProperty("created_time", r.get("published").getAsLong());
        d.addProperty("views", r.get("views").getAsInt());
        d.addProperty("duration", text(r, "duration"));
        d.addProperty("author_image_url", "https://courses.example/frs/authors/" + id + ".png");
        d.addProperty("date", text(r, "date"));
        d.addProperty("time", text(r, "time"));
        d.addProperty("timezone", text(r, "timezone"));
        d.addProperty("ebook_url", text(r, "ebookUrl"));
        d.addProperty("video_url", text(r, "videoUrl"));
        d.addProperty("share_url", "https://courses.example/resources/" + text(r, "url"));
        d.addProperty("is_simplilearn_content", 1);
        d.addProperty("original_uri", "");
        d.addProperty("is_webinar_active", r.has("active") ? r.get("active").getAsInt() : 0);
        d.addProperty("show_registrants_count_for_webinar", r.has("showRegistrants") ? r.get("showRegistrants").getAsInt() : 0);
        d.addProperty("video_url_type", text(r, "videoType"));
        d.addProperty("frsGAIdentifier", type + "-" + id);
        JsonObject answer = ok(text(r, "title"));
        answer.add("details", d);
        return answer;
    }

    private JsonObject count(Map<String, String> p, String field) {
        JsonObject r = resources.get(number(p.get("contentId")));
        if (r == null) {
            return fail("No resource " + p.get("contentId"));
        }
        r.addProperty(field, r.get(field).getAsInt() + 1);
        JsonObject answer = ok(field + " counted");
        answer.addProperty(field, r.get(field).getAsInt());
        return answer;
    }

    /** Param contentId: one more view. */
    private synchronized JsonObject incrementViews(Map<String, String> p) {
        return count(p, "views");
    }

    /** Param contentId: one more download. */
    private synchronized JsonObject incrementDownloads(Map<String, String> p) {
        return count(p, "downloads");
    }

    /** The name and e-mail of a lead or registration, or the message refusing them. */
    private static String checkContact(Map<String, String> p) {
        if (p.getOrDefault("name", "").trim().isEmpty()) {
            return "Please enter your name";
        }
        if (!p.getOrDefault("email", "").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "Please enter a valid email";
        }
        return null;
    }

    private static JsonObject contact(Map<String, String> p, String idKey, int id) {
        JsonObject entry = new JsonObject();
        entry.addProperty(idKey, id);
        entry.addProperty("name", p.get("name").trim());
        entry.addProperty("email", p.get("email").trim().toLowerCase(Locale.ROOT));
        entry.addProperty("agreeToContact", "true".equals(p.get("agreeToContact")));
        entry.addProperty("countryId", p.getOrDefault("countryId", ""));
        return entry;
    }

    /** Params ebookId, name, email, agreeToContact, countryId: keeps the lead of an e-book. */
    private synchronized JsonObject saveEbookLead(Map<String, String> p) {
        int id = number(p.get("ebookId"));
        JsonObject r = resources.get(id);
        if (r == null || !"ebook".equals(r.get("type").getAsString())) {
            return fail("No e-book " + p.get("ebookId"));
        }
        String refused = checkContact(p);
        if (refused != null) {
            return fail(refused);
        }
        leads.add(contact(p, "ebookId", id));
        return ok("Thank you. Your e-book is ready to download.");
    }

    /**
     * Params webinarId, name, email, agreeToContact, countryId: registers the e-mail for an active
     * webinar, once.
     */
    private synchronized JsonObject registerForWebinar(Map<String, String> p) {
        int id = number(p.get("webinarId"));
        JsonObject r = resources.get(id);
        if (r == null || !"webinar".equals(r.get("type").getAsString())) {
            return fail("No webinar " + p.get("webinarId"));
        }
        if (r.get("active").getAsInt() != 1) {
            return fail("Registration for this webinar is closed");
        }
        String refused = checkContact(p);
        if (refused != null) {
            return fail(refused);
        }
        JsonObject entry = contact(p, "webinarId", id);
        for (JsonObject done : registrations) {
            if (done.get("webinarId").getAsInt() == id && done.get("email").equals(entry.get("email"))) {
                return fail("You have already registered for this webinar");
            }
        }
        registrations.add(entry);
        return ok("You are registered for " + r.get("title").getAsString());
    }
}
