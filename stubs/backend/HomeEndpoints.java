// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the endpoints the
// newer home screen and its notification inbox call. It is not the real server.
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
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The notification inbox (list, mark read), the user's id hash and the course catalogue. The
 * notifications are the "notifications" section of data.json, kept in memory: marking one read
 * changes later lists; the catalogue is its "catalogue" section.
 */
public class HomeEndpoints {
    private final BackendData data;
    /** Every user's notifications, each with its userId; isSeen/isClicked change in memory. */
    private final List<JsonObject> notifications = new ArrayList<>();
    /** Courses and programmes on sale: id, title, type, category, price, rating, learners, launch date, duration. */
    private final List<JsonObject> catalogue = new ArrayList<>();
    /** Course categories with their free resources (ids of "frsResources" records) and videos. */
    private final JsonArray categories;
    /** The free resources by id: one record each, the one the free-resource pages read too. */
    private final Map<String, JsonObject> resources = new java.util.HashMap<>();

    private HomeEndpoints(BackendData data, JsonObject root) {
        this.data = data;
        JsonArray list = root.getAsJsonArray("notifications");
        if (list != null) {
            for (JsonElement element : list) {
                notifications.add(element.getAsJsonObject().deepCopy());
            }
        }
        categories = root.has("categories") ? root.getAsJsonArray("categories") : new JsonArray();
        for (JsonElement element : root.getAsJsonArray("frsResources")) {
            resources.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
        }
        JsonArray products = root.getAsJsonArray("catalogue");
        if (products != null) {
            for (JsonElement element : products) {
                catalogue.add(element.getAsJsonObject());
            }
        }
    }

    static void register(BackendServer server) {
        HomeEndpoints e = new HomeEndpoints(server.data(), loadRoot());
        server.register(LOOPER, "GET", "get-notifications", e::notifications);
        server.register(LOOPER, "POST", "mark-notification-read", e::markRead);
        server.register(LOOPER, "GET", "get-nid-hash", e::nidHash);
        server.register(LOOPER, "GET", "get-all-products", e::allProducts);
        server.register(LOOPER, "GET", "get-category-details", e::categoryDetails);
        server.register(LOOPER, "GET", "get-categories", e::categoryList);
    }

    private static JsonObject loadRoot() {
        InputStream in = HomeEndpoints.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            throw new IllegalStateException("Resource /backend/data.json not found on the class path");
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Params userId, serverAccessKey. data: the user's notifications, newest first, each with id,
     * title, message, image, deepLink, isSeen, isClicked and date (ms).
     */
    private JsonObject notifications(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        List<JsonObject> mine = new ArrayList<>();
        int unseen = 0;
        synchronized (notifications) {
            for (JsonObject n : notifications) {
                if (user.id.equals(n.get("userId").getAsString())) {
                    JsonObject item = n.deepCopy();
                    item.remove("userId");
                    item.addProperty("isSeen", flag(n, "isSeen"));
                    item.addProperty("isClicked", flag(n, "isClicked"));
                    mine.add(item);
                    if (!flag(n, "isSeen")) {
                        unseen++;
                    }
                }
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        JsonArray list = new JsonArray();
        mine.forEach(list::add);
        JsonObject answer = ok(mine.size() + " notifications, " + unseen + " unread");
        answer.add("data", list);
        answer.addProperty("unreadCount", unseen);
        return answer;
    }

    /**
     * Params userId, serverAccessKey, notificationId. Marks the user's notification seen and
     * clicked; -1 when the user has no notification with that id.
     */
    private JsonObject markRead(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        String id = p.getOrDefault("notificationId", "");
        synchronized (notifications) {
            for (JsonObject n : notifications) {
                if (user.id.equals(n.get("userId").getAsString()) && id.equals(n.get("id").getAsString())) {
                    n.addProperty("isSeen", true);
                    n.addProperty("isClicked", true);
                    return ok("Notification " + id + " marked read");
                }
            }
        }
        return fail("No notification " + id + " for this user.");
    }

    /**
     * Params userId, serverAccessKey. data.nidHash: the hash of the user's id that links made for
     * the user carry (the first 16 hex digits of its SHA-256).
     */
    private JsonObject nidHash(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        JsonObject hash = new JsonObject();
        hash.addProperty("nidHash", sha256("nid:" + user.id).substring(0, 16));
        JsonObject answer = ok("Id hash of user " + user.id);
        answer.add("data", hash);
        return answer;
    }

    private static boolean flag(JsonObject n, String name) {
        return n.has(name) && n.get(name).getAsBoolean();
    }

    private static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The catalogue, filtered and sorted; no session needed (visitors browse it too). Params, all
     * optional: programType (PT_ALL_COURSES, PT_FREE_COURSE, PT_CERTIFICATIONS_PROGRAM,
     * PT_MASTERS_PROGRAM, PT_PG_PROGRAM), categoryId (0 = all), minRating, minDuration and
     * maxDuration (months), query (words that must all occur in the title or category) and sortBy
     * (SORT_BY_BEST_SELLING, the default, SORT_BY_PRICE_ASC, SORT_BY_PRICE_DESC, SORT_BY_RATING,
     * SORT_BY_RECENTLY_LAUNCHED). data: the matching products.
     */
    private JsonObject allProducts(Map<String, String> p) {
        String type = switch (p.getOrDefault("programType", "PT_ALL_COURSES")) {
            case "PT_FREE_COURSE" -> "free";
            case "PT_CERTIFICATIONS_PROGRAM" -> "certification";
            case "PT_MASTERS_PROGRAM" -> "masters";
            case "PT_PG_PROGRAM" -> "pg";
            default -> "";
        };
        int categoryId = intParam(p, "categoryId", 0);
        String ratingParam = p.getOrDefault("minRating", "").trim();
        double minRating = ratingParam.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(ratingParam) : 0;
        int minDuration = intParam(p, "minDuration", 0);
        int maxDuration = intParam(p, "maxDuration", Integer.MAX_VALUE);
        String[] words = p.getOrDefault("query", "").trim().toLowerCase().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : catalogue) {
            String text = (product.get("title").getAsString() + " " + product.get("categoryName").getAsString()).toLowerCase();
            int duration = product.get("durationMonths").getAsInt();
            boolean matches = (type.isEmpty() || type.equals(product.get("type").getAsString()))
                    && (categoryId == 0 || categoryId == product.get("categoryId").getAsInt())
                    && product.get("rating").getAsDouble() >= minRating
                    && duration >= minDuration && duration <= maxDuration;
            for (String word : words) {
                matches &= text.contains(word);
            }
            if (matches) {
                found.add(product);
            }
        }
        Comparator<JsonObject> order = switch (p.getOrDefault("sortBy", "SORT_BY_BEST_SELLING")) {
            case "SORT_BY_PRICE_ASC" -> Comparator.comparingDouble(c -> c.get("price").getAsDouble());
            case "SORT_BY_PRICE_DESC" -> Comparator.<JsonObject>comparingDouble(c -> c.get("price").getAsDouble()).reversed();
            case "SORT_BY_RATING" -> Comparator.<JsonObject>comparingDouble(c -> c.get("rating").getAsDouble()).reversed();
            case "SORT_BY_RECENTLY_LAUNCHED" -> Comparator.<JsonObject, String>comparing(c -> c.get("launched").getAsString()).reversed();
            default -> Comparator.<JsonObject>comparingLong(c -> c.get("learners").getAsLong()).reversed();
        };
        found.sort(order);
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject answer = ok(found.size() + " of " + catalogue.size() + " products");
        answer.add("data", list);
        return answer;
    }

    private static int intParam(Map<String, String> p, String name, int fallback) {
        String value = p.getOrDefault(name, "").trim();
        return value.matches("-?\\d+") ? Integer.parseInt(value) : fallback;
    }

    /** No params. data: the catalogue's categories, each with its id and name. */
    private JsonObject categoryList(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement element : categories) {
            JsonObject row = new JsonObject();
            row.add("id", element.getAsJsonObject().get("id"));
            row.add("name", element.getAsJsonObject().get("name"));
            list.add(row);
        }
        JsonObject answer = ok(list.size() + " categories");
        answer.add("data", list);
        return answer;
    }

    /**
     * Param categoryId. data: the category's id and name, its catalogue products by type
     * (certification, free, masters, pg; best selling first), free resources and videos; -1 for an
     * unknown category.
     */
    private JsonObject categoryDetails(Map<String, String> p) {
        int id = intParam(p, "categoryId", -1);
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("id").getAsInt() != id) {
                continue;
            }
            JsonObject details = new JsonObject();
            details.addProperty("categoryId", id);
            details.addProperty("name", category.get("name").getAsString());
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : catalogue) {
                if (product.get("categoryId").getAsInt() == id) {
                    products.add(product);
                }
            }
            products.sort(Comparator.<JsonObject>comparingLong(c -> c.get("learners").getAsLong()).reversed());
            for (String type : new String[]{"certification", "free", "masters", "pg"}) {
                JsonArray list = new JsonArray();
                for (JsonObject product : products) {
                    if (type.equals(product.get("type").getAsString())) {
                        list.add(product);
                    }
                }
                details.add(type, list);
            }
            JsonArray freeResources = new JsonArray();
            for (JsonElement resourceId : category.getAsJsonArray("freeResources")) {
                JsonObject resource = resources.get(resourceId.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("id", resource.get("id").getAsInt());
                row.add("title", resource.get("title"));
                row.add("slug", resource.get("slug"));
                row.add("moduleName", resource.get("type"));
                freeResources.add(row);
            }
            details.add("freeResources", freeResources);
            details.add("videos", category.getAsJsonArray("videos"));
            JsonObject answer = ok(category.get("name").getAsString() + ": " + products.size() + " products");
            answer.add("data", details);
            return answer;
        }
        return fail("No category " + p.getOrDefault("categoryId", "") + ".");
    }
}
