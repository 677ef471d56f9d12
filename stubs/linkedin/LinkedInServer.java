// A stand-in for LinkedIn's sign-in service (OAuth 2 authorization, access token, the member's
// name and e-mail address), kept in stubs/ for local runs and tests. It is not LinkedIn: it serves
// /linkedin/ on the back-end stand-in's port and signs in the one member it is given.
package linkedin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * GET oauth/v2/authorization (response_type=code, client_id, redirect_uri, state): with a member
 * signed in ({@link #signIn}) it redirects to redirect_uri with a one-time code and the state,
 * otherwise with error=access_denied. POST oauth/v2/accessToken exchanges the code for a token when
 * client_id and redirect_uri are those the code was issued for. GET v2/me and v2/emailAddress
 * answer the token's member in LinkedIn's JSON shapes, or HTTP 401.
 */
public class LinkedInServer {
    private static final Map<Integer, LinkedInServer> BY_PORT = new HashMap<>();

    private static class Member {
        /**
         * Each signIn makes a new random id, so the same person signed in twice gets two ids;
         * LinkedIn keeps one id per member.
         */
        final String id = UUID.randomUUID().toString().substring(0, 10);
        final String firstName, lastName, email;

        Member(String firstName, String lastName, String email) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }
    }

    private static class Grant {
        final String clientId, redirectUri;
        final Member member;

        Grant(String clientId, String redirectUri, Member member) {
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.member = member;
        }
    }

    private Member signedIn;
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Member> tokens = new HashMap<>();

    /** Serves /linkedin/ on the server given (the back end's). */
    public static synchronized void mount(HttpServer http) {
        LinkedInServer server = new LinkedInServer();
        http.createContext("/linkedin/", server::handle);
        BY_PORT.put(http.getAddress().getPort(), server);
    }

    /** The stand-in mounted on that port. */
    public static synchronized LinkedInServer on(int port) {
        return BY_PORT.get(port);
    }

    /** The member who approves the next authorization, as if signed in to LinkedIn in the browser. */
    public synchronized void signIn(String firstName, String lastName, String email) {
        signedIn = new Member(firstName, lastName, email);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/linkedin/".length());
        Map<String, String> p = form(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            p.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Member member = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        JsonObject answer = new JsonObject();
        int status = 200;
        // The scope parameter is never read, so every token reads both v2/me and v2/emailAddress;
        // LinkedIn answers each only when its scope was granted.
        if (path.equals("oauth/v2/authorization")) {
            String redirect = p.get("redirect_uri");
            if (!"code".equals(p.get("response_type")) || p.get("client_id") == null || redirect == null) {
                answer.addProperty("error", "invalid_request");
                send(exchange, 400, answer);
                return;
            }
            String query = "?state=" + URLEncoder.encode(p.getOrDefault("state", ""), StandardCharsets.UTF_8);
            if (signedIn == null) {
                query = "?error=access_denied&error_description=The+member+did+not+sign+in" + query.replace('?', '&');
            } else {
                String code = UUID.randomUUID().toString().replace("-", "");
                codes.put(code, new Grant(p.get("client_id"), redirect, signedIn));
                query = "?code=" + code + query.replace('?', '&');
            }
            exchange.getResponseHeaders().set("Location", redirect + query);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        } else if (path.equals("oauth/v2/accessToken")) {
            Grant grant = codes.remove(p.getOrDefault("code", ""));
            // Any non-empty client_secret passes here, while LinkedIn checks it against the secret
            // registered for the client.
            if (!"authorization_code".equals(p.get("grant_type")) || grant == null || p.getOrDefault("client_secret", "").isEmpty()
                    || !grant.clientId.equals(p.get("client_id")) || !grant.redirectUri.equals(p.get("redirect_uri"))) {
                status = 400;
                answer.addProperty("error", "invalid_request");
                answer.addProperty("error_description", "The code, client or redirect_uri does not match an issued authorization");
            } else {
                String token = UUID.randomUUID().toString();
                tokens.put(token, grant.member);
                answer.addProperty("access_token", token);
                answer.addProperty("expires_in", 5184000);
            }
        } else if (member == null || !(path.equals("v2/me") || path.equals("v2/emailAddress"))) {
            status = member == null ? 401 : 404;
            answer.addProperty("status", status);
            answer.addProperty("message", member == null ? "Invalid access token" : "Resource " + path + " does not exist");
        } else if (path.equals("v2/me")) {
            answer.addProperty("id", member.id);
            answer.add("firstName", localized(member.firstName));
            answer.add("lastName", localized(member.lastName));
        } else {
            JsonObject handle = new JsonObject();
            handle.addProperty("emailAddress", member.email);
            JsonObject element = new JsonObject();
            element.addProperty("handle", "urn:li:emailAddress:" + member.id);
            element.add("handle~", handle);
            JsonArray elements = new JsonArray();
            elements.add(element);
            answer.add("elements", elements);
        }
        send(exchange, status, answer);
    }

    private static JsonObject localized(String text) {
        JsonObject locale = new JsonObject();
        locale.addProperty("country", "US");
        locale.addProperty("language", "en");
        JsonObject localized = new JsonObject();
        localized.addProperty("en_US", text);
        JsonObject name = new JsonObject();
        name.add("localized", localized);
        name.add("preferredLocale", locale);
        return name;
    }

    private static Map<String, String> form(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
