/*
 * Holds the state behind the video player screen. The constructor reads the player preferences
 * into fields, records the video, its source and the album, and either marks the state loaded when
 * playable links already exist or starts a fetch. reload and loadVideo build the video API
 * request, attaching a web token for restricted accounts or deferring to a TokenRetryRunnable when
 * that token has expired. Favorite and like changes update the local VideoModel and are pushed to
 * the originating list view model or the UI via result bundles. addToHistory saves playback
 * history in the background, and onCleared cancels whatever request or task is still pending.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.Future;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.likes.models.LikeModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;

public final class VideoPlayerPresenter extends VideoListViewModel {
    public final PlayerAlbumModel album;
    public boolean needsRefresh;
    /**
     * Key passed to AppUtils.findViewModel to reach the list this video was opened from.
     */
    public final int sourceId;
    /**
     * Holds LoadState values. Event 1 means loading and event 2 means loaded; a null value counts
     * as neither.
     */
    public final StateQueue stateData2;
    /**
     * Set only when the restricted-account token has expired; while it is set, loadVideo returns
     * without building a listener.
     */
    public TokenRetryRunnable pendingRequest2;
    /**
     * Both handles are cleared together in reload and onCleared so a stale request or task is
     * never reused.
     */
    public VKApiCall videoRequest;
    public Future loadTask2;
    public Object loadResult;
    public final PlayerDataModel playerData = new PlayerDataModel();
    public VideoModel video = new VideoModel();
    public SourceModel source = new SourceModel();
    public boolean resumePlayback;
    public int alwaysFullScreen;
    public boolean enableComments;
    public boolean autoReplay;
    public boolean autoPlayback;
    public boolean keepScreenOnPause;
    public int playerControlTimeout;
    public boolean playerTouchLock;
    public boolean playlistControlButtons;
    public boolean keepPlayback;
    public int playerScale;
    public boolean keepScale;
    public boolean bgPlayback;
    public boolean bgPlaybackOptimized;
    public boolean restrictionWarning;
    public boolean playlistAuto;
    public boolean timelineFramePreview;
    public boolean enableSwipeControl;
    public boolean x2vs;
    public boolean restoreBrightness;
    public int doubleTapSeek;
    public int notificationSeek;
    public boolean translucentPlayerUi;

    public VideoPlayerPresenter(VideoModel video, SourceModel source, PlayerAlbumModel album, int sourceId) {
        // Field initializers for playerData, video and source run after this call and before
        // loadSettings, so none of them is null there.
        super(25);
        // The player settings are read once for this video's presenter.
        loadSettings();
        this.sourceId = sourceId;
        this.album = album;
        // video must be non-null: the lines below read its fields before hasValidLinks performs
        // its own null check.
        this.video = video;
        // A null source keeps the empty SourceModel from the field initializer.
        if (source != null) {
            this.source = source;
        }
        this.playerData.isLive = video.liveStatus > 0;
        if (video.size != null) {
            // For example, a 1080 wide by 1920 high video is portrait, while a square one is not.
            this.playerData.isPortraitVideo = video.size.height > video.size.width;
        }

        stateData2 = new StateQueue(1);
        // With usable links the state is set through createState(2, 0) and no request is made;
        // otherwise reload starts a fetch.
        if (hasValidLinks()) {
            stateData2.setValue(VideoListViewModel.createState(2, 0));
        } else {
            reload();
        }
    }

    @Override
    public final boolean isStateLoading() {
        return isLoading();
    }

    @Override
    public final void onVideoChanged(VideoModel video, boolean favorite) {
        // Only an update for this exact owner and id pair is applied; updates for other videos are
        // ignored.
        if (this.video.owner_id == video.owner_id && this.video.id == video.id) {
            this.video.is_favorite = favorite;
            this.needsRefresh = false;
            if (Application.tvMode) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fave_event", true);
                sendResult(bundle);
            }
            VideoListViewModel vl = AppUtils.findViewModel(sourceId);
            if (vl != null) {
                // Album and updater view models are updated by id through updateFavorite; any
                // other view model receives the same onVideoChanged call.
                if (vl instanceof PlayerAlbumBase || vl instanceof VideoListUpdater) {
                    vl.updateFavorite(this.video.owner_id, this.video.id, favorite);
                } else {
                    vl.onVideoChanged(video, favorite);
                }
            }
        }
    }

    @Override
    public final void onLikeChanged(long videoId, long ownerId, boolean liked) {
        // As with favorites, only a matching owner and id pair is handled.
        if (this.video.owner_id == ownerId && this.video.id == videoId) {
            this.video.clicked_like = false;
            // liked acts as a toggle signal. With count 10 and user_likes false the count becomes
            // 11 and user_likes true; calling again brings it back to 10 and false. When liked is
            // false only clicked_like is cleared, but the header refresh is still sent.
            if (liked) {
                LikeModel likes = this.video.likes;
                int count = likes.count;
                boolean userLikes = likes.user_likes;
                boolean flag = !userLikes;
                if (!userLikes) {
                    count++;
                } else {
                    count--;
                }
                likes.updateCounter(count);
                this.video.likes.user_likes = flag;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("update_header_adapter", true);
            sendResult(bundle);
        }
    }

    public final boolean isLoading() {
        LoadState state = (this.stateData2.getValue() != null ? (LoadState) this.stateData2.getValue() : new LoadState());
        return state.event == 1;
    }

    public final void reload() {
        // hasMore is inherited. Because the loading state is set before any work, a second reload
        // while one is in flight returns here.
        if (this.isLoading() || !hasMore) {
            return;
        }
        this.stateData2.setValue(VideoListViewModel.createState(1, 0));
        VKApiCall request = this.videoRequest;
        // The earlier request gets runRequest and any running task is cancelled with interruption
        // before all three handles are cleared, so loadVideo starts from empty handles.
        if (request != null) {
            request.runRequest();
        }
        Future task = this.loadTask2;
        if (task != null) {
            task.cancel(true);
        }
        this.videoRequest = null;
        this.loadTask2 = null;
        this.loadResult = null;
        this.loadVideo();
    }

    public final void loadVideo() {
        // A one-element array lets VideoLoadObserver change the flag from its callback.
        final boolean[] requestSent = new boolean[]{false};
        // Owner -5 and id 42 give "-5_42"; a non-empty access_key is then joined on with "_"
        // through BundleFactory.
        String ids = this.video.owner_id + "_" + this.video.id;
        if (!TextUtils.isEmpty(this.video.access_key)) {
            ids = BundleFactory.newBuilder(ids, "_").append(this.video.access_key).toString();
        }
        this.videoRequest = new ApiRequest2(0)
                .withParams(RequestParams.of("owner_id", this.video.owner_id, "videos",
                ids, "extended", 1, "fields",
                "is_closed,is_member,is_admin,is_friend,friend_status,can_message,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,blacklisted,blacklisted_by_me,photo_100"));
        // Restricted accounts use WebTokenProvider's token. If that token has expired, one
        // TokenRetryRunnable is created and no listener is attached. Later calls return early
        // while it is pending.
        if (MainActivity.restrictedAccount) {
            if (WebTokenProvider.isTokenExpired()) {
                if (this.pendingRequest2 != null) {
                    return;
                }
                // Marks the player data before the retry runnable is created for this presenter.
                this.playerData.tokenParsed = true;
                this.pendingRequest2 = new TokenRetryRunnable(this, 2);
                return;
            }
            this.videoRequest.setAccessToken(WebTokenProvider.token);
        }

        // Reached only when no expired-token deferral happened, so the observer is attached
        // exactly when a token was set or none was needed.
        this.videoRequest.setListener(new VideoLoadObserver(this, requestSent));
    }

    public final boolean hasValidLinks() {
        // All four conditions must hold, so a video with links that have expired, or a source id
        // of 0, forces a fetch.
        return this.video != null && this.video.isAvailableLinks() && !this.video.isExpiredLinks() && this.source.id != 0L;
    }

    public final void addToHistory(VideoModel video, SourceModel source, long currentPosition) {
        if (video == null) {
            return;
        }

        // With both history switches off nothing is recorded. If only historyHighlight is on, the
        // save task below still runs.
        if ((!Application.videoHistory) && (!Application.historyHighlight)) {
            return;
        }

        // The saved entry and the callback work from this copy returned by clone rather than from
        // the caller's object.
        VideoModel v = video.clone();

        SourceModel s = source != null ? source : this.source;
        final String title = v.title;
        long oid = v.owner_id;
        long vid = v.id;
        String accessKey = v.access_key;
        long timestamp = currentPosition;
        PlayerAlbumModel album = this.album;
        // The task receives the type stored before this call, and the field is only then switched
        // to 0 when videoHistory is on or 1 otherwise. For example, a stored 1 with videoHistory
        // on saves with 1 and leaves 0 for the next call.
        int type = this.playerData.historyType;
        this.playerData.historyType = Application.videoHistory ? 0 : 1;
        final int hlId = this.sourceId;
        if (Application.historyHighlight) {
            // The highlight is posted to the main looper, so the highlighting code runs on the
            // main thread whatever thread called this.
            Handler h = new Handler(Looper.getMainLooper());
            final long finalOid = oid;
            final long finalVid = vid;
            final long finalTimestamp = currentPosition;
            h.post(new HistoryHighlightRunnable(hlId, finalOid, finalVid, finalTimestamp));
        }

        // HistorySaveTask receives the title, ids, access key, album, position and type;
        // HistorySaveCallback receives the source, position, copied video and album.
        TaskRunner.getInstance().submitTask(new HistorySaveTask(title, oid, vid, accessKey, album, timestamp, type), new HistorySaveCallback(s, currentPosition, v, album));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // The token retry is cancelled first, then the request and task are stopped the same way
        // reload stops them.
        if (pendingRequest2 != null) {
            pendingRequest2.cancel();
            pendingRequest2 = null;
        }

        if (this.videoRequest != null) {
            this.videoRequest.runRequest();
        }
        if (this.loadTask2 != null) {
            this.loadTask2.cancel(true);
        }

        this.videoRequest = null;
        this.loadTask2 = null;
    }

    @Override
    public final void loadSettings() {
        super.loadSettings();
        this.resumePlayback = Application.prefs.getBoolean("resume_playback", true);
        // Integer.parseInt throws NumberFormatException if the stored string is not a number; the
        // default "0" parses to 0.
        this.alwaysFullScreen = Integer.parseInt(Application.prefs.getString("always_full_screen", "0"));
        this.enableComments = Application.prefs.getBoolean("enable_comments", true);
        this.autoReplay = Application.prefs.getBoolean("auto_replay", false);
        this.autoPlayback = Application.prefs.getBoolean("auto_playback", true);
        this.keepScreenOnPause = Application.prefs.getBoolean("keep_screen_on_pause", false);
        // The stored value is multiplied by 1000, so the default "3" becomes 3000.
        this.playerControlTimeout = Integer.parseInt(Application.prefs.getString("player_control_timeout", "3")) * 1000;
        // TV mode forces the touch lock off whatever the stored preference says.
        this.playerTouchLock = !Application.tvMode && Application.prefs.getBoolean("player_touch_lock", true);
        this.playlistControlButtons = Application.prefs.getBoolean("playlist_control_buttons", true);
        this.keepPlayback = Application.prefs.getBoolean("keep_playback", false);
        this.playerScale = Application.prefs.getInt("player_scale", 0);
        this.keepScale = Application.prefs.getBoolean("keep_scale", true);
        this.bgPlayback = Application.prefs.getBoolean("bg_playback", false);
        this.bgPlaybackOptimized = Application.prefs.getBoolean("bg_playback_optimized", true);
        this.restrictionWarning = Application.prefs.getBoolean("restriction_warning", true);
        this.playlistAuto = Application.prefs.getBoolean("playlist_auto", true);
        this.timelineFramePreview = Application.prefs.getBoolean("timeline_frame_preview", true);
        this.enableSwipeControl = Application.prefs.getBoolean("enable_swipe_control", true);
        this.x2vs = Application.prefs.getBoolean("x2vs", true);
        this.restoreBrightness = Application.prefs.getBoolean("restore_brightness", true);
        // Both seek values are stored as strings, with defaults "10" and "15", and parsed through
        // AppUtils.parseIntOrDefault with 0 as its first argument.
        this.doubleTapSeek = AppUtils.parseIntOrDefault(0, Application.prefs.getString("double_tap_seek", "10"));
        this.notificationSeek = AppUtils.parseIntOrDefault(0, Application.prefs.getString("notification_seek", "15"));
        this.translucentPlayerUi = Application.prefs.getBoolean("translucent_player_ui", false);
    }

    /** True once the video's data has loaded (state event 2). */
    public final boolean isStateLoaded() {
        // As in isLoading, a missing value is treated as a fresh LoadState with event 0, which is
        // neither loading nor loaded.
        LoadState state = this.stateData2.getValue() != null ? (LoadState) this.stateData2.getValue() : new LoadState();
        return state.event == 2;
    }
}
