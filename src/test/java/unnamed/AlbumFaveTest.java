/*
 * Drives the signed-in app through Robolectric against a local ApiServer loaded from the data
 * file, covering ticking a video into an album, the bookmarks tabs and bookmarking albums. Before
 * each test, signIn signs in user 1; each test then opens MainActivity through openHome and walks
 * the UI by clicking rows, dots menus and dialog list items, pumping the main looper between
 * steps. Where it can, a test checks its result twice: on the server through ask, and in the
 * adapters or view models on screen. The polling helpers mix looper idling with real sleeps, so
 * the test clock moves ahead as they run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Adding a video to an album from its options and removing it again, the bookmarks' tabs, and bookmarking an album from its menu and removing it, run against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFaveTest {

    /**
     * Server for the current test; two tests replace it with one built from their own data, so
     * stopServer always stops whichever is current.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the system pick a free port, so the app has to be pointed at baseUrl on the
        // next line rather than at a fixed address.
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        // Stores user 1 with the same token that ask sends, so the app and the test's own requests
        // act as one account.
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        // Marks the account as signed in, in both preference stores; openHome relies on
        // AuthActivity then starting the next activity.
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // This test's clock ran ahead; the double-tap guard forgets its last tap, as in a new process.
        java.lang.reflect.Field lastTap = AppUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
    }

    /**
     * Polls done up to 200 times; each round runs main-looper work due within the next 25 ms of
     * shadow time, then sleeps 25 ms of real time so background threads can answer. When the limit
     * is reached (about 5 s) it returns quietly, and the caller's assertion reports the failure.
     * Example: a condition that turns true after the third round costs 75 ms of shadow clock and
     * about 75 ms of wall time.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    private MainActivity openHome(String tab) {
        // home_tab chooses the screen MainActivity shows first; these tests use "video" and
        // "bookmarks".
        Application.prefs.edit().putString("home_tab", tab).commit();
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // MainActivity is built from the intent that AuthActivity started, so it gets the same
        // intent a real launch would.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /**
     * Searches only the activity's own fragment manager, so dialogs it shows are found but
     * fragments nested inside tabs are not; fails the test when none of the type is there.
     */
    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("not shown: " + type.getSimpleName());
    }

    @Test
    public void addingAVideoToAnAlbumFromItsOptionsReachesTheServer() throws Exception {
        AddToAlbumDialog dialog = albumsOf("Cooking pasta");
        albumRow(dialog, "Walks").itemView.performClick();
        String stored = "";
        // Polls the server for video 3 of owner 2 until the answer contains "[1]", for up to 200
        // rounds. idle() runs only work already due, without moving the clock, and the sleep gives
        // the request thread time to finish.
        for (int i = 0; i < 200 && !stored.contains("[1]"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            stored = ask("video.getAlbumsByVideo", "owner_id=2&video_id=3");
        }
        // Passing stored as the message shows the server's last answer if the poll ran out.
        assertTrue(stored, stored.contains("[1]"));
        // The row follows: its box is ticked and the list takes the next tap.
        waitFor(() -> albumRow(dialog, "Walks").checkBox.isChecked());
        assertTrue(albumRow(dialog, "Walks").checkBox.isChecked());
        assertTrue(!dialog.viewModel.isLoading);
    }

    @Test
    public void untickingAnAlbumRemovesTheVideoFromIt() throws Exception {
        AddToAlbumDialog dialog = albumsOf("Morning in the hills");
        // Morning in the hills starts out in Walks, so its box is ticked before the tap and the
        // tap removes it.
        assertTrue(albumRow(dialog, "Walks").checkBox.isChecked());
        albumRow(dialog, "Walks").itemView.performClick();
        // Starts from "[1]" so the loop runs at least once and stops as soon as the answer no
        // longer contains it; the assertion then requires the empty list "[]" for video 1 of owner
        // 1.
        String stored = "[1]";
        for (int i = 0; i < 200 && stored.contains("[1]"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            stored = ask("video.getAlbumsByVideo", "owner_id=1&video_id=1");
        }
        assertTrue(stored, stored.contains("[]"));
        waitFor(() -> !albumRow(dialog, "Walks").checkBox.isChecked());
        assertTrue(!albumRow(dialog, "Walks").checkBox.isChecked());
    }

    /** Opens the video tab, then "Add to album" from the options of the row with this title. */
    private AddToAlbumDialog albumsOf(String title) throws Exception {
        MainActivity activity = openHome("video");
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // The video tab's container holds a tab fragment whose first child is taken as the video
        // list.
        ListFragmentD videos = (ListFragmentD) tabs.getChildFragmentManager().getFragments().get(0);
        // Waits for the first row to be laid out before scanning rows.
        waitFor(() -> videos.recyclerView.findViewHolderForAdapterPosition(0) != null);
        VideoViewHolder2 row = null;
        // Scans adapter positions from 0 until a row's video title matches; the loop has no bound,
        // so the title must be among the rows already laid out.
        for (int i = 0; row == null; i++) {
            VideoViewHolder2 holder = (VideoViewHolder2) videos.recyclerView.findViewHolderForAdapterPosition(i);
            if (holder.video.title.equals(title)) row = holder;
        }
        // The row's dots open its options; the user picks "Add to album".
        row.dotsMenu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = ((AlertDialog) shown(activity, VideoOptionsDialog.class).getDialog()).getListView();
        String label = activity.getString(StringResourceIds.add_to_album);
        // Looks for the option whose text equals the add_to_album string; if several match, the
        // last one wins, and index stays -1 when none does.
        int index = -1;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(options.getAdapter().getItem(i)))) index = i;
        }
        // performItemClick passes index as both position and id, taking the same path as a tap on
        // that row of the options list.
        options.performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
        AddToAlbumDialog dialog = shown(activity, AddToAlbumDialog.class);
        // The dialog fills its album list after it opens; a Walks row appearing means the list is
        // there.
        waitFor(() -> albumRow(dialog, "Walks") != null);
        // Moves the shadow clock ten minutes ahead so the caller's first tap on a row is not taken
        // for a repeat of the options tap.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        return dialog;
    }

    /** The row of the add-to-album dialog with the given album title; null while not shown. */
    private static AlbumItemViewHolder albumRow(AddToAlbumDialog dialog, String title) {
        // albumList is null until the dialog's view exists, and until then no row can be returned.
        if (dialog.albumList == null) return null;
        // Idles first so that pending adapter updates are laid out before view holders are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < dialog.albumList.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for rows that are not laid out, and the
            // instanceof check skips them.
            Object holder = dialog.albumList.findViewHolderForAdapterPosition(i);
            if (holder instanceof AlbumItemViewHolder && ((AlbumItemViewHolder) holder).album.title.equals(title)) {
                return (AlbumItemViewHolder) holder;
            }
        }
        return null;
    }

    /** The bookmarks screen's tab with this title, once shown. */
    static <T extends Fragment> T faveTab(MainActivity activity, int title, Class<T> type) {
        // The container holds FaveTabsFragment only while the bookmarks screen is shown; on any
        // other screen this cast fails.
        FaveTabsFragment tabs = (FaveTabsFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // Turns to the page whose title equals the given string resource, with smooth scrolling
        // off so the switch is immediate; idle() then lets the pager attach that page's fragment.
        tabs.viewPager.setCurrentItem(tabs.pagerAdapter.titles.indexOf(activity.getString(title)), false);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first child fragment of the type, whether or not it is the current page.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void theFaveGroupsTabListsTheAccountsFavouriteGroups() throws Exception {
        FavoriteGroupsFragment shownGroups = faveTab(openHome("bookmarks"), StringResourceIds.groups, FavoriteGroupsFragment.class);
        // The groups tab must be backed by FaveGroupsViewModel and not by another view model.
        assertTrue(shownGroups.viewModel instanceof FaveGroupsViewModel);
        waitFor(() -> shownGroups.adapter.getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (Object item : shownGroups.adapter.getCurrentList()) {
            // Community names are read from first_name, the SourceModel field that holds them
            // here.
            names.add(((SourceModel) item).first_name);
        }
        // Exactly one bookmarked community is expected from the data file.
        assertEquals(Arrays.asList("Travel Videos"), names);
    }

    @Test
    public void theFavePostsTabListsTheAccountsBookmarkedPosts() throws Exception {
        FavePostsFragment posts = faveTab(openHome("bookmarks"), StringResourceIds.posts, FavePostsFragment.class);
        waitFor(() -> posts.adapter.getItemCount() > 0);
        PostModel post = (PostModel) posts.adapter.getCurrentList().get(0);
        // The first bookmarked post must be post 2 of owner -10, the owner id that Film Club's
        // albums use elsewhere in these tests.
        assertEquals(-10, post.owner.id);
        assertEquals(2, post.post_id);
    }

    @Test
    public void aBookmarkedRepostWithNoTextOfItsOwnIsListedWithTheRepostedText() throws Exception {
        // A data file of its own, in which the account bookmarked user 2's repost of post 5: no text or attachments of its own.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/apiserver/data.json")), StandardCharsets.UTF_8));
        // Post 5 is the original and goes only into post 6's copy_history, never into the posts
        // array itself.
        JSONObject original = new JSONObject().put("id", 5).put("owner_id", 2).put("from_id", 2).put("date", 1700000650)
                .put("text", "Out for a walk, no camera").put("post_type", "post");
        // Post 6 has empty text and empty attachments, so any text shown for it can only come from
        // copy_history.
        data.getJSONArray("posts").put(new JSONObject().put("id", 6).put("owner_id", 2).put("from_id", 2).put("date", 1700001100)
                .put("text", "").put("attachments", "").put("post_type", "post").put("copy_history", new JSONArray().put(original)));
        // A "post" entry in faves that points at post 6, so it is listed among the account's
        // bookmarked posts.
        data.getJSONArray("faves").put(new JSONArray().put("post").put(1).put("wall2_6"));
        // The changed data goes to a temporary file because ApiServer.start takes a path; the
        // shared file stays unchanged.
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // The server from signIn is stopped before the new one starts, and the field is reassigned
        // so stopServer stops the new one.
        server.stop();
        server = ApiServer.start(0, file);
        // Deleting the file right after start requires that start has already read it by the time
        // it returns.
        Files.delete(file);
        // The new server listens on a new port, so the api_server preference must be updated
        // before openHome.
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();

        FavePostsFragment posts = faveTab(openHome("bookmarks"), StringResourceIds.posts, FavePostsFragment.class);
        waitFor(() -> posts.adapter.getItemCount() > 0);
        List<String> shown = new ArrayList<>();
        for (Object item : posts.adapter.getCurrentList()) {
            // Each post is recorded as its id and cropped text, for example "6 Out for a walk, no
            // camera" when post 6 takes its original's text.
            shown.add(((PostModel) item).post_id + " " + ((PostModel) item).text.cropped_text);
        }
        // contains rather than equals, because the data file's other bookmarked posts are listed
        // too.
        assertTrue(shown.toString(), shown.contains("6 Out for a walk, no camera"));
    }

    /** Opens the album menu behind these dots and picks the bookmark item with this label, once the store's lookup offers it. */
    private static void bookmarkItem(MainActivity activity, View dots, int label) throws InterruptedException {
        dots.performClick();
        // idle() lets the fragment transaction run so that shown can find the menu dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlbumMenuDialog menu = shown(activity, AlbumMenuDialog.class);
        String text = activity.getString(label);
        // getPosition is negative until the label is among the menu's items, and the click below
        // needs a real index.
        waitFor(() -> menu.items.getPosition(text) >= 0);
        // Clicks through the dialog's ListView so the menu's own item handling runs.
        int index = menu.items.getPosition(text);
        ((AlertDialog) menu.getDialog()).getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens Bookmarks from the drawer and its albums tab, once listed. */
    private static VideoAlbumsFragment savedAlbumsTab(MainActivity activity) throws InterruptedException {
        // Calls the drawer's item handler directly with the nav_fave item, as if the user had
        // tapped it.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(ViewIds.nav_fave));
        shadowOf(Looper.getMainLooper()).idle();
        VideoAlbumsFragment saved = faveTab(activity, StringResourceIds.albums, VideoAlbumsFragment.class);
        // Waits for rows and for loading to end, so the list has settled before callers read or
        // scroll it.
        waitFor(() -> saved.adapter.getItemCount() > 0 && !saved.viewModel.isLoading());
        return saved;
    }

    private static List<String> savedAlbums(VideoAlbumsFragment albums) {
        List<String> titles = new ArrayList<>();
        for (Object item : albums.adapter.getCurrentList()) {
            // Keeps only VideoAlbumModel items, each shown as title and owner name joined by " ·
            // "; items of other kinds are skipped.
            if (item instanceof VideoAlbumModel) titles.add(((VideoAlbumModel) item).title + " · " + ((VideoAlbumModel) item).owner_name);
        }
        return titles;
    }

    @Test
    public void anAlbumBookmarkedFromItsMenuIsListedInTheBookmarks() throws Exception {
        MainActivity activity = openHome("video");
        // Reuses AlbumsTest's package-visible helpers to reach the albums tab and its rows.
        VideoAlbumsFragment2 albums = AlbumsTest.albumsTab(activity);
        waitFor(() -> AlbumsTest.albumRow(albums, "Walks") != null);
        bookmarkItem(activity, AlbumsTest.albumRow(albums, "Walks").dotsMenu, StringResourceIds.add_to_bookmarks);
        // The owner's name is asked for, then the album is stored with it.
        waitFor(() -> VideoHelpers.findAlbum(1, 1) != null);
        // The row must carry the owner's name that was fetched before the album was stored.
        assertTrue(savedAlbums(savedAlbumsTab(activity)).contains("Walks · Anna Berg"));
    }

    @Test
    public void removingAnAlbumFromTheBookmarksTakesItOffTheList() throws Exception {
        MainActivity activity = openHome("video");
        // An album bookmarked on the device by the signed-in account, as the favourites' album store keeps it.
        VideoAlbumModel stored = new VideoAlbumModel(3, -10, "Trailers", 1, null, null, null, "Film Club", 0, false);
        // Stores album 3 of owner -10 straight through PlaylistCacheTask, which must report TRUE;
        // the bookmarks screen then reads it from the device store.
        assertEquals(Boolean.TRUE, new PlaylistCacheTask(null, stored, 4).call());
        VideoAlbumsFragment saved = savedAlbumsTab(activity);
        // An index among album items only, used below as the row's adapter position.
        int row = savedAlbums(saved).indexOf("Trailers · Film Club");
        // findViewHolderForAdapterPosition needs the row to be laid out; its dotsMenu opens that
        // album's menu.
        bookmarkItem(activity, ((VideoAlbumViewHolder) saved.videoList.findViewHolderForAdapterPosition(row)).dotsMenu, StringResourceIds.remove_from_bookmarks);
        // Waits until the title is gone and loading has ended, so the assertion never reads the
        // list between two updates.
        waitFor(() -> !savedAlbums(saved).contains("Trailers · Film Club") && !saved.viewModel.isLoading());
        assertTrue(savedAlbums(saved).toString(), !savedAlbums(saved).contains("Trailers · Film Club"));
        // The album must leave the device store as well, not only the list.
        assertNull(VideoHelpers.findAlbum(-10, 3));
    }

    @Test
    public void scrolledBookmarksListsKeepTheirPlaceWhenTheBookmarksAreOpenedAgain() throws Exception {
        // A data file of its own, in which the account bookmarked 30 more communities; 30 albums are bookmarked on the device.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/apiserver/data.json")), StandardCharsets.UTF_8));
        // Adds groups 100 to 129, each with a "page" entry in faves holding the negated group id,
        // giving 30 extra rows so the groups list can scroll.
        for (int id = 100; id < 130; id++) {
            data.getJSONArray("groups").put(new JSONObject().put("id", id).put("name", "Group " + id).put("screen_name", "g" + id).put("type", "group").put("is_closed", 0));
            data.getJSONArray("faves").put(new JSONArray().put("page").put(1).put(-id));
        }
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = ApiServer.start(0, file);
        Files.delete(file);
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        MainActivity activity = openHome("video");
        // Albums 1 to 30 of owner -10 go straight into the device store, giving the albums list
        // enough rows to scroll.
        for (int id = 1; id <= 30; id++) {
            new PlaylistCacheTask(null, new VideoAlbumModel(id, -10, "Album " + id, 1, null, null, null, "Film Club", 0, false), 4).call();
        }

        VideoAlbumsFragment albums = savedAlbumsTab(activity);
        // Scrolls to the last row so the first visible position moves past 0.
        albums.videoList.scrollToPosition(albums.adapter.getItemCount() - 1);
        FavoriteGroupsFragment groups = faveTab(activity, StringResourceIds.groups, FavoriteGroupsFragment.class);
        waitFor(() -> groups.adapter.getItemCount() > 0);
        groups.recyclerView.scrollToPosition(groups.adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        int albumRow = albums.layoutManager.findFirstVisibleItemPosition();
        int groupRow = groups.layoutManager.findFirstVisibleItemPosition();
        // Both first-visible positions must be above 0; otherwise the test would pass without any
        // scroll position to keep.
        assertTrue(albumRow + " " + groupRow, albumRow > 0 && groupRow > 0);

        // Back leaves the bookmarks for the home screen (once the drawer of the first run is shut); the drawer opens them again.
        activity.closeDrawer(false);
        // The back press goes through the dispatcher, so the activity's registered back handling
        // runs.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // savedAlbumsTab reopens Bookmarks through the drawer, and the fresh list must start at
        // the saved row.
        assertEquals(albumRow, savedAlbumsTab(activity).layoutManager.findFirstVisibleItemPosition());
        FavoriteGroupsFragment groupsAgain = faveTab(activity, StringResourceIds.groups, FavoriteGroupsFragment.class);
        waitFor(() -> groupsAgain.adapter.getItemCount() > 0);
        // The same check for the groups tab, made once its items are loaded again.
        assertEquals(groupRow, groupsAgain.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void anAlbumBookmarkedTwiceIsListedOnce() throws Exception {
        MainActivity activity = openHome("video");
        // The same album stored twice in the favourites' album store, as bookmarking it again does.
        VideoAlbumModel stored = new VideoAlbumModel(3, -10, "Trailers", 1, null, null, null, "Film Club", 0, false);
        new PlaylistCacheTask(null, stored, 4).call();
        // The second call stores the same model again, and the list must still show it only once.
        new PlaylistCacheTask(null, stored, 4).call();
        List<String> titles = savedAlbums(savedAlbumsTab(activity));
        // frequency counts exact matches of the row text, so a count of 1 means the duplicate
        // produced no second row.
        assertEquals(titles.toString(), 1, Collections.frequency(titles, "Trailers · Film Club"));
    }

    @Test
    public void removingABookmarkTakesTheVideoOffTheBookmarksList() throws Exception {
        MainActivity activity = openHome("bookmarks");
        // The bookmarks' video tab, whose first row is the bookmarked video to remove.
        VideoListFragment videos = faveTab(activity, StringResourceIds.video, VideoListFragment.class);
        waitFor(() -> videos.recyclerView.findViewHolderForAdapterPosition(0) != null);
        ((VideoViewHolder2) videos.recyclerView.findViewHolderForAdapterPosition(0)).dotsMenu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = ((AlertDialog) shown(activity, VideoOptionsDialog.class).getDialog()).getListView();
        String label = activity.getString(StringResourceIds.remove_from_bookmarks);
        int index = -1;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // As in albumsOf, the last matching option wins and -1 means there is none.
            if (label.equals(String.valueOf(options.getAdapter().getItem(i)))) index = i;
        }
        // The clock jump comes before the click so the remove item is not ignored as a repeat of
        // the dots tap.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        options.performItemClick(null, index, index);
        // An empty adapter means the only bookmarked video has left the list.
        waitFor(() -> videos.adapter.getItemCount() == 0);
        assertEquals(0, videos.adapter.getItemCount());
        // The server's bookmarked videos must no longer include it.
        assertTrue(!ask("fave.get", "item_type=video").contains("Film club trailer"));
    }

    @Test
    public void removingABookmarkTakesThePostOffTheBookmarksPosts() throws Exception {
        MainActivity activity = openHome("bookmarks");
        FavePostsFragment posts = faveTab(activity, StringResourceIds.posts, FavePostsFragment.class);
        waitFor(() -> posts.adapter.getItemCount() > 0);
        posts.recyclerView.measure(0, 0);
        // Measuring and laying out at a fixed 1000 by 8000 gives the list room for its rows, so
        // the first row's view holder exists.
        posts.recyclerView.layout(0, 0, 1000, 8000);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // The dots are found by id inside the row because the holder is not cast to a row type
        // here.
        posts.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.dots_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Post rows open NewsOptionsDialog, not VideoOptionsDialog.
        ListView options = ((AlertDialog) shown(activity, NewsOptionsDialog.class).getDialog()).getListView();
        String label = activity.getString(StringResourceIds.remove_from_bookmarks);
        int index = -1;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(options.getAdapter().getItem(i)))) index = i;
        }
        options.performItemClick(null, index, index);
        waitFor(() -> posts.adapter.getItemCount() == 0);
        assertEquals(0, posts.adapter.getItemCount());
        // The toast text is compared exactly, so this check depends on the English string.
        assertEquals("Removed from bookmarks", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The post must also be gone from the server's bookmarked posts.
        assertTrue(!ask("fave.get", "item_type=post").contains("Film night on Friday"));
    }

    /** Asks the web API replacement as user 1 and returns its answer. */
    private String ask(String method, String query) throws Exception {
        // Uses user 1's token, matching signIn; query is appended as given, so callers must pass
        // it already URL-safe.
        URL url = new URL(server.baseUrl() + "/method/" + method + "?access_token=token-user-1&v=5.131&" + query);
        // try-with-resources closes the stream, and a failing request throws out of the test.
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
