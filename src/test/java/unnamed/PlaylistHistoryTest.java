/*
 * Drives the app under Robolectric against a local API server, from the launcher to the main
 * screen, through the player's playlist buttons and media session, the watched-position highlight,
 * and the video, group and album history screens. Before each test, setUp starts the server and
 * saves a signed-in account and the server address. Only after that can openHome or a link open a
 * main activity. Each test reaches its screen by tapping through the UI. waitFor polls by running
 * queued main-looper work, and shown finds the fragment to check. The main and communityVideos
 * fields are set during a test and read later in the same test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The player's playlist (next and previous through a community's video list), the history highlight and the video history. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistHistoryTest {
    /**
     * Started fresh in setUp on a free port (0) and stopped in tearDown, so every test gets its
     * own server.
     */
    private ApiServer server;
    private MainActivity main;
    /**
     * Set by playRowOfCommunityVideos and kept after the player replaces the list, so a test can
     * still read the list's models from behind the player.
     */
    private VideoListViewModel communityVideos;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so baseUrl is only known after the start, and
        // the preference write below has to come after it.
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        // User 1 with its token is the account the stub data answers for, and save(true) stores it
        // before any activity reads the accounts.
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        // Marks account 1 as the signed-in one in the account store, so the launcher goes on to
        // the main screen instead of a sign-in flow.
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        // commit writes synchronously, so the activities built later in the test read the stub
        // server's address and not a default one.
        Application.prefs.edit().putInt("old_auth", 1).putString("api_server", server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes the home tab before the launcher runs, because the main screen picks its first screen
     * from this preference when it is created.
     */
    private void openHome(String tab) {
        Application.prefs.edit().putString("home_tab", tab).commit();
        // The launcher only starts the next activity, and Robolectric records that intent instead
        // of running it.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Builds the main activity from the launcher's recorded intent, so it gets the same extras
        // it would get in a real start.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
    }

    /**
     * Polls the condition up to 400 times, running main-looper work and then sleeping 25 ms each
     * time: at least about 10 s of sleeping in all. It returns quietly on timeout, so the
     * assertion that follows reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // Background loads post their results to the main looper. Under Robolectric's paused
            // looper these only run when the test idles it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * Searches depth first for the first fragment of the given type, looking into each fragment's
     * own child fragments before its siblings. It returns null when nothing matches.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            // Child managers are only read from added fragments, so fragments that are gone or not
            // yet attached are skipped rather than asked for their children.
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Searches from the activity's own fragment manager, so a screen nested in tabs or pagers is
     * still found. The result is null until that screen exists.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Keeps only VideoModel items, so headers or other row types in a list do not shift the titles
     * being compared.
     */
    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof VideoModel) titles.add(((VideoModel) item).title);
        }
        return titles;
    }

    /**
     * Each tap first lets a second of looper time pass and moves the system clock ahead by ten
     * minutes. The app's double-tap guard then sees enough time since any earlier tap.
     */
    private static void click(android.view.View view) {
        // Clicks closer together than the double-click interval are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The guard's last tap may come from an earlier test, whose clock ran further.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // The idle after the click runs the fragment transactions and posts that the tap started,
        // so the next screen exists when the caller checks for it.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the community "Travel Videos" from its link and taps the given row of its video tab; returns the player. */
    private VideoPlayerFragment playRowOfCommunityVideos(int row) throws Exception {
        // Opening the community link leaves its video tab showing, where the community's two
        // videos are listed.
        main = VideoListsTest.openLink("https://vk.com/travelvideos");
        // Waits for at least two rows, because the test needs both neighbours of the tapped row to
        // be in the list.
        waitFor(() -> shown(GroupVideosFragment.class) != null && shown(GroupVideosFragment.class).adapter.getItemCount() >= 2);
        GroupVideosFragment videos = shown(GroupVideosFragment.class);
        // Asserts the row order first: row 0 is "Language lesson" and row 1 is "Mountain trip".
        // The tests rely on this order for previous and next.
        assertEquals(List.of("Language lesson", "Mountain trip"), titles(videos.viewModel.currentList()));
        // Kept so a test can read the list's models (for example history_ms) after the player has
        // replaced the list on screen.
        communityVideos = videos.viewModel;
        RecyclerView list = videos.recyclerView;
        // A RecyclerView in a test has no size until it is measured and laid out. Only then are
        // its view holders bound, and findViewHolderForAdapterPosition stops returning null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(row).itemView);
        // Passing null waits for any non-empty title, since the caller checks which video opened.
        return waitForTitle(null);
    }

    /**
     * Waits until a player is shown with a non-empty title, which equals the given one when that
     * is not null. It returns the shown player, which is null if the wait timed out.
     */
    private VideoPlayerFragment waitForTitle(String title) throws InterruptedException {
        waitFor(() -> {
            VideoPlayerFragment p = shown(VideoPlayerFragment.class);
            // contentEquals compares against the TextView's CharSequence without making a String,
            // and it also matches spanned text.
            return p != null && p.titleView != null && p.titleView.getText().length() > 0
                    && (title == null || title.contentEquals(p.titleView.getText()));
        });
        return shown(VideoPlayerFragment.class);
    }

    /**
     * Row 1 ("Mountain trip", id 5) opens first. The previous button gives row 0 ("Language
     * lesson", id 6), and the next button goes back to row 1.
     */
    @Test
    public void previousAndNextPlayTheNeighboursInTheListTheVideoWasOpenedFrom() throws Exception {
        VideoPlayerFragment player = playRowOfCommunityVideos(1);
        assertEquals("Mountain trip", player.titleView.getText().toString());

        click(player.playlistPrevButton);
        assertEquals("Language lesson", waitForTitle("Language lesson").titleView.getText().toString());
        // The same player fragment stays on screen and its view model switches to the neighbour,
        // so the ids are read from the first player object.
        assertEquals(6, player.playerViewModel.video.id);
        // The player plays the new video's link and qualities, not the first one's.
        assertEquals(server.baseUrl() + "/files/v6_360.mp4", player.playerViewModel.playerData.currentLink);
        // The neighbour's data has one MP4 quality, so one entry here shows the list was rebuilt
        // for the new video rather than kept from the first.
        assertEquals(1, player.playerViewModel.playerData.qualityListMP4.size());

        // Next from row 0 leads back to row 1, so the playlist keeps its place in the list the
        // video was opened from.
        click(player.playlistNextButton);
        assertEquals("Mountain trip", waitForTitle("Mountain trip").titleView.getText().toString());
        assertEquals(5, player.playerViewModel.video.id);
    }

    @Test
    public void theMediaSessionsPreviousItemControlPlaysThePreviousVideo() throws Exception {
        // Players of earlier tests keep their sessions (their screens are never destroyed), and no second session
        // can be built under the same id: they are released as leaving those screens would.
        java.lang.reflect.Field sessions = androidx.media3.session.MediaSession.class.getDeclaredField("SESSION_ID_TO_SESSION_MAP");
        // The map is a static field, which is why get is called with null.
        sessions.setAccessible(true);
        // Releases a copy of the values taken with toArray, so the loop stays valid even if a
        // release changes the map.
        for (Object left : ((java.util.Map<?, ?>) sessions.get(null)).values().toArray()) {
            ((androidx.media3.session.MediaSession) left).release();
        }
        VideoPlayerFragment player = playRowOfCommunityVideos(1);
        // The session is built after the player starts, so the test waits for it before calling
        // through it.
        waitFor(() -> player.mediaSession != null);
        // A media controller (headset, notification, lock screen) asks the session's player for the previous item.
        player.mediaSession.getPlayer().seekToPreviousMediaItem();
        assertEquals("Language lesson", waitForTitle("Language lesson").titleView.getText().toString());
    }

    @Test
    public void aPlayedPositionHighlightsTheVideoInTheListItWasOpenedFrom() throws Exception {
        // Opens row 1, "Mountain trip", whose id 5 is checked below.
        VideoPlayerFragment player = playRowOfCommunityVideos(1);
        // The user seeks into the video, then moves on in the playlist: the position is saved.
        player.player.seekTo(5000);
        click(player.playlistPrevButton);
        waitForTitle("Language lesson");

        // Row 1 of the community list is the video that was playing, and its model in the list's
        // view model now has the saved position.
        VideoModel watched = (VideoModel) communityVideos.currentList().get(1);
        assertEquals(5, watched.id);
        // The 5000 ms sought to before moving to the previous video is stored on the list's model,
        // and that value draws the history bar.
        assertEquals(5000, watched.history_ms);

        // Back in the list the watched row shows a bar in the highlight colour; the other keeps its whole thumbnail.
        main.getOnBackPressedDispatcher().onBackPressed();
        // Waits for the list fragment and its view to exist again after the back press, since the
        // old view was replaced while the player showed.
        waitFor(() -> shown(GroupVideosFragment.class) != null && shown(GroupVideosFragment.class).getView() != null);
        RecyclerView list = shown(GroupVideosFragment.class).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        android.view.View bar = list.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.history_bar);
        // A highlight colour of 0 would make the colour check below pass trivially, so the next
        // assertion also requires it to be non-zero.
        int highlight = ColorResources.getAttrColor(main, AttrRes.videoHighlight);
        assertTrue(bar.getWidth() > 0 && highlight != 0);
        assertEquals(highlight, ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor());
        // Row 0 was not watched, so its thumbnail still has a width.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.video_image).getWidth() > 0);
    }

    /**
     * Opens a video from the video home tab, goes back, and checks that the video history's first
     * entry is that video.
     */
    @Test
    public void theVideoHistoryListsAnOpenedVideo() throws Exception {
        openHome("video");
        PlayerTest.tapVideo(main, 1, 2);
        waitForTitle("City lights");
        // Back from the player, the drawer opens the history on its video tab.
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Selects the history screen's tab titled with the "video" string.
        openHistoryTab(main.getString(StringResourceIds.video));
        waitFor(() -> shown(VideoHistoryFragment.class) != null);
        VideoListViewModel history = shown(VideoHistoryFragment.class).viewModel;

        // The history store outlives a test (a process-wide singleton): a video seen before is
        // moved to the head on the next load, as a pull to refresh gives.
        waitFor(() -> {
            // Passes only when "City lights" is first. While it is not and no load is running, it
            // asks for a reload, so a stale list is loaded again.
            boolean first = titles(history.currentList()).indexOf("City lights") == 0;
            if (!first && !history.isStateLoading()) history.reload(0);
            return first;
        });
        // Read again after the wait, so a timed-out wait fails here with the actual first title.
        assertEquals("City lights", titles(history.currentList()).get(0));
    }

    /** The history screen as the drawer opens it, on the tab with the given title. */
    private HistoryTabsFragment openHistoryTab(String title) {
        // Goes through the activity's own navigation handler, the same call a tap on the drawer
        // item makes.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_history));
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the history screen did not open, and then the tab lookup throws.
        HistoryTabsFragment tabs = shown(HistoryTabsFragment.class);
        // Selects each tab whose text equals the title. If none matches, the current tab stays
        // selected.
        for (int i = 0; i < tabs.tabLayout.getTabCount(); i++) {
            if (title.contentEquals(tabs.tabLayout.getTabAt(i).getText())) tabs.tabLayout.getTabAt(i).select();
        }
        // Tab selection switches pages through posted work, so the looper is idled before the
        // caller looks for the page's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    /**
     * Opens the first community in the groups home tab and expects its name to head the group
     * history list.
     */
    @Test
    public void anOpenedGroupIsListedInTheGroupsHistory() throws Exception {
        openHome("groups");
        // Waits for at least one community row, since row 0 is tapped below.
        waitFor(() -> shown(CommunityListFragment.class) != null && shown(CommunityListFragment.class).adapter.getItemCount() > 0);
        RecyclerView list = shown(CommunityListFragment.class).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> shown(GroupsTabsFragment.class) != null);
        // The name is read from the opened community screen, so the check below does not rely on
        // which community is first in the list.
        String group = shown(GroupsTabsFragment.class).source.first_name;

        openHistoryTab(main.getString(StringResourceIds.groups));
        // Only index 0 passes, so the wait ends when the opened group is the newest entry and not
        // merely listed.
        waitFor(() -> shown(CommentScreen.class) != null && names(shown(CommentScreen.class).viewModel.currentList()).indexOf(group) == 0);
        assertEquals(group, names(shown(CommentScreen.class).viewModel.currentList()).get(0));
    }

    /**
     * Collects the first_name of each SourceModel item and skips other item types.
     */
    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof SourceModel) names.add(((SourceModel) item).first_name);
        }
        return names;
    }

    /**
     * Opens the album titled "Walks" from the video home tab and expects it at the head of the
     * album history.
     */
    @Test
    public void anOpenedAlbumIsListedInTheAlbumsHistory() throws Exception {
        openHome("video");
        // More than two items are needed, because the list's later rows include the album the test
        // looks for.
        waitFor(() -> shown(VideoAlbumsFragment2.class) != null && shown(VideoAlbumsFragment2.class).adapter.getItemCount() > 2);
        RecyclerView list = shown(VideoAlbumsFragment2.class).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Scrolls to the last row so the rows near the end are bound to view holders before the
        // search below.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        VideoAlbumViewHolder row = null;
        // Only bound rows have holders, and instanceof is false for the null that unbound
        // positions give. The loop stops at the first "Walks" holder, and row stays null if none
        // is bound.
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            Object holder = list.findViewHolderForAdapterPosition(i);
            if (holder instanceof VideoAlbumViewHolder && "Walks".equals(((VideoAlbumViewHolder) holder).album.title)) row = (VideoAlbumViewHolder) holder;
        }
        click(row.itemView);
        // Waits until the opened album's screen lists at least one item, so the album has been
        // opened and saved.
        waitFor(() -> shown(NotificationScreen.class) != null && shown(NotificationScreen.class).adapter.getItemCount() > 0);

        openHistoryTab(main.getString(StringResourceIds.albums));
        // Same head-of-list rule as the group history: "Walks" has to be at index 0.
        waitFor(() -> shown(VideoAlbumsFragment3.class) != null && albumTitles(shown(VideoAlbumsFragment3.class).viewModel.currentList()).indexOf("Walks") == 0);
        assertEquals("Walks", albumTitles(shown(VideoAlbumsFragment3.class).viewModel.currentList()).get(0));
    }

    /**
     * Collects the title of each VideoAlbumModel item and skips other item types.
     */
    private static List<String> albumTitles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof VideoAlbumModel) titles.add(((VideoAlbumModel) item).title);
        }
        return titles;
    }

    /**
     * Saves two videos to the history store, deletes one through selection mode, and checks the
     * list, the store, the action mode and the toast.
     */
    @Test
    public void selectAndDeleteRemovesTheChosenVideoFromTheHistory() throws Exception {
        openHome("history");
        // Saved once the account is open (the history is kept per account); a pull to refresh lists them.
        VideoHistoryStore.saveVideo("Cooking pasta", 2, 3, null, null, 0, -1);
        // Saved straight into the store, not through the UI, so the screen only shows these two
        // after a load.
        VideoHistoryStore.saveVideo("Film club trailer", -10, 4, null, null, 0, -1);
        waitFor(() -> shown(VideoHistoryFragment.class) != null);
        VideoHistoryFragment history = shown(VideoHistoryFragment.class);
        // Done once the model's load has ended and the adapter shows its list (the adapter diffs in the background).
        List<String> saved = List.of("Cooking pasta", "Film club trailer");
        // A reload is asked for only when the titles are missing and nothing is loading. The wait
        // also needs the adapter's own list to hold them, since rows are tapped by adapter
        // position.
        waitFor(() -> {
            boolean loading = history.viewModel.isStateLoading();
            boolean listed = titles(history.viewModel.currentList()).containsAll(saved);
            if (!listed && !loading) history.viewModel.reload(2);
            return listed && !loading && titles(history.adapter.getCurrentList()).containsAll(saved);
        });

        // Enters selection mode, where a tap on a row selects it instead of opening it.
        shadowOf(main).clickMenuItem(ViewIds.selection);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = history.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The row index comes from the adapter's list, whose order can differ from the order of
        // saving.
        int row = titles(history.adapter.getCurrentList()).indexOf("Cooking pasta");
        click(list.findViewHolderForAdapterPosition(row).itemView);
        // Deletes the selected rows. The removal and the reload happen after this returns, so the
        // test waits for them.
        shadowOf(main).clickMenuItem(ViewIds.delete);
        // The list must drop the deleted title and finish loading before the state is checked.
        waitFor(() -> !titles(history.viewModel.currentList()).contains("Cooking pasta") && !history.viewModel.isStateLoading());

        assertTrue(titles(history.viewModel.currentList()).contains("Film club trailer"));
        assertTrue(!titles(history.viewModel.currentList()).contains("Cooking pasta"));
        // The row is gone from the store too (-1: no row).
        assertEquals(-1, (int) VideoHistoryStore.queryPosition(2, 3).second);
        // Deleting ends selection mode, so the tabs screen no longer reports an action mode.
        assertTrue(!shown(HistoryTabsFragment.class).actionMode);
        assertEquals(main.getString(StringResourceIds.history_deleted), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Saves two albums to the album history, deletes one through selection mode, and checks that
     * the other remains and the deleted one is gone from the store.
     */
    @Test
    public void selectAndDeleteRemovesTheChosenAlbumFromTheHistory() throws Exception {
        openHome("news");
        // Saved as opening an album saves it, once the account is open (the history is kept per account).
        new PlaylistCacheTask(null, new VideoAlbumModel(41, 2, "Harbour at dawn", "Anna"), 2).call();
        // call runs the task on the test thread, so both albums are stored before the history tab
        // opens.
        new PlaylistCacheTask(null, new VideoAlbumModel(42, 2, "Night trains", "Anna"), 2).call();
        openHistoryTab(main.getString(StringResourceIds.albums));
        waitFor(() -> shown(VideoAlbumsFragment3.class) != null);
        VideoAlbumsFragment3 history = shown(VideoAlbumsFragment3.class);
        List<String> saved = List.of("Harbour at dawn", "Night trains");
        // Same load-and-adapter wait as in the video deletion test, with reload asked for only
        // while nothing is loading.
        waitFor(() -> {
            boolean loading = history.viewModel.isStateLoading();
            boolean listed = albumTitles(history.viewModel.currentList()).containsAll(saved);
            if (!listed && !loading) history.viewModel.reload(1);
            return listed && !loading && albumTitles(history.adapter.getCurrentList()).containsAll(saved);
        });

        shadowOf(main).clickMenuItem(ViewIds.selection);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = history.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Finds the row by its title in the adapter's list, then taps the bound holder at that
        // position.
        click(list.findViewHolderForAdapterPosition(albumTitles(history.adapter.getCurrentList()).indexOf("Harbour at dawn")).itemView);
        shadowOf(main).clickMenuItem(ViewIds.delete);
        waitFor(() -> !albumTitles(history.viewModel.currentList()).contains("Harbour at dawn") && !history.viewModel.isStateLoading());

        assertTrue(albumTitles(history.viewModel.currentList()).contains("Night trains"));
        assertTrue(!albumTitles(history.viewModel.currentList()).contains("Harbour at dawn"));
        // Built again for album 41, the task's call now returns null, which shows the store no
        // longer holds that album.
        assertNull(new PlaylistCacheTask(null, new VideoAlbumModel(41, 2, null, null), 0).call());
        assertEquals(main.getString(StringResourceIds.history_deleted), ShadowToast.getTextOfLatestToast());
    }
}
