package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.caldalia.vkvideoapp.Application;

/**
 * The store of the app's accounts: {@link #preferences}, a preferences file of its own, holds each
 * account as written by Account2.save, keyed by its user id as a string; {@link #primary}, the
 * settings file (Application.prefs), holds under "auth" the id of the account in use.
 */
public final class AccountStore {

    /** The name of the preferences file that holds the accounts. */
    public static final String FILE_NAME = "accounts";

    private static volatile AccountStore instance;

    /** The settings file, with "auth": the id of the account in use as a string. */
    public final SharedPreferences primary;

    /** The accounts, one entry per user id. */
    public final SharedPreferences preferences;

    private AccountStore(Context context) {
        this.primary = Application.prefs;
        this.preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The store of the running application; made on first use, after Application.onCreate. */
    public static AccountStore getInstance() {
        if (instance == null) {
            synchronized (AccountStore.class) {
                if (instance == null) {
                    instance = new AccountStore(Application.instance);
                }
            }
        }
        return instance;
    }

    /**
     * The stored account with this user id, or a new account with only the id set when none is
     * stored.
     */
    public Account2 loadPreference(long userId) {
        Account2 account = Account2.parse(preferences.getString(String.valueOf(userId), null));
        if (account == null) {
            account = new Account2();
            account.userId = userId;
        }
        return account;
    }
}
