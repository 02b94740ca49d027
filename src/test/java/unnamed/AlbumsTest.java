/*
 * Exercises the video screen's albums tab and a community's albums tab against the local
 * ApiServer, signing in user 1 before each test. Tests open MainActivity through openHome, reach
 * rows through albumsTab and albumRow, and pick menu items through albumOption. They then check
 * the result on the server through ask and in the view model's list. albumsTab and albumRow are
 * package-visible and are also used by AlbumFaveTest. The create, edit and delete tests advance
 * the shadow clock before tapping the dialog's button, then poll the server while pumping the main
 * looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Video albums: the album list, creating, opening and changing albums, run against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        // Port 0 picks a free port, and the api_server preference then points the app at it.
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
    public void stopServer() throws Exception {
        server.stop();
        // This test's clock ran ahead; the double-tap guard forgets its last tap, as in a new process.
        java.lang.reflect.Field lastTap = AppUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
    }

    /**
     * Up to 200 rounds of 25 ms of shadow time plus a 25 ms real sleep; on timeout it just
     * returns, and the following assertion fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    private MainActivity openHome(String tab) {
        // home_tab decides the first screen: "video" gives the tabs that hold the albums tab, and
        // "groups" gives the community list.
        Application.prefs.edit().putString("home_tab", tab).commit();
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /**
     * Looks only at the children of the fragment in frameLayout, so it works only while the video
     * tabs are the current screen, and fails the test otherwise.
     */
    static VideoAlbumsFragment2 albumsTab(MainActivity activity) {
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof VideoAlbumsFragment2) return (VideoAlbumsFragment2) f;
        }
        throw new AssertionError("no albums tab");
    }

    /**
     * Keeps album titles in list order, dropping items that are not VideoAlbumModel.
     */
    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof VideoAlbumModel) titles.add(((VideoAlbumModel) item).title);
        }
        return titles;
    }

    @Test
    public void theAlbumsTabListsTheAccountsAlbums() throws Exception {
        VideoAlbumsFragment2 albums = albumsTab(openHome("video"));
        waitFor(() -> albums.adapter.getItemCount() > 0);
        // Compares the exact order, so any change in how albums are sorted breaks this test.
        assertEquals(Arrays.asList("Added", "Uploaded", "Walks", "Evenings"), titles(albums.adapter.getCurrentList()));
    }

    @Test
    public void creatingAnAlbumFromTheAlbumsTabReachesTheServerAndTheList() throws Exception {
        MainActivity activity = openHome("video");
        VideoAlbumsFragment2 albums = albumsTab(activity);
        waitFor(() -> albums.adapter.getItemCount() > 0);
        // The "Create album" row above the albums opens the dialog.
        albums.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlbumCreateDialog dialog = null;
        // Finds the dialog among the activity's own fragments, keeping the last one of its type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlbumCreateDialog) dialog = (AlbumCreateDialog) f;
        }
        dialog.titleInput.setText("Trips");
        // The create button ignores a tap within half a second of the last one; the guard's last
        // tap may come from an earlier test, whose clock ran further than this one's.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String stored = "";
        // Polls until Trips appears anywhere in the answer, then checks the exact JSON title
        // field, so the name turning up in some other field cannot pass.
        for (int i = 0; i < 200 && !stored.contains("Trips"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            stored = ask("video.getAlbums", "owner_id=1");
        }
        assertTrue(stored, stored.contains("\"title\":\"Trips\""));
        waitFor(() -> titles(albums.viewModel.currentList()).contains("Trips"));
        // The new album must head the view model's list of albums.
        assertEquals("Trips", titles(albums.viewModel.currentList()).get(0));
    }

    /** The album row of the albums tab with the given title, scrolled into view; null while not shown. */
    static VideoAlbumViewHolder albumRow(VideoAlbumsFragment2 albums, String title) {
        // Scrolling to the last position first makes the list lay out rows down to its end, so
        // later albums such as Evenings get view holders.
        albums.recyclerView.scrollToPosition(albums.recyclerView.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < albums.recyclerView.getAdapter().getItemCount(); i++) {
            // Positions without a laid-out row give null and are skipped.
            Object holder = albums.recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof VideoAlbumViewHolder && ((VideoAlbumViewHolder) holder).album.title.equals(title)) {
                return (VideoAlbumViewHolder) holder;
            }
        }
        return null;
    }

    @Test
    public void openingAnAlbumFromTheAlbumsTabListsItsVideos() throws Exception {
        MainActivity activity = openHome("video");
        VideoAlbumsFragment2 albums = albumsTab(activity);
        waitFor(() -> albumRow(albums, "Walks") != null);
        albumRow(albums, "Walks").itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationScreen screen = (NotificationScreen) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        waitFor(() -> screen.adapter.getItemCount() > 0);
        List<String> shown = new ArrayList<>();
        for (Object item : screen.adapter.getCurrentList()) {
            shown.add(((org.caldalia.vkvideoapp.video.models.VideoModel) item).title);
        }
        assertEquals(Arrays.asList("City lights", "Morning in the hills"), shown);
    }

    /** Opens the options of the album row with the given title and picks the item with the given label. */
    private static <T extends Fragment> T albumOption(MainActivity activity, VideoAlbumsFragment2 albums, String title, int label, Class<T> opened) throws InterruptedException {
        waitFor(() -> albumRow(albums, title) != null);
        // Waits for the row, then opens its menu from the row's dots.
        albumRow(albums, title).dotsMenu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlbumMenuDialog menu = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlbumMenuDialog) menu = (AlbumMenuDialog) f;
        }
        // Calls the menu's click handler directly with the label's position, without going through
        // the list view.
        menu.onClick(menu.getDialog(), menu.items.getPosition(activity.getString(label)));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first fragment of the expected type that the choice opened.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (opened.isInstance(f)) return opened.cast(f);
        }
        throw new AssertionError("not opened: " + opened.getSimpleName());
    }

    @Test
    public void editingAnAlbumReachesTheServerAndTheList() throws Exception {
        MainActivity activity = openHome("video");
        VideoAlbumsFragment2 albums = albumsTab(activity);
        EditAlbumDialog dialog = albumOption(activity, albums, "Walks", StringResourceIds.edit, EditAlbumDialog.class);
        dialog.titleInput.setText("Hikes");
        // One second of shadow time clears the tap guard's half-second window before the save
        // button is tapped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String stored = "";
        for (int i = 0; i < 200 && !stored.contains("Hikes"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            stored = ask("video.getAlbums", "owner_id=1");
        }
        // Checks the exact title field once Hikes turns up in the answer.
        assertTrue(stored, stored.contains("\"title\":\"Hikes\""));
        waitFor(() -> titles(albums.viewModel.currentList()).contains("Hikes"));
        // The renamed album keeps its place: Walks became Hikes at the same index.
        assertEquals(Arrays.asList("Added", "Uploaded", "Hikes", "Evenings"), titles(albums.viewModel.currentList()));
    }

    @Test
    public void deletingAnAlbumReachesTheServerAndTheList() throws Exception {
        MainActivity activity = openHome("video");
        VideoAlbumsFragment2 albums = albumsTab(activity);
        DeleteAlbumDialog dialog = albumOption(activity, albums, "Evenings", StringResourceIds.delete, DeleteAlbumDialog.class);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Starts from "Evenings" so the loop runs at least once, and ends once the answer no
        // longer mentions it.
        String stored = "Evenings";
        for (int i = 0; i < 200 && stored.contains("Evenings"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            stored = ask("video.getAlbums", "owner_id=1");
        }
        // Walks must still be there, so an answer with no titles at all cannot pass as a
        // successful delete.
        assertTrue(stored, stored.contains("Walks") && !stored.contains("Evenings"));
        waitFor(() -> !titles(albums.viewModel.currentList()).contains("Evenings"));
        assertEquals(Arrays.asList("Added", "Uploaded", "Walks"), titles(albums.viewModel.currentList()));
    }

    /** Opens Film Club's tabs from its row of the groups tab and moves to the albums tab, the last one. */
    private DownloadScreen openFilmClubsAlbums(MainActivity activity) throws InterruptedException {
        // With home_tab set to "groups", the container holds CommunityListFragment.
        CommunityListFragment groups = (CommunityListFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        waitFor(() -> groups.adapter.getItemCount() > 0);
        groups.recyclerView.measure(0, 0);
        // Laying the list out at 1080 by 1920 creates view holders for its first rows.
        groups.recyclerView.layout(0, 0, 1080, 1920);
        // Steps through the rows by first_name until Film Club; the loop has no bound, so Film
        // Club must be in the list.
        int row = 0;
        while (!"Film Club".equals(((org.caldalia.vkvideoapp.models.SourceModel) groups.adapter.getCurrentList().get(row)).first_name)) row++;
        // A second of shadow time clears the tap guard before the row is clicked.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        groups.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The community screen opens only after the click's work runs, so this waits until
        // GroupsTabsFragment is in the container.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout) instanceof GroupsTabsFragment);
        GroupsTabsFragment tabs = (GroupsTabsFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // The albums tab is the last page, at getCount() - 1.
        tabs.viewPager.setCurrentItem(tabs.pagerAdapter.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the page fragment from the adapter's own fragments list, at the same index.
        DownloadScreen albums = (DownloadScreen) tabs.pagerAdapter.fragments.get(tabs.pagerAdapter.getCount() - 1);
        waitFor(() -> albums.adapter.getItemCount() > 0);
        return albums;
    }

    @Test
    public void aCommunitysAlbumsTabListsItsAlbums() throws Exception {
        DownloadScreen albums = openFilmClubsAlbums(openHome("groups"));
        // Film Club has exactly one album in the data file.
        assertEquals(Arrays.asList("Trailers"), titles(albums.adapter.getCurrentList()));
    }

    @Test
    public void openingACommunitysAlbumListsItsVideos() throws Exception {
        MainActivity activity = openHome("groups");
        DownloadScreen albums = openFilmClubsAlbums(activity);
        albums.albumList.measure(0, 0);
        // The layout gives the first album row a view holder that can be clicked.
        albums.albumList.layout(0, 0, 1080, 1920);
        albums.albumList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening an album replaces the container with NotificationScreen, which lists that
        // album's videos.
        NotificationScreen screen = (NotificationScreen) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        waitFor(() -> screen.adapter.getItemCount() > 0);
        // The album must hold exactly one video.
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("Film club trailer", ((org.caldalia.vkvideoapp.video.models.VideoModel) screen.adapter.getCurrentList().get(0)).title);
    }

    /** Asks the web API replacement as user 1 and returns its answer. */
    private String ask(String method, String query) throws Exception {
        // Uses user 1's token, as in signIn; query is appended as given.
        URL url = new URL(server.baseUrl() + "/method/" + method + "?access_token=token-user-1&v=5.131&" + query);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
