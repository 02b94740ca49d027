package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One account of the app: the user's id, the tokens of its sign-in, how and when it signed in,
 * and its PIN lock. {@link #current} is the account in use (an empty one while none is signed
 * in). Each account is stored as JSON in AccountStore, keyed by its
 * user id as a string; accounts sort with the most recently signed in first.
 */
public final class Account2 implements Comparable<Account2> {

    /** The account in use; empty (user id 0, no tokens) while nobody is signed in. */
    public static Account2 current = new Account2();

    public long userId;
    public String accessToken;
    /** Present for accounts that signed in through the web OAuth login. */
    public String refreshToken;
    public String secret;
    public int authType;
    /** When the account last signed in, in milliseconds since the epoch. */
    public long authTime;

    /** The PIN that locks the app for this account; null or empty when none is set. */
    public String pinCode;
    /** Whether a PIN was ever set for this account; clearing the PIN leaves it set. */
    public boolean pinCodeSet;
    /** Set once the PIN was entered in this run; not stored. */
    public boolean pinUnlocked;

    public Account2() {
    }

    /** Signed in: a user id and a token to make requests with or to get one. */
    public boolean isLoggedIn() {
        return userId != 0L && (!TextUtils.isEmpty(accessToken) || !TextUtils.isEmpty(refreshToken));
    }

    /** A stored account that can't sign in: it has no user id or no token. */
    public boolean isInvalid() {
        return !isLoggedIn();
    }

    /** Signed in through the web OAuth login, which gives a refresh token with the access token. */
    public boolean isOAuth() {
        return !TextUtils.isEmpty(refreshToken);
    }

    /**
     * The access token is gone but a refresh token is there: a request has to get a new access
     * token first.
     */
    public boolean canRefresh() {
        return TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken);
    }

    public boolean isPinEnabled() {
        return !TextUtils.isEmpty(pinCode);
    }

    /**
     * Writes this account into the accounts store under its user id; with commit the write is
     * done before this returns, else it is applied in the background.
     */
    public void save(boolean commit) {
        if (userId == 0L) {
            return;
        }
        SharedPreferences.Editor editor = AccountStore.getInstance().preferences.edit()
                .putString(String.valueOf(userId), toJson().toString());
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("access_token", accessToken);
            json.put("refresh_token", refreshToken);
            json.put("secret", secret);
            json.put("auth_type", authType);
            json.put("auth_time", authTime);
            json.put("pin_code", pinCode);
            json.put("pin_code_set", pinCodeSet);
            json.put("name", name);
            json.put("photo_url", photoUrl);
            json.put("page_url", pageUrl);
        } catch (JSONException ignored) {
            // put only throws for non-finite numbers, which no field holds.
        }
        return json;
    }

    /** Reads an account written by save; null when json is empty or names no user. */
    public static Account2 parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Account2 account = new Account2();
            account.userId = object.optLong("user_id");
            if (account.userId == 0L) {
                return null;
            }
            account.accessToken = object.isNull("access_token") ? null : object.optString("access_token");
            account.refreshToken = object.isNull("refresh_token") ? null : object.optString("refresh_token");
            account.secret = object.isNull("secret") ? null : object.optString("secret");
            account.authType = object.optInt("auth_type");
            account.authTime = object.optLong("auth_time");
            account.pinCode = object.isNull("pin_code") ? null : object.optString("pin_code");
            account.pinCodeSet = object.optBoolean("pin_code_set");
            account.name = object.optString("name", null);
            account.photoUrl = object.optString("photo_url", null);
            account.pageUrl = object.optString("page_url", null);
            return account;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public int compareTo(Account2 other) {
        return Long.compare(other.authTime, this.authTime);
    }

    /**
     * An account that has a user id but no token left: requests made for it are dropped rather
     * than sent unauthorized.
     */
    public boolean isBlocked() {
        return userId != 0L && !isLoggedIn();
    }

    /**
     * The user's name, photo and page link for the drawer header and the accounts dialog, from the
     * server (AccountInfoCallback); null until known.
     */
    public String name;
    public String photoUrl;
    public String pageUrl;

    /**
     * Signed in through the web OAuth login, whose permissions leave out messages and likes: the
     * main screen hides those sections.
     */
    public boolean isRestricted() {
        return isOAuth();
    }

    /** The session can't go on: the account lost its tokens, so it has to sign in again. */
    public boolean isExpired() {
        return isBlocked();
    }

    /** Where VK ID accounts keep their sign-in; the backup settings offer to back it up. */
    public static final SignInCredentials credentials = new SignInCredentials();
}
