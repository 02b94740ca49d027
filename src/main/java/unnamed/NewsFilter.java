package unnamed;

import org.caldalia.vkvideoapp.Application;

/**
 * Hides a user or group from the news feed (newsfeed.addBan) or shows it again
 * (newsfeed.deleteBan). Guests send nothing.
 */
public final class NewsFilter {

    public static void setHidden(long id, boolean hidden, boolean isGroup, int instanceId) {
        if (AppUtils.isGuest()) return;
        RequestParams p = isGroup ? RequestParams.of("group_ids", Math.abs(id)) : RequestParams.of("user_ids", id);
        VKApiCall call = new VKApiCall(hidden ? "newsfeed.addBan" : "newsfeed.deleteBan", p, null);
        call.setListener(new ReportCallback(Application.instance, 1));
    }
}
