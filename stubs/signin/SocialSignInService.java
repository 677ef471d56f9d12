// A stand-in for the social providers' sign-in services on the device (Google's One-Tap account
// chooser, which needs Play services, and the Facebook and LinkedIn logins), kept in stubs/ for local
// runs and tests. It is not a provider: it hands back the one account it is given for a provider, as
// if the user had picked it in that provider's chooser.
package signin;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * {@link #signIn} (or the setting signin.accounts) puts an account on the device for a provider
 * ("google", "facebook", "linkedin");
 * {@link #choose} answers a sign-in request with it and a fresh token, or with null when the device
 * has no account for that provider. Answers come on the main thread, as a chooser's result does.
 */
public final class SocialSignInService {
    /** The account the provider's chooser hands back. */
    public static final class Account {
        public final String email, firstName, lastName, token;

        Account(String email, String firstName, String lastName, String token) {
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
            this.token = token;
        }
    }

    /** Told of the account picked, or of null when there is none. */
    public interface Listener {
        void onResult(Account account);
    }

    private static final Map<String, String[]> ACCOUNTS = new HashMap<>();

    static {
        // The device's accounts from the setting signin.accounts (provider=email,first,last, split by
        // U+001F), which tools/start.sh --account passes on.
        for (String entry : System.getProperty("signin.accounts", "").split("\u001f")) {
            int eq = entry.indexOf('=');
            if (eq > 0) ACCOUNTS.put(entry.substring(0, eq), entry.substring(eq + 1).split(",", 3));
        }
    }

    private SocialSignInService() {
    }

    /** Whether the providers' sign-in service is on this device: the stand-in always is. */
    public static boolean isInstalled() {
        return true;
    }

    /** The account signed in to [provider] on this device, as the provider's app or browser would hold it. */
    public static synchronized void signIn(String provider, String email, String firstName, String lastName) {
        ACCOUNTS.put(provider, new String[]{email, firstName, lastName});
    }

    /** Forgets every account (a fresh device). */
    public static synchronized void clear() {
        ACCOUNTS.clear();
    }

    /** Asks [provider] for an account: its chooser picks the one on the device. */
    public static void choose(String provider, Listener listener) {
        String[] account;
        synchronized (SocialSignInService.class) {
            account = ACCOUNTS.get(provider);
        }
        Account picked = account == null ? null
                : new Account(account[0], account[1], account[2], provider + "-" + UUID.randomUUID());
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(picked));
    }
}
