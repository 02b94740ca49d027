package unnamed;

import org.caldalia.vkvideoapp.MainActivity;
import org.json.JSONObject;

/**
 * Result of users.get for the signed-in user, asked when the main screen opens: the account gets
 * the user's name, photo and page link, keeps them in the accounts store (the accounts dialog
 * lists them) and the drawer header shows them. On failure the header keeps what was stored.
 */
public final class AccountInfoCallback extends CommonUtils {
    public final MainActivity activity;
    public final Account2 account;

    public AccountInfoCallback(MainActivity activity, Account2 account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void applyState(ErrorInfo2 errorInfo) {
    }

    @Override
    public void dispatchEvent(ApiResponse response) {
        JSONObject user = ((JSONObject) response.body).optJSONArray("response").optJSONObject(0);
        // An answer that comes after a log-out or a switch is dropped.
        if (user == null || account != Account2.current) return;
        account.name = user.optString("first_name") + " " + user.optString("last_name");
        account.photoUrl = user.optString("photo_100", null);
        account.pageUrl = MainThread.buildUrl(null, "/" + user.optString("screen_name", "id" + account.userId), true);
        account.save(false);
        if (activity.navigationView != null) activity.showAccount(activity.navigationView.getHeaderView(0), account);
    }
}
