/*
 * Checks that a long-press drag of one album row onto another reorders the account's albums, both
 * on the local ApiServer and on screen. signIn starts the server from the data file and signs in
 * user 1. The test opens MainActivity on its video tab, finds the albums tab and feeds the list
 * hand-built MotionEvents through touch. It then polls the server with ask until the new order
 * shows up, and only then reads the rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Reordering the account's albums by a long-press drag on the albums tab, run against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class AlbumOrderTest {

    private ApiServer server;

    @Before
    public void signIn() throws Exception {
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

    /**
     * Up to 200 rounds of 25 ms of shadow time plus a 25 ms real sleep; it returns silently on
     * timeout and leaves the failure to the assertion that follows.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    /** The album row of the list with the given title; null while not shown. */
    private static VideoAlbumViewHolder albumRow(RecyclerView list, String title) {
        // Scans only the list's attached children, so rows scrolled out of view are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof VideoAlbumViewHolder && ((VideoAlbumViewHolder) holder).album.title.equals(title)) {
                return (VideoAlbumViewHolder) holder;
            }
        }
        return null;
    }

    /** Sends a touch at the middle of the given row, moved right by the given share of its width. */
    private static void touch(RecyclerView list, long down, int action, View at, float across) {
        // x is the row's middle shifted right by across times its width; for a 1000-pixel row at
        // left 0, across 0.25 gives x = 750. y is the row's vertical middle, in the list's own
        // coordinates.
        float x = at.getLeft() + at.getWidth() * (0.5f + across);
        float y = at.getTop() + at.getHeight() / 2f;
        // Every event of one gesture shares the down time, while the event time is the current
        // shadow uptime; the event is recycled after dispatch, as obtain requires.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingAnAlbumOverAnotherReordersThemOnTheServerAndInTheList() throws Exception {
        Application.prefs.edit().putString("home_tab", "video").commit();
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        VideoAlbumsFragment2 albums = null;
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // Keeps the last VideoAlbumsFragment2 among the tab fragment's children as the albums tab.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof VideoAlbumsFragment2) albums = (VideoAlbumsFragment2) f;
        }
        RecyclerView list = albums.recyclerView;
        // Evenings is the last album in the list, so its row appearing means the rows are there.
        waitFor(() -> albumRow(list, "Evenings") != null);
        View walks = albumRow(list, "Walks").itemView;
        View evenings = albumRow(list, "Evenings").itemView;
        // The user holds "Walks" until the drag starts, moves it onto "Evenings" and lets go.
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, walks, 0);
        // Holding still for a second of shadow time lets the long press start the drag before any
        // move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two moves, to 0.1 and 0.25 of Evenings' width right of its middle, each followed by 100
        // ms so the drag can react.
        for (float across : new float[] {0.1f, 0.25f}) {
            touch(list, down, MotionEvent.ACTION_MOVE, evenings, across);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        touch(list, down, MotionEvent.ACTION_UP, evenings, 0.25f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String stored = "";
        // Loops until Evenings comes before Walks in the raw answer; indexOf of a missing title is
        // -1, which the first check rules out.
        for (int i = 0; i < 200 && !(stored.indexOf("Evenings") >= 0 && stored.indexOf("Evenings") < stored.indexOf("Walks")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
            stored = ask("video.getAlbums", "owner_id=1");
        }
        assertTrue(stored, stored.indexOf("Evenings") >= 0 && stored.indexOf("Evenings") < stored.indexOf("Walks"));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            Object holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof VideoAlbumViewHolder) shown.add(((VideoAlbumViewHolder) holder).titleView.getText().toString());
        }
        // Rows are read from the title views in on-screen order, with Added and Uploaded staying
        // at the top.
        assertEquals(Arrays.asList("Added", "Uploaded", "Evenings", "Walks"), shown);
    }

    /** Asks the web API replacement as user 1 and returns its answer. */
    private String ask(String method, String query) throws Exception {
        URL url = new URL(server.baseUrl() + "/method/" + method + "?access_token=token-user-1&v=5.131&" + query);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
