/*
 * Loads a video source, either a user or a community, for a list view model. loadData uses the
 * inherited extraObject: a Long id goes straight to loadById, and anything else is sent as a
 * screen name to utils.resolveScreenName with a ResultHandler bound to this loader as its
 * listener. loadById stores either a groups.getById or a users.get request in the inherited
 * pendingRequest. It then attaches an AlbumImageTask listener that receives the response key and
 * the original signed id.
 */
package unnamed;

import com.vk.sdk.api.model.VKApiCommunityArray;

import java.util.Locale;

import org.caldalia.vkvideoapp.models.SourceModel;

public final class SourceLoader extends VideoListViewModel {

    public SourceModel source;

    public SourceLoader(int tabKey, Object extraObject) {
        super(tabKey, extraObject);
    }

    @Override
    public final void loadData() {

        // Any non-Long extra is cast to String, so another type throws ClassCastException.
        Object extra = this.extraObject;
        if (extra instanceof Long) {
            long longValue = ((Long) extra).longValue();
            loadById(longValue);
        } else {
            pendingRequest = new VKApiCall("utils.resolveScreenName", RequestParams.of("screen_name", (String) extra), null);
            pendingRequest.setListener(new ResultHandler(7, this));
        }
    }

    // Negative ids are communities, positive ids are users
    public final void loadById(long sourceId) {

        String responseKey;
        if (sourceId < 0) {
            Locale locale = Locale.US;
            // The API receives the absolute id: for example, -123 is sent as group_ids 123.
            pendingRequest = new VKApiCall("groups.getById", RequestParams.of("group_ids", Math.abs(sourceId), "fields", "is_closed,is_member,is_admin,can_message,can_message,is_favorite,is_hidden_from_feed," +
                    "deactivated,photo_100,members_count"), VKApiCommunityArray.class);
            responseKey = "groups";
        } else {
            ResponseConverter responseConverter = new ResponseConverter(10);
            Locale locale = Locale.US;
            // The users request passes no response class to the constructor. Instead it sets a
            // ResponseConverter callback and hasResponseClass below.
            VKApiCall vkApiCall = new VKApiCall("users.get", RequestParams.of("user_ids", sourceId, "fields", "is_closed,is_friend,friend_status,can_write_private_message," +
                    "is_favorite,is_hidden_from_feed,deactivated,blacklisted,blacklisted_by_me,photo_100"), null);
            vkApiCall.callback = responseConverter;
            vkApiCall.hasResponseClass = true;
            this.pendingRequest = vkApiCall;
            responseKey = "profiles";
        }
        // Both branches share this listener, which gets "groups" or "profiles" plus the
        // still-signed sourceId.
        this.pendingRequest.setListener(new AlbumImageTask(this, responseKey, sourceId));
    }
}
