/*
 * Plays one video, optionally as part of a playlist, with a comments list shown below the player
 * in portrait. onCreate resolves the video, album and list from the arguments or the saved state
 * into a presenter view model. onCreateView and onViewCreated wire the views, listeners and
 * observers, and onStart calls loadVideo once the presenter's state is loaded. loadVideo either
 * builds a local ExoPlayer with a media item and a MediaSession, or loads the video's player page
 * into a WebView, and switchPlayer moves playback between the local player and a cast player. The
 * player field points at whichever player is in use, while exoPlayer, castPlayer, mediaSession and
 * webView hold the concrete objects that releasePlayer tears down after saving the position.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.media3.common.C;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.session.MediaSession;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerNotificationManager;
import androidx.media3.ui.SubtitleView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;
import com.vk.sdk.api.model.VKApiVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomImageView;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.CustomPlayerView;
import org.caldalia.vkvideoapp.videoplayer.PlaybackService;
import org.caldalia.vkvideoapp.videoplayer.PlayerTimeBar;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;
import androidx.recyclerview.widget.ConcatAdapter;

/**
 * Suppresses lint's opt-in check for unstable media3 APIs, which this class calls in many places:
 * track selection overrides, media source factories, the session builder and the HLS manifest
 * types.
 */
@SuppressLint("UnsafeOptInUsageError")
public class VideoPlayerFragment extends androidx.fragment.app.Fragment {
    /**
     * Copy of the album's video list, taken in onCreate. Playlist navigation indexes into it with
     * album.video_position and reads each element as a VideoModel. onDestroyView clears it.
     */
    public ArrayList videoList = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * restrictionState is 1 while the restriction warning is shown, which blocks
     * picture-in-picture, and a value of 2 makes loadVideo skip that warning. orientationLockMode
     * 2 means a lock has forced landscape and 0 means no lock. statusBarHeight is the top padding
     * used by the non-fullscreen layout.
     */
    public int restrictionState, resizeMode, orientationLockMode, statusBarHeight, pendingOrientation, screenOrientation, cachedOrientation;
    /**
     * Window brightness as a percentage from 0 to 100, applied on resume, so 40 becomes 0.4f. -1
     * means no override, and -2 asks onPause to delete the stored preference.
     */
    public int savedBrightness = -1;
    /**
     * Position of the last history entry written by savePlaybackPosition. New entries within 1000
     * ms of it are skipped. The starting value of -1 means no entry has been written yet.
     */
    public long lastSavedPosition = -1L;
    public AuthWebView webView;
    public TextView titleView, titleExtraView;
    public TextView errorMessageView;
    public Button restrictionButton;
    public TextView commentsCounter, livePositionView;
    public ImageView fullscreenIcon, favoriteIcon, audioTrackIcon, subtitlesIcon, lockButton, extraLockButton, replayButton;
    public View settingsButton, audioTrackButton, subtitlesButton, descriptionButton, commentsButton,
            lockFrame, extraLockFrame, previewFrame, controlFrame, middleInfo, timersView, liveUpcomingView, liveView,
            commentsFrame, extraControl, extraControlFrame, seekInfo, topFrame,
            middleControl, playPauseButton, controllerView, playlistPrevButton, playlistNextButton;
    public FrameLayout playerFrame, overlayFrame;
    public boolean usingWebPlayer;
    public boolean webPlaybackStarted;
    /**
     * True from the end of a successful player or WebView setup in loadVideo until releasePlayer.
     * It gates picture-in-picture and the delayed hiding of controls.
     */
    public boolean playerSetupDone;
    public CustomPlayerView playerView;
    public SwitchCompat playlistAutoSwitch, playlistAutoSwitchExtra;
    public PlayerTimeBar timeBar;
    public ProgressBar progressBar;
    public View rootView;
    public boolean playerLocked;
    public CommentsStatusAdapter commentsHeaderAdapter;
    public CommentListAdapter commentsAdapter;
    public CommentCountUpdater commentsViewModel;
    public ScrollStateListener scrollListener;
    public RecyclerView commentsList;
    public AdapterStateView commentsState;
    /**
     * Kept across recreation through the saved state. Once it is true, later setups start with
     * autoPlay instead of the presenter's autoPlayback, and onStart reloads the video even when
     * the load-state event is not 2.
     */
    public boolean playerInitialized;
    /**
     * Set when playback moves to the cast player and the service was bound only for that move.
     * Returning to the local player then unbinds the service again.
     */
    public boolean pendingServiceRebind;
    public boolean controlsVisible;
    /**
     * Play-when-ready value carried into the next player setup. releasePlayer and playVideoAt copy
     * it from the outgoing player.
     */
    public boolean autoPlay = true;
    /**
     * Set by onStop when playback should keep running while the fragment is stopped. onStart then
     * only re-enables video tracks instead of reloading, and onDestroyView passes it to
     * releasePlayer so a history entry is written.
     */
    public boolean stopRequested;
    public CastContext castContext;
    public CastVideoPlayer castPlayer;
    public LinearLayoutManager commentsLayoutManager;
    /**
     * Cleared by onStop, and by any configuration change made while no orientation lock is held.
     * updateLayoutForOrientation treats true as the fullscreen layout with titles and lock buttons
     * hidden.
     */
    public boolean isFullscreen;
    public VideoPlayerPresenter playerViewModel;
    public VideoListViewModel videoListSource;
    public OrientationListener orientationListener;
    public DefaultMediaSourceFactory mediaSourceFactory;
    public MediaSource mediaSource;
    /**
     * The active player: either exoPlayer or castPlayer. It is null when nothing is loaded, and
     * every playback call in this class goes through it.
     */
    public Player player;
    public CountDownTimer upcomingTimer;
    public MediaItem mediaItem;
    public PlaybackService playbackService;
    public MediaSession mediaSession;
    public ExoPlayer exoPlayer;
    public boolean serviceBound;
    public Window window;
    /**
     * True when the current load came from an automatic advance in playVideoAt. loadVideo then
     * skips the seek to the saved position and resets the flag.
     */
    public boolean positionRestored;
    public boolean contentLoading;
    public boolean seekTimestampEnabled;
    public MediaRouteButton castButton;
    /**
     * Only indexes 0 and 1 are read. They give the portrait frame height as width * 1080 / 1920.
     */
    public final int[] resolutionSizes = {1920, 1080, 608};
    public final LiveSourceListener mediaSourceListener;
    public final MultiServiceConnection serviceConnection;
    public final PlayerEventListener playerListener;
    public final CallbackAdapter playlistObserver;
    public final SwipeGestureOverlay overlayViews;
    public final DispatchHolder videoListObserver;

    /**
     * Builds the helpers once for the fragment's lifetime. Each one takes an integer code and a
     * reference back to this fragment. The gesture overlay gets its handler, formatter and fade
     * transition here. onDestroyView nulls them and onViewCreated recreates any that are missing,
     * so a view created again after destruction still has them.
     */
    public VideoPlayerFragment() {
        mediaSourceListener = new LiveSourceListener(this);
        serviceConnection = new MultiServiceConnection(2, this);
        playerListener = new PlayerEventListener(this);
        playlistObserver = new CallbackAdapter(16, this);
        TypedDelegate gestureCallback = new TypedDelegate(22, this);
        SwipeGestureOverlay overlay = new SwipeGestureOverlay();
        overlay.mode = 0;
        overlay.handler = new Handler(Looper.getMainLooper());
        overlay.textBuilder = new StringBuilder();
        // The formatter writes into textBuilder, so clearing the builder also clears the formatted
        // text. Locale.US keeps the number formatting independent of the device locale.
        overlay.formatter = new Formatter(overlay.textBuilder, Locale.US);
        overlay.smallTextSize = 0.0F;
        overlay.largeTextSize = 0.0F;
        overlay.transition = new Fade();
        overlay.callback = gestureCallback;
        overlayViews = overlay;
        videoListObserver = new DispatchHolder(22, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // On devices that AppUtils reports as low-end, the saved state is withheld from the base
        // class, so the base Fragment restores nothing from it. This class still reads its own
        // keys from savedInstanceState below.
        if (AppUtils.isLowEnd()) {
            super.onCreate(null);
        } else {
            super.onCreate(savedInstanceState);
        }
            VideoModel video;
            SourceModel source;
            PlayerAlbumModel playerAlbum;
            PlayerAlbumModel album = null;
            // A fresh start reads the video and album from the arguments written by newInstance
            // and takes the status bar height from the activity. A recreation reads the copies
            // written by onSaveInstanceState, including the owner source, which exists only there,
            // so source is null on a fresh start.
            if (savedInstanceState == null) {
                video = (VideoModel) getArguments().getParcelable("video_item");
                playerAlbum = (PlayerAlbumModel) getArguments().getParcelable("album_data");
                statusBarHeight = ((MainActivity) requireActivity()).pendingFlags;
                source = null;
            } else {
                video = (VideoModel) savedInstanceState.getParcelable("video_item");
                source = (SourceModel) savedInstanceState.getParcelable("video_owner");
                playerAlbum = (PlayerAlbumModel) savedInstanceState.getParcelable("album_data");
                autoPlay = savedInstanceState.getBoolean("autoPlay");
                playerInitialized = savedInstanceState.getBoolean("isPlayerInitializedBefore");
                statusBarHeight = savedInstanceState.getInt("statusBarHeight", 0);
            }
            int from = getArguments().getInt("from");
            int parent_instance_id = getArguments().getInt("parent_instance_id");
            // The album is kept only when it has a title, a non-zero instance id, a registered
            // list model of the album type and at least two videos. For example, a one-item list
            // drops both videoListSource and album, so the presenter receives a null album and
            // every playlist control stays hidden.
            if (playerAlbum != null && playerAlbum.title != null && playerAlbum.instance_id != 0) {
                videoListSource = AppUtils.findListModel(playerAlbum.instance_id);
                if (videoListSource instanceof PlayerAlbumBase) {
                    videoList = videoListSource.copyListWithCapacity(0);
                    if (videoList.size() < 2) {
                        videoListSource = null;
                    } else {
                        album = playerAlbum;
                    }
                } else {
                    videoListSource = null;
                }
            }
            // ViewModelProvider returns the presenter that already exists after a configuration
            // change, so the factory arguments only take effect the first time. The saved
            // playerData is then copied into that presenter.
            playerViewModel = (VideoPlayerPresenter) new ViewModelProvider(this, new PlayerViewModelFactory(video, source, album, parent_instance_id)).get(VideoPlayerPresenter.class);
            if (savedInstanceState != null) {
                PlayerDataModel playerData = (PlayerDataModel) savedInstanceState.getParcelable("playerData");
                if (playerData != null) {
                    playerViewModel.playerData.copyFrom(playerData);
                }
            }
            // The video must be non-null here, because its owner_id and id build the comment
            // source. loadComments later rewrites the same source object when the video changes.
            commentsViewModel = (CommentCountUpdater) new ViewModelProvider(this, new CommentsViewModelFactory2(new CommentSourceModel(video.owner_id, video.id, false, 2, from, parent_instance_id), playerViewModel)).get(CommentCountUpdater.class);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.logScreen("VideoPlayerFragment");
        Context context = inflater.getContext();
        // TV mode uses separate layouts for both the screen and the player view. The player view
        // is inserted at index 0, so it sits beneath the other children of the player frame.
        rootView = inflater.inflate(Application.tvMode ? LayoutRes.video_player_tv : LayoutRes.video_player, container, false);
        View player = inflater.inflate(Application.tvMode ? LayoutRes.custom_player_view_tv : LayoutRes.custom_player_view, null);
        playerFrame = (FrameLayout) rootView.findViewById(ViewIds.video_player_frame);
        playerFrame.addView(player, 0);
        playerFrame.setKeepScreenOn(true);
        commentsFrame = rootView.findViewById(ViewIds.video_comments_frame);
        fullscreenIcon = (ImageView) rootView.findViewById(ViewIds.exo_fullscreen_icon);
        favoriteIcon = (ImageView) rootView.findViewById(ViewIds.player_fav);
        settingsButton = rootView.findViewById(ViewIds.player_settings);
        audioTrackButton = rootView.findViewById(ViewIds.audiotrack);
        audioTrackIcon = (ImageView) rootView.findViewById(ViewIds.audiotrack_icon);
        subtitlesButton = rootView.findViewById(ViewIds.subtitles);
        subtitlesIcon = (ImageView) rootView.findViewById(ViewIds.subtitles_icon);
        descriptionButton = rootView.findViewById(ViewIds.description);
        commentsButton = rootView.findViewById(ViewIds.comm);
        commentsCounter = (TextView) rootView.findViewById(ViewIds.comm_counter);
        titleView = (TextView) rootView.findViewById(ViewIds.video_player_title);
        titleExtraView = (TextView) rootView.findViewById(ViewIds.video_player_title_extra);
        errorMessageView = (TextView) rootView.findViewById(ViewIds.video_error_message);
        restrictionButton = (Button) rootView.findViewById(ViewIds.restriction_button);
        playlistAutoSwitch = (SwitchCompat) rootView.findViewById(ViewIds.playlist_auto);
        playlistAutoSwitchExtra = (SwitchCompat) rootView.findViewById(ViewIds.playlist_auto_extra);
        lockFrame = rootView.findViewById(ViewIds.lock_frame);
        extraLockFrame = rootView.findViewById(ViewIds.extra_lock_frame);
        lockButton = (ImageView) rootView.findViewById(ViewIds.lock_button);
        extraLockButton = (ImageView) rootView.findViewById(ViewIds.extra_lock_button);
        playerView = (CustomPlayerView) rootView.findViewById(ViewIds.video_player_view);
        // The controller starts fixed on screen, with no hiding on touch and no show timeout.
        // switchPlayer later restores touch-hiding and the presenter's timeout when the local
        // player is in use.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerShowTimeoutMs(0);
        playerView.setControlTimeoutMs(playerViewModel.playerControlTimeout);
        playerView.setX2vs(playerViewModel.x2vs);
        playerView.setLayoutTransition(new LayoutTransition());
        // Only appearing and disappearing children animate. The three change types are turned off
        // so that resizing the frame is not animated.
        playerView.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGING);
        playerView.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        playerView.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        SubtitleView subtitle_view = playerView.getSubtitleView();
        if (subtitle_view != null) {
            int subMargin = getResources().getDimensionPixelSize(DimenResources.seek_bottom_margin);
            // The bottom padding keeps subtitles above the seek bar area.
            subtitle_view.setPadding(subtitle_view.getPaddingLeft(), subtitle_view.getPaddingTop(), subtitle_view.getPaddingRight(), subMargin);
            // Custom subtitle styling applies only when the sub_settings preference is "0". The
            // sub_size preference, which defaults to "2", maps through getSubSize to a multiplier
            // on media3's default text fraction of 0.0533.
            if ("0".equals(Application.prefs.getString("sub_settings", "0"))) {
                subtitle_view.setFractionalTextSize((PlayerDataModel.getSubSize(Integer.parseInt(Application.prefs.getString("sub_size", "2"))) * 0.0533f));
                subtitle_view.setStyle(PlayerDataModel.captionStyle(-1, -1, -1));
            }
        }
        controlFrame = rootView.findViewById(ViewIds.control_frame);
        middleInfo = rootView.findViewById(ViewIds.middle_info);
        controllerView = playerView.findViewById(ExoIdRes.exo_controller);
        playPauseButton = rootView.findViewWithTag("play_pause");
        replayButton = (ImageView) rootView.findViewById(ViewIds.exo_replay);
        replayButton.setOnClickListener(new PlayerControlsClickListener(this, 7));
        // Cast setup runs only once per view. If setting up the button or getting the shared
        // CastContext throws, chromecastSupport is turned off for the whole app, so later views
        // skip this block.
        if (Application.chromecastSupport && AppUtils.isCastAvailable()) {
            if (castButton == null) {
                castButton = (MediaRouteButton) rootView.findViewById(ViewIds.cast_button);
                try {
                    Application application = Application.instance;
                    CastButtonFactory.setUpMediaRouteButton(application, castButton);
                    castContext = CastContext.getSharedInstance(application);
                    castButton.setVisibility(View.VISIBLE);
                    castButton.setOnClickListener(new PlayerControlsClickListener(this, 13));
                } catch (Exception e) {
                    Application.chromecastSupport = false;
                }
            }
        }
        overlayFrame = (FrameLayout) rootView.findViewById(ViewIds.extra_overlay);
        extraControl = rootView.findViewById(ViewIds.extra_control);
        extraControlFrame = rootView.findViewById(ViewIds.extra_control_frame);
        progressBar = (ProgressBar) rootView.findViewById(ViewIds.progress_bar);
        setProgressVisible(true);
        previewFrame = rootView.findViewById(ViewIds.preview_frame);
        topFrame = rootView.findViewById(ViewIds.top_frame);
        middleControl = rootView.findViewById(ViewIds.middle_control);
        seekInfo = rootView.findViewById(ViewIds.seek_info);
        // The control view is taken as child index 3 of the player view, so it depends on the
        // child order of the inflated player layout.
        PlayerControlView animatedView = (PlayerControlView) playerView.getChildAt(3);
        animatedView.setAnimationEnabled(false);
        timeBar = (PlayerTimeBar) playerView.findViewById(ExoIdRes.exo_progress);
        timersView = playerView.findViewById(ViewIds.timers);
        liveUpcomingView = rootView.findViewById(ViewIds.live_upcoming);
        liveView = rootView.findViewById(ViewIds.live);
        livePositionView = (TextView) playerView.findViewById(ViewIds.live_position);
        final View playlistControl = rootView.findViewById(ViewIds.playlist_control);
        final FrameLayout.LayoutParams plFrameParams = (FrameLayout.LayoutParams) playlistControl.getLayoutParams();
        // The playlist control is as wide as the shorter screen side, so it has the same width in
        // either orientation.
        plFrameParams.width = Application.screenMinSize;
        playlistControl.setLayoutParams(plFrameParams);
        playlistPrevButton = rootView.findViewById(ViewIds.playlist_prev);
        playlistNextButton = rootView.findViewById(ViewIds.playlist_next);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        window = requireActivity().getWindow();
        // The lock frames are shown only when the touch-lock preference is on.
        // updateLayoutForOrientation and showVideoInfo adjust them later.
        int visibility = playerViewModel.playerTouchLock ? View.VISIBLE : View.GONE;
        lockFrame.setVisibility(visibility);
        extraLockFrame.setVisibility(visibility);
        commentsList = (RecyclerView) rootView.findViewById(ViewIds.player_comments_list);
        commentsState = (AdapterStateView) rootView.findViewById(ViewIds.adapter_state);
        commentsLayoutManager = new LinearLayoutManager(context);
        commentsList.setLayoutManager(commentsLayoutManager);
        commentsList.setHasFixedSize(true);
        commentsList.setItemAnimator(null);
        commentsList.addItemDecoration(new DividerItemDecoration(context, 0));
        commentsHeaderAdapter = new CommentsStatusAdapter(playerViewModel);
        commentsAdapter = new CommentListAdapter(commentsViewModel, new int[0]);
        // ConcatAdapter shows the status header above the comment rows as one list.
        commentsList.setAdapter(new ConcatAdapter(new androidx.recyclerview.widget.RecyclerView.Adapter[]{commentsHeaderAdapter, commentsAdapter}));
        scrollListener = new ScrollStateListener(this, commentsLayoutManager, new boolean[0], 7);
        commentsList.addOnScrollListener(scrollListener);
        View backButton = rootView.findViewById(ViewIds.back_button);
        backButton.setOnClickListener(new PlayerControlsClickListener(this, 15));
        if (Application.tvMode) {
            backButton.setVisibility(View.GONE);
        }
        View menuButton = rootView.findViewById(ViewIds.video_player_menu);
        menuButton.setOnClickListener(new PlayerControlsClickListener(this, 6));
        View fullscreenButton = rootView.findViewById(ViewIds.exo_fullscreen_button);
        fullscreenButton.setOnClickListener(new PlayerControlsClickListener(this, 8));
        fullscreenButton.setVisibility((Application.tvMode || playerViewModel.alwaysFullScreen > 0) ? View.GONE : View.VISIBLE);
        // The settings, audio and subtitle buttons start disabled. releasePlayer disables them
        // again each time a player is torn down.
        setSettingsEnabled(false);
        settingsButton.setOnClickListener(new PlayerControlsClickListener(this, 9));
        setAudioTrackEnabled(false);
        audioTrackButton.setOnClickListener(new PlayerControlsClickListener(this, 11));
        setSubtitlesEnabled(false);
        subtitlesButton.setOnClickListener(new PlayerControlsClickListener(this, 12));
        bindAutoSwitch(playlistAutoSwitch);
        // Prev and next buttons appear only with an album, and only in TV mode or when the
        // playlistControlButtons preference is on.
        if (Application.tvMode || playerViewModel.playlistControlButtons) {
            if (playerViewModel.album != null) {
                playlistControl.setVisibility(View.VISIBLE);
                playlistNextButton.setOnClickListener(new PlayerControlsClickListener(this, 0));
                playlistPrevButton.setOnClickListener(new PlayerControlsClickListener(this, 18));
            } else {
                playlistControl.setVisibility(View.GONE);
            }
        } else {
            playlistControl.setVisibility(View.GONE);
        }
        View playlistButton = rootView.findViewById(ViewIds.playlist);
        playlistButton.setOnClickListener(new PlayerControlsClickListener(this, 17));
        playlistButton.setVisibility(playerViewModel.album != null ? View.VISIBLE : View.GONE);
        liveView.setOnClickListener(new PlayerControlsClickListener(this, 3));
        playerView.setCallBack(new PlayerCallback(this));
        // Outside TV mode, each lock button gets a click listener and its own long-click listener,
        // built with 0 or 1.
        if (!Application.tvMode) {
            lockButton.setOnClickListener(new PlayerControlsClickListener(this, 4));
            lockButton.setOnLongClickListener(new ShortcutLongClickListener(0, this));
            extraLockButton.setOnClickListener(new PlayerControlsClickListener(this, 5));
            extraLockButton.setOnLongClickListener(new ShortcutLongClickListener(1, this));
        }
        favoriteIcon.setOnClickListener(new PlayerControlsClickListener(this, 10));
        descriptionButton.setOnClickListener(new PlayerControlsClickListener(this, 1));
        commentsButton.setOnClickListener(new PlayerControlsClickListener(this, 2));
        // The extra controls repeat the back, menu, auto-switch and playlist buttons for the info
        // overlay that showVideoInfo shows. They reuse the same listener codes as their main
        // counterparts.
        View backButton2 = rootView.findViewById(ViewIds.back_button_extra);
        backButton2.setOnClickListener(new PlayerControlsClickListener(this, 15));
        if (Application.tvMode) {
            backButton2.setVisibility(View.GONE);
        }
        View menuButton2 = rootView.findViewById(ViewIds.video_player_menu_extra);
        menuButton2.setOnClickListener(new PlayerControlsClickListener(this, 6));
        bindAutoSwitch(playlistAutoSwitchExtra);
        View playlistButton2 = rootView.findViewById(ViewIds.playlist_extra);
        playlistButton2.setOnClickListener(new PlayerControlsClickListener(this, 17));
        playlistButton2.setVisibility(playerViewModel.album != null ? View.VISIBLE : View.GONE);
        if (playerViewModel.translucentPlayerUi) {
            controlFrame.setAlpha(0.7f);
            progressBar.setAlpha(0.7f);
            lockFrame.setAlpha(0.7f);
        }
        // The time bar gets the views and host it needs for seek previews only when the layout has
        // a preview frame. onDestroyView clears these references again.
        if (previewFrame != null) {
            timeBar.playerView = playerView;
            timeBar.positionText = livePositionView;
            timeBar.previewFrame = previewFrame;
            timeBar.previewImage = (CustomImageView) previewFrame.findViewById(ViewIds.preview_image);
            timeBar.previewTime = (TextView) previewFrame.findViewById(ViewIds.preview_timer);
            timeBar.controlsTimeoutMs = playerViewModel.playerControlTimeout;
            timeBar.playerHost = this;
            View timeBarRoot = timeBar.getRootView();
            if (timeBarRoot != null) {
                timeBar.previewLayout = timeBarRoot.findViewById(ViewIds.bottom_frame);
            }
        }
        Context fragmentContext = requireContext();
        // The orientation is read only when nothing is cached yet. A non-zero value from an
        // earlier view creation is kept.
        if (cachedOrientation == 0) {
            cachedOrientation = fragmentContext.getResources().getConfiguration().orientation;
        }
        orientationListener = new OrientationListener(this, fragmentContext);
        Math.round((float) (Application.screenMinSize * resolutionSizes[1]) / resolutionSizes[0]);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        if (videoListSource != null) {
            videoListSource.listData.removeObserver(videoListObserver);
        }
        playerViewModel.stateData2.removeObserver(playlistObserver);
        playerViewModel.listener = null;
        // The gesture overlay lives as long as the fragment, not its view, so each view, handler
        // and formatter it holds is released here and rebuilt in onViewCreated. Pending handler
        // messages are dropped first so that none run against fields already cleared.
        SwipeGestureOverlay overlay = overlayViews;
        if (overlay.handler != null) {
            overlay.handler.removeCallbacksAndMessages(null);
            overlay.handler = null;
        }
        if (overlay.speedupView != null) {
            overlay.speedupView.animate().cancel();
        }
        if (overlay.quickSeekView != null) {
            overlay.quickSeekView.animate().cancel();
        }
        if (overlay.playerView != null) {
            overlay.playerView.releaseOverlay();
        }
        if (overlay.formatter != null) {
            try {
                overlay.formatter.close();
            } catch (Exception e) {
            }
            overlay.formatter = null;
        }
        if (overlay.textBuilder != null) {
            overlay.textBuilder.setLength(0);
            overlay.textBuilder.trimToSize();
            overlay.textBuilder = null;
        }
        if (overlay.transition != null) {
            try {
                overlay.transition.getTargets().clear();
            } catch (Exception e) {
            }
            overlay.transition = null;
        }
        overlay.context = null;
        overlay.window = null;
        overlay.callback = null;
        overlay.audioManager = null;
        overlay.swipeSeekView = null;
        overlay.swipeSeekText = null;
        overlay.swipeSeekDurationText = null;
        overlay.swipeVolumeView = null;
        overlay.swipeVolumeText = null;
        overlay.swipeBrightnessView = null;
        overlay.swipeBrightnessText = null;
        overlay.speedupView = null;
        overlay.quickSeekView = null;
        overlay.quickSeekLeft = null;
        overlay.quickSeekRight = null;
        overlay.quickSeekLeftText = null;
        overlay.quickSeekRightText = null;
        overlay.controlFrame = null;
        overlay.middleInfo = null;
        overlay.lockFrame = null;
        overlay.rootView = null;
        overlay.playerView = null;
        overlay.timeBar = null;
        overlay.contentFrame = null;
        // The player has to be released before the view fields below are nulled, because
        // releasePlayer calls into playerView, timeBar and the lock and control views.
        // stopRequested decides whether a history entry is written.
        if (exoPlayer != null || webView != null) {
            releasePlayer(stopRequested);
        }
        if (upcomingTimer != null) {
            upcomingTimer.cancel();
            upcomingTimer = null;
        }
        videoList.clear();
        if (commentsList != null) {
            commentsList.setAdapter(null);
        }
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        castContext = null;
        // true means every dialog in the parent manager is dismissed, the playlist dialog
        // included.
        refreshChildFragments(true);
        // Drops the control-hiding runnables posted by setFullscreenBackPending, and anything else
        // posted to mainHandler.
        mainHandler.removeCallbacksAndMessages(null);
        commentsList = null;
        commentsLayoutManager = null;
        commentsState = null;
        commentsAdapter = null;
        commentsHeaderAdapter = null;
        scrollListener = null;
        playlistPrevButton = null;
        playlistNextButton = null;
        // The time bar's handler and text buffer are cleared and its back-references are nulled,
        // so the detached view no longer refers to this fragment.
        if (timeBar != null) {
            timeBar.removeListeners();
            timeBar.mainHandler.removeCallbacksAndMessages(null);
            StringBuilder textBuilder = timeBar.timeBuilder;
            if (textBuilder != null) {
                textBuilder.setLength(0);
                textBuilder.trimToSize();
            }
            timeBar.playerView = null;
            timeBar.positionText = null;
            timeBar.previewFrame = null;
            timeBar.previewImage = null;
            timeBar.previewTime = null;
            timeBar.previewLayout = null;
            timeBar.playerHost = null;
            timeBar.previewModel = null;
        }
        if (playerView != null) {
            playerView.hideHandler.removeCallbacksAndMessages(null);
            playerView.gestureHandler.removeCallbacksAndMessages(null);
            playerView.seekOverlay = null;
            playerView.callBack = null;
        }
        timeBar = null;
        timersView = null;
        liveUpcomingView = null;
        liveView = null;
        livePositionView = null;
        commentsFrame = null;
        fullscreenIcon = null;
        favoriteIcon = null;
        settingsButton = null;
        audioTrackButton = null;
        audioTrackIcon = null;
        subtitlesButton = null;
        subtitlesIcon = null;
        descriptionButton = null;
        commentsButton = null;
        commentsCounter = null;
        playlistAutoSwitch = null;
        playlistAutoSwitchExtra = null;
        lockFrame = null;
        extraLockFrame = null;
        lockButton = null;
        extraLockButton = null;
        titleView = null;
        titleExtraView = null;
        errorMessageView = null;
        restrictionButton = null;
        controlFrame = null;
        middleInfo = null;
        controllerView = null;
        castButton = null;
        playPauseButton = null;
        replayButton = null;
        playerView = null;
        playerFrame = null;
        overlayFrame = null;
        extraControl = null;
        extraControlFrame = null;
        progressBar = null;
        previewFrame = null;
        topFrame = null;
        middleControl = null;
        seekInfo = null;
        rootView = null;
        window = null;
        // The base class is called last, after every reference has been cleared.
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // With swipe control on, the window brightness override is removed when leaving, so the
        // system brightness comes back. A value of 0 or more is saved for the next resume. -2
        // deletes the stored value and resets the field to -1.
        if (playerViewModel.enableSwipeControl) {
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                window.setAttributes(lp);
            }
            if (savedBrightness >= 0) {
                Application.prefs.edit().putInt("player_brightness", savedBrightness).apply();
            } else if (savedBrightness == -2) {
                savedBrightness = -1;
                Application.prefs.edit().remove("player_brightness").apply();
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (hidden) {
            refreshChildFragments(true);
            if (playerView != null) {
                playerView.setUseController(false);
            }
        } else if (playerView != null) {
            playerView.setUseController(true);
            playerView.showController();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When restoreBrightness is on, the saved value is reloaded from preferences. Otherwise
        // the field keeps what the swipe gestures last set. For example, a stored 40 becomes a
        // window brightness of 0.4f.
        if (playerViewModel.enableSwipeControl) {
            if (playerViewModel.restoreBrightness) {
                savedBrightness = Application.prefs.getInt("player_brightness", -1);
            }
            if (savedBrightness >= 0 && window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.screenBrightness = savedBrightness / 100f;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The position is refreshed first, without writing history, so the saved playerData
        // carries the current position. These keys match the ones onCreate reads.
        savePlaybackPosition(false);
        outState.putParcelable("video_item", playerViewModel.video);
        outState.putParcelable("video_owner", playerViewModel.source);
        outState.putParcelable("album_data", playerViewModel.album);
        outState.putParcelable("playerData", playerViewModel.playerData);
        outState.putBoolean("autoPlay", autoPlay);
        outState.putBoolean("isPlayerInitializedBefore", playerInitialized);
        outState.putInt("statusBarHeight", statusBarHeight);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Activity activity = requireActivity();
        ((MainActivity) activity).setImmersiveMode(true);
        // alwaysFullScreen 1 asks for sensor landscape, and any larger value asks for reverse
        // landscape. 0 leaves the orientation free.
        if (playerViewModel.alwaysFullScreen > 0) {
            activity.setRequestedOrientation(playerViewModel.alwaysFullScreen == 1 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
        updateLayoutForOrientation();
        // The listener runs only between onStart and onStop, and only when the device can report
        // orientation.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        // If playback was kept alive through the stop, only the video tracks are turned back on.
        // Otherwise a missing player is rebuilt: loadVideo runs if the presenter's state is loaded
        // and either a player existed before or the load-state event is 2, and the presenter is
        // reloaded if no state is loaded yet.
        if (stopRequested) {
            updateTrackSelection(false);
        } else if (exoPlayer == null && webView == null) {
            if (playerViewModel.isStateLoaded()) {
                LoadState loadState = (LoadState) playerViewModel.stateData2.getValue();
                if (playerInitialized || (loadState != null && loadState.event == 2)) {
                    loadVideo();
                }
            } else {
                playerViewModel.reload();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The orientation lock, fullscreen flag and forced orientation are reset, so the activity
        // gets back an unspecified orientation and normal window mode.
        orientationLockMode = 0;
        isFullscreen = false;
        screenOrientation = 0;
        if (orientationListener.canDetectOrientation()) {
            orientationListener.disable();
        }
        Activity activity = requireActivity();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ((MainActivity) activity).setImmersiveMode(false);
        // For example, with a player, a bound service and an activity that is not finishing,
        // stopRequested becomes true and only the video tracks are disabled. When the fragment is
        // being removed, a full release runs instead, and that release also writes history.
        boolean destroyable = activity.isFinishing() || isRemoving();
        stopRequested = player != null && (serviceBound || AppUtils.canStayPlaying(false)) && !destroyable;
        if (!stopRequested) {
            unbindPlaybackService();
            releasePlayer(true);
        } else {
            updateTrackSelection(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // TV mode gets a back-press callback and no gesture overlay. Otherwise the overlay is
        // filled with this view's children and resources. Its handler, builder, formatter and
        // transition are recreated only if onDestroyView nulled them.
        if (Application.tvMode) {
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressCallback(4, this));
        } else {
            Window activityWindow = requireActivity().getWindow();
            SwipeGestureOverlay overlay = overlayViews;
            overlay.rootView = view;
            overlay.window = activityWindow;
            if (overlay.handler == null) {
                overlay.handler = new Handler(Looper.getMainLooper());
            }
            if (overlay.textBuilder == null) {
                overlay.textBuilder = new StringBuilder();
            }
            if (overlay.formatter == null) {
                overlay.formatter = new Formatter(overlay.textBuilder, Locale.US);
            }
            if (overlay.transition == null) {
                overlay.transition = new Fade();
            }
            overlay.playerView = (CustomPlayerView) view.findViewById(ViewIds.video_player_view);
            overlay.timeBar = (PlayerTimeBar) overlay.playerView.findViewById(ExoIdRes.exo_progress);
            overlay.contentFrame = overlay.playerView.findViewById(ExoIdRes.exo_content_frame);
            overlay.context = view.getContext();
            overlay.audioManager = (AudioManager) overlay.context.getSystemService(Context.AUDIO_SERVICE);
            overlay.resetText = overlay.context.getString(StringResourceIds.reset);
            overlay.secondsText = overlay.context.getString(StringResourceIds.sec);
            Resources resources = overlay.context.getResources();
            overlay.smallTextSize = resources.getDimension(DimenResources.sp16);
            overlay.largeTextSize = resources.getDimension(DimenResources.sp20);
            overlay.swipeSeekView = view.findViewById(ViewIds.swipe_seek);
            overlay.swipeSeekText = (TextView) view.findViewById(ViewIds.swipe_seek_text);
            overlay.swipeSeekDurationText = (TextView) view.findViewById(ViewIds.swipe_seek_duration_text);
            overlay.swipeVolumeView = view.findViewById(ViewIds.swipe_volume);
            overlay.swipeVolumeText = (TextView) view.findViewById(ViewIds.swipe_volume_text);
            overlay.swipeBrightnessView = view.findViewById(ViewIds.swipe_brightness);
            overlay.swipeBrightnessText = (TextView) view.findViewById(ViewIds.swipe_brightness_text);
            overlay.speedupView = view.findViewById(ViewIds.speedup);
            overlay.quickSeekView = view.findViewById(ViewIds.quick_seek);
            overlay.quickSeekLeft = view.findViewById(ViewIds.quick_seek_left);
            overlay.quickSeekRight = view.findViewById(ViewIds.quick_seek_right);
            overlay.quickSeekLeftText = (TextView) view.findViewById(ViewIds.quick_seek_left_sec);
            overlay.quickSeekRightText = (TextView) view.findViewById(ViewIds.quick_seek_right_sec);
            overlay.controlFrame = view.findViewById(ViewIds.control_frame);
            overlay.middleInfo = view.findViewById(ViewIds.middle_info);
            overlay.lockFrame = view.findViewById(ViewIds.lock_frame);
        }
        // Commands from other fragments arrive as fragment results under this class name, scoped
        // to this fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("VideoPlayerFragment", this, new VideoCommandHandler(this));
        // The presenter reports back through this listener until onDestroyView clears it.
        playerViewModel.listener = new PlayerCallback(this);
        if (videoListSource != null) {
            // These two observers are not lifecycle-bound and must be removed in the teardown. The
            // comment observers below are tied to getViewLifecycleOwner().
            videoListSource.listData.observeForever(videoListObserver);
        }
        playerViewModel.stateData2.observeForever(playlistObserver);
        commentsViewModel.stateData.observe(getViewLifecycleOwner(), new ApiResponse(16, this));
        commentsViewModel.errorData.observe(getViewLifecycleOwner(), new LiveDataCallbackTwo(18, this));
        // The presenter's messages (a like that failed) show as toasts too.
        playerViewModel.errorData.observe(getViewLifecycleOwner(), new LiveDataCallbackTwo(18, this));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationLockMode == 0) {
            isFullscreen = false;
        }
        updateLayoutForOrientation();
    }

    /**
     * Walks the fragments of the parent manager, which are this fragment's siblings rather than
     * its children, and dismisses the dialogs among them. Failures to dismiss are ignored.
     */
    public final void refreshChildFragments(boolean onlyVisible) {
        List childFragments = getParentFragmentManager().getFragments();
        for (int i = 0; i < childFragments.size(); i++) {
            androidx.fragment.app.Fragment cf = (androidx.fragment.app.Fragment) childFragments.get(i);
            // Every dialog child is dismissed. The playlist dialog is included only when
            // onlyVisible is true.
            if (cf instanceof DialogFragment && (!(cf instanceof PlayerPlaylistDialog) || onlyVisible)) {
                try {
                    DialogFragment dialog = (DialogFragment) cf;
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Picks one of four outcomes for the presenter's current video: an error display, local or
     * cast playback through ExoPlayer, a web player in a WebView, or a not-available message. It
     * does nothing while the fragment is detached, the video is null or the presenter is still
     * loading.
     */
    public final void loadVideo() {
        if (isAdded()) {
            if (playerViewModel.video == null || playerViewModel.isStateLoading()) {
                return;
            }
            // A load error from the presenter tears down any player. The error text comes from the
            // result, or from the restriction text when the video cannot be played, and the info
            // overlay is shown.
            if (playerViewModel.loadResult != null) {
                String errorText = AppUtils.getErrorText(playerView.getContext(), playerViewModel.loadResult);
                releasePlayer(false);
                setProgressVisible(false);
                if (playerFrame != null) {
                    if (errorText == null && playerViewModel.video != null && playerViewModel.video.restriction != null && !playerViewModel.video.restriction.can_play) {
                        errorText = playerViewModel.video.restriction.text;
                    }
                    if (errorText != null) {
                        errorMessageView.setText(errorText);
                    }
                    errorMessageView.setVisibility(View.VISIBLE);
                }
                // Comments load only when there is an owner source, commenting is allowed and the
                // video has no error of its own.
                if (playerViewModel.source != null && playerViewModel.video != null && playerViewModel.video.can_comment && playerViewModel.video.error == null) {
                    loadComments();
                } else {
                    if (commentsState != null) {
                        commentsState.showText(getString(StringResourceIds.comments_access_denied));
                    }
                }
                showVideoInfo();
                return;
            }
            // A video that is neither available nor added to the user's list shows the empty error
            // view with the controls visible, and denies comments.
            if (!playerViewModel.video.isAvailableVideo() && playerViewModel.video.added == null) {
                setPlayerVisibility(false);
                setProgressVisible(false);
                errorMessageView.setVisibility(View.VISIBLE);
                setControlsVisibility(View.VISIBLE);
                setCommentsState(false);
                commentsState.showText(getString(StringResourceIds.comments_access_denied));
                return;
            }
            commentsCounter.setText(playerViewModel.video.comments);
            loadComments();
            // The next page of the list is requested when five or fewer items follow the next
            // playable one. For example, with 20 items and the next playable at index 16, 20 - 16
            // = 4, so reload(0) runs.
            if (isAdded() && videoListSource != null && playerViewModel.album != null) {
                int currentPosition = playerViewModel.album.video_position;
                int nextPosition = findNextPlayable(currentPosition);
                if (nextPosition == -1) {
                    nextPosition = currentPosition;
                }
                if (videoList.size() - nextPosition <= 5) {
                    videoListSource.reload(0);
                }
            }
            liveUpcomingView.setVisibility(View.GONE);
            // Live states above 1 skip playback. showError with a null message lets its live
            // branch choose the text or start the countdown.
            if (playerViewModel.video.liveStatus > 1) {
                showError(null);
                return;
            }
            // The confirmation warning shows unless restrictionState is already 2. Its button
            // listener takes the flow on from there, and the screen may turn off while the warning
            // waits.
            if (restrictionState != 2 && playerViewModel.video.restriction != null && playerViewModel.video.restriction.need_confirm && playerViewModel.restrictionWarning) {
                if (!playerViewModel.keepScreenOnPause) {
                    playerFrame.setKeepScreenOn(false);
                }
                restrictionState = 1;
                showError(playerViewModel.video.restriction.text);
                restrictionButton.setVisibility(View.VISIBLE);
                restrictionButton.requestFocus();
                restrictionButton.setOnClickListener(new PlayerControlsClickListener(this, 14));
            } else if (playerViewModel.video.isVkVideo) {
                if (isAdded()) {
                    // A restricted account cannot play a VK video that has no direct links.
                    if (MainActivity.restrictedAccount && !playerViewModel.video.isAvailableLinks()) {
                        showError(getString(StringResourceIds.failed_load_video));
                    } else {
                        contentLoading = true;
                        // Links are copied into playerData only while it is empty, so saved or
                        // previously set data is kept. The second argument is false while a cast
                        // player is active.
                        if (playerViewModel.playerData.isEmpty() && playerViewModel.video.isAvailableLinks()) {
                            playerViewModel.playerData.setData(playerViewModel.video.links, !(player instanceof CastVideoPlayer));
                        }
                        updatePlaylistButtons();
                        if (!playerViewModel.playerData.isEmpty()) {
                            Context context = requireContext();
                            updatePlayPauseIcons(false, false);
                            setProgressVisible(true);
                            // The ExoPlayer, its track selector and its media source factory are
                            // built once and reused for later videos in the playlist. Only the
                            // media item and source are replaced each time.
                            if (exoPlayer == null) {
                                mediaSourceFactory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context));
                                mediaSourceFactory.setLoadErrorHandlingPolicy(new TaggedDelegate(16, this));
                                ExoPlayer.Builder rfb = new ExoPlayer.Builder(context);
                                int maxWidth, maxHeight, minWidth, minHeight;
                                PlayerDataModel pd = playerViewModel.playerData;
                                // Auto HLS caps only the maximum size at the user's limit and
                                // leaves the minimum unbounded, so adaptive switching stays
                                // possible. The other three branches set min and max to the same
                                // size, pinning one rendition. The priority is custom quality,
                                // then selected quality, then the user's maximum.
                                if (pd.autoHLS) {
                                    Pair resizeQuality = AppUtils.resolutionPair(pd.userMaxQuality, pd.isPortraitVideo);
                                    maxWidth = (Integer) resizeQuality.first;
                                    maxHeight = (Integer) resizeQuality.second;
                                    minWidth = Integer.MIN_VALUE;
                                    minHeight = Integer.MIN_VALUE;
                                } else if (pd.customQuality > 0) {
                                    Pair resizeQuality = AppUtils.resolutionPair(pd.customQuality, pd.isPortraitVideo);
                                    maxWidth = minWidth = (Integer) resizeQuality.first;
                                    maxHeight = minHeight = (Integer) resizeQuality.second;
                                } else if (pd.selectedQuality > 0) {
                                    Pair resizeQuality = AppUtils.resolutionPair(pd.selectedQuality, pd.isPortraitVideo);
                                    maxWidth = minWidth = (Integer) resizeQuality.first;
                                    maxHeight = minHeight = (Integer) resizeQuality.second;
                                } else {
                                    Pair resizeQuality = AppUtils.resolutionPair(pd.userMaxQuality, pd.isPortraitVideo);
                                    maxWidth = minWidth = (Integer) resizeQuality.first;
                                    maxHeight = minHeight = (Integer) resizeQuality.second;
                                }
                                // Audio prefers Russian when the app language is "ru" and the
                                // system language otherwise, with English as the second choice.
                                String language = !"ru".equals(Application.language) ? Application.systemLanguage : "ru";
                                DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
                                DefaultTrackSelector.Parameters.Builder trackBuilder = trackSelector.getParameters().buildUpon();
                                trackBuilder.setMaxVideoSize(maxWidth, maxHeight);
                                trackBuilder.setMinVideoSize(minWidth, minHeight);
                                trackBuilder.clearViewportSizeConstraints();
                                trackBuilder.setPreferredAudioLanguages(language, "en");
                                trackSelector.setParameters(trackBuilder.build());
                                // The player builder may be built only once, so the track
                                // selector is set before build.
                                rfb.setTrackSelector(trackSelector);
                                exoPlayer = rfb.build();
                                exoPlayer.addListener(playerListener);
                                // The attributes mark movie content with media usage. The second
                                // argument makes ExoPlayer handle audio focus unless keepPlayback
                                // is set.
                                AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(3).setFlags(0).setUsage(1).setAllowedCapturePolicy(1).setSpatializationBehavior(0).build();
                                exoPlayer.setAudioAttributes(audioAttributes, !playerViewModel.keepPlayback);
                                // A GL surface is paused by releasePlayer, so it has to be resumed
                                // before the new player is attached.
                                if (playerView.getVideoSurfaceView() instanceof GLSurfaceView) {
                                    GLSurfaceView sur = (GLSurfaceView) playerView.getVideoSurfaceView();
                                    sur.onResume();
                                }
                                playerView.setKeepContentOnPlayerReset(true);
                                playerView.setPlayer(exoPlayer);
                                playerView.setShowNextButton(false);
                                playerView.setShowPreviousButton(false);
                                // On tablets, the view's built-in controller is turned off for the
                                // new player.
                                if (AppUtils.isTablet(requireActivity())) {
                                    playerView.setUseController(false);
                                }
                                player = exoPlayer;
                                if (!Application.tvMode) {
                                    playerView.seekOverlay = overlayViews;
                                }
                                // The scale chosen earlier is kept only when keepScale is on.
                                // Otherwise the resize mode goes back to 0 for each new player.
                                resizeMode = playerViewModel.keepScale ? playerViewModel.playerScale : 0;
                            }
                            playerView.setResizeMode(resizeMode);
                            // drop any audio track override left from a previous video
                            Iterator iterator = exoPlayer.getTrackSelectionParameters().overrides.values().iterator();
                            while (iterator.hasNext()) {
                                // Type 1 is the audio track type. clearOverridesOfType(1) removes
                                // every audio override at once, so finding one is enough to stop
                                // the loop.
                                if (((TrackSelectionOverride) iterator.next()).mediaTrackGroup.type != 1) {
                                    continue;
                                }
                                TrackSelectionParameters.Builder builder = exoPlayer.getTrackSelectionParameters().buildUpon();
                                builder.clearOverridesOfType(1);
                                exoPlayer.setTrackSelectionParameters(builder.build());
                                break;
                            }
                            updateMediaItem();
                            // The cast player takes the media item directly. The local player gets
                            // a source built by the factory, so the load-error policy set on that
                            // factory applies.
                            if (player instanceof CastVideoPlayer) {
                                setAudioTrackEnabled(false);
                                setSubtitlesEnabled(false);
                                player.setMediaItem(mediaItem);
                                player.prepare();
                            } else {
                                // On the first setup the presenter's autoPlayback setting decides.
                                // Afterwards the play state saved from the previous player is
                                // reused.
                                boolean autoStart = !playerInitialized ? playerViewModel.autoPlayback : autoPlay;
                                mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
                                List sources = Collections.singletonList(mediaSource);
                                // The sources replace whatever was loaded and the position is
                                // reset. This is why the saved position is applied with a
                                // separate seek afterwards.
                                exoPlayer.setMediaSources(sources, true);
                                // Only live sources get the event listener. releasePlayer removes
                                // it before dropping the source.
                                if (playerViewModel.playerData.isLive) {
                                    mediaSource.addEventListener(new Handler(Looper.getMainLooper()), mediaSourceListener);
                                }
                                exoPlayer.setPlayWhenReady(autoStart);
                                exoPlayer.prepare();
                            }
                            // The saved position is applied to non-live media unless this load
                            // came from an automatic playlist advance.
                            if (!playerViewModel.playerData.isLive && playerViewModel.playerData.videoPosition > 0 && !positionRestored) {
                                player.seekTo(playerViewModel.playerData.videoPosition);
                            }
                            playerInitialized = true;
                            playerSetupDone = true;
                            positionRestored = false;
                            // The session is created once and wraps the player in a PlayerControls
                            // that carries the live flag and the playlist navigation state. If the
                            // player cannot advertise a session, checkArgument throws and the
                            // session stays null. A null session also stops bindPlaybackService
                            // and the cast player setup below.
                            if (mediaSession == null) {
                                try {
                                    Context sessionContext = requireContext();
                                    Player currentPlayer = player;
                                    ContentQueue controlsCallback = new ContentQueue(this, currentPlayer);
                                    PlayerControls controls = new PlayerControls(3, currentPlayer);
                                    controls.controller = controlsCallback;
                                    controls.reversed = playerViewModel.playerData.isLive;
                                    controls.stage = getPlaylistNavState();
                                    TaggedCallback sessionCallback = new TaggedCallback(3);
                                    Assertions.checkArgument(currentPlayer.canAdvertiseSession());
                                    Bundle sessionExtras = new Bundle();
                                    Bundle tokenExtras = new Bundle();
                                    mediaSession = new MediaSession.Builder(sessionContext, controls).setCallback(sessionCallback).setSessionExtras(sessionExtras).setExtras(tokenExtras).setBitmapLoader(new TaggedCallback(11)).build();
                                } catch (Exception ignored) {
                                }
                            } else {
                                // An existing session keeps its player wrapper, and only its live
                                // and navigation fields are refreshed.
                                syncServiceState();
                            }
                            if (playerViewModel.bgPlayback) {
                                bindPlaybackService();
                            }
                            // The cast player is created once, and only when a CastContext and a
                            // session both exist. If creating it throws, the cast button is
                            // hidden.
                            if (castContext != null) {
                                if (castPlayer == null) {
                                    if (mediaSession != null) {
                                        try {
                                            castPlayer = new CastVideoPlayer(castContext);
                                            castPlayer.addListener(playerListener);
                                            exoPlayer.getTrackSelectionParameters();
                                            castPlayer.availabilityListener = new CastPlayerCallback(this);
                                        } catch (Exception e) {
                                            if (castButton != null) {
                                                castButton.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        String title = !TextUtils.isEmpty(playerViewModel.video.title) ? playerViewModel.video.title : getString(StringResourceIds.no_title);
                        titleView.setText(title);
                        if (Application.tvMode) {
                            favoriteIcon.setImageResource(DrawableResources.baseline_bookmark_border);
                        }
                        // Live streams switch the time bar to its live mode, hide the timers and
                        // show a live badge that cannot be clicked or focused.
                        timeBar.setSeekBarMode(playerViewModel.playerData.isLive);
                        if (playerViewModel.timelineFramePreview) {
                            timeBar.setTimelinePreviewData(playerViewModel.video.previewThumbs);
                        }
                        if (playerViewModel.playerData.isLive) {
                            timersView.setVisibility(View.GONE);
                            liveView.setVisibility(View.VISIBLE);
                            liveView.setClickable(false);
                            liveView.setFocusable(false);
                            livePositionView.setVisibility(View.VISIBLE);
                        } else {
                            timersView.setVisibility(View.VISIBLE);
                            liveView.setVisibility(View.GONE);
                            livePositionView.setVisibility(View.GONE);
                        }
                        if (playerViewModel.video.isAvailableSubtitles()) {
                            subtitlesButton.setVisibility(View.VISIBLE);
                        } else {
                            subtitlesButton.setVisibility(View.GONE);
                        }
                        extraControl.setVisibility(View.GONE);
                        // Empty playback data means no usable link was found, so the error view
                        // replaces the player.
                        if (!playerViewModel.playerData.isEmpty()) {
                            errorMessageView.setVisibility(View.GONE);
                            setPlayerVisibility(true);
                        } else {
                            setPlayerVisibility(false);
                            setProgressVisible(false);
                            errorMessageView.setVisibility(View.VISIBLE);
                            setControlsVisibility(View.VISIBLE);
                        }
                        updateDescriptionVisibility();
                        updateCommentsVisibility();
                    }
                }
            } else if (!TextUtils.isEmpty(playerViewModel.video.player)) {
                contentLoading = true;
                playerFrame.setKeepScreenOn(true);
                usingWebPlayer = true;
                webPlaybackStarted = false;
                if (playerView != null) {
                    playerView.releaseOverlay();
                }
                setProgressVisible(true);
                titleExtraView.setText(playerViewModel.video.title);
                setControlsVisibility(View.VISIBLE);
                if (Application.tvMode) {
                    extraControl.requestFocus();
                }
                if (webView != null) {
                    // Any WebView left over from an earlier video is destroyed before a new one is
                    // created.
                    releaseWebView();
                }
                try {
                    // Below API 23 the WebView is created on a configuration context derived from
                    // the application instance rather than on requireContext().
                    Context context = Build.VERSION.SDK_INT < 23 ? Application.instance : requireContext();
                    Context createContext = context;
                    if (Build.VERSION.SDK_INT < 23) {
                        createContext = context.createConfigurationContext(new Configuration());
                    }
                    webView = new AuthWebView(createContext, 1);
                    webView.setId(ViewIds.webView);
                    webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    webView.setVisibility(View.GONE);
                    overlayFrame.addView(webView, 0);
                    webView.setWebViewClient(new VideoWebViewClient(0, this));
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.setVerticalScrollBarEnabled(false);
                    webView.setHorizontalScrollBarEnabled(false);
                    webView.setInitialScale(1);
                    webView.setBackgroundColor(0);
                    webView.setBackgroundResource(android.R.color.transparent);
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    WebSettings settings = webView.getSettings();
                    // The wide viewport and overview mode lay the page out at the view's width.
                    // Zoom is off, and JavaScript and autoplay without a user gesture are allowed
                    // so the embedded player can start itself.
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);
                    settings.setSupportZoom(false);
                    settings.setBuiltInZoomControls(true);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                    settings.setJavaScriptEnabled(true);
                    settings.setMediaPlaybackRequiresUserGesture(false);
                    // Pages for the "YouTube" and "web" platforms are requested with a Referer
                    // header made from the app's package name.
                    if ("YouTube".equals(playerViewModel.video.platform) || "web".equals(playerViewModel.video.platform)) {
                        HashMap headers = new HashMap<>();
                        headers.put("Referer", "https://" + context.getPackageName());
                        webView.loadUrl(playerViewModel.video.player, headers);
                    } else {
                        webView.loadUrl(playerViewModel.video.player);
                    }
                    playerInitialized = true;
                    playerSetupDone = true;
                } catch (Exception e) {
                    // A message naming MissingWebViewPackageException gets the "WebView not
                    // installed" text. Every other failure gets the generic error.
                    String error = getString(e.getMessage() != null && e.getMessage().contains("MissingWebViewPackageException") ? StringResourceIds.web_view_not_installed : StringResourceIds.unknown_error);
                    showError(error);
                }
                if (!playerViewModel.keepScreenOnPause) {
                    playerFrame.setKeepScreenOn(false);
                }
            } else {
                showError(getString(StringResourceIds.video_not_available));
            }
        }
    }

    /**
     * Moves playback between the local ExoPlayer and the cast player, carrying over the position
     * and play state. It then rebinds the session wrapper and the notification to the new player
     * and binds or unbinds the playback service as needed. A call with the player already in use
     * does nothing.
     */
    public final void switchPlayer(Player newPlayer) {
        if (isAdded() && newPlayer != player) {
            boolean isCast = newPlayer instanceof CastVideoPlayer;
            playerView.setPlayer(null);
            playerView.setPlayer(newPlayer);
            controlsVisible = false;
            // The cast player keeps its controller on screen permanently. The local player hides
            // the controller on touch and after the presenter's timeout.
            if (isCast) {
                playerView.setControllerHideOnTouch(false);
                playerView.setControllerShowTimeoutMs(0);
            } else {
                playerView.setControllerHideOnTouch(true);
                playerView.setControllerShowTimeoutMs(playerViewModel.playerControlTimeout);
            }
            playerView.showController();
            // Passing the unset time lets the new player choose its own start position.
            long startPosition = C.TIME_UNSET;
            boolean playWhenReady;
            if (player != null) {
                if (playerViewModel.playerData.isLive) {
                    timeBar.resetTimeBar();
                    playWhenReady = true;
                } else {
                    // For non-live media with a known duration that has not ended and a player
                    // that is not idle, the position and play state carry over. For example, local
                    // playback at 90000 ms continues on the cast device at 90000 ms. Ended or
                    // unknown media moving to the local player starts paused at duration_sec *
                    // 1000 and ends the cast session. Live streams restart from the live edge and
                    // play.
                    boolean unknownOrEnded = player.getDuration() == C.TIME_UNSET || isPlaybackEnded();
                    boolean idle = !isCast && player.getPlaybackState() == 1;
                    if (!unknownOrEnded && !idle) {
                        startPosition = player.getCurrentPosition();
                        playWhenReady = player.getPlayWhenReady();
                    } else if (!isCast) {
                        startPosition = playerViewModel.video.duration_sec * 1000L;
                        if (castContext != null) {
                            castContext.getSessionManager().endCurrentSession(true);
                        }
                        playWhenReady = false;
                    } else {
                        playWhenReady = true;
                    }
                }
                // The old player is stopped and emptied before the field switches, so both players
                // never play at once.
                player.stop();
                player.clearMediaItems();
            } else {
                playWhenReady = false;
            }
            updatePlayPauseIcons(false, false);
            setProgressVisible(true);
            player = newPlayer;
            updateMediaItem();
            // Moving to the local player while playWhenReady is true and isResumed() is false starts it
            // paused. In every other case the carried-over playWhenReady is used unchanged.
            boolean autoStart = playWhenReady && !isCast && !isResumed() ? false : playWhenReady;
            player.setMediaItem(mediaItem, startPosition);
            player.setPlayWhenReady(autoStart);
            player.prepare();
            View videoSurfaceView = playerView.getVideoSurfaceView();
            if (videoSurfaceView != null) {
                // While casting, the local surface is made fully transparent instead of removed.
                videoSurfaceView.setAlpha(isCast ? 0.0F : 1.0F);
            }
            if (isCast) {
                setAudioTrackEnabled(false);
                setSubtitlesEnabled(false);
            }
            // A new PlayerControls wrapper is built around the new player, so setPlayer always
            // runs. The assertions require that both players share the session's looper and that
            // this is called on that looper.
            if (mediaSession != null) {
                MediaSession session = mediaSession;
                Player currentPlayer = player;
                ContentQueue controlsCallback = new ContentQueue(this, currentPlayer);
                PlayerControls controls = new PlayerControls(3, currentPlayer);
                controls.controller = controlsCallback;
                controls.reversed = playerViewModel.playerData.isLive;
                controls.stage = getPlaylistNavState();
                Assertions.checkArgument(currentPlayer.canAdvertiseSession());
                Assertions.checkArgument(currentPlayer.getApplicationLooper() == session.getPlayer().getApplicationLooper());
                Assertions.checkState(currentPlayer.getApplicationLooper() == Looper.myLooper());
                if (controls != session.getPlayer()) {
                    session.setPlayer(controls);
                }
            }
            // The service notification is pointed at the session's current player, which is the
            // new wrapper.
            if (playbackService != null) {
                PlayerNotificationManager notifier = playbackService.playerNotification;
                if (notifier != null) {
                    MediaSession serviceSession = playbackService.playerSession;
                    if (serviceSession != null) {
                        notifier.setPlayer(serviceSession.getPlayer());
                    }
                }
            }
            if (isCast && !playerViewModel.bgPlayback && !serviceBound) {
                pendingServiceRebind = true;
            }
            // Casting, or background playback, needs the bound service. Returning to local
            // playback after a cast-only binding unbinds it.
            if (isCast || playerViewModel.bgPlayback) {
                bindPlaybackService();
                return;
            }
            if (pendingServiceRebind) {
                pendingServiceRebind = false;
                unbindPlaybackService();
            }
        }
    }

    /**
     * Hides the player and shows the extra overlay with the title and the duplicated controls. The
     * playlist controls and the menu are removed when there is no playlist or the video has no
     * external link and ids.
     */
    public final void showVideoInfo() {
        if (isAdded() && rootView != null) {
            setPlayerVisibility(false);
            if (playerViewModel.album == null || videoList.isEmpty()) {
                playlistAutoSwitchExtra.setVisibility(View.GONE);
                rootView.findViewById(ViewIds.playlist_extra).setVisibility(View.GONE);
                if (playerViewModel.playerTouchLock) {
                    extraLockFrame.setVisibility(View.GONE);
                }
            }
            if (playerViewModel.video == null || playerViewModel.video.external == null || playerViewModel.video.id == 0 || playerViewModel.video.owner_id == 0) {
                rootView.findViewById(ViewIds.video_player_menu_extra).setVisibility(View.GONE);
                if (playerViewModel.playerTouchLock) {
                    extraLockFrame.setVisibility(View.GONE);
                }
            }
            titleExtraView.setText(playerViewModel.video.title);
            extraControl.setVisibility(View.VISIBLE);
            if (Application.tvMode) {
                extraControlFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Releases any player and shows the message. For live videos with a status, the message is
     * replaced by a paused notice, an upcoming countdown or a default upcoming text. The info
     * overlay is always shown at the end.
     */
    public final void showError(String error) {
        releasePlayer(false);
        setProgressVisible(false);
        if (playerFrame != null) {
            if (!playerViewModel.keepScreenOnPause) {
                playerFrame.setKeepScreenOn(false);
            }
            errorMessageView.setText(error);
            errorMessageView.setVisibility(View.VISIBLE);
        }
        if (playerViewModel.playerData.isLive && playerViewModel.video != null && playerViewModel.video.liveStatus > 0) {
            if (playerViewModel.video.liveStatus == 3) {
                errorMessageView.setText(getString(StringResourceIds.live_stream_paused));
            } else if ((playerViewModel.video.liveStatus * 1000) > System.currentTimeMillis()) {
                errorMessageView.setVisibility(View.GONE);
                long startTime = playerViewModel.video.liveStatus + 5L;
                long remainingTime = 1000L * startTime - System.currentTimeMillis();
                String date = AppUtils.formatDate(liveUpcomingView.getContext(), startTime, 1, false);
                ((TextView) liveUpcomingView.findViewById(ViewIds.upcoming_date)).setText(date);
                TextView txt_days = (TextView) liveUpcomingView.findViewById(ViewIds.days);
                TextView txt_hours = (TextView) liveUpcomingView.findViewById(ViewIds.hours);
                TextView txt_minutes = (TextView) liveUpcomingView.findViewById(ViewIds.minutes);
                TextView txt_seconds = (TextView) liveUpcomingView.findViewById(ViewIds.seconds);
                // Only one countdown runs at a time. A previous one is cancelled before the new
                // one starts.
                if (upcomingTimer != null) {
                    upcomingTimer.cancel();
                }
                upcomingTimer = new UpcomingTimer(this, remainingTime, txt_days, txt_hours, txt_minutes, txt_seconds).start();
            } else if (TextUtils.isEmpty(error)) {
                errorMessageView.setText(getString(StringResourceIds.live_upcoming));
            }
        }
        showVideoInfo();
    }

    /**
     * State 4 is the ended state. Non-live media also counts as ended within 500 ms of its
     * duration. For example, at 59700 of 60000 ms the gap is 300, so it counts as ended.
     */
    public final boolean isPlaybackEnded() {
        if (player == null) {
            return false;
        }
        if (player.getPlaybackState() == 4) {
            return true;
        }
        return !playerViewModel.playerData.isLive && Math.abs(player.getDuration() - player.getCurrentPosition()) < 500;
    }

    /**
     * Rebuilds mediaItem from the current link, the video's metadata and its subtitle tracks. Both
     * loadVideo and switchPlayer call it before handing the item to a player.
     */
    public final void updateMediaItem() {
        String mediaType = playerViewModel.playerData.isHLS ? "application/x-mpegURL" : "video/mp4";
        Uri artworkUri = playerViewModel.video.image != null ? Uri.parse(playerViewModel.video.image) : null;
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
        metadataBuilder.setTitle(playerViewModel.video.title).setDisplayTitle(playerViewModel.video.title);
        metadataBuilder.setArtist(getString(StringResourceIds.background_playback));
        metadataBuilder.setArtworkUri(artworkUri);
        metadataBuilder.setMediaType(6);
        MediaMetadata mediaData = metadataBuilder.build();
        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        List streamKeys = Collections.EMPTY_LIST;
        MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
        MediaItem.RequestMetadata requestInfo = MediaItem.RequestMetadata.EMPTY;
        Uri uri = playerViewModel.playerData.currentLink == null ? null : Uri.parse(playerViewModel.playerData.currentLink);
        ArrayList subtitleSources = new ArrayList<>();
        if (playerViewModel.video.isAvailableSubtitles()) {
            String selectedLang = Application.prefs.getString("subtitles", null);
            boolean canEnableCaptions = playerViewModel.video.isAvailableSubtitles();
            int captionsEnabled = 0;
            // Subtitles without a link are skipped. Only the first subtitle whose language equals
            // the stored preference gets selection flag 1, the default flag, and turns on text
            // tracks with that preferred language. With no stored preference, checking stops at
            // the first linked subtitle and none is marked default. A matching subtitle needs
            // exoPlayer to be set.
            for (VKApiVideo.Subtitles sub : playerViewModel.video.subtitles) {
                if (!TextUtils.isEmpty(sub.link)) {
                    int captionMode = 0;
                    if (canEnableCaptions && captionsEnabled == 0) {
                        if (selectedLang == null) {
                            canEnableCaptions = false;
                            captionMode = 0;
                        } else if (selectedLang.equals(sub.lang)) {
                            setSubtitlesIcon(true);
                            TrackSelectionParameters.Builder builder = exoPlayer.getTrackSelectionParameters().buildUpon();
                            builder.setTrackTypeDisabled(3, false);
                            builder.setPreferredTextLanguage(selectedLang);
                            exoPlayer.setTrackSelectionParameters(builder.build());
                            captionMode = 1;
                            captionsEnabled = 1;
                        }
                    }
                    androidx.media3.common.Format.Builder formatBuilder = new androidx.media3.common.Format.Builder();
                    formatBuilder.setSampleMimeType("text/vtt");
                    formatBuilder.setSelectionFlags(captionMode);
                    formatBuilder.setLanguage(sub.lang);
                    formatBuilder.setLabel(sub.name);
                    formatBuilder.setId(Integer.toString(sub.index));
                    androidx.media3.common.Format format = formatBuilder.build();
                    MediaItem.SubtitleConfiguration.Builder dataSpec = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(sub.link));
                    dataSpec.setMimeType(MimeTypes.normalizeMimeType(format.sampleMimeType));
                    dataSpec.setLanguage(format.language);
                    dataSpec.setLabel(format.label);
                    dataSpec.setId(format.id);
                    dataSpec.setSelectionFlags(format.selectionFlags);
                    subtitleSources.add(dataSpec.build());
                }
            }
        }
        ImmutableList mediaExtras = ImmutableList.copyOf(subtitleSources);
        MediaItem.Builder streamSource = new MediaItem.Builder();
        // With no current link, the item gets no URI and no subtitle configurations, and only the
        // metadata is set.
        if (uri != null) {
            streamSource.setUri(uri).setMimeType(mediaType).setStreamKeys(streamKeys).setSubtitleConfigurations(mediaExtras);
        }
        mediaItem = streamSource.setMediaId("").setClippingConfiguration(clippingBuilder.build()).setLiveConfiguration(liveBuilder.build()).setMediaMetadata(mediaData).setRequestMetadata(requestInfo).build();
    }

    /**
     * Extra-overlay lock: locking forces sensor landscape and records lock mode 2. Unlocking
     * releases the orientation only when fullscreen is not forced. It does nothing in TV mode or
     * when the extra lock views are gone.
     */
    public final void setOrientationLocked(boolean lock) {
        if (!Application.tvMode && extraLockButton != null && extraLockFrame != null) {
            playerLocked = lock;
            if (lock) {
                screenOrientation = Configuration.ORIENTATION_PORTRAIT;
                orientationLockMode = 2;
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                extraLockButton.setImageResource(DrawableResources.ic_lock);
                extraLockButton.setAlpha(0.5f);
                updateControlsVisibility();
                extraControlFrame.setVisibility(View.GONE);
            } else {
                orientationLockMode = 0;
                if (playerViewModel.alwaysFullScreen == 0) {
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                extraLockButton.setImageResource(DrawableResources.ic_baseline_lock_open);
                extraLockButton.setAlpha(0.9f);
                updateControlsVisibility();
                extraControlFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Player lock: controls are hidden and the orientation is forced to landscape unless the
     * player is already fullscreen or fullscreen is forced.
     */
    public final void setPlayerLocked(boolean lock) {
        if (!Application.tvMode) {
            if (lockButton != null && controlFrame != null) {
                // Locking needs a live player, isAdded() to be true and n to be false. Otherwise the
                // call is ignored and playerLocked stays unchanged.
                if (player != null && isAdded() && !isRemoving()) {
                    playerLocked = lock;
                    if (lock) {
                        if (!isFullscreen) {
                            screenOrientation = Configuration.ORIENTATION_PORTRAIT;
                            orientationLockMode = 2;
                            if (playerViewModel.alwaysFullScreen == 0) {
                                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                        }
                        lockButton.setImageResource(DrawableResources.ic_lock);
                        lockButton.setAlpha(0.5f);
                        updateControlsVisibility();
                        controlFrame.setVisibility(View.GONE);
                        // Locking also resumes playback, because the hidden controls would leave
                        // no way to press play.
                        if (!player.getPlayWhenReady()) {
                            player.setPlayWhenReady(true);
                        }
                    } else {
                        orientationLockMode = 0;
                        if (playerViewModel.alwaysFullScreen == 0) {
                            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }
                        lockButton.setImageResource(DrawableResources.ic_baseline_lock_open);
                        lockButton.setAlpha(0.9f);
                        updateControlsVisibility();
                        controlFrame.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Picture-in-picture needs a resumed fragment, a finished player setup, no restriction warning
     * on screen, no lock and no active cast. Devices without the feature are skipped, and errors
     * from entering it are ignored.
     */
    public final void enterPictureInPicture(MainActivity activity) {
        if (isResumed() && playerSetupDone && restrictionState != 1 && !playerLocked && !(player instanceof CastVideoPlayer)) {
            try {
                if (activity.getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {
                    activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
                }
            } catch (Exception e) {
            }
        }
    }

    public final void updateLayoutForOrientation() {
        if (isAdded() && playerFrame != null) {
            Context context = requireActivity();
            // The fullscreen layout is used when manual fullscreen is on, fullscreen is forced or
            // a lock holds landscape. Otherwise it is used only when the configuration is
            // landscape (orientation value 2).
            boolean shouldShowFullscreen = !isFullscreen && playerViewModel.alwaysFullScreen <= 0 && orientationLockMode != 2 ? context.getResources().getConfiguration().orientation == 2 : true;
            RelativeLayout.LayoutParams playerParam = (RelativeLayout.LayoutParams) playerFrame.getLayoutParams();
            playerParam.width = FrameLayout.LayoutParams.MATCH_PARENT;
            if (shouldShowFullscreen) {
                playerParam.height = FrameLayout.LayoutParams.MATCH_PARENT;
                int visibility = isFullscreen ? View.GONE : View.VISIBLE;
                commentsFrame.setVisibility(View.GONE);
                fullscreenIcon.setImageResource(DrawableResources.ic_fullscreen_exit);
                titleView.setVisibility(visibility);
                titleExtraView.setVisibility(visibility);
                if (playerViewModel.playerTouchLock) {
                    lockButton.setVisibility(visibility);
                    extraLockButton.setVisibility(visibility);
                }
            } else {
                if (playerViewModel.enableComments && !Application.tvMode) {
                    // The portrait frame uses the 1080:1920 ratio of the width. For example, a
                    // width of 1080 gives 1080 * 1080 / 1920 = 607.5, which rounds to 608.
                    playerParam.height = Math.round(getResources().getDisplayMetrics().widthPixels * resolutionSizes[1] / (float) resolutionSizes[0]);
                    commentsFrame.setVisibility(View.VISIBLE);
                } else {
                    playerParam.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    commentsFrame.setVisibility(View.GONE);
                }
                fullscreenIcon.setImageResource(DrawableResources.ic_fullscreen);
                titleView.setVisibility(View.GONE);
                titleExtraView.setVisibility(View.GONE);
                if (playerViewModel.playerTouchLock) {
                    lockButton.setVisibility(View.GONE);
                    extraLockButton.setVisibility(View.GONE);
                }
                // Leaving the fullscreen layout drops any player lock.
                if (playerLocked) {
                    setPlayerLocked(false);
                }
            }
            playerFrame.setLayoutParams(playerParam);
            // Only the non-fullscreen layout is padded by the status bar height.
            if (shouldShowFullscreen) {
                rootView.setPadding(0, 0, 0, 0);
            } else {
                rootView.setPadding(0, statusBarHeight, 0, 0);
            }
            // In manual fullscreen, the activity's own fullscreen mode stays off. Otherwise it
            // follows the layout choice.
            if (isFullscreen) {
                ((MainActivity) context).setFullscreen(false);
            } else {
                ((MainActivity) context).setFullscreen(shouldShowFullscreen);
            }
            refreshChildFragments(true);
            updateDescriptionVisibility();
            updateCommentsVisibility();
        }
    }

    /**
     * The comments button shows only in landscape without manual fullscreen, and only when the
     * count text is not "0". A null count still counts as having comments.
     */
    public final void updateCommentsVisibility() {
        boolean hasComments = true;
        if ("0".equals(playerViewModel.video.comments)) {
            hasComments = false;
        }
        boolean isLandscape = !isFullscreen && requireContext().getResources().getConfiguration().orientation == 2;
        if (!hasComments || !isLandscape) {
            commentsButton.setVisibility(View.GONE);
        } else {
            commentsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The description button needs a non-empty description. It also needs landscape, unless TV
     * mode, disabled comments or manual fullscreen makes orientation irrelevant.
     */
    public final void updateDescriptionVisibility() {
        boolean hasDesc = true;
        if (TextUtils.isEmpty(playerViewModel.video.descr)) {
            hasDesc = false;
        }
        boolean isLandscape;
        if (!Application.tvMode && playerViewModel.enableComments && !isFullscreen) {
            isLandscape = requireContext().getResources().getConfiguration().orientation == 2;
        } else {
            isLandscape = true;
        }
        if (!hasDesc || !isLandscape) {
            descriptionButton.setVisibility(View.GONE);
        } else {
            descriptionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A target of 0 falls back to the same quality priority loadVideo uses. The entry at or below
     * the target is preferred, and the smallest entry above it is taken otherwise. For example,
     * with keys 480 and 720, a target of 600 picks 480, and a target of 360 picks 480 through
     * ceilingKey.
     */
    public final String pickQualityLabel(TreeMap qualityMap, int targetQuality) {
        if (targetQuality == 0) {
            PlayerDataModel playerData = playerViewModel.playerData;
            if (playerData.autoHLS) {
                targetQuality = playerData.userMaxQuality;
            } else if (playerData.customQuality > 0) {
                targetQuality = playerData.customQuality;
            } else if (playerData.selectedQuality > 0) {
                targetQuality = playerData.selectedQuality;
            } else {
                targetQuality = playerData.userMaxQuality;
            }
        }
        Integer floorKey = (Integer) qualityMap.floorKey(targetQuality);
        if (floorKey == null) {
            floorKey = (Integer) qualityMap.ceilingKey(targetQuality);
        }
        return (String) qualityMap.get(floorKey);
    }

    /**
     * Used for both the main and the extra switch, so they start from the same preference and
     * listener.
     */
    public final void bindAutoSwitch(SwitchCompat switchView) {
        switchView.setChecked(playerViewModel.playlistAuto);
        switchView.setOnClickListener(new PlayerControlsClickListener(this, 16));
        switchView.setVisibility(playerViewModel.album != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Finds the index, inside the audio group with the given id, of the track that belongs to the
     * chosen video rendition. It returns 0 for auto HLS, live streams, non-HLS media or no match.
     */
    public final int findTrackIndex(String groupId, int... targetHeight) {
        if (playerViewModel.playerData.autoHLS || playerViewModel.playerData.isLive) {
            return 0;
        }
        HashMap filterMap = new HashMap<>();
        Timeline playerTimeline = exoPlayer.getCurrentTimeline();
        // The HLS multivariant playlist maps each variant's format id to its audio group id. Only
        // variants with both ids are kept.
        Object manifest = playerTimeline.isEmpty() ? null : playerTimeline.getWindow(exoPlayer.getCurrentMediaItemIndex(), new Timeline.Window(), 0L).manifest;
        if (manifest instanceof androidx.media3.exoplayer.hls.HlsManifest) {
            List<androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist.Variant> playlistInfos = ((androidx.media3.exoplayer.hls.HlsManifest) manifest).multivariantPlaylist.variants;
            for (androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist.Variant entry : playlistInfos) {
                androidx.media3.common.Format plInfo = entry.format;
                String audioGroup = entry.audioGroupId;
                if (!TextUtils.isEmpty(plInfo.id) && !TextUtils.isEmpty(audioGroup)) {
                    filterMap.put(entry.format.id, audioGroup);
                }
            }
        }
        if (filterMap.isEmpty()) {
            return 0;
        }
        TreeMap qualityTrackMap = new TreeMap<>();
        String defaultQualityId = null;
        // Video groups have to come before the audio group in the track list. The quality map and
        // the selected video id are filled while walking the list, and the audio branch reads
        // them.
        UnmodifiableIterator trackIterator = exoPlayer.getCurrentTracks().getGroups().listIterator(0);
        while (trackIterator.hasNext()) {
            Tracks.Group groupEntry = (Tracks.Group) trackIterator.next();
            androidx.media3.common.TrackGroup groupInfo = groupEntry.getMediaTrackGroup();
            int trackLength = groupEntry.length;
            if (groupInfo.type == 2) {
                for (int trackIndex = 0; trackIndex < trackLength; trackIndex++) {
                    androidx.media3.common.Format trackFormat = groupEntry.getTrackFormat(trackIndex);
                    qualityTrackMap.put(AppUtils.resolutionLabel(trackFormat.width, trackFormat.height), groupEntry.getTrackFormat(trackIndex).id);
                    if (!playerViewModel.playerData.autoHLS && groupEntry.isTrackSelected(trackIndex)) {
                        defaultQualityId = groupEntry.getTrackFormat(trackIndex).id;
                    }
                }
            } else if (groupInfo.type == 1) {
                if (defaultQualityId == null) {
                    // When no video track is selected, the rendition id falls back to the
                    // quality-map pick. Once set, it is kept for every later audio group.
                    defaultQualityId = (targetHeight.length > 0 && targetHeight[0] > 0 && playerViewModel.playerData.autoHLS) ? pickQualityLabel(qualityTrackMap, targetHeight[0]) : pickQualityLabel(qualityTrackMap, 0);
                }
                if (defaultQualityId != null) {
                    for (int trackIndex = 0; trackIndex < trackLength; trackIndex++) {
                        String[] parsedArgs;
                        androidx.media3.common.Format streamFormat = groupEntry.getTrackFormat(trackIndex);
                        // Audio track ids are split on ":" and the first part is compared with the
                        // chosen variant's audio group. For example, a variant in group "aud1"
                        // matches the track id "aud1:en" in the requested group.
                        if (streamFormat.id != null && groupEntry.getMediaTrackGroup().id.equals(groupId)
                                && (parsedArgs = streamFormat.id.split(":")).length > 1) {
                            String streamId = (String) filterMap.get(defaultQualityId);
                            if (streamId != null && streamId.equals(parsedArgs[0])) {
                                return trackIndex;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    public final void setProgressVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    /**
     * Each button is enabled only when a playable VK video exists in its direction.
     */
    public final void updatePlaylistButtons() {
        if (playerViewModel.album != null) {
            playlistNextButton.setEnabled(findNextPlayable(playerViewModel.album.video_position) != -1);
            playlistPrevButton.setEnabled(findPreviousPlayable(playerViewModel.album.video_position) != -1);
        }
    }

    /**
     * Returns 2 when both directions are available, 1 for next only, 3 for previous only and 0 for
     * none or no playlist. The value becomes the session wrapper's stage.
     */
    public final int getPlaylistNavState() {
        if (hasPlaylist()) {
            boolean hasNext = findNextPlayable(playerViewModel.album.video_position) != -1;
            boolean hasPrev = findPreviousPlayable(playerViewModel.album.video_position) != -1;
            if (hasNext && hasPrev) {
                return 2;
            }
            if (hasNext) {
                return 1;
            }
            if (hasPrev) {
                return 3;
            }
        }
        return 0;
    }

    public final boolean hasPlaylist() {
        return playerViewModel.album != null && videoList != null && !videoList.isEmpty();
    }

    /**
     * Scans forward for the first VK video that is available. For example, from position 3 with
     * index 4 unavailable and index 5 playable, it returns 5. A start of -1 searches from index 0.
     * Any exception during the scan returns -1.
     */
    public final int findNextPlayable(int currentPosition) {
        if (!hasPlaylist()) {
            return -1;
        }
        ArrayList paths = videoList;
        try {
            for (int i = currentPosition + 1; i < paths.size(); i++) {
                VideoModel videoDataModel = (VideoModel) paths.get(i);
                if (videoDataModel != null && videoDataModel.isVkVideo && videoDataModel.isAvailableVideo()) {
                    return i;
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Scans backward for the first available VK video. An exception, such as a position beyond the
     * list, ends the search with -1.
     */
    public final int findPreviousPlayable(int currentPosition) {
        if (!hasPlaylist()) {
            return -1;
        }
        ArrayList paths = videoList;
        for (int i = currentPosition - 1; i >= 0; i--) {
            try {
                VideoModel videoDataModel = (VideoModel) paths.get(i);
                if (videoDataModel != null && videoDataModel.isVkVideo && videoDataModel.isAvailableVideo()) {
                    return i;
                }
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Restarts a stream from an offset by rewriting the HLS file name in the current link. A
     * position of 0 reloads the unmodified link and resets the time bar.
     */
    public final void seekStreamTo(long seekPosition) {
        if (player != null && mediaItem != null && isAdded()) {
            long requestedPosition = seekPosition;
            String streamLink;
            if (requestedPosition == 0) {
                streamLink = playerViewModel.playerData.currentLink;
            } else {
                // A request of exactly 7200000 is pulled back by 10000, to 7190000, before it goes
                // into the link. requestedPosition keeps the original value for the checks below.
                if (seekPosition == 7200000L) {
                    seekPosition -= 10000L;
                }
                // the server serves a stream starting at the given offset as "<id>_<offset>.m3u8"
                Matcher matcher = Pattern.compile("/hls/((\\d+|video)\\.m3u8)").matcher(playerViewModel.playerData.currentLink);
                String currentComp = null;
                String newComp = null;
                if (matcher.find()) {
                    try {
                        currentComp = matcher.group(1);
                        newComp = matcher.group(2) + "_" + seekPosition + ".m3u8";
                    } catch (Exception e) {
                    }
                }
                if (currentComp != null && newComp != null) {
                    streamLink = playerViewModel.playerData.currentLink.replace(currentComp, newComp);
                } else {
                    streamLink = playerViewModel.playerData.currentLink;
                }
            }
            if (streamLink != null) {
                // When timestamp display is on, the time bar measures elapsed time from this
                // restart.
                if (seekTimestampEnabled) {
                    timeBar.playStartTime = System.currentTimeMillis();
                }
                if (requestedPosition == 0 && timeBar != null) {
                    timeBar.resetTimeBar();
                }
                // The item is rebuilt with the new URI, and the local player resets its position
                // because the offset is already in the link.
                if (player != null && mediaItem != null) {
                    MediaItem.Builder itemBuilder = mediaItem.buildUpon();
                    itemBuilder.setUri(Uri.parse(streamLink));
                    mediaItem = itemBuilder.build();
                    if (player instanceof CastVideoPlayer) {
                        player.setMediaItem(mediaItem);
                        player.prepare();
                    } else {
                        mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
                        List sources = Collections.singletonList(mediaSource);
                        exoPlayer.setMediaSources(sources, true);
                        exoPlayer.prepare();
                    }
                }
            }
        }
    }

    /**
     * Pushes the current live flag and navigation state into the session's wrapper and the bound
     * service. The session's player must be a PlayerControls, which both creation paths guarantee.
     */
    public final void syncServiceState() {
        if (mediaSession != null) {
            boolean isLive = playerViewModel.playerData.isLive;
            PlayerControls controls = (PlayerControls) mediaSession.getPlayer();
            int navState = getPlaylistNavState();
            controls.reversed = isLive;
            controls.stage = navState;
            if (playbackService != null) {
                playbackService.setPlaybackFlags(isLive, hasPlaylist());
            }
        }
    }

    /**
     * The web player has no controller of its own, so the overlay is shown and a hide is
     * scheduled. The native player just shows its controller.
     */
    public final void updateControlsVisibility() {
        if (isResumed()) {
            if (usingWebPlayer) {
                setFullscreenBackPending(true);
            } else if (playerView != null) {
                playerView.showController();
            }
        }
    }

    /**
     * Selects the given track in the first audio group with the given id that is not already
     * selected, and records the group in playerData. If the group is already selected or missing,
     * nothing changes.
     */
    public static void selectAudioGroup(VideoPlayerFragment fragment, String groupId, int trackIndex) {
        UnmodifiableIterator iterator = fragment.exoPlayer.getCurrentTracks().getGroups().listIterator(0);
        while (iterator.hasNext()) {
            Tracks.Group trackEntry = (Tracks.Group) iterator.next();
            androidx.media3.common.TrackGroup trackGroupInfo = trackEntry.getMediaTrackGroup();
            if (trackGroupInfo.type != 1 || trackEntry.isSelected() || !trackGroupInfo.id.equals(groupId)) {
                continue;
            }
            fragment.playerViewModel.playerData.audioGroupSelected = groupId;
            ExoPlayer glPlayer = fragment.exoPlayer;
            TrackSelectionParameters.Builder paramBuilder = glPlayer.getTrackSelectionParameters().buildUpon();
            paramBuilder.addOverride(new TrackSelectionOverride(trackGroupInfo, trackIndex));
            glPlayer.setTrackSelectionParameters(paramBuilder.build());
            break;
        }
    }

    /**
     * Setting the same max and min size pins the video to exactly that resolution for the given
     * height and the current orientation of the video.
     */
    public static void applyQualityLimit(VideoPlayerFragment fragment, int videoHeight) {
        Pair resolution = AppUtils.resolutionPair(videoHeight, fragment.playerViewModel.playerData.isPortraitVideo);
        ExoPlayer mediaPlayer = fragment.exoPlayer;
        TrackSelectionParameters.Builder paramBuilder = mediaPlayer.getTrackSelectionParameters().buildUpon();
        int resolutionWidth = (Integer) resolution.first;
        int resolutionHeight = (Integer) resolution.second;
        paramBuilder.setMaxVideoSize(resolutionWidth, resolutionHeight);
        int minWidth = (Integer) resolution.first;
        int minHeight = (Integer) resolution.second;
        paramBuilder.setMinVideoSize(minWidth, minHeight);
        mediaPlayer.setTrackSelectionParameters(paramBuilder.build());
    }

    /**
     * expanded hides the top frame, middle controls, seek info and lock frame, and false shows
     * them again. TV mode toggles only the seek info. The method does nothing when seekInfo is
     * null.
     */
    public final void setInfoVisibility(boolean expanded) {
        boolean hidePreview = !expanded;
        if (seekInfo != null) {
            int displayState = hidePreview ? View.VISIBLE : View.GONE;
            if (!Application.tvMode) {
                topFrame.setVisibility(displayState);
                middleControl.setVisibility(displayState);
                seekInfo.setVisibility(displayState);
                middleInfo.setVisibility(displayState);
                lockFrame.setVisibility(displayState);
            } else {
                seekInfo.setVisibility(displayState);
            }
        }
    }

    /**
     * Ended playback swaps play/pause for replay. Outside TV mode, play/pause is also hidden
     * whenever playing is false, as during loading.
     */
    public final void updatePlayPauseIcons(boolean playing, boolean ended) {
        if (playPauseButton != null && replayButton != null) {
            if (Application.tvMode) {
                if (ended) {
                    playPauseButton.setVisibility(View.GONE);
                    replayButton.setVisibility(View.VISIBLE);
                } else {
                    replayButton.setVisibility(View.GONE);
                    playPauseButton.setVisibility(View.VISIBLE);
                }
            } else if (ended) {
                playPauseButton.setVisibility(View.GONE);
                replayButton.setVisibility(View.VISIBLE);
            } else {
                replayButton.setVisibility(View.GONE);
                playPauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Enabling fades the button in over 300 ms. Disabling dims it to 0.6 at once.
     */
    public final void setSettingsEnabled(boolean enabled) {
        if (settingsButton != null) {
            if (enabled) {
                settingsButton.animate().alpha(1f).setDuration(300L);
                settingsButton.setEnabled(true);
            } else {
                settingsButton.setAlpha(0.6f);
                settingsButton.setEnabled(false);
            }
        }
    }

    /**
     * Unlike the other buttons, the audio button is also hidden while disabled, with its icon
     * fully transparent.
     */
    public final void setAudioTrackEnabled(boolean enabled) {
        if (audioTrackButton != null) {
            if (enabled) {
                audioTrackButton.setVisibility(View.VISIBLE);
                audioTrackIcon.animate().alpha(1f).setDuration(300L);
                audioTrackButton.setEnabled(true);
            } else {
                audioTrackButton.setVisibility(View.GONE);
                audioTrackIcon.setAlpha(0f);
                audioTrackButton.setEnabled(false);
            }
        }
    }

    public final void setSubtitlesEnabled(boolean enabled) {
        if (subtitlesButton != null) {
            if (enabled) {
                subtitlesIcon.animate().alpha(1f).setDuration(300L);
                subtitlesButton.setEnabled(true);
            } else {
                subtitlesIcon.setAlpha(0.6f);
                subtitlesButton.setEnabled(false);
            }
        }
    }

    /**
     * true shows the list and clears the header status. false hides the list behind a bottom
     * loader.
     */
    public final void setCommentsState(boolean isVisible) {
        if (commentsHeaderAdapter != null && commentsState != null && commentsList != null) {
            if (isVisible) {
                commentsHeaderAdapter.statusText = null;
                commentsHeaderAdapter.notifyDataSetChanged();
                commentsState.hideAll();
                commentsList.setVisibility(View.VISIBLE);
            } else {
                commentsList.setVisibility(View.GONE);
                commentsState.showBottomLoader();
            }
        }
    }

    /**
     * 8 and 0 are View.GONE and View.VISIBLE. On TV, showing the player moves focus to play/pause
     * when the controller is not already up.
     */
    public final void setPlayerVisibility(boolean visible) {
        int visibilityValue = 8;
        if (visible) {
            visibilityValue = 0;
        }
        if (playerView != null) {
            playerView.setVisibility(visibilityValue);
            if (Application.tvMode && visible && !controlsVisible && playPauseButton != null) {
                playPauseButton.requestFocus();
            }
        }
    }

    public final void setSubtitlesIcon(boolean enabled) {
        if (subtitlesIcon != null) {
            if (enabled) {
                subtitlesIcon.setImageResource(DrawableResources.subtitles);
            } else {
                subtitlesIcon.setImageResource(DrawableResources.outline_subtitles);
            }
        }
    }

    /**
     * Fades the extra overlay over 250 ms. TV mode leaves it unchanged.
     */
    public final void setControlsVisibility(int visibility) {
        if (isAdded()) {
            if (!Application.tvMode) {
                if (extraControl != null) {
                    Transition fadein = new Fade();
                    fadein.setDuration(250L);
                    fadein.addTarget(extraControl);
                    TransitionManager.beginDelayedTransition((ViewGroup) rootView, fadein);
                    extraControl.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * All pending mainHandler messages are cleared before the hide is posted, so repeated calls
     * restart the timeout instead of stacking hides.
     */
    public final void setFullscreenBackPending(boolean show) {
        if (isResumed() && playerSetupDone && !Application.tvMode) {
            if (show) {
                setControlsVisibility(View.VISIBLE);
            }
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(new ControlsHideRunnable(this, 0), playerViewModel.playerControlTimeout);
        }
    }

    /**
     * The WebView is detached from the overlay and from any other parent, stopped and destroyed.
     * Errors are ignored, and the field is nulled in every case.
     */
    public final void releaseWebView() {
        if (overlayFrame != null) {
            overlayFrame.removeView(webView);
        }
        try {
            if (webView != null) {
                webView.stopLoading();
                ViewGroup webParent = (ViewGroup) webView.getParent();
                if (webParent != null) {
                    webParent.removeView(webView);
                }
                webView.destroy();
            }
        } catch (Exception e) {
        }
        webView = null;
    }

    /**
     * Tears down the web player or the local and cast players, and records the position for the
     * next setup. It returns at once when neither ExoPlayer nor WebView exists.
     */
    public final void releasePlayer(boolean stopped) {
        if (exoPlayer == null && webView == null) {
            return;
        }
        contentLoading = false;
        controlsVisible = false;
        playerSetupDone = false;
        mainHandler.removeCallbacksAndMessages(null);
        unbindPlaybackService();
        // Locks are released while player is still set, because setPlayerLocked ignores the call
        // once player is null.
        setPlayerLocked(false);
        setOrientationLocked(false);
        setSettingsEnabled(false);
        setAudioTrackEnabled(false);
        setSubtitlesEnabled(false);
        if (player != null) {
            autoPlay = player.getPlayWhenReady();
        }
        // stopped writes a history entry through savePlaybackPosition. Otherwise only the
        // in-memory position is kept, for non-live VK videos.
        if (stopped) {
            savePlaybackPosition(true);
        } else if (player != null && playerViewModel.video.isVkVideo && playerViewModel.video.liveStatus == 0) {
            playerViewModel.playerData.videoPosition = player.getCurrentPosition();
        }
        if (timeBar != null) {
            timeBar.removeListeners();
        }
        if (playerView != null) {
            if (playerView.getVideoSurfaceView() instanceof GLSurfaceView) {
                ((GLSurfaceView) playerView.getVideoSurfaceView()).onPause();
            }
            playerView.setKeepContentOnPlayerReset(false);
            playerView.releaseOverlay();
            playerView.seekOverlay = null;
            playerView.setPlayer(null);
        }
        if (upcomingTimer != null) {
            upcomingTimer.cancel();
            upcomingTimer = null;
        }
        if (mediaSource != null) {
            mediaSource.removeEventListener(mediaSourceListener);
            mediaSource = null;
        }
        // The session is released before the player it wraps.
        if (mediaSession != null) {
            try {
                // Release frees the session id, so a new session with the same id can be created
                // on the next load.
                mediaSession.release();
            } catch (Exception e) {
            }
            mediaSession = null;
        }
        if (exoPlayer != null) {
            exoPlayer.removeListener(playerListener);
            exoPlayer.stop();
            exoPlayer.clearMediaItems();
            exoPlayer.release();
            exoPlayer = null;
        }
        if (castPlayer != null) {
            castPlayer.removeListener(playerListener);
            SessionManager sessionManager = castPlayer.castContext.getSessionManager();
            SessionManagerListener sessionListener = castPlayer.sessionListener;
            // This must run on the main thread. The cast session listener is unregistered, and the
            // session is ended without stopping the receiver.
            Assertions.checkMainThread();
            if (sessionListener != null) {
                sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
            }
            sessionManager.endCurrentSession(false);
            castPlayer = null;
        }
        player = null;
        mediaSourceFactory = null;
        releaseWebView();
    }

    /**
     * isRestored true disables the video and metadata track types (2 and 5), so only audio is
     * decoded. false re-enables them by setting an empty disabled set. The parameters are rebuilt
     * only when the current state differs. For example, onStop passes true and onStart passes
     * false.
     */
    public final void updateTrackSelection(boolean isRestored) {
        Integer videoType = 2;
        // This applies only to playable VK videos with optimized background playback enabled.
        if (!playerViewModel.bgPlaybackOptimized || playerViewModel.video == null || !playerViewModel.video.isVkVideo) {
            return;
        }
        if (exoPlayer != null && !(player instanceof CastVideoPlayer)) {
            boolean isVideoDisabled = exoPlayer.getTrackSelectionParameters().disabledTrackTypes.contains(videoType);
            if (isRestored && !isVideoDisabled || !isRestored && isVideoDisabled) {
                HashSet disabledTypes = new HashSet<>();
                if (isRestored) {
                    disabledTypes.add(videoType);
                    disabledTypes.add(5);
                }
                TrackSelectionParameters.Builder builder = exoPlayer.getTrackSelectionParameters().buildUpon();
                builder.setDisabledTrackTypes(disabledTypes);
                exoPlayer.setTrackSelectionParameters(builder.build());
            }
        }
    }

    /**
     * Points the comments view model's source at the current video, then shows a denial, a
     * disabled notice or a loader. Comments are skipped entirely when fullscreen is forced,
     * comments are off or TV mode is on.
     */
    public final void loadComments() {
        if (isAdded()) {
            VideoModel video = playerViewModel.video;
            if (video != null) {
                SourceModel source = playerViewModel.source;
                if (source != null) {
                    if (playerViewModel.alwaysFullScreen <= 0 && playerViewModel.enableComments && !Application.tvMode) {
                        long owner_id = video.owner_id;
                        long id = video.id;
                        CommentSourceModel commentSource = (CommentSourceModel) commentsViewModel.extraObject;
                        commentSource.owner_id = owner_id;
                        commentSource.item_id = id;
                        // A zero source or owner id, or the "NOACCESS" title, means the comments
                        // are denied.
                        if (source.id == 0L || owner_id == 0L || "NOACCESS".equals(video.title)) {
                            setCommentsState(false);
                            commentsState.showText(getString(StringResourceIds.comments_access_denied));
                            return;
                        }
                        if (commentsHeaderAdapter != null) {
                            commentsHeaderAdapter.headerMode = 1;
                            commentsHeaderAdapter.notifyDataSetChanged();
                        }
                        // When commenting is closed, paging is marked finished and the header
                        // shows the not-available text.
                        if (!playerViewModel.video.can_comment) {
                            commentsViewModel.dataState.endContent = true;
                            if (commentsHeaderAdapter != null) {
                                commentsHeaderAdapter.commentsEnabled = false;
                                commentsHeaderAdapter.notifyDataSetChanged();
                            }
                            setCommentsState(true);
                            String statusText = getString(StringResourceIds.comments_not_available);
                            if (commentsHeaderAdapter != null) {
                                commentsHeaderAdapter.statusText = statusText;
                                commentsHeaderAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (commentsHeaderAdapter != null) {
                                commentsHeaderAdapter.commentsEnabled = true;
                                commentsHeaderAdapter.notifyDataSetChanged();
                            }
                            // A fresh load runs only when nothing is loaded and paging has not
                            // finished, so reloading the same video keeps the existing comments.
                            if (commentsViewModel.isEmpty() && !commentsViewModel.dataState.endContent) {
                                setCommentsState(false);
                                commentsViewModel.reload(0);
                            }
                        }
                    } else {
                        commentsState.hideAll();
                    }
                }
            }
        }
    }

    /**
     * Stores the current position for non-live VK videos. With bookmarkUpdate and resumePlayback
     * on, a history entry is also written if the position moved more than 1000 ms from the last
     * one. For example, 10000 then 10800 writes nothing, while 12000 writes.
     */
    public final void savePlaybackPosition(boolean bookmarkUpdate) {
        if (playerViewModel.video.isVkVideo && playerViewModel.video.liveStatus == 0 && player != null) {
            long currentPosition = player.getCurrentPosition();
            playerViewModel.playerData.videoPosition = currentPosition;
            if (bookmarkUpdate && playerViewModel.resumePlayback && Math.abs(currentPosition - lastSavedPosition) > 1000) {
                lastSavedPosition = currentPosition;
                playerViewModel.addToHistory(playerViewModel.video, playerViewModel.source, currentPosition);
            }
        }
    }

    /**
     * Binding needs a session. serviceBound records whether bindService succeeded, so
     * unbindPlaybackService only unbinds a real binding.
     */
    public final void bindPlaybackService() {
        if (mediaSession == null) {
            return;
        }
        Context context = requireContext();
        serviceBound = context.bindService(new Intent(context, PlaybackService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void unbindPlaybackService() {
        // The service reference is dropped even when not bound. Errors from unbinding are ignored.
        playbackService = null;
        if (serviceBound) {
            try {
                requireContext().unbindService(serviceConnection);
            } catch (Exception ignored) {
            }
            serviceBound = false;
        }
    }

    /**
     * Moves the playlist to another item and reloads the presenter with it. -1 picks the next
     * playable item. Without one, the playlist wraps to the start when autoReplay is on, returns
     * from cast to local playback, or shows replay if playback has ended.
     */
    public static void playVideoAt(VideoPlayerFragment fragment, int videoPosition) {
        if (fragment.isAdded() && fragment.videoListSource != null && fragment.playerViewModel.album != null && !fragment.videoList.isEmpty()) {
            // -1 means advance automatically to the next playable item
            boolean autoNext = videoPosition == -1;
            int currentPosition = fragment.playerViewModel.album.video_position;
            if (!autoNext) {
                if (fragment.player != null) {
                    fragment.autoPlay = fragment.player.getPlayWhenReady();
                }
            } else {
                videoPosition = fragment.findNextPlayable(currentPosition);
                fragment.autoPlay = true;
                if (videoPosition == -1) {
                    if (fragment.playerViewModel.autoReplay) {
                        videoPosition = fragment.findNextPlayable(-1);
                    } else if (fragment.player instanceof CastVideoPlayer) {
                        fragment.switchPlayer(fragment.exoPlayer);
                    } else if (fragment.isPlaybackEnded()) {
                        fragment.updatePlayPauseIcons(false, true);
                    }
                }
            }
            if (videoPosition != -1) {
                VideoModel video;
                try {
                    video = (VideoModel) fragment.videoList.get(videoPosition);
                } catch (IndexOutOfBoundsException e) {
                    return;
                }
                // Choosing the current item again, for non-live media outside the web player,
                // restarts it from 0 instead of reloading.
                if (videoPosition == currentPosition && !fragment.playerViewModel.playerData.isLive && fragment.webView == null) {
                    if (fragment.player != null) {
                        fragment.player.seekTo(0L);
                        return;
                    }
                }
                fragment.savePlaybackPosition(true);
                fragment.playerViewModel.album.video_position = videoPosition;
                // Dialogs are dismissed except the playlist dialog, which receives the new
                // position as a fragment result when it is open.
                fragment.refreshChildFragments(false);
                if (PlayerPlaylistDialog.isOpen) {
                    Bundle bundle = BundleFactory.bundleOf(videoPosition, "update_adapter");
                    fragment.getParentFragmentManager().setFragmentResult("PlayerPlaylistDialog", bundle);
                }
                fragment.positionRestored = autoNext;
                // The playback data is cleared before the reload, so loadVideo copies the new
                // item's links and qualities and the navigation state pushed to the session does
                // not keep the previous item's live flag.
                fragment.playerViewModel.playerData.clear();
                fragment.syncServiceState();
                fragment.updatePlaylistButtons();
                VideoPlayerPresenter viewModel = fragment.playerViewModel;
                viewModel.video = video;
                viewModel.reload();
            }
        }
    }

    /**
     * Stores the video, album and origin ids under the keys onCreate reads on a fresh start.
     */
    public static VideoPlayerFragment newInstance(VideoModel video, PlayerAlbumModel album, int from, int parentInstanceId) {
        VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable("video_item", video);
        args.putParcelable("album_data", album);
        args.putInt("from", from);
        args.putInt("parent_instance_id", parentInstanceId);
        videoPlayerFragment.setArguments(args);
        return videoPlayerFragment;
    }

    /** Set by PlayerEventListener: true while playback is paused. */
    public boolean paused;
}
