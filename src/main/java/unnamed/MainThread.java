package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.caldalia.vkvideoapp.Application;

/**
 * The app's link to the main thread and to the web API session: the main-thread handler and its
 * post helpers, the language sent with each request, the captcha and headless-process state, the
 * loading of the signed-in account, and the building of the network's URLs.
 * <p>
 * {@link #buildUrl} forms "https://" (or "http://") + sub + "." + the network's domain + path.
 * The setting "api_server" in {@link Application#prefs}, a base URL such as
 * "http://localhost:8080", points the app at a replacement server instead: when it is set,
 * buildUrl returns that base + path and ignores sub and https.
 */
public final class MainThread {

    /** The network's domain, the host of every URL that buildUrl forms without the setting. */
    public static final String DOMAIN = "vk.com";

    /** The setting that holds the base URL of a replacement server. */
    public static final String API_SERVER_KEY = "api_server";

    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** The language sent with each API request; it changes together with Application.language. */
    public static String lang = "en";

    /** Set while the captcha is shown, so that a second failing request waits for it. */
    public static boolean captchaShowing;

    /** Set while a captcha check is running. */
    public static boolean busy;

    public static boolean active;

    /** The headless process of a captcha check, destroyed once its result is in. */
    public static Process process;

    /** The session of the signed-in account; null while no account is signed in. */
    public static MainThread instance;

    public static MediaHelper mediaHelper;

    /** The account this session belongs to. */
    public final Account2 account;

    private MainThread(Account2 account) {
        this.account = account;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs the runnable at once on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /** Throws IllegalStateException when called off the main thread. */
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    /**
     * Builds a URL of the network: "https://" (or "http://" when https is false) + (sub != null ?
     * sub + "." : "") + the domain + (path or ""). With "api_server" set, it is that base URL +
     * path, whatever sub and https say.
     */
    public static String buildUrl(String sub, String path, boolean https) {
        String tail = path != null ? path : "";
        SharedPreferences prefs = Application.prefs;
        String server = prefs != null ? prefs.getString(API_SERVER_KEY, null) : null;
        if (server != null && !server.isEmpty()) {
            if (server.endsWith("/") && tail.startsWith("/")) {
                server = server.substring(0, server.length() - 1);
            }
            return server + tail;
        }
        return (https ? "https://" : "http://") + (sub != null ? sub + "." : "") + DOMAIN + tail;
    }

    /**
     * Loads the signed-in account (the id under "auth" in AccountStore) into
     * Account2.current and opens the session for it; without one, current becomes an empty account
     * and the session is closed. Returns whether an account is signed in. The callback, when
     * given, gets that answer as a Boolean on the main thread.
     */
    public static boolean loadAccount(ValueConsumer2 callback) {
        AccountStore store = AccountStore.getInstance();
        String auth = store.primary.getString("auth", null);
        Account2 account = null;
        if (auth != null) {
            try {
                account = store.loadPreference(Long.parseLong(auth));
            } catch (NumberFormatException ignored) { }
        }
        if (account == null) {
            account = new Account2();
        }
        Account2.current = account;
        final boolean loggedIn = account.isLoggedIn();
        instance = loggedIn ? new MainThread(account) : null;
        if (callback != null) {
            post(() -> callback.accept2(loggedIn));
        }
        return loggedIn;
    }

    /**
     * Ends the session of the current account. With isLogout, the account signs out for good: it
     * leaves the accounts store and "auth" is cleared; otherwise it stays stored, to be chosen
     * again.
     */
    public static void onLogout(boolean isLogout) {
        AccountStore store = AccountStore.getInstance();
        Account2 account = Account2.current;
        if (isLogout && account != null && account.userId != 0L) {
            store.preferences.edit().remove(String.valueOf(account.userId)).apply();
        }
        store.primary.edit().remove("auth").apply();
        Account2.current = new Account2();
        instance = null;
        captchaShowing = false;
        busy = false;
    }
}
