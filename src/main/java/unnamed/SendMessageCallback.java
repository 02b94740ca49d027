package unnamed;

/**
 * Result of messages.send from a conversation (ClickActionListener kind 3): once the message is
 * sent, the conversation's list reloads so that it shows the message as the server keeps it; a
 * failure shows the error. Either way the list posts a finished state, which gives the screen its
 * message input back.
 */
public final class SendMessageCallback extends CommonUtils {
    public final long peerId;
    /** The text that was sent. */
    public final String message;
    /** The request's random_id, which keeps a resent request from sending the message twice. */
    public final long randomId;
    /** The conversation's list; null once its screen is gone. */
    public final VideoListViewModel target;

    public SendMessageCallback(long peerId, String message, long randomId, VideoListViewModel target) {
        this.peerId = peerId;
        this.message = message;
        this.randomId = randomId;
        this.target = target;
    }

    @Override
    public void applyState(ErrorInfo2 errorInfo) {
        if (target != null) {
            target.showError(errorInfo);
            target.postState(2, 0);
        }
    }

    @Override
    public void dispatchEvent(ApiResponse response) {
        if (target == null) return;
        if (AppUtils.isSuccessful(response)) {
            // Type 2 keeps the shown messages until the reloaded page replaces them.
            target.load(2);
        } else {
            target.showError(StringResourceIds.this_action_failed);
            target.postState(2, 0);
        }
    }
}
