/*
 * Robolectric tests that sign in as user 1, drive the main activity through its lists, menus and
 * dialogs, and then check both the screen and a local stub API server loaded from a JSON fixture.
 * Each test starts from openHome or openLink, which set the shared `main` field that every screen
 * helper reads, so one of them must run first. Work such as API calls ends asynchronously, so
 * waitFor polls until a condition holds and the test asserts afterwards. serverHas queries the
 * stub over HTTP to confirm that a write reached it, independent of what the screen shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Wall posts, friends and bans through the program's own dialogs on the main screen, and a post, a
 * profile, a community, a board and a topic opened from a link, with comments written to the post
 * and the topic and the profile's and community's menu actions.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialWritesTest {

    /**
     * Started in signIn and stopped in stopServer, so each test gets its own instance loaded from
     * the same fixture file.
     */
    private ApiServer server;
    /**
     * Null until openHome or openLink runs; shows, openMenu, fromMenu, menuLabels and writeComment
     * all dereference it.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // Port 0 is handed to the stub; the tests never use a fixed port and always read the
        // address back through baseUrl().
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        // The account is saved before the preferences that point at it, so the app finds account 1
        // stored when it reads "auth".
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        // "api_server" carries the stub's base URL, so the app's calls go to the same server that
        // serverHas and ask query.
        Application.prefs.edit().putInt("old_auth", 1).putString("api_server", server.baseUrl()).commit();
        // Cleared before each test as well as after it, so no tap from earlier in the run can
        // count against the first tap here.
        forgetLastTap();
    }

    /** The double-tap guard keeps its last tap in a static, while the clock restarts with each test. */
    private static void forgetLastTap() throws Exception {
        // The field is private and static, so it is reached by reflection and set with a null
        // target.
        java.lang.reflect.Field lastTap = AppUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Reset again so the tap state doesn't leak into the next test, whatever order the runner
        // uses.
        forgetLastTap();
        // Clears the static pendingLink so it doesn't outlive this test.
        Application.pendingLink = null;
    }

    /**
     * Launches the same way the user does: AuthActivity first, then MainActivity built from the
     * intent AuthActivity started. The home tab preference has to be written before setup, since
     * setup runs the activity's creation.
     */
    private MainActivity openHome(String tab) {
        Application.prefs.edit().putString("home_tab", tab).commit();
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Reuses the exact intent AuthActivity started, so any extras it put there reach
        // MainActivity.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        return main;
    }

    /**
     * Polls at most 200 times, idling the main looper and sleeping 25 ms each round, about 5 s in
     * all. It returns quietly on timeout, which is why every caller asserts the same condition
     * after it. The sleep gives background threads time to finish their HTTP calls before the next
     * idle delivers their results.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * Walks the view tree depth first and joins the text of each shown TextView with '|'. isShown
     * also drops views under a hidden parent, so text on screens behind the current one isn't
     * counted.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    private boolean shows(String text) {
        // A plain substring test over the whole window, so shows("Rules") also matches any longer
        // text that contains it.
        return texts(main.getWindow().getDecorView()).contains(text);
    }

    /** Asks the web API replacement as user 1 and returns its answer. */
    private String ask(String method, String query) throws Exception {
        // Every request carries user 1's token, and the caller's query is appended after '&'.
        URL url = new URL(server.baseUrl() + "/method/" + method + "?access_token=token-user-1&v=5.131&" + query);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the shown profile's or community's menu and returns its list of items. */
    private ListView openMenu() {
        // Idling after the click lets the menu's dialog fragment attach before it is looked up.
        shadowOf(main).clickMenuItem(ViewIds.menu);
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws NoSuchElementException when neither menu type is attached,
        // which fails the test at this point.
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WallDialogFragment || f instanceof FriendsActionDialog).findFirst().get();
        return ((AlertDialog) menu.getDialog()).getListView();
    }

    /** The labels the shown profile's or community's menu offers now; the menu is closed again. */
    private java.util.List<String> menuLabels() {
        ListView items = openMenu();
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) labels.add(String.valueOf(items.getItemAtPosition(i)));
        // Every attached dialog fragment is dismissed, so the next openMenu or fromMenu finds only
        // the dialog it opens itself.
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment)
                .forEach(f -> ((DialogFragment) f).dismiss());
        shadowOf(Looper.getMainLooper()).idle();
        return labels;
    }

    /**
     * Opens the shown profile's or community's menu, taps the item with this label and, when a
     * confirmation of this type follows, confirms it.
     */
    private void fromMenu(int label, Class<? extends DialogFragment> confirmation) {
        ListView items = openMenu();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by the resolved string of the label id. If no item matches,
            // nothing is clicked, and a non-null confirmation then fails the lookup below.
            if (main.getString(label).equals(items.getItemAtPosition(i))) shadowOf(items).performItemClick(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Bookmark actions pass null: they act at once, with no confirmation dialog.
        if (confirmation == null) return;
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(confirmation::isInstance).findFirst().get();
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the shown list that shows this name, as the user opens a friend or community. */
    private void tapRow(androidx.recyclerview.widget.RecyclerView list, String name) {
        // Without a measure and layout the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null. The 1000 by 4000 layout is large enough
        // for the rows the fixture lists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Moves the shadow clock ten minutes on, so this tap comes long after any tap the
        // double-tap guard recorded earlier in the test.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(10));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Every row whose text contains the name is clicked, not just the first one.
            if (texts(row).contains(name)) row.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean toasted(String text) {
        // String.valueOf turns a missing toast into "null", so with no toast shown this returns
        // false for any ordinary text.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void removingAFriendFromTheirProfileDropsThemFromTheMenuAndTheFriendsList() throws Exception {
        // Not the first run, whose open drawer would take the back press.
        Application.firstRunPassed = true;
        // Opens the home screen on the friends tab.
        openHome("friends");
        waitFor(() -> shows("Boris Cole"));
        tapRow(((FriendListFragment) main.getCurrentFragment()).recyclerView, "Boris Cole");
        waitFor(() -> main.getCurrentFragment() instanceof GroupsTabsFragment);
        fromMenu(StringResourceIds.remove_from_friends, RemoveFriendDialog.class);
        waitFor(() -> toasted("Removed from friends"));
        assertTrue(toasted("Removed from friends"));
        // After the removal, friends.get for user 1 lists only user 3; the profile removed here is
        // user 2, whom the id2 link test shows under the same name.
        assertTrue(serverHas("friends.get", "user_id=1", "\"items\":[3]"));
        // The profile's menu no longer offers the removal, and the friends list underneath drops the row.
        assertFalse(menuLabels().contains(main.getString(StringResourceIds.remove_from_friends)));
        // Back returns from the profile to the friends list underneath; the wait needs both that
        // screen and the missing row.
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> main.getCurrentFragment() instanceof FriendListFragment && !shows("Boris Cole"));
        assertFalse(shows("Boris Cole"));
    }

    @Test
    public void leavingACommunityFromItsScreenDropsItFromTheMenuAndTheGroupsList() throws Exception {
        // Anna is a member of Travel Videos (of Film Club she is the admin, who is not offered to leave).
        ask("groups.join", "group_id=11");
        Application.firstRunPassed = true;
        openHome("groups");
        waitFor(() -> shows("Travel Videos"));
        tapRow(((CommunityListFragment) main.getCurrentFragment()).recyclerView, "Travel Videos");
        waitFor(() -> main.getCurrentFragment() instanceof GroupsTabsFragment);
        fromMenu(StringResourceIds.unsubscribe, LeaveGroupDialog.class);
        waitFor(() -> toasted("You left the community"));
        assertTrue(toasted("You left the community"));
        // groups.isMember answering 0 confirms the leave reached the server, not only the screen.
        assertTrue(serverHas("groups.isMember", "group_id=11", "{\"response\":0}"));
        // The community's menu offers joining again instead, and the groups list underneath drops the row.
        java.util.List<String> labels = menuLabels();
        assertTrue(labels.contains(main.getString(StringResourceIds.subscribe)));
        assertFalse(labels.contains(main.getString(StringResourceIds.unsubscribe)));
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> main.getCurrentFragment() instanceof CommunityListFragment && !shows("Travel Videos"));
        assertFalse(shows("Travel Videos"));
        // The other community is still listed, so the list was reloaded rather than emptied.
        assertTrue(shows("Film Club"));
    }

    @Test
    public void removingACommunityFromTheBookmarksThroughItsMenuReachesTheServerTheMenuAndTheBookmarks() throws Exception {
        Application.firstRunPassed = true;
        // Reuses AlbumFaveTest's helper to switch the bookmarks screen to its communities tab and
        // return that tab's fragment.
        FavoriteGroupsFragment bookmarks = AlbumFaveTest.faveTab(openHome("bookmarks"), StringResourceIds.groups, FavoriteGroupsFragment.class);
        waitFor(() -> shows("Travel Videos"));
        // Its row counts its members as the Communities list does.
        assertTrue(shows("2 members"));
        tapRow(bookmarks.recyclerView, "Travel Videos");
        waitFor(() -> main.getCurrentFragment() instanceof GroupsTabsFragment);
        fromMenu(StringResourceIds.remove_from_bookmarks, null);
        waitFor(() -> toasted("Removed from bookmarks"));
        assertTrue(toasted("Removed from bookmarks"));
        // Checks the server's bookmark pages of type groups no longer name the community.
        assertFalse(serverHas("fave.getPages", "type=groups", "Travel Videos"));
        // The menu offers the bookmark again instead of its removal.
        java.util.List<String> labels = menuLabels();
        assertTrue(labels.contains(main.getString(StringResourceIds.add_to_bookmarks)));
        assertFalse(labels.contains(main.getString(StringResourceIds.remove_from_bookmarks)));
        // Bookmarks → Communities underneath drops the row.
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> main.getCurrentFragment() instanceof FaveTabsFragment && !shows("Travel Videos"));
        assertTrue(main.getCurrentFragment() instanceof FaveTabsFragment);
        assertFalse(shows("Travel Videos"));
    }

    @Test
    public void aRestrictedAccountFindsTheCommunityItBookmarksInItsBookmarks() throws Exception {
        // Account 1 as the web sign-in stores it (with a refresh token): a restricted account.
        Account2 account = AccountStore.getInstance().loadPreference(1);
        account.refreshToken = "refresh-user-1";
        account.save(true);
        Application.firstRunPassed = true;
        openLink("https://vk.com/harbourcams");
        assertTrue(MainActivity.restrictedAccount);
        waitFor(() -> main.getCurrentFragment() instanceof GroupsTabsFragment && shows("Harbour Cams"));
        fromMenu(StringResourceIds.add_to_bookmarks, null);
        // This waits on the server rather than on a toast, since this test checks no toast after
        // adding.
        waitFor(() -> serverHas("fave.getPages", "type=groups", "Harbour Cams"));
        // Opens the bookmarks the way the drawer item does, then idles so the screen is attached
        // before the tab lookup.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_fave));
        shadowOf(Looper.getMainLooper()).idle();
        FavoriteGroupsFragment bookmarks = AlbumFaveTest.faveTab(main, StringResourceIds.groups, FavoriteGroupsFragment.class);
        waitFor(() -> shows("Harbour Cams"));
        assertTrue(shows("Harbour Cams"));
        // Removed through its menu, it leaves the bookmarks.
        tapRow(bookmarks.recyclerView, "Harbour Cams");
        waitFor(() -> main.getCurrentFragment() instanceof GroupsTabsFragment);
        fromMenu(StringResourceIds.remove_from_bookmarks, null);
        waitFor(() -> toasted("Removed from bookmarks"));
        // Back leaves the community screen for the bookmarks tab it was opened from.
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> main.getCurrentFragment() instanceof FaveTabsFragment && !shows("Harbour Cams"));
        assertFalse(shows("Harbour Cams"));
    }

    @Test
    public void aPublicPagesLinkOpensTheCommunity() throws Exception {
        // travelvideos is the screen name of a public page, which the web API resolves as type "page".
        openLink("https://vk.com/travelvideos");
        waitFor(() -> main.getCurrentFragment() instanceof GroupsTabsFragment && shows("Travel Videos"));
        // The message is the full screen text, so a failure shows what was on screen instead.
        assertTrue(texts(main.getWindow().getDecorView()), shows("Travel Videos"));
    }

    @Test
    public void aLinkToANameTheServerDoesNotKnowSaysTheActionFailed() throws Exception {
        // An unresolvable name ends in the generic failure toast rather than any screen.
        openLink("https://vk.com/nosuchplace");
        waitFor(() -> toasted("This action failed"));
        assertTrue(toasted("This action failed"));
    }

    @Test
    public void addingAFriendWhoAskedFromTheirProfilesMenuMakesThemAFriend() throws Exception {
        openLink("https://vk.com/id4");
        waitFor(() -> main.getCurrentFragment() instanceof GroupsTabsFragment && shows("David Eck"));
        fromMenu(StringResourceIds.add_to_friends, FriendAddDialog.class);
        // User 4 had asked, so the request is accepted at once.
        waitFor(() -> serverHas("friends.get", "user_id=1", "\"items\":[2,3,4]"));
        // User 4 now follows users 2 and 3 in user 1's friends.
        assertTrue(serverHas("friends.get", "user_id=1", "\"items\":[2,3,4]"));
    }

    @Test
    public void blockingAUserFromTheirProfilesMenuPutsThemOnTheBanList() throws Exception {
        openLink("https://vk.com/id4");
        waitFor(() -> main.getCurrentFragment() instanceof GroupsTabsFragment && shows("David Eck"));
        fromMenu(StringResourceIds.block, UserBanDialogFragment.class);
        // users.get reports blacklisted_by_me as 1 once the ban is on the server.
        waitFor(() -> serverHas("users.get", "user_ids=4", "\"blacklisted_by_me\":1"));
        assertTrue(serverHas("users.get", "user_ids=4", "\"blacklisted_by_me\":1"));
    }

    @Test
    public void deletingAPostFromTheWallsMenuDropsItFromTheWall() throws Exception {
        openHome("wall");
        waitFor(() -> shows("My new video"));
        // Clicks the first dots_menu view found in the window, which belongs to the first post the
        // wall shows.
        main.getWindow().getDecorView().findViewById(ViewIds.dots_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsOptionsDialog options = (NewsOptionsDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsOptionsDialog).findFirst().get();
        ListView items = ((AlertDialog) options.getDialog()).getListView();
        // Stays -1 when the options offer no delete item.
        int delete = -1;
        for (int i = 0; i < items.getCount(); i++) {
            if (main.getString(StringResourceIds.delete).equals(items.getItemAtPosition(i))) delete = i;
        }
        shadowOf(items).performItemClick(delete);
        // Waits for the server first, then separately for the wall on screen to drop the post.
        waitFor(() -> !serverHas("wall.get", "owner_id=1", "My new video"));
        assertFalse(serverHas("wall.get", "owner_id=1", "My new video"));
        waitFor(() -> !shows("My new video"));
        assertFalse(shows("My new video"));
    }

    /** Starts the program with a link to open, as when another app hands one over. */
    private void openLink(String link) {
        // The video tab is set as home, so the screen the link opens is stacked over the video
        // lists.
        Application.prefs.edit().putString("home_tab", "video").commit();
        // VideoListsTest.openLink starts the activity with the link and returns it; the result
        // becomes the shared main.
        main = VideoListsTest.openLink(link);
    }

    /** Writes a comment through the screen's add item and its input dialog. */
    private void writeComment(String text) {
        // The add menu item opens an input dialog fragment; its commentInput is filled and its
        // positive button sends the comment.
        shadowOf(main).clickMenuItem(ViewIds.add);
        shadowOf(Looper.getMainLooper()).idle();
        AlbumCreateFragment input = (AlbumCreateFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlbumCreateFragment).findFirst().get();
        input.commentInput.setText(text);
        ((AlertDialog) input.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wraps checked exceptions in RuntimeException so the check fits inside a BooleanSupplier
     * lambda passed to waitFor.
     */
    private boolean serverHas(String method, String query, String text) {
        try {
            return ask(method, query).contains(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void aPostsLinkOpensThePostItsCommentsAndTakesANewComment() throws Exception {
        // A post link of the form wall-10_2 names owner -10 and post 2, the same pair the server
        // is queried with below.
        openLink("https://vk.com/wall-10_2");
        waitFor(() -> shows("Film night on Friday"));
        assertTrue(main.getCurrentFragment() instanceof PostFragment);
        // Tapping the comment count opens the post's comment list.
        main.getWindow().getDecorView().findViewById(ViewIds.comments_count).performClick();
        waitFor(() -> shows("I'll be there"));
        assertTrue(texts(main.getWindow().getDecorView()), shows("I'll be there"));
        writeComment("Count me in");
        // The comment must reach the server before the on-screen list is checked.
        waitFor(() -> serverHas("wall.getComments", "owner_id=-10&post_id=2", "Count me in"));
        assertTrue(serverHas("wall.getComments", "owner_id=-10&post_id=2", "Count me in"));
        // The post's comment list follows.
        waitFor(() -> shows("Count me in"));
        assertTrue(shows("Count me in"));
    }

    @Test
    public void ownCommentsMenuOffersEditAndItsDeleteDropsItFromThePostsComments() throws Exception {
        openLink("https://vk.com/wall-10_2");
        waitFor(() -> shows("Film night on Friday"));
        main.getWindow().getDecorView().findViewById(ViewIds.comments_count).performClick();
        waitFor(() -> shows("I'll be there"));
        // The current fragment is the comment list opened by the tap above.
        CommentsFragment2 comments = (CommentsFragment2) main.getCurrentFragment();
        comments.commentsList.measure(0, 0);
        comments.commentsList.layout(0, 0, 1000, 4000);
        // The row at adapter position 0 is the user's own comment, the one whose menu offers edit.
        comments.commentsList.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.dots_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog menu = (CommentDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentDialog).findFirst().get();
        ListView items = ((AlertDialog) menu.getDialog()).getListView();
        int edit = -1, delete = -1;
        for (int i = 0; i < items.getCount(); i++) {
            if (main.getString(StringResourceIds.edit).equals(items.getItemAtPosition(i))) edit = i;
            if (main.getString(StringResourceIds.delete).equals(items.getItemAtPosition(i))) delete = i;
        }
        // Edit only has to be offered; it is never tapped.
        assertTrue(edit >= 0);
        shadowOf(items).performItemClick(delete);
        shadowOf(Looper.getMainLooper()).idle();
        DeleteCommentDialog confirm = (DeleteCommentDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeleteCommentDialog).findFirst().get();
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row leaves the screen, and the server no longer returns the comment either.
        waitFor(() -> !shows("I'll be there"));
        assertFalse(shows("I'll be there"));
        assertFalse(serverHas("wall.getComments", "owner_id=-10&post_id=2", "I'll be there"));
    }

    @Test
    public void aProfileLinkShowsTheUsersName() throws Exception {
        openLink("https://vk.com/id2");
        waitFor(() -> shows("Boris Cole"));
        assertTrue(texts(main.getWindow().getDecorView()), shows("Boris Cole"));
    }

    @Test
    public void aVideoLinkOpensThePlayerWithTheVideo() throws Exception {
        openLink("https://vk.com/video1_2");
        // The supplier looks the player up again on each call, since it may not be attached yet,
        // and orElse(null) lets the wait keep polling.
        java.util.function.Supplier<VideoPlayerFragment> player = () -> (VideoPlayerFragment) main.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof VideoPlayerFragment).findFirst().orElse(null);
        // The title view is checked for null before its text, since it may not exist yet when the
        // fragment attaches.
        waitFor(() -> player.get() != null && player.get().titleView != null && player.get().titleView.getText().length() > 0);
        assertEquals("City lights", player.get().titleView.getText().toString());
    }

    @Test
    public void anAlbumLinkOpensTheAlbumWithItsVideos() throws Exception {
        openLink("https://vk.com/videos1?section=album_1");
        // Waits until the album's adapter holds at least one video, not only until the screen is
        // shown.
        waitFor(() -> main.getCurrentFragment() instanceof VideoAlbumFragment && ((VideoAlbumFragment) main.getCurrentFragment()).adapter.getItemCount() > 0);
        VideoAlbumFragment album = (VideoAlbumFragment) main.getCurrentFragment();
        // The first item of the adapter's list is cast to VideoModel to read its title.
        assertEquals("City lights", ((org.caldalia.vkvideoapp.video.models.VideoModel) album.adapter.getCurrentList().get(0)).title);
    }

    @Test
    public void aBoardLinkListsTheCommunitysTopics() throws Exception {
        // A board link names community 10; both of its topics must appear in the list.
        openLink("https://vk.com/board10");
        waitFor(() -> shows("Which film next?") && shows("Rules"));
        assertTrue(texts(main.getWindow().getDecorView()), shows("Which film next?") && shows("Rules"));
    }

    @Test
    public void aTopicsLinkShowsItsCommentsAndTakesANewOne() throws Exception {
        // topic-10_1 maps to group_id 10 and topic_id 1, the pair board.getComments is queried
        // with below.
        openLink("https://vk.com/topic-10_1");
        waitFor(() -> shows("A comedy, please"));
        assertTrue(texts(main.getWindow().getDecorView()), shows("A comedy, please"));
        // Each comment row is as high as its content, so both of the topic's comments show at once.
        assertTrue(texts(main.getWindow().getDecorView()), shows("Post your ideas here"));
        // The screen's title is the topic's own title.
        assertEquals("Which film next?", String.valueOf(main.getTitle()));
        writeComment("A thriller");
        waitFor(() -> serverHas("board.getComments", "group_id=10&topic_id=1", "A thriller"));
        assertTrue(serverHas("board.getComments", "group_id=10&topic_id=1", "A thriller"));
    }

    @Test
    public void aClosedTopicsLinkShowsItsTitleAndTakesNoComment() throws Exception {
        openLink("https://vk.com/topic-10_2");
        // Waits until loading ends, so the topic's closed state is known before the add item is
        // tried.
        waitFor(() -> main.getCurrentFragment() instanceof CommentsFragment
                && !((CommentsFragment) main.getCurrentFragment()).viewModel.isLoading());
        assertEquals("Rules", String.valueOf(main.getTitle()));
        shadowOf(main).clickMenuItem(ViewIds.add);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toasted("Comments are closed"));
        // Beyond the toast, no comment input dialog may have been opened.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof AlbumCreateFragment));
    }
}
