package unnamed;

import android.content.Context;

import org.caldalia.vkvideoapp.Application;

/**
 * The sign-in credentials that VK ID accounts keep in the "vkid" preferences, one entry per user id
 * (what the backup settings copy to the clipboard or write to a backup file). An account without
 * such an entry gets its sign-in back through the web login, so there is nothing of it to back up.
 */
public final class SignInCredentials {

    /**
     * True when the account in use has no VK ID entry in the store: its sign-in is available from
     * the web login again. False when the entry is the only copy of its sign-in.
     */
    public boolean isAvailable() {
        return Application.instance.getSharedPreferences("vkid", Context.MODE_PRIVATE)
                .getString(String.valueOf(Account2.current.userId), null) == null;
    }
}
