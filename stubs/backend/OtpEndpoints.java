// A stand-in for the app's back end, kept in stubs/ for local runs and tests: the phone number's
// one-time code of the sign-up, and the account's connected social accounts. It is not the real
// server.
package backend;

import static backend.BackendServer.LOOPER;
import static backend.BackendServer.fail;
import static backend.BackendServer.invalidSession;
import static backend.BackendServer.ok;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * send-otp and verify-otp: a signed-in user's phone number gets a code (its digits, lifetime and
 * number of tries from the "otp" settings of data.json), and the right code within its lifetime
 * verifies the number on the account. The codes "sent" are kept in an outbox, as the text
 * messages a real server would send, and printed to the server's output. connected-accounts,
 * disconnect-account and delete-account keep the social accounts linked to each account (from
 * "connectedAccounts" of data.json) and delete an account.
 */
public class OtpEndpoints {
    /** A code sent to a number. */
    private static final class Code {
        final String number;
        final String code;
        final long expiresAt;
        int triesLeft;

        Code(String number, String code, long expiresAt, int triesLeft) {
            this.number = number;
            this.code = code;
            this.expiresAt = expiresAt;
            this.triesLeft = triesLeft;
        }
    }

    private final BackendData data;
    private final int digits;
    private final long validMillis;
    private final int maxAttempts;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> pending = new HashMap<>();
    private final Map<String, String> verifiedPhones = new HashMap<>();
    private final List<String> outbox = new ArrayList<>();

    private final Map<String, List<String>> connected = new HashMap<>();

    private OtpEndpoints(BackendData data, JsonObject root) {
        this.data = data;
        JsonObject settings = root.getAsJsonObject("otp");
        for (Map.Entry<String, com.google.gson.JsonElement> entry : root.getAsJsonObject("connectedAccounts").entrySet()) {
            List<String> types = new ArrayList<>();
            entry.getValue().getAsJsonArray().forEach(type -> types.add(type.getAsString()));
            connected.put(entry.getKey(), types);
        }
        this.digits = settings.get("digits").getAsInt();
        this.validMillis = settings.get("validSeconds").getAsLong() * 1000L;
        this.maxAttempts = settings.get("maxAttempts").getAsInt();
    }

    private static final Map<BackendServer, OtpEndpoints> BY_SERVER = new java.util.WeakHashMap<>();

    static void register(BackendServer server) {
        OtpEndpoints e = new OtpEndpoints(server.data(), loadSettings());
        server.register(LOOPER, "POST", "send-otp", e::sendOtp);
        server.register(LOOPER, "POST", "verify-otp", e::verifyOtp);
        server.register(LOOPER, "POST", "connected-accounts", e::connectedAccounts);
        server.register(LOOPER, "POST", "disconnect-account", e::disconnectAccount);
        server.register(LOOPER, "POST", "delete-account", e::deleteAccount);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, e);
        }
    }

    /** The endpoints of a running server (for its outbox). */
    public static OtpEndpoints of(BackendServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    private static JsonObject loadSettings() {
        try (InputStream in = OtpEndpoints.class.getResourceAsStream("/backend/data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("/backend/data.json could not be read", e);
        }
    }

    /** The text messages sent so far, oldest first ("+1 5550100: Your code is 1234"). */
    public synchronized List<String> outbox() {
        return new ArrayList<>(outbox);
    }

    /** The verified number of the user, or null. */
    public synchronized String verifiedPhone(String userId) {
        return verifiedPhones.get(userId);
    }

    private static String number(Map<String, String> p) {
        String code = p.getOrDefault("countryCode", "").trim();
        return (code.startsWith("+") ? code : "+" + code) + " " + p.getOrDefault("phone", "").replaceAll("[^0-9]", "");
    }

    /**
     * Params userId, serverAccessKey, countryCode (calling code), phone. A number of 6 to 15
     * digits gets a fresh code, which replaces one sent before.
     */
    private synchronized JsonObject sendOtp(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        String phone = p.getOrDefault("phone", "").replaceAll("[^0-9]", "");
        if (phone.length() < 6 || phone.length() > 15 || p.getOrDefault("countryCode", "").replaceAll("[^0-9]", "").isEmpty()) {
            return fail("Please enter a valid phone number.");
        }
        String number = number(p);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        pending.put(user.id, new Code(number, code.toString(), System.currentTimeMillis() + validMillis, maxAttempts));
        outbox.add(number + ": Your code is " + code);
        System.out.println("[backend] text message to " + number + ": Your code is " + code);
        JsonObject answer = ok("A " + digits + "-digit code has been sent to " + number + ".");
        JsonObject info = new JsonObject();
        info.addProperty("digits", digits);
        info.addProperty("validSeconds", validMillis / 1000L);
        answer.add("data", info);
        return answer;
    }

    /**
     * Params userId, serverAccessKey, countryCode, phone, otp. The code sent last to that number
     * verifies it while it is valid; each wrong code uses up a try, and with none left the code is
     * dropped.
     */
    private synchronized JsonObject verifyOtp(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        Code sent = pending.get(user.id);
        if (sent == null || !sent.number.equals(number(p))) {
            return fail("No code was sent to this number. Please ask for a new code.");
        }
        if (System.currentTimeMillis() > sent.expiresAt) {
            pending.remove(user.id);
            return fail("The code has expired. Please ask for a new code.");
        }
        if (!sent.code.equals(p.getOrDefault("otp", "").trim())) {
            sent.triesLeft--;
            if (sent.triesLeft <= 0) {
                pending.remove(user.id);
                return fail("The code is wrong and no tries are left. Please ask for a new code.");
            }
            return fail("The code is wrong. " + sent.triesLeft + (sent.triesLeft == 1 ? " try" : " tries") + " left.");
        }
        pending.remove(user.id);
        verifiedPhones.put(user.id, sent.number);
        JsonObject answer = ok("Your phone number " + sent.number + " is verified.");
        JsonObject info = new JsonObject();
        info.addProperty("phone", sent.number);
        answer.add("data", info);
        return answer;
    }

    private JsonObject accountsAnswer(BackendData.User user, String msg) {
        com.google.gson.JsonArray accounts = new com.google.gson.JsonArray();
        for (String type : connected.getOrDefault(user.id, List.of())) {
            JsonObject account = new JsonObject();
            account.addProperty("type", type);
            account.addProperty("email", user.email);
            accounts.add(account);
        }
        JsonObject answer = ok(msg);
        answer.add("data", accounts);
        return answer;
    }

    /** Params userId, serverAccessKey. The social accounts linked to the account. */
    private synchronized JsonObject connectedAccounts(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        return accountsAnswer(user, connected.getOrDefault(user.id, List.of()).size() + " connected accounts");
    }

    /** Params userId, serverAccessKey, type. Unlinks that social account; the answer lists the rest. */
    private synchronized JsonObject disconnectAccount(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        String type = p.getOrDefault("type", "");
        List<String> types = connected.computeIfAbsent(user.id, k -> new ArrayList<>());
        if (!types.remove(type)) {
            return fail("No " + type + " account is connected.");
        }
        return accountsAnswer(user, "Your " + type + " account has been disconnected.");
    }

    /** Params userId, serverAccessKey. Deletes the account; its key stops working and its e-mail is free. */
    private synchronized JsonObject deleteAccount(Map<String, String> p) {
        BackendData.User user = data.checkSession(p.get("userId"), p.get("serverAccessKey"));
        if (user == null) {
            return invalidSession();
        }
        connected.remove(user.id);
        verifiedPhones.remove(user.id);
        pending.remove(user.id);
        data.removeUser(user);
        return ok("Your account has been deleted.");
    }
}
