package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.PlaybackService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The player: opening a video loads it through video.get and shows its title and links (no cast button without a cast context); the quality dialog switches the link; the menu's quality list opens the chosen file in another player; double taps on its edges seek; leaving it for the home screen goes on in picture-in-picture, or as sound only under the background playback notification; the like control over the comments likes the video and takes the like back, or shows why the server refused. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private ApiServer server;
    private MainActivity main;
    private org.robolectric.android.controller.ActivityController<MainActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).putString("home_tab", "video").commit();
        // The program's start: the launcher takes the stored account and opens the main screen on its video tab.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        screen = Robolectric.buildActivity(MainActivity.class, shadowOf(auth).getNextStartedActivity()).setup();
        main = screen.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps the row of video ownerId_id in the video tab the main screen shows (the home screen's, or a community's), once
     * the tab lists it: the program's way into the player.
     */
    static void tapVideo(MainActivity main, long ownerId, long id) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = videoTab(main.getSupportFragmentManager().getFragments());
            java.util.List<?> rows = list == null ? java.util.List.of() : ((VideoListAdapter) list.getAdapter()).getCurrentList();
            for (int row = 0; row < rows.size(); row++) {
                if (rows.get(row) instanceof VideoModel && ((VideoModel) rows.get(row)).owner_id == ownerId && ((VideoModel) rows.get(row)).id == id) {
                    list.measure(0, 0);
                    list.layout(0, 0, 1080, 8000);
                    list.findViewHolderForAdapterPosition(row).itemView.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no row of video " + ownerId + "_" + id);
    }

    /** The list of the shown video tab. */
    private static RecyclerView videoTab(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof ListFragmentD && f.isResumed()) return ((ListFragmentD) f).recyclerView;
            if (f instanceof GroupVideosFragment && f.isResumed()) return ((GroupVideosFragment) f).recyclerView;
            RecyclerView inner = f.isAdded() ? videoTab(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private VideoPlayerFragment waitForPlayer() throws InterruptedException {
        VideoPlayerFragment player = null;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoPlayerFragment) player = (VideoPlayerFragment) f;
            }
            if (player != null && player.titleView != null && player.titleView.getText().length() > 0) break;
            Thread.sleep(25);
        }
        return player;
    }

    @Test
    public void openingAVideoShowsItsTitleAndLinks() throws Exception {
        tapVideo(main, 1, 1);
        VideoPlayerFragment player = waitForPlayer();
        assertEquals("Morning in the hills", player.titleView.getText().toString());
        // The links of the answer become the player's qualities; the best one plays.
        assertEquals(2, player.playerViewModel.playerData.qualityListMP4.size());
        assertEquals(server.baseUrl() + "/files/v1_360.mp4", player.playerViewModel.playerData.currentLink);
        // No cast context was set up here, so the cast button stays hidden.
        assertEquals(View.GONE, player.rootView.findViewById(ViewIds.cast_button).getVisibility());
    }

    @Test
    public void onALowRamDeviceOpeningAVideoShowsItsTitle() throws Exception {
        shadowOf((android.app.ActivityManager) Application.instance.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
        tapVideo(main, 1, 1);
        VideoPlayerFragment player = waitForPlayer();
        assertEquals("Morning in the hills", player.titleView.getText().toString());
    }

    /** The video info row over the player's comments, laid out as shown. */
    private VideoInfoHolder infoRow(VideoPlayerFragment player) {
        player.commentsList.measure(0, 0);
        player.commentsList.layout(0, 0, 1080, 4000);
        return (VideoInfoHolder) player.commentsList.findViewHolderForAdapterPosition(0);
    }

    /** The titles of the drawer's Liked screen, once its list has loaded. */
    private java.util.List<String> likedTitles() throws InterruptedException {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_likes));
        shadowOf(Looper.getMainLooper()).idle();
        LikesVideoFragment liked = shown(LikesVideoFragment.class);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < 200 && (liked.viewModel.isLoading() || titles.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            titles.clear();
            for (Object v : liked.adapter.getCurrentList()) titles.add(((VideoModel) v).title);
            Thread.sleep(25);
        }
        return titles;
    }

    @Test
    public void theLikeControlOverTheCommentsLikesTheVideoAndTakesTheLikeBack() throws Exception {
        tapVideo(main, 1, 1);
        VideoPlayerFragment player = waitForPlayer();
        VideoModel shown = player.playerViewModel.video;
        // Boris likes it; Anna does not yet.
        assertEquals("1", infoRow(player).likeButton.getText().toString());
        int heart = main.getColor(AttrRes.iconHeart);

        click(infoRow(player).likeButton);
        for (int i = 0; i < 200 && !shown.likes.user_likes; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("2", infoRow(player).likeButton.getText().toString());
        assertEquals(heart, infoRow(player).likeButton.getIconTint().getDefaultColor());
        assertEquals(java.util.Arrays.asList("Mountain trip", "Morning in the hills"), likedTitles());

        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(infoRow(player).likeButton);
        for (int i = 0; i < 200 && shown.likes.user_likes; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("1", infoRow(player).likeButton.getText().toString());
        assertTrue(heart != infoRow(player).likeButton.getIconTint().getDefaultColor());
        assertEquals(java.util.Arrays.asList("Mountain trip"), likedTitles());
    }

    @Test
    public void aLikeTheServerRefusesShowsTheFailureAndLeavesTheLikeAsItWas() throws Exception {
        tapVideo(main, 1, 1);
        VideoPlayerFragment player = waitForPlayer();
        // Meanwhile the video is deleted on the server, which then refuses its like.
        new java.net.URL(server.baseUrl() + "/method/video.delete?access_token=token-user-1&v=5.131&owner_id=1&video_id=1").openStream().close();
        click(infoRow(player).likeButton);
        for (int i = 0; i < 200 && player.playerViewModel.video.clicked_like; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The server's reason shows as the failure.
        assertEquals("One of the parameters specified was missing or invalid: video not found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("1", infoRow(player).likeButton.getText().toString());
        assertTrue(!player.playerViewModel.video.likes.user_likes);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private void click(android.view.View view) {
        // Clicks closer together than the double-click interval are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theQualityChosenInThePlayerSettingsPlaysThatLink() throws Exception {
        tapVideo(main, 1, 1);
        VideoPlayerFragment player = waitForPlayer();

        click(player.settingsButton);
        click(shown(PlayerSettingsDialog.class).requireView().findViewById(IdRes.quality));
        ViewGroup rows = shown(PlayerQualityDialog.class).requireView().findViewById(Ids.rootView);
        assertEquals(2, rows.getChildCount());
        click(rows.findViewWithTag(240));

        assertEquals(240, player.playerViewModel.playerData.selectedQuality);
        assertEquals(server.baseUrl() + "/files/v1_240.mp4", player.playerViewModel.playerData.currentLink);
    }

    @Test
    public void aQualityChosenFromThePlayerMenuOpensThatLinkInAnotherPlayer() throws Exception {
        tapVideo(main, 1, 1);
        VideoPlayerFragment player = waitForPlayer();

        click(player.rootView.findViewById(ViewIds.video_player_menu));
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) shown(VideoOptionsDialog.class).getDialog()).getListView();
        int item = 0;
        while (!main.getString(StringResourceIds.select_q_open).equals(String.valueOf(items.getItemAtPosition(item)))) item++;
        items.performItemClick(items, item, item);
        shadowOf(Looper.getMainLooper()).idle();
        VideoQualityDialog qualities = shown(VideoQualityDialog.class);
        for (int i = 0; i < 200 && (qualities.adapter == null || qualities.adapter.getCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(2, qualities.adapter.getCount());
        assertEquals(View.GONE, qualities.rootView.findViewById(ViewIds.checkbox_frame).getVisibility());
        int row = 0;
        while (!((org.caldalia.vkvideoapp.models.DownloadDataModel) qualities.adapter.getItem(row)).url.endsWith("v1_240.mp4")) row++;
        qualities.listView.performItemClick(qualities.listView, row, row);
        shadowOf(Looper.getMainLooper()).idle();

        // A chooser of players for that file.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.baseUrl() + "/files/v1_240.mp4", view.getDataString());
        assertEquals("Morning in the hills", view.getStringExtra("title"));
    }

    @Test
    public void aVideoWithNoFilesSaysItIsNotAvailable() throws Exception {
        // A data file of its own, in which video 1 has no files.
        JSONObject data = new JSONObject(Files.readString(Paths.get("stubs/apiserver/data.json")));
        data.getJSONArray("videos").getJSONObject(0).remove("files");
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        server.stop();
        server = ApiServer.start(0, file);
        Files.delete(file);
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();

        tapVideo(main, 1, 1);
        VideoPlayerFragment player = waitForPlayer();
        assertEquals(View.VISIBLE, player.errorMessageView.getVisibility());
        assertEquals(main.getString(StringResourceIds.video_not_available), player.errorMessageView.getText().toString());
    }

    @Test
    public void aVideoWhoseHlsLinkCantPlayFallsBackToItsMp4Links() throws Exception {
        // The player prefers the HLS link; this build plays none, so the player takes the MP4 links.
        main = VideoListsTest.openLink("https://vk.com/filmclub");
        tapVideo(main, -10, 4);
        VideoPlayerFragment player = waitForPlayer();
        for (int i = 0; i < 200 && !player.playerViewModel.playerData.brokenHLS; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(server.baseUrl() + "/files/v4_1080.mp4", player.playerViewModel.playerData.currentLink);
    }

    /** A finger's tap at x on the view; taps 100 ms apart count as repeated. */
    private void tap(View view, float x) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void doubleTapsOnTheRightEdgeSeekForwardAndOnTheLeftEdgeBack() throws Exception {
        tapVideo(main, 1, 1);
        VideoPlayerFragment player = waitForPlayer();
        View view = player.playerView;
        // The double-tap step is 10 s; the seek follows once the taps stop.
        tap(view, view.getWidth() - 10);
        tap(view, view.getWidth() - 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(10000, player.player.getCurrentPosition());
        tap(view, 10);
        tap(view, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, player.player.getCurrentPosition());
    }

    @Test
    public void leavingAPlayingVideoForTheHomeScreenKeepsItPlayingInPictureInPicture() throws Exception {
        shadowOf(main.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
        tapVideo(main, 1, 1);
        VideoPlayerFragment player = waitForPlayer();
        androidx.media3.common.Player playing = player.player;
        // The home button: the system tells the screen the user leaves, then stops it.
        screen.userLeaving().pause().stop();
        assertTrue(main.isInPictureInPictureMode());
        assertSame(playing, player.player);
    }

    @Test
    public void withBackgroundPlaybackLeavingTheVideoKeepsOnlyItsSoundPlayingUnderANotification() throws Exception {
        // Background playback on, its optimized form (sound only) as by default; the touch lock has no say.
        Application.prefs.edit().putBoolean("bg_playback", true).putBoolean("player_touch_lock", false).commit();
        // The players of earlier tests' screens, never closed, hold the one media session id: they end, as with their process.
        java.lang.reflect.Field sessions = androidx.media3.session.MediaSession.class.getDeclaredField("SESSION_ID_TO_SESSION_MAP");
        sessions.setAccessible(true);
        for (Object session : new java.util.ArrayList<>(((java.util.Map<?, ?>) sessions.get(null)).values())) {
            ((androidx.media3.session.MediaSession) session).release();
        }
        // The system's side of the bind: it creates the service and hands its binder on.
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent(main, PlaybackService.class),
                new ComponentName(main, PlaybackService.class), service.onBind(null));
        tapVideo(main, 1, 1);
        VideoPlayerFragment player = waitForPlayer();
        androidx.media3.common.Player playing = player.player;
        screen.userLeaving().pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(playing, player.player);
        assertTrue(player.exoPlayer.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_VIDEO));
        assertEquals(PlaybackService.class.getName(), shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }
}
