/*
 * Drives the app in Robolectric against a stub API server, signed in as user 1, to check the feed
 * and wall menus. Each test builds the main screen through the auth activity, then polls the main
 * looper until the shown texts or the feed's post ids match. It also checks the saved news_type
 * preference. That preference and news_video_filter are cleared before and after each test, so a
 * filter chosen in one test never shapes the next one's first load.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/** The menus of the news feed and of the user's wall, chosen on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedMenusTest {

    /**
     * Started in signIn and stopped in stopServer; its base URL goes into the preferences so the
     * app's requests reach it.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        // The account and the auth flags are committed before any activity is built, so the launch
        // finds a signed-in user.
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).putString("api_server", server.baseUrl())
                .remove("news_type").remove("news_video_filter").commit();
    }

    @After
    public void stopServer() {
        // Cleared again here as well as in signIn, so the videos-only choice made by a test does
        // not outlive it.
        Application.prefs.edit().remove("news_type").remove("news_video_filter").commit();
        server.stop();
    }

    private MainActivity openHome(String tab) {
        // Committed before the launch, so the main screen comes up on the requested tab.
        Application.prefs.edit().putString("home_tab", tab).commit();
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // The auth activity, finding the saved account, starts the next screen; that recorded
        // intent is replayed to build MainActivity, so it must not be null.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Waits until the shown texts contain the one and not the other (null for none). */
    private static boolean waitFor(MainActivity activity, String shown, String gone) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds of sleeping; a timeout returns false so the
        // caller's assertTrue fails.
        for (int i = 0; i < 200; i++) {
            // Runs the queued main-thread work so that posted server results are on screen before
            // the texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            String texts = texts(activity.getWindow().getDecorView());
            // For example, with shown "My new video" and gone null, any visible text containing
            // that phrase ends the wait.
            if (texts.contains(shown) && (gone == null || !texts.contains(gone))) return true;
            Thread.sleep(25);
        }
        return false;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only visible text views count, each followed by '|', and children are collected depth
        // first.
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    /** Waits until the news feed's list holds exactly these post ids, in this order. */
    private static boolean waitForFeed(NewsfeedFragment feed, Long... ids) throws InterruptedException {
        List<Long> want = Arrays.asList(ids);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Long> shown = new ArrayList<>();
            for (Object item : feed.viewModel.currentList()) {
                // Only post rows are compared; any other row type in the list is skipped.
                if (item instanceof PostModel) shown.add(((PostModel) item).post_id);
            }
            // The list must also be idle, so a match seen in the middle of a reload is not taken
            // as final.
            if (shown.equals(want) && !feed.viewModel.isStateLoading()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    private static NewsfeedFragment newsfeed(MainActivity activity) {
        // The news feed is the fragment placed in the frameLayout container.
        return (NewsfeedFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
    }

    @Test
    public void videosOnlyReloadsTheFeedWithoutThePostsThatHaveNoVideo() throws Exception {
        MainActivity activity = openHome("news");
        NewsfeedFragment feed = newsfeed(activity);
        // Post 5 of user 2 is text only.
        assertTrue(waitForFeed(feed, 3L, 2L, 1L, 5L));

        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.videos_only));

        assertTrue(waitForFeed(feed, 3L, 2L, 1L));
        // Videos-only is expected to be stored as news type 2.
        assertEquals(2, Application.prefs.getInt("news_type", 0));
    }

    @Test
    public void theSavedNewsTypeHoldsFromTheFirstLoad() throws Exception {
        // Saved before the screen opens, so the very first load must already leave post 5 out.
        Application.prefs.edit().putInt("news_type", 2).commit();
        assertTrue(waitForFeed(newsfeed(openHome("news")), 3L, 2L, 1L));
    }

    @Test
    public void hidingANewsSourceLeavesItsPostsOutOfTheFeed() throws Exception {
        MainActivity activity = openHome("news");
        NewsfeedFragment feed = newsfeed(activity);
        assertTrue(waitForFeed(feed, 3L, 2L, 1L, 5L));

        // The post's dots menu; "hide this news" bans user 2's posts.
        feed.recyclerView.measure(0, 0);
        // A tall layout binds the rows; before any layout, findViewHolderForAdapterPosition
        // returns null.
        feed.recyclerView.layout(0, 0, 1080, 8000);
        feed.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.dots_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsOptionsDialog menu = (NewsOptionsDialog) activity.getSupportFragmentManager().findFragmentByTag("NewsOptionsDialog");
        android.widget.ListView rows = ((androidx.appcompat.app.AlertDialog) menu.getDialog()).getListView();
        // The row is found by its label instead of a fixed index; if no label matches, hide stays
        // -1.
        int hide = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            if (menu.getString(StringResourceIds.hide_this_news).equals(rows.getAdapter().getItem(i))) hide = i;
        }
        rows.performItemClick(null, hide, hide);

        // The feed is reloaded from page 1 while idle until posts 3 and 5 are gone; with each wait
        // up to about 5 seconds, the retries are capped at 100.
        for (int i = 0; i < 100 && !waitForFeed(feed, 2L, 1L); i++) {
            if (!feed.viewModel.isStateLoading()) feed.viewModel.load(1);
        }
        assertTrue(waitForFeed(feed, 2L, 1L));
    }

    @Test
    public void theWallSearchListsThePostsWhoseTextMatches() throws Exception {
        MainActivity activity = openHome("wall");
        // The wall must show the post before the search screen is opened.
        assertTrue(waitFor(activity, "My new video", null));

        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.search));
        shadowOf(Looper.getMainLooper()).idle();
        WallSearchFragment search = (WallSearchFragment) activity.getCurrentFragment();
        // Before a query is entered, the search screen lists nothing.
        assertTrue(search.viewModel.currentList().isEmpty());

        // Passing true submits the query as well as setting it.
        search.searchView.setQuery("new video", true);
        assertTrue(waitFor(activity, "My new video", null));
        // Exactly one wall post matches "new video".
        assertEquals(1, search.viewModel.currentList().size());
    }
}
