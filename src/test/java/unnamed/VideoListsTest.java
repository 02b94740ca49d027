/*
 * Runs Robolectric tests against a local API server on how the app lists videos. They cover the
 * account's video tab, an empty search, community video tabs opened from the groups list or a
 * link, paging on scroll in list and grid, settings that change the list, sorting from the menu,
 * the player's description and reporting a video. Every test starts from a fresh server and a
 * signed-in user 1. openHome and openLink build the main screen through the launcher, and shown
 * searches the whole fragment tree of that screen. click and choose let a second of looper time
 * pass before acting. Tests that change Application.videoViewType restore it in finally blocks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Video lists, albums, search, likes, bookmarks and history, run against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {

    /**
     * Started anew for every test; the app reaches it through the stored address.
     */
    private ApiServer server;
    /**
     * Set by openHome, by openHarbourCams and by the grid rotation test. shown reads it, so one of
     * these must run first.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // Same setup as the other video tests: a fresh server, then user 1's account marked signed
        // in before any screen is built.
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms looper time plus 25 ms real sleep, about 5 s. It returns
        // quietly on timeout and leaves failing to the assertions.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    private MainActivity openHome(String tab) {
        // Stored before the launcher runs, so the main screen opens on this tab.
        Application.prefs.edit().putString("home_tab", tab).commit();
        // The launcher reads the stored account and opens the main screen with it.
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Assigns main as it returns, so later shown calls search this screen.
        return main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** The app as the system starts it for a link: the launcher hands the link on to the main screen. */
    static MainActivity openLink(String link) {
        // Static and package-visible. It does not set main, so callers assign the result
        // themselves.
        android.content.Intent view = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link));
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class, view).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            // Items other than videos are skipped.
            if (item instanceof VideoModel) titles.add(((VideoModel) item).title);
        }
        return titles;
    }

    @Test
    public void theVideoTabListsTheAccountsVideos() throws Exception {
        MainActivity activity = openHome("video");
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        ListFragmentD videos = (ListFragmentD) tabs.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> videos.adapter.getItemCount() > 0);
        // The order the data file's videos come back in for the account.
        assertEquals(Arrays.asList("Cooking pasta", "City lights", "Morning in the hills"), titles(videos.adapter.getCurrentList()));
        // Each row shows its duration as the other lists do.
        videos.recyclerView.measure(0, 0);
        // Lays the list out at phone size so view holders exist for rows that fit.
        videos.recyclerView.layout(0, 0, 1080, 1920);
        List<String> durations = new ArrayList<>();
        for (int i = 0; i < videos.adapter.getItemCount(); i++) {
            // Only video rows are read, so i stays an adapter position while non-video items are
            // passed over.
            if (videos.adapter.getCurrentList().get(i) instanceof VideoModel) durations.add(((android.widget.TextView) videos.recyclerView
                    .findViewHolderForAdapterPosition(i).itemView.findViewById(ViewIds.video_duration)).getText().toString());
        }
        // Durations are expected as minutes and two-digit seconds, for example 0:12.
        assertEquals(Arrays.asList("0:30", "0:20", "0:12"), durations);
    }

    @Test
    public void aSearchThatFindsNothingSaysSoInTheEmptyList() throws Exception {
        openHome("search");
        VideoSearchFragment search = (VideoSearchFragment) main.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // Submitting the query, the true argument, starts the search.
        search.searchView.setQuery("no such video", true);
        // Waits for the empty-state text to be shown, not just for the request to end.
        waitFor(() -> search.stateView.textView.getVisibility() == android.view.View.VISIBLE);
        assertEquals(main.getString(StringResourceIds.nothing_found), search.stateView.textView.getText().toString());
        assertEquals(0, search.adapter.getItemCount());
    }

    private <T extends Fragment> T shown(Class<T> type) {
        // Covers dialogs added to the activity as well as fragments nested inside tabs.
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            // Depth-first. It only descends into added fragments, because getChildFragmentManager
            // throws for a fragment not yet attached. It returns null when nothing matches, so
            // callers wait for a non-null result.
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static void click(android.view.View view) {
        // Clicks closer together than the double-click interval are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs what the click posted, such as showing a dialog or a new page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item with this label in a list dialog. */
    private static void choose(AlertDialog dialog, String label) {
        android.widget.ListView items = dialog.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(String.valueOf(items.getItemAtPosition(i)))) {
                // The same one-second gap as click, so the item click is not dropped.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                items.performItemClick(items, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Opens the video tab of the community "Harbour Cams" (32 videos, newest first) from its link. */
    private GroupVideosFragment openHarbourCams() throws Exception {
        main = openLink("https://vk.com/harbourcams");
        // shown is called again on each poll, because the community screen may replace its
        // fragments while loading.
        waitFor(() -> shown(GroupVideosFragment.class) != null && shown(GroupVideosFragment.class).adapter.getItemCount() > 0);
        GroupVideosFragment videos = shown(GroupVideosFragment.class);
        // Lays the list out so rows and scrolling work.
        videos.recyclerView.measure(0, 0);
        videos.recyclerView.layout(0, 0, 1080, 1920);
        return videos;
    }

    @Test
    public void theGridChosenInTheVideoSettingsShowsTheVideoTabAsAGrid() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat pages = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content);
        // Opens the video settings page. After the idle, the content fragment is looked up again
        // because the page replaced it.
        pages.findPreference("VideoSettingsFragment").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content);
        page.findPreference("video_view_type").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoViewTypeDialog dialog = null;
        // Finds the view type dialog among the settings fragments. If it is missing, dialog stays
        // null and the try fails at once.
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoViewTypeDialog) dialog = (VideoViewTypeDialog) f;
        }
        try {
            // Picks the grid label as the dialog shows it.
            choose((AlertDialog) dialog.getDialog(), settings.getString(StringResourceIds.grid));
            MainActivity activity = openHome("video");
            Fragment tabs = activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
            ListFragmentD videos = (ListFragmentD) tabs.getChildFragmentManager().getFragments().get(0);
            waitFor(() -> videos.adapter.getItemCount() > 0);
            assertTrue(videos.recyclerView.getLayoutManager() instanceof CustomGridLayoutManager);
            assertEquals(Arrays.asList("Cooking pasta", "City lights", "Morning in the hills"), titles(videos.adapter.getCurrentList()));
        } finally {
            // Both the static and the stored preference go back to 0, so later tests do not start
            // with this test's grid.
            Application.videoViewType = 0;
            Application.prefs.edit().putString("video_view_type", "0").commit();
        }
    }

    @Test
    public void historyHighlightTurnedOffInTheHistorySettingsHidesTheWatchedBarsOfTheVideoTab() throws Exception {
        // The drawer's settings item starts the settings activity, built next from the intent it
        // started.
        openHome("video").onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("HistorySettingsFragment").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("history_highlight").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The main screen is made anew on return from the settings.
        MainActivity activity = openHome("video");
        // The video list is the first child of the tab host, as in the video tab test.
        ListFragmentD videos = (ListFragmentD) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout).getChildFragmentManager().getFragments().get(0);
        waitFor(() -> videos.adapter.getItemCount() > 0);
        videos.recyclerView.measure(0, 0);
        videos.recyclerView.layout(0, 0, 1080, 1920);
        // The first row is laid out, and its watched bar must be gone.
        assertEquals(android.view.View.GONE, videos.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.history_bar).getVisibility());
    }

    @Test
    public void oldVideosFirstInTheVideoTabsMenuReloadsTheListOldestFirst() throws Exception {
        MainActivity activity = openHome("video");
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        ListFragmentD videos = (ListFragmentD) tabs.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> videos.adapter.getItemCount() > 0);
        // Runs the menu item on the activity as a tap in the options menu would.
        shadowOf(activity).clickMenuItem(ViewIds.old_videos_first);
        List<String> oldestFirst = Arrays.asList("Morning in the hills", "City lights", "Cooking pasta");
        // Polls until the reloaded list has the reversed order.
        waitFor(() -> titles(videos.adapter.getCurrentList()).equals(oldestFirst));
        assertEquals(oldestFirst, titles(videos.adapter.getCurrentList()));
    }

    @Test
    public void aCommunitysVideoTabListsTheVideosItUploaded() throws Exception {
        openHome("groups");
        // Waits for the communities list to load before laying it out.
        waitFor(() -> shown(CommunityListFragment.class) != null && shown(CommunityListFragment.class).adapter.getItemCount() > 0);
        RecyclerView list = shown(CommunityListFragment.class).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int row = 0;
        while (!"Film Club".equals(((SourceModel) shown(CommunityListFragment.class).adapter.getCurrentList().get(row)).first_name)) row++;
        // click gives the tap its one-second gap so it is not dropped.
        click(list.findViewHolderForAdapterPosition(row).itemView);
        waitFor(() -> shown(GroupVideosFragment.class) != null && shown(GroupVideosFragment.class).adapter.getItemCount() > 0);
        // This community has exactly one video.
        assertEquals(Arrays.asList("Film club trailer"), titles(shown(GroupVideosFragment.class).adapter.getCurrentList()));
    }

    @Test
    public void aCommunitysVideoTabLoadsItsNextPageOnScroll() throws Exception {
        GroupVideosFragment videos = openHarbourCams();
        // The first page holds 30 of the 32 videos.
        assertEquals(30, videos.adapter.getItemCount());
        // A scroll far past the end reaches the last rows, which should load the next page.
        videos.recyclerView.scrollBy(0, 100000);
        waitFor(() -> videos.adapter.getItemCount() == 32);
        List<String> shown = titles(videos.adapter.getCurrentList());
        // Newest first, so the last two rows hold the two oldest videos.
        assertEquals(Arrays.asList("Harbour cam 2", "Harbour cam 1"), shown.subList(30, 32));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCommunitysVideoGridLoadsItsNextPageOnScrollAfterTheScreenTurns() throws Exception {
        // Set before the screen is built and restored in finally.
        Application.videoViewType = 1;
        try {
            android.content.Intent view = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://vk.com/harbourcams"));
            AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class, view).setup().get();
            // The controller is kept so the screen can be turned later.
            ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
            main = app.get();
            waitFor(() -> shown(GroupVideosFragment.class) != null && shown(GroupVideosFragment.class).adapter.getItemCount() > 0);
            GroupVideosFragment videos = shown(GroupVideosFragment.class);
            // Turned to landscape the screen is 640 dp wide, so the grid goes from 2 to 4 columns.
            android.content.res.Configuration turned = new android.content.res.Configuration(main.getResources().getConfiguration());
            turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            turned.screenWidthDp = 640;
            turned.screenHeightDp = 360;
            // Delivers the new configuration to the running screen, and the idle lets it apply.
            app.configurationChange(turned);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(4, ((GridLayoutManager) videos.recyclerView.getLayoutManager()).getSpanCount());
            videos.recyclerView.measure(0, 0);
            // Lays the list out at the landscape size before scrolling, so the scroll acts on rows
            // placed in four columns.
            videos.recyclerView.layout(0, 0, 640, 360);
            videos.recyclerView.scrollBy(0, 100000);
            waitFor(() -> videos.adapter.getItemCount() == 32);
            assertEquals(32, videos.adapter.getItemCount());
            // The second page must load after the turn just as in the list case.
            assertEquals(Arrays.asList("Harbour cam 2", "Harbour cam 1"), titles(videos.adapter.getCurrentList()).subList(30, 32));
        } finally {
            Application.videoViewType = 0;
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void thePlayersDescriptionButtonShowsTheVideosDescription() throws Exception {
        // Starts playback from the video tab through the player tests' helper.
        PlayerTest.tapVideo(openHome("video"), 1, 1);
        // The title being filled shows that the player has loaded the video's data.
        waitFor(() -> shown(VideoPlayerFragment.class) != null && shown(VideoPlayerFragment.class).titleView != null
                && shown(VideoPlayerFragment.class).titleView.getText().length() > 0);
        VideoPlayerFragment player = shown(VideoPlayerFragment.class);
        assertEquals(android.view.View.VISIBLE, player.descriptionButton.getVisibility());
        click(player.descriptionButton);
        // The dialog is found through shown, so it can sit anywhere in the fragment tree.
        DescriptionDialog description = shown(DescriptionDialog.class);
        assertEquals("A calm morning walk", ((android.widget.TextView) description.requireView().findViewById(ViewIds.text)).getText().toString());
        // A positive width shows the dialog's view was actually laid out, not just created.
        assertTrue(description.requireView().getWidth() > 0);
    }

    @Test
    public void reportingAVideoOfAnOutsidePlayerReachesTheServer() throws Exception {
        GroupVideosFragment videos = openHarbourCams();
        // The newest video of the community comes first.
        assertEquals("Harbour webcast", titles(videos.adapter.getCurrentList()).get(0));
        RecyclerView list = videos.recyclerView;
        // Opens the first row's options through click, so the tap is not dropped.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.dots_menu));
        choose((AlertDialog) shown(VideoOptionsDialog.class).getDialog(), main.getString(StringResourceIds.report));
        // Picks spam from the list of reasons the report dialog offers.
        choose((AlertDialog) shown(ReportDialog.class).getDialog(), main.getString(StringResourceIds.report_spam));
        // The note comes from the server's answer to video.report.
        waitFor(() -> main.getString(StringResourceIds.report_submitted).equals(ShadowToast.getTextOfLatestToast()));
        // The toast must carry the report-submitted text.
        assertEquals(main.getString(StringResourceIds.report_submitted), ShadowToast.getTextOfLatestToast());
    }
}
