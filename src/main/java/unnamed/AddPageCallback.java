package unnamed;

import org.caldalia.vkvideoapp.models.SourceModel;
import org.json.JSONObject;

/**
 * Handles the reply to fave.addPage for a user (kind 1) or group (kind 0) page: on success the
 * source is marked as bookmarked; an error goes to the list's view model when there is one.
 * Kind 2 handles friends.add (FriendAddDialog) and kind 3 groups.join (SubscribeDialog): on
 * success the source's is_member changes and the list's view model gets the confirmation text.
 */
public final class AddPageCallback extends CommonUtils {
    public final VideoListViewModel viewModel;
    public final SourceModel source;
    public final int kind;

    public AddPageCallback(VideoListViewModel viewModel, SourceModel source, int kind) {
        this.viewModel = viewModel;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void applyState(ErrorInfo2 errorInfo) {
        if (viewModel != null) {
            viewModel.postErrorValue(errorInfo);
        }
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        if (kind >= 2) {
            onMemberReply(response);
            return;
        }
        if (AppUtils.isSuccessful(response)) {
            source.is_favorite = true;
        }
    }

    /**
     * Kinds 2 and 3. friends.add answers 2 when it accepted the user's own request (friends now,
     * is_member 3), otherwise a request was sent (1). An open group is joined at once (is_member
     * 1); a closed one only gets the request.
     */
    private void onMemberReply(ApiResponse response) {
        if (!AppUtils.isSuccessful(response)) {
            if (viewModel != null) {
                viewModel.postError(StringResourceIds.this_action_failed);
            }
            return;
        }
        int message;
        if (kind == 2) {
            boolean accepted = ((JSONObject) response.body).optInt("response") == 2;
            source.is_member = accepted ? 3 : 1;
            message = accepted ? StringResourceIds.add_to_friends_success : StringResourceIds.add_to_friends_confirm;
        } else if (source.is_closed == 0) {
            source.is_member = 1;
            message = StringResourceIds.subscribe_group_confirm;
        } else {
            message = StringResourceIds.subscribe_closed_group_confirm;
        }
        if (viewModel != null) {
            viewModel.postError(message);
        }
    }
}
