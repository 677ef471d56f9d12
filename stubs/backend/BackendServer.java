// A stand-in for the app's REST back end, kept in stubs/ for local runs and tests. It is not the
// real server: it answers from in-memory data loaded from the resource /backend/data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small HTTP server on 127.0.0.1 for the e-learning app's REST calls.
 * <p>
 * Two bases are served, matching how the app builds URLs (base + endpoint + query):
 * <ul>
 * <li>FRONTEND, base "http://localhost:PORT/frontend/?method=": the endpoint is the "method"
 * query value, and further "&amp;key=value" pairs are parameters.</li>
 * <li>LOOPER, base "http://localhost:PORT/looper/": the endpoint is the first path segment, and
 * later segments are read as name/value pairs ("forgot-pwd/email/a%40b.com").</li>
 * </ul>
 * Query, path pairs and the form body of a POST all end up in one parameter map. Every known
 * endpoint answers HTTP 200 with a JSON object whose "status" the app reads (200 ok, -1 failure
 * with "msg", -2 invalid session); an unknown endpoint gets HTTP 404 and a wrong method 405.
 * <p>
 * To add an endpoint, call {@link #register} (see StartEndpoints for the pattern).
 */
public class BackendServer {
    public static final String FRONTEND = "frontend";
    public static final String LOOPER = "looper";

    /**
     * Computes the answer for one call from the merged request parameters.
     */
    public interface Endpoint {
        JsonObject handle(Map<String, String> params);
    }

    private static class Route {
        final String base;
        final String method;
        final Endpoint endpoint;

        Route(String base, String method, Endpoint endpoint) {
            this.base = base;
            this.method = method;
            this.endpoint = endpoint;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new HashMap<>();
    private final BackendData data;
    private final HttpServer server;

    private BackendServer(HttpServer server, BackendData data) {
        this.server = server;
        this.data = data;
    }

    /**
     * Binds the port; while another run on this machine still holds it, tries again for up to two
     * minutes.
     */
    private static HttpServer bind(int port) throws IOException {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(250);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /**
     * Loads the data file and starts listening on 127.0.0.1. Port 0 picks any free port; see
     * {@link #port()}.
     */
    public static BackendServer start(int port) {
        try {
            HttpServer http = bind(port);
            BackendServer backend = new BackendServer(http, BackendData.load());
            StartEndpoints.register(backend);
            SupportEndpoints.register(backend, http);
            OnboardingEndpoints.register(backend);
            CourseSalesEndpoints.register(backend);
            ForumAndTestEndpoints.register(backend);
            OtpEndpoints.register(backend);
            HomeEndpoints.register(backend);
            DownloadEndpoints.register(backend, http);
            LegacyCatalogueEndpoints.register(backend);
            EnrolledCourseEndpoints.register(backend);
            LegacySupportEndpoints.register(backend);
            CoursePageEndpoints.register(backend);
            linkedin.LinkedInServer.mount(http);
            MyLearningEndpoints.register(backend);
            LearningPathEndpoints.register(backend);
            ProfileDataEndpoints.register(backend);
            http.createContext("/", backend::handle);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Adds or replaces an endpoint. Names are unique across both bases, as in the app.
     *
     * @param base   FRONTEND or LOOPER
     * @param method "GET" or "POST"
     */
    public void register(String base, String method, String name, Endpoint endpoint) {
        routes.put(name, new Route(base, method, endpoint));
    }

    /** The endpoint registered under the name, or null; lets one endpoint ask another. */
    public Endpoint endpoint(String name) {
        Route route = routes.get(name);
        return route == null ? null : route.endpoint;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public BackendData data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    // ---- answers shared by endpoints ----

    public static JsonObject ok(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("msg", msg);
        return answer;
    }

    public static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", -1);
        answer.addProperty("msg", msg);
        return answer;
    }

    /**
     * The answer for a wrong userId or serverAccessKey. The app treats status -2 as "logged in on
     * another device" (EnrolledCoursesFragment, VideoPlayerFragment).
     */
    public static JsonObject invalidSession() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", -2);
        answer.addProperty("msg", "Your session has expired or you are logged in on another device. Please log in again.");
        return answer;
    }

    // ---- request handling ----

    private void handle(HttpExchange exchange) throws IOException {
        int httpCode = 200;
        JsonObject answer;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            String path = exchange.getRequestURI().getRawPath();
            // A query appended without "?" (ApiClient does this for GETs with a query on a base
            // containing "mobile-api") ends up in the path.
            int amp = path.indexOf('&');
            if (amp >= 0) {
                parseForm(path.substring(amp + 1), params);
                path = path.substring(0, amp);
            }
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String[] segments = path.split("/");
            String base = segments.length > 1 ? decode(segments[1]) : "";
            String name;
            if (FRONTEND.equals(base)) {
                name = params.get("method");
            } else {
                name = segments.length > 2 ? decode(segments[2]) : "";
                for (int i = 3; i + 1 < segments.length; i += 2) {
                    params.put(decode(segments[i]), decode(segments[i + 1]));
                }
            }
            if ("POST".equals(exchange.getRequestMethod())) {
                parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }

            Route route = routes.get(name);
            if (route == null || !route.base.equals(base)) {
                httpCode = 404;
                answer = fail("Unknown endpoint '" + name + "' on base '" + base + "'");
            } else if (!route.method.equals(exchange.getRequestMethod())) {
                httpCode = 405;
                answer = fail(name + " expects " + route.method);
            } else {
                answer = route.endpoint.handle(params);
            }
        } catch (RuntimeException e) {
            httpCode = 500;
            answer = fail("Server error: " + e);
        }

        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpCode, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Adds "a=1&amp;b=2" pairs to params; later values replace earlier ones.
     */
    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(decode(pair), "");
            } else {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /**
     * Starts on the port from the system property backend.port (default 8089, 0 = any free port)
     * and prints the base URLs.
     */
    public static void main(String[] args) {
        BackendServer backend = start(Integer.getInteger("backend.port", 8089));
        String root = "http://localhost:" + backend.port() + "/";
        System.out.println("Back-end stand-in listening on 127.0.0.1 port " + backend.port());
        System.out.println("live_server_url_frontend      = " + root + FRONTEND + "/?method=");
        System.out.println("live_server_url_looper        = " + root + LOOPER + "/");
        System.out.println("live_server_url_frontend_cart = " + root + "cart/");
        System.out.println("live_server_url_looper_cache  = " + root + "looper-cache/");
    }
}
