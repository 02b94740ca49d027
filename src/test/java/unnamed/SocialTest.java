/*
 * Drives the friends, groups, news feed and wall screens under Robolectric from the launcher,
 * against a local API server. Each test saves a signed-in account and the server address in
 * signIn, then opens a home tab. The UI is driven through menu items, dialogs and laid-out list
 * rows. Results are checked either in the shown text or by asking the server directly through ask,
 * which polls until the change is visible. stopServer waits for pending requests and resets the
 * app's double-tap guard. This way no request or tap time carries over into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import apiserver.ApiServer;

/** Friends, groups, the news feed and the wall, each run from the program's start on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /**
     * Started before each test and stopped after it. Its baseUrl is also used by ask to read the
     * server's state.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        // Port 0 picks a free port, so the address saved below comes from the running server.
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).putString("api_server", server.baseUrl()).commit();
    }

    @After
    public void stopServer() throws Exception {
        // Requests still on their way are answered before the server stops, so no late failure lands in the next test.
        java.util.concurrent.ThreadPoolExecutor requests = (java.util.concurrent.ThreadPoolExecutor) TaskResultCodes.executor;
        // Waits up to 200 × 10 ms, about 2 s, for the request pool to have no active tasks.
        for (int i = 0; i < 200 && requests.getActiveCount() > 0; i++) Thread.sleep(10);
        // Runs the result callbacks those requests posted, so they finish while the server is
        // still up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // A test's clock may run ahead; the double-tap guard forgets its last tap, as in a new process.
        java.lang.reflect.Field lastTap = AppUtils.class.getDeclaredField("lastClickTime");
        // The field is static, which is why setLong is called with null.
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
    }

    /** Starts the program at its launcher, which opens the main screen on the given home tab. */
    private MainActivity openHome(String tab) {
        // The home tab is written before the launcher runs, because the main screen reads it on
        // creation.
        Application.prefs.edit().putString("home_tab", tab).commit();
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Building from the launcher's recorded intent gives the main activity the same extras as
        // a real start.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Waits until the activity shows a text that contains the given one. */
    private static boolean waitForText(MainActivity activity, String text) throws InterruptedException {
        // Tries up to 200 times with 25 ms sleeps, about 5 s, and returns false on timeout so the
        // caller's assertion fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Matches a substring of all shown texts joined together, so part of a longer text
            // also counts.
            if (texts(activity.getWindow().getDecorView()).contains(text)) return true;
            Thread.sleep(25);
        }
        return false;
    }

    /**
     * Walks the view tree depth first and joins the text of each shown TextView, each followed by
     * a pipe.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // isShown also needs the view's ancestors to be visible, so text on hidden pages or
        // dialogs is left out.
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Expects a friend's name to appear on the friends home tab.
     */
    @Test
    public void friendsTabListsTheFriends() throws Exception {
        assertTrue(waitForText(openHome("friends"), "Boris Cole"));
    }

    /**
     * Opens a community through the groups search, joins it from its menu and the subscribe
     * dialog, then checks the server's membership answer.
     */
    @Test
    public void groupsTabListsTheGroupsAndJoiningOneFromItsMenuReachesTheServer() throws Exception {
        MainActivity activity = openHome("groups");
        assertTrue(waitForText(activity, "Film Club"));
        openFoundCommunity(activity, "travel", "Travel Videos");
        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.menu));
        shadowOf(Looper.getMainLooper()).idle();
        // The community menu's subscribe item opens the subscribe dialog, which is confirmed
        // below.
        choose(activity, WallDialogFragment.class, activity.getString(StringResourceIds.subscribe));
        SubscribeDialog dialog = (SubscribeDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SubscribeDialog).findFirst().get();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Starts empty so the loop runs at least once.
        String member = "";
        // Polls until the answer contains ":1", then the exact JSON is checked, so any other
        // answer fails with its value shown.
        for (int i = 0; i < 200 && !member.contains(":1"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            // Reads the server's membership answer for group 11 as user 1.
            member = ask("groups.isMember", "group_id=11");
        }
        assertEquals("{\"response\":1}", member);
    }

    /** Searches communities from the groups tab's search item and opens the one found with this name. */
    private static void openFoundCommunity(MainActivity activity, String query, String name) throws Exception {
        // The search item on the groups tab replaces the list with the community search screen.
        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.search));
        shadowOf(Looper.getMainLooper()).idle();
        ReviewScreen search = (ReviewScreen) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        search.searchView.setQuery(query, true);
        assertTrue(waitForText(activity, name));
        // A 4000-pixel-tall layout binds every result row, so each position has a holder in the
        // loop below.
        search.recyclerView.measure(0, 0);
        search.recyclerView.layout(0, 0, 1000, 4000);
        // Moves the clock ahead so the app's double-tap guard does not drop this tap.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        for (int i = 0; i < search.adapter.getItemCount(); i++) {
            // Clicks every row whose text contains the name, so the name should match only one
            // result.
            if (texts(search.recyclerView.findViewHolderForAdapterPosition(i).itemView).contains(name)) {
                search.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Waits up to about 5 s for the community's tabs screen to replace the search in the main
        // frame.
        for (int i = 0; i < 200 && !(activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout) instanceof GroupsTabsFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout) instanceof GroupsTabsFragment);
    }

    /**
     * Saves a wall video filter for the own wall, then opens a community from the groups tab and
     * still expects the community's short-video post.
     */
    @Test
    public void aGroupOpenedFromTheGroupsTabShowsItsWallUnfilteredByTheOwnWallsFilter() throws Exception {
        // The own wall's saved filter (50 minute videos) would hide the club's post with its short video.
        Application.prefs.edit().putString("wall_video_filter", "50").commit();
        // The finally block removes the filter even when an assertion fails, so later tests do not
        // see it.
        try {
            MainActivity activity = openHome("groups");
            assertTrue(waitForText(activity, "Film Club"));
            CommunityListFragment list = (CommunityListFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
            list.recyclerView.measure(0, 0);
            // Lays the list out tall enough to bind each community row before it is clicked.
            list.recyclerView.layout(0, 0, 1000, 4000);
            ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
            for (int i = 0; i < list.adapter.getItemCount(); i++) {
                // Matches the model's first_name rather than row text, and clicks each row that
                // matches.
                if (((SourceModel) list.adapter.getCurrentList().get(i)).first_name.equals("Film Club")) {
                    list.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
            // The post's text appearing shows the community wall was loaded without the own wall's
            // filter.
            assertTrue(waitForText(activity, "Film night on Friday"));
            assertTrue(activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout) instanceof GroupsTabsFragment);
        } finally {
            Application.prefs.edit().remove("wall_video_filter").commit();
        }
    }

    /**
     * Searches "travel" from the groups tab and expects the matching community in the shown text.
     */
    @Test
    public void theGroupsTabsSearchListsTheCommunitiesFound() throws Exception {
        MainActivity activity = openHome("groups");
        assertTrue(waitForText(activity, "Film Club"));
        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.search));
        shadowOf(Looper.getMainLooper()).idle();
        ReviewScreen search = (ReviewScreen) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        search.searchView.setQuery("travel", true);
        assertTrue(waitForText(activity, "Travel Videos"));
    }

    /**
     * Opens a community, bookmarks it from its menu, and polls the server's bookmarked pages until
     * it is listed.
     */
    @Test
    public void bookmarkingAGroupFromItsMenuAddsItToTheFavouritePages() throws Exception {
        MainActivity activity = openHome("groups");
        assertTrue(waitForText(activity, "Film Club"));
        openFoundCommunity(activity, "harbour", "Harbour Cams");

        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.menu));
        shadowOf(Looper.getMainLooper()).idle();
        WallDialogFragment menu = (WallDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WallDialogFragment).findFirst().get();
        android.widget.ListView rows = ((androidx.appcompat.app.AlertDialog) menu.getDialog()).getListView();
        int add = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            // Finds the row by its label, so a change in the menu's order does not break the test.
            // add stays -1 if no row matches.
            if (menu.getString(StringResourceIds.add_to_bookmarks).equals(rows.getAdapter().getItem(i))) add = i;
        }
        // The label row is clicked by position, with no view passed.
        rows.performItemClick(null, add, add);

        String pages = "";
        for (int i = 0; i < 200 && !pages.contains("Harbour Cams"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            // Asks the server for the group pages user 1 has bookmarked.
            pages = ask("fave.getPages", "type=groups");
        }
        // The server's answer is the assertion message, so a failure shows what was listed.
        assertTrue(pages, pages.contains("Harbour Cams"));
    }

    /**
     * Opens the first video, opens the options of comment 2 in the player's comments, and reports
     * it as spam.
     */
    @Test
    public void reportingAVideoCommentFromItsOptionsReachesTheServer() throws Exception {
        MainActivity activity = openHome("video");
        PlayerTest.tapVideo(activity, 1, 1);
        VideoPlayerFragment player = null;
        // Waits for a player whose comments have loaded, rescanning the fragments each round,
        // since the player appears after a posted transaction.
        for (int i = 0; i < 200 && (player == null || player.commentsViewModel == null || player.commentsViewModel.isListEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoPlayerFragment) player = (VideoPlayerFragment) f;
            }
        }
        player.commentsList.measure(0, 0);
        // A tall layout binds each comment row before the loop looks for comment 2.
        player.commentsList.layout(0, 0, 1000, 4000);
        for (int i = 0; i < player.commentsList.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = player.commentsList.findViewHolderForAdapterPosition(i);
            // Only comment rows carry a comment model, so other row types are skipped before the
            // id is read.
            if (row instanceof CommentViewHolder && ((CommentViewHolder) row).comment.comment_id == 2) {
                row.itemView.findViewById(ViewIds.dots_menu).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Report in the comment's options opens the report dialog, where the spam reason is chosen
        // next.
        choose(activity, CommentDialog.class, activity.getString(StringResourceIds.report));
        choose(activity, ReportDialog.class, activity.getString(StringResourceIds.report_spam));
        // Looks for the report's own message among those shown: another request's answer may toast around it.
        for (int i = 0; i < 200 && !ShadowToast.showedToast("Report submitted"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // showedToast checks every toast shown so far, not only the latest, so toasts from other
        // requests do not hide this one.
        assertTrue(ShadowToast.showedToast("Report submitted"));
    }

    /** Taps the item with this label in the shown dialog of this type. */
    private static void choose(MainActivity activity, Class<? extends DialogFragment> type, String label) {
        // Every shown dialog of the type is searched, and each item whose text equals the label is
        // tapped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                ListView items = ((AlertDialog) ((DialogFragment) f).getDialog()).getListView();
                for (int i = 0; i < items.getCount(); i++) {
                    // String.valueOf turns each adapter item into its shown text, so items that
                    // are CharSequences compare with the label.
                    if (label.equals(String.valueOf(items.getItemAtPosition(i)))) items.performItemClick(items, i, i);
                }
            }
        }
        // The idle runs what the tap started, such as the next dialog, before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects a post's text on the news home tab.
     */
    @Test
    public void newsTabShowsTheFeed() throws Exception {
        assertTrue(waitForText(openHome("news"), "Film night on Friday"));
    }

    /**
     * Likes post 3 in the feed, waits for the server to report it liked, then waits for the feed's
     * model to show the like.
     */
    @Test
    public void likingAPostInTheFeedReachesTheServerAndTheRowFollows() throws Exception {
        MainActivity activity = openHome("news");
        assertTrue(waitForText(activity, "Dinner time"));
        NewsfeedFragment feed = (NewsfeedFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        int position = -1;
        for (int i = 0; i < feed.adapter.getItemCount(); i++) {
            // Finds post 3's position by its id, so its place in the feed does not matter.
            if (((PostModel) feed.adapter.getCurrentList().get(i)).post_id == 3) position = i;
        }
        feed.recyclerView.measure(0, 0);
        // 8000 pixels tall so the feed binds every row, including post 3's holder.
        feed.recyclerView.layout(0, 0, 1000, 8000);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        feed.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(ViewIds.like_count).performClick();

        String liked = "";
        // Polls until the answer contains ":1," (liked is 1), then compares the exact JSON.
        for (int i = 0; i < 200 && !liked.contains(":1,"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            liked = ask("likes.isLiked", "type=post&owner_id=2&item_id=3");
        }
        assertEquals("{\"response\":{\"liked\":1,\"copied\":0}}", liked);
        PostModel row = null;
        // Rereads the row at the same position each round, since the adapter may replace its model
        // when the like is applied.
        for (int i = 0; i < 200 && (row == null || !row.likes.user_likes); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            row = (PostModel) feed.adapter.getCurrentList().get(position);
        }
        assertTrue(row.likes.user_likes);
        // With one like from this user, the count text reads "1".
        assertEquals("1", row.likes.countStr);
    }

    /**
     * Bookmarks post 3 from its options in the feed and polls the server's bookmarked posts for
     * its text.
     */
    @Test
    public void bookmarkingAPostFromItsMenuInTheFeedSavesItOnTheServer() throws Exception {
        MainActivity activity = openHome("news");
        assertTrue(waitForText(activity, "Dinner time"));
        NewsfeedFragment feed = (NewsfeedFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        int position = -1;
        for (int i = 0; i < feed.adapter.getItemCount(); i++) {
            // Finds post 3's position by id before tapping its options.
            if (((PostModel) feed.adapter.getCurrentList().get(i)).post_id == 3) position = i;
        }
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 1000, 8000);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        feed.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(ViewIds.dots_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsOptionsDialog menu = (NewsOptionsDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsOptionsDialog).findFirst().get();
        android.widget.ListView rows = ((androidx.appcompat.app.AlertDialog) menu.getDialog()).getListView();
        int add = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            // Finds the bookmark row by its label. add stays -1 if the menu has no such row.
            if (menu.getString(StringResourceIds.add_to_bookmarks).equals(rows.getAdapter().getItem(i))) add = i;
        }
        rows.performItemClick(null, add, add);

        String saved = "";
        for (int i = 0; i < 200 && !saved.contains("Dinner time"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            // Asks for user 1's bookmarked posts and waits for the post's text to appear.
            saved = ask("fave.get", "item_type=post");
        }
        assertTrue(saved.contains("Dinner time"));
    }

    /**
     * Opens post 2's attachment grid: a tap on the photo shows the image viewer, a tap on the
     * video shows the player with that video's title.
     */
    @Test
    public void aFeedPostsPhotoOpensTheImageViewerAndItsVideoThePlayer() throws Exception {
        MainActivity activity = openHome("news");
        assertTrue(waitForText(activity, "Film night on Friday"));
        NewsfeedFragment feed = (NewsfeedFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        int position = -1;
        for (int i = 0; i < feed.adapter.getItemCount(); i++) {
            // Finds post 2, the post with both a photo and a video, by its id.
            if (((PostModel) feed.adapter.getCurrentList().get(i)).post_id == 2) position = i;
        }
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 1000, 8000);
        // The post's attachments sit in their own RecyclerView, which also needs measuring and
        // laying out before its holders exist.
        RecyclerView grid = ((PostViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(position)).attachedRecycler;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);

        // The post's grid: its photo, then its video.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The image viewer is a dialog fragment, so its presence among the fragments is enough to
        // show it opened.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ViewImageDialog));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoPlayerFragment player = (VideoPlayerFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoPlayerFragment).findFirst().get();
        // Waits up to about 5 s for the player's title, which is set after the video's data loads.
        for (int i = 0; i < 200 && (player.titleView == null || player.titleView.getText().length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("Film club trailer", player.titleView.getText().toString());
    }

    /**
     * Opens post 2's photo full screen. It checks that the large file was loaded, then double-taps
     * the middle and expects the zoom to grow past 1.4 times the fitted zoom.
     */
    @Test
    public void aPhotoShownFullScreenIsItsLargeSizeAndZoomsInOnADoubleTap() throws Exception {
        MainActivity activity = openHome("news");
        assertTrue(waitForText(activity, "Film night on Friday"));
        NewsfeedFragment feed = (NewsfeedFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        int position = -1;
        for (int i = 0; i < feed.adapter.getItemCount(); i++) {
            if (((PostModel) feed.adapter.getCurrentList().get(i)).post_id == 2) position = i;
        }
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 1000, 8000);
        RecyclerView grid = ((PostViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(position)).attachedRecycler;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewImageDialog viewer = (ViewImageDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ViewImageDialog).findFirst().get();
        // The viewer's first page holds the photo's gesture image view.
        com.alexvasilkov.gestures.views.GestureImageView image = viewer.viewPager.getChildAt(0).findViewById(ViewIds.view_image);
        // Waits until a drawable is set, so the image has loaded and the fitted zoom below is
        // settled.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The viewer shows the photo's large size (p1.png), not its thumbnail (p1s.png).
        java.lang.reflect.Field keyedTags = android.view.View.class.getDeclaredField("mKeyedTags");
        keyedTags.setAccessible(true);
        // The keyed tags' text includes the loaded address, and "/files/p1.png" is the large size.
        assertTrue(String.valueOf(keyedTags.get(image)).contains("/files/p1.png"));
        com.alexvasilkov.gestures.GestureController controller = image.getController();
        // The zoom that fits the image to the view, taken before the taps for comparison.
        float fitted = controller.getState().getZoom();

        // Two quick taps in the middle of the image zoom it in.
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        // Both taps use the looper's clock, so they count as 100 ms apart and fall within the
        // double-tap window.
        long t = android.os.SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            // Each tap is a down and, 50 ms later, an up at the same point in the middle of the
            // image.
            image.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            image.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        }
        // A second of looper time lets the zoom animation finish before the zoom is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The message gives the zoom before and after. With a fitted zoom of 1.0, the check needs
        // more than 1.4.
        assertTrue(fitted + " -> " + controller.getState().getZoom(), controller.getState().getZoom() > fitted * 1.4f);
    }

    /**
     * Expects the user's own post on the wall home tab.
     */
    @Test
    public void wallTabShowsTheUsersPosts() throws Exception {
        assertTrue(waitForText(openHome("wall"), "My new video"));
    }

    /** Asks the web API replacement as user 1 and returns its answer. */
    private String ask(String method, String query) throws Exception {
        // Builds a method URL on the stub server with user 1's token, and the caller's query
        // appended after the fixed parameters.
        URL url = new URL(server.baseUrl() + "/method/" + method + "?access_token=token-user-1&v=5.131&" + query);
        // try-with-resources closes the stream even if reading fails.
        try (InputStream in = url.openStream()) {
            // Reads the whole answer and decodes it as UTF-8, so callers can compare JSON text.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
