// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the legacy catalogue
// (categories, a category's courses, search, a course package's intro data). It is not the real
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
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The legacy catalogue over the "catalogueTree", "coursePackages" and "courses" of data.json. A course
 * package's prices are its course's plans (the ones create-cart sells, in the same order), so the
 * product page offers exactly what the checkout charges.
 */
public class Issue7Endpoints {
    private final JsonArray catalogue;
    private final Map<Integer, JsonObject> packages = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();

    private Issue7Endpoints() {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(
                Issue7Endpoints.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        catalogue = root.getAsJsonArray("catalogueTree");
        for (JsonElement e : root.getAsJsonArray("coursePackages")) {
            packages.put(e.getAsJsonObject().get("courseId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("courses")) {
            courses.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
    }

    static void register(BackendServer server) {
        Issue7Endpoints e = new Issue7Endpoints();
        server.register(FRONTEND, "GET", "getAllCategories", e::allCategories);
        server.register(FRONTEND, "GET", "getCategoriesCourses", e::categoryCourses);
        server.register(FRONTEND, "GET", "SearchCourses", e::searchCourses);
        server.register(FRONTEND, "GET", "getCourseIntroData", e::courseIntroData);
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
}
