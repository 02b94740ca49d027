/*
 * Drives video search and related list screens under Robolectric against a local API server, each
 * test starting from the launcher. signIn starts the server, saves a signed-in account and clears
 * the saved search sort before any activity is built. Tests then type queries into the shown
 * fragment's search view, or open other lists through the drawer and menu items. waitFor polls
 * until the adapter shows the expected titles in the expected order. Title order is compared
 * exactly, so the server's sort order is part of what is checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Video search with its filter, run against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Started fresh before each test and stopped after it, on a port chosen when it starts.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the system pick a free port, and the address written below is read from the
        // server after it starts.
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        // Removing the saved sort makes each test start from the default order, whatever an
        // earlier test chose in the filter dialog.
        Application.prefs.edit().putString("api_server", server.baseUrl()).remove("video_search_sort").commit();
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

    /**
     * Polls up to 200 times. Each time it moves the looper clock 25 ms ahead and sleeps 25 ms of
     * real time. Tasks posted with a delay therefore come due, and background threads get time to
     * answer. It returns quietly on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    /**
     * Keeps only VideoModel items, so only video titles are compared.
     */
    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof VideoModel) titles.add(((VideoModel) item).title);
        }
        return titles;
    }

    /**
     * Writes the home tab before the launcher runs, then builds the main activity from the intent
     * the launcher recorded, and idles so the home fragment is attached.
     */
    private MainActivity openHome(String tab) {
        Application.prefs.edit().putString("home_tab", tab).commit();
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The search home tab puts the search fragment in the main frame. The cast fails if that tab
     * shows anything else.
     */
    private VideoSearchFragment openSearch() {
        MainActivity activity = openHome("search");
        return (VideoSearchFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
    }

    /**
     * Searches "in", checks the server's relevance order, then picks the date order in the filter
     * dialog and checks the reversed order and the saved preference.
     */
    @Test
    public void aSearchListsTheMatchingVideosInTheFilterOrder() throws Exception {
        VideoSearchFragment search = openSearch();
        // The second argument submits the query, so the search starts at once instead of waiting
        // for typing to settle.
        search.searchView.setQuery("in", true);
        // Loaded and done: a reload asked for while the list still loads is ignored.
        waitFor(() -> search.adapter.getItemCount() >= 4 && !search.viewModel.isStateLoading());
        // By relevance (the default) the server keeps its own order.
        assertEquals(Arrays.asList("Morning in the hills", "Cooking pasta", "Mountain trip", "Language lesson"), titles(search.adapter.getCurrentList()));

        // The filter chip's dialog: choose "by date" and save; the search runs again in that order.
        android.view.ViewGroup editFrame = search.searchView.findViewById(SearchIdRes.search_edit_frame);
        // The last child of the search edit frame is the filter control, and clicking it shows the
        // filter dialog.
        editFrame.getChildAt(editFrame.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by tag in the parent fragment manager, since that manager shows the dialog.
        VideoSearchFilterDialog filter = (VideoSearchFilterDialog) search.getParentFragmentManager().findFragmentByTag("VideoSearchFilterDialog");
        AlertDialog dialog = (AlertDialog) filter.getDialog();
        // Position 1 is the "by date" item. performItemClick marks it as checked in the dialog's
        // list.
        dialog.getListView().performItemClick(null, 1, 1);
        // Saving with the positive button writes the sort and runs the search again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> titles(search.adapter.getCurrentList()).equals(Arrays.asList("Language lesson", "Mountain trip", "Cooking pasta", "Morning in the hills")));
        // The default 2 is passed to getInt, so reading 0 shows the choice was written and is not
        // just the default.
        assertEquals(0, Application.prefs.getInt("video_search_sort", 2));
        assertEquals(Arrays.asList("Language lesson", "Mountain trip", "Cooking pasta", "Morning in the hills"), titles(search.adapter.getCurrentList()));
    }

    /**
     * Opens the likes screen from the drawer and expects only the liked video.
     */
    @Test
    public void theLikesItemListsTheLikedVideos() throws Exception {
        MainActivity activity = openHome("search");
        // Calls the activity's navigation handler directly, as a tap on the drawer's likes item
        // would.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(ViewIds.nav_likes));
        shadowOf(Looper.getMainLooper()).idle();
        // The likes screen replaces the home fragment in the main frame.
        LikesVideoFragment likes = (LikesVideoFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // Any row at all ends the wait. The exact list is then compared.
        waitFor(() -> likes.adapter.getItemCount() > 0);
        assertEquals(Arrays.asList("Mountain trip"), titles(likes.adapter.getCurrentList()));
    }

    /** The bookmarks screen's video tab, once shown. */
    private static VideoListFragment faveVideos(MainActivity activity) {
        // The bookmarks home tab puts the tabs screen in the main frame.
        FaveTabsFragment tabs = (FaveTabsFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // Moves the pager to the tab whose title equals the "video" string, without smooth
        // scrolling, so the switch is done after a single idle.
        tabs.viewPager.setCurrentItem(tabs.pagerAdapter.titles.indexOf(activity.getString(StringResourceIds.video)), false);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first video list among the tabs' child fragments, or null if none has been
        // created yet.
        for (androidx.fragment.app.Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) return (VideoListFragment) f;
        }
        return null;
    }

    /**
     * Expects the account's bookmarked videos from the server, here only "Film club trailer".
     */
    @Test
    public void theBookmarksVideoTabListsTheAccountsBookmarkedVideos() throws Exception {
        VideoListFragment videos = faveVideos(openHome("bookmarks"));
        waitFor(() -> videos.adapter.getItemCount() > 0);
        assertEquals(Arrays.asList("Film club trailer"), titles(videos.adapter.getCurrentList()));
    }

    /**
     * Stores two videos on the device, opens the bookmarks search, and expects the query "pasta"
     * to leave only "Cooking pasta".
     */
    @Test
    public void theBookmarksSearchFindsABookmarkedVideoByItsTitle() throws Exception {
        MainActivity activity = openHome("bookmarks");
        // Videos bookmarked on the device (as without an account), which the bookmarks search reads.
        for (String[] row : new String[][]{{"2", "3", "Cooking pasta"}, {"-11", "5", "Mountain trip"}}) {
            // Only the owner, id and title are set, which is all the bookmarks search reads in
            // this test.
            VideoModel video = new VideoModel();
            video.owner_id = Long.parseLong(row[0]);
            video.id = Long.parseLong(row[1]);
            video.title = row[2];
            // call runs the save on the test thread, so both rows exist before the search screen
            // loads.
            new VideoTask(MediaHelper.getInstance(), video, 1).call();
        }
        // The return value is not needed. The search item is used from the video tab.
        faveVideos(activity);
        // clickMenuItem reports false if the menu has no such item, so the assertion also checks
        // the item is there.
        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.search));
        shadowOf(Looper.getMainLooper()).idle();
        VideoListFragment2 search = (VideoListFragment2) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // Waits for both stored videos to be listed before typing, so the query filters a finished
        // load.
        waitFor(() -> search.adapter.getItemCount() == 2);
        search.searchView.setQuery("pasta", true);
        waitFor(() -> titles(search.adapter.getCurrentList()).equals(Arrays.asList("Cooking pasta")));
        assertEquals(Arrays.asList("Cooking pasta"), titles(search.adapter.getCurrentList()));
    }

    /**
     * Searches "in" inside one community. The global search returns four titles for the same
     * query, but here only that community's two come back.
     */
    @Test
    public void aCommunitysVideoSearchFindsOnlyItsVideos() throws Exception {
        MainActivity activity = VideoListsTest.openLink("https://vk.com/travelvideos");
        // Opening the link shows the community's tabs screen, and the test waits for it in the
        // main frame.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout) instanceof GroupsTabsFragment);
        GroupsTabsFragment tabs = (GroupsTabsFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // Picks the video tab by its tag, since the tabs screen's search item depends on the
        // selected tab.
        tabs.viewPager.setCurrentItem(tabs.pagerAdapter.tags.indexOf("GroupsVideoFragment"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.search));
        shadowOf(Looper.getMainLooper()).idle();
        // The search item on the video tab opens the community's own video search in the main
        // frame.
        VideoSearchFragment2 search = (VideoSearchFragment2) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        search.searchView.setQuery("in", true);
        waitFor(() -> search.adapter.getItemCount() >= 2);
        // The order asserted is the one the server gives for this community's search.
        assertEquals(Arrays.asList("Mountain trip", "Language lesson"), titles(search.adapter.getCurrentList()));
    }

    /**
     * Saves two videos to the history store and expects the query "city" to match only "City
     * lights".
     */
    @Test
    public void theVideoHistorySearchFindsASeenVideoByItsTitle() throws Exception {
        MainActivity activity = openHome("history");
        // Saved after the main screen opens, since the history store is kept per account.
        VideoHistoryStore.saveVideo("City lights", 1, 2, null, null, 0, -1);
        VideoHistoryStore.saveVideo("Cooking pasta", 2, 3, null, null, 0, -1);
        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.search));
        shadowOf(Looper.getMainLooper()).idle();
        VideoHistorySearchFragment search = (VideoHistorySearchFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // Waits until the first load has finished before typing the query.
        waitFor(() -> !search.viewModel.isLoading());
        search.searchView.setQuery("city", true);
        waitFor(() -> titles(search.adapter.getCurrentList()).equals(Arrays.asList("City lights")));
        assertEquals(Arrays.asList("City lights"), titles(search.adapter.getCurrentList()));
    }
}
