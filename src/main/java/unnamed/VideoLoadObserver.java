/*
 * Load callback for a video player presenter that ignores every event once the presenter's hasMore
 * flag is false. On a response it submits a background LoadTask paired with a completion
 * dispatcher and stores the returned handle on the presenter. On an error it either arranges one
 * token retry for restricted accounts, or records the failure and pushes a new state into the
 * presenter's state queue.
 */
package unnamed;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;

public final class VideoLoadObserver extends CommonUtils {
    public final VideoPlayerPresenter playerState;
    public final boolean[] loadFlags;

    public VideoLoadObserver(VideoPlayerPresenter vpp, boolean[] loadFlags) {
        this.playerState = vpp;
        this.loadFlags = loadFlags;
    }

    @Override
    public final void dispatchEvent(ApiResponse apiResponse) {
        VideoPlayerPresenter vpp = this.playerState;
        if (!vpp.hasMore) {
            return;
        }
        LoadTask loadListener = new LoadTask(this, apiResponse, 17);
        ActionDispatcher completionListener = new ActionDispatcher(this, loadFlags, 25);
        TaskRunner instance = TaskRunner.getInstance();
        // The handle is kept on the presenter, so the presenter can reach the running load later.
        vpp.loadTask2 = instance.submitTask(loadListener, completionListener);
    }

    @Override
    public final void applyState(ErrorInfo2 resource) {
        VideoPlayerPresenter vpp = this.playerState;
        if (!vpp.hasMore) {
            return;
        }
        if (MainActivity.restrictedAccount) {
            PlayerDataModel playerData = vpp.playerData;
            // This branch is taken only the first time an error with code 5 arrives while the
            // token is unparsed. It clears the cached token, sets tokenParsed so that a second
            // code-5 error falls through to the failure path, and returns without emitting any
            // state. If a retry is already pending, it returns before setting tokenParsed.
            if (!playerData.tokenParsed && resource.code == 5) {
                WebTokenProvider.token = null;
                WebTokenProvider.tokenTime = 0;
                if (vpp.pendingRequest2 != null) {
                    return;
                }
                playerData.tokenParsed = true;
                vpp.pendingRequest2 = new TokenRetryRunnable(vpp, 2);
                return;
            } else {
                // For restricted accounts, the stored result is a fixed failure resource rather
                // than the received error.
                vpp.loadResult = StringResourceIds.failed_load_video;
            }
        } else {
            vpp.loadResult = resource;
        }
        StateQueue stateLiveData = vpp.stateData2;
        // The state is emitted only on the failure paths; the retry path returned earlier.
        LoadState settings = VideoListViewModel.createState(2, 0);
        stateLiveData.setValue(settings);
    }
}
