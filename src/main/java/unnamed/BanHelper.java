package unnamed;

import org.caldalia.vkvideoapp.Application;

/**
 * Puts a user on the account's ban list (ban), or takes them off it, through account.ban and
 * account.unban. Guests send nothing.
 */
public final class BanHelper {

    public static void setBanned(int instanceId, long ownerId, boolean ban) {
        if (AppUtils.isGuest()) return;
        RequestParams p = RequestParams.of("owner_id", ownerId);
        VKApiCall call = new VKApiCall(ban ? "account.ban" : "account.unban", p, null);
        call.setListener(new ReportCallback(Application.instance, 1));
    }
}
