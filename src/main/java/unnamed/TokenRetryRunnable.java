package unnamed;

import org.caldalia.vkvideoapp.Application;

/**
 * Fetches a fresh web token for a restricted account whose token has expired, then has the
 * player's presenter load its video again (kind 2). When the fetch fails, or ends with the token
 * still expired, the presenter's load ends with the error instead.
 */
public final class TokenRetryRunnable extends WebTokenProvider {
    public final VideoPlayerPresenter presenter;
    public final int kind;

    public TokenRetryRunnable(VideoPlayerPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onTokenReceived(String message) {
        VideoPlayerPresenter vpp = this.presenter;
        vpp.pendingRequest2 = null;
        if (!vpp.hasMore) {
            return;
        }
        vpp.loadResult = message;
        vpp.stateData2.setValue(VideoListViewModel.createState(2, 0));
    }

    @Override
    public final void onTokenFailed() {
        // As in VideoLoadCallback: a token that is still expired ends with a failed-load error.
        if (WebTokenProvider.isTokenExpired()) {
            onTokenReceived(Application.instance.getString(StringResourceIds.failed_load_video));
            return;
        }
        VideoPlayerPresenter vpp = this.presenter;
        vpp.pendingRequest2 = null;
        if (vpp.hasMore) {
            vpp.loadVideo();
        }
    }
}
