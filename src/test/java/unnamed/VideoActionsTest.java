/*
 * Runs the signed-in app under Robolectric against a local API server loaded from a stubs data
 * file. Each test opens the video tab, taps a row's options button and picks a menu entry. It then
 * checks the result twice: on the server, by querying it over HTTP as user 1, and in the list the
 * tab shows. Setup stores the server's address and an account for user 1 before every test.
 * openOptions must run first, since rowOptions, choose, titles and dialogOf read the activity and
 * videos fields it sets. The polling helpers both idle the main looper and really sleep, because
 * server replies come back on other threads.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.dlna.LocalProxyServer;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Video actions from a row's options menu in the video tab, run against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class VideoActionsTest {

    /**
     * Started anew for every test. Every request takes its address from baseUrl(), never from a
     * fixed port.
     */
    private ApiServer server;
    /**
     * Set by openOptions; null until a test calls it.
     */
    private MainActivity activity;
    /**
     * The first child fragment of the tab host, cast to the list fragment. Set by openOptions.
     */
    private ListFragmentD videos;

    @Before
    public void signIn() throws Exception {
        // Port 0 is passed, so the address is only known after start and is read back below.
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        // Points the app at this test's server, so every API call the app makes lands on the local
        // replacement.
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        // User 1's token is the same one ask() sends, so the test reads back exactly what the app
        // changed for that account.
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        // User 1 is marked signed in in both stores before any activity is built, so the launcher
        // opened later finds an account.
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).commit();
    }

    @After
    public void stopServer() throws Exception {
        // The server goes first so it is stopped even if the reflection below throws.
        server.stop();
        // This test's clock ran ahead; the double-tap guard forgets its last tap, as in a new process.
        java.lang.reflect.Field lastTap = AppUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // The field is static, so null is passed as the target.
        lastTap.setLong(null, 0);
    }

    /** Taps the view as a user would, well after the last tap (the double-tap guard ignores quick ones). */
    private static void tap(android.view.View view) {
        // Ten minutes is far beyond any double-tap interval, so each call counts as a fresh tap
        // even straight after another. The clock only moves forward, which is why stopServer has
        // to reset the guard.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        view.performClick();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries up to 200 rounds of 25 ms looper time plus 25 ms real sleep, about 5 s of wall
        // time in all. On timeout it returns without failing, so the assertion that follows
        // reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // idleFor runs main-thread work posted by finished requests, and the sleep gives the
            // app's background threads real time to reach the server.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    /** Opens the video tab and the options menu of the row with this title. */
    private AlertDialog openOptions(String title) throws Exception {
        // Stored before the launcher is built, so the main screen opens on the video tab.
        Application.prefs.edit().putString("home_tab", "video").commit();
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // The main activity is started with the intent the launcher itself started, so it sees
        // what the launcher passed on.
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // Assumes the tab host's first child fragment is the video list. Other tabs would fail the
        // cast.
        videos = (ListFragmentD) tabs.getChildFragmentManager().getFragments().get(0);
        return rowOptions(title);
    }

    /** Opens the options menu of the shown video tab's row with this title. */
    private AlertDialog rowOptions(String title) throws Exception {
        // Waits until the row has loaded; indexOf below would give -1 otherwise.
        waitFor(() -> titles().contains(title));
        int position = titles().indexOf(title);
        RecyclerView list = videos.recyclerView;
        // Robolectric does not lay out views on its own. Measuring and laying out a 1000 by 4000
        // area creates view holders for the rows in that area, so findViewHolderForAdapterPosition
        // is non-null for them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(ViewIds.dots_menu).performClick();
        // Runs the click's posted work so the options dialog fragment is added before dialogOf
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialogOf(VideoOptionsDialog.class).getDialog();
    }

    private <T extends Fragment> T dialogOf(Class<T> type) {
        // Searches only the activity's top-level fragments, where these dialogs are added. The
        // first match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private List<String> titles() {
        return titles(videos.adapter.getCurrentList());
    }

    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            // Lists can hold items that are not videos. Those are skipped, so indexes here can
            // differ from adapter positions when such items come before a video.
            if (item instanceof VideoModel) titles.add(((VideoModel) item).title);
        }
        return titles;
    }

    /** Taps the options menu's item with this label. */
    private void choose(AlertDialog menu, int label) {
        String text = activity.getString(label);
        android.widget.ListView items = menu.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by their displayed string, the same text activity.getString gives
            // for the label id.
            if (text.equals(String.valueOf(items.getItemAtPosition(i)))) {
                // Moves the clock past the double-tap guard, as tap does, before the item click.
                ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
                // The position also serves as the row id.
                items.performItemClick(items, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails loudly when the menu lacks the label, naming the missing text.
        throw new AssertionError("no item " + text);
    }

    /** Waits until the server's answer to the request contains the text, and returns the answer. */
    private String awaitStored(String method, String query, String text) throws Exception {
        // Starting from an empty answer makes the loop query at least once.
        String stored = "";
        // Up to 200 polls about 25 ms apart. The last answer is returned even if the text never
        // appeared, so the caller's assertion prints it.
        for (int i = 0; i < 200 && !stored.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            stored = ask(method, query);
        }
        return stored;
    }

    @Test
    public void editingAVideoReachesTheServer() throws Exception {
        // Video 1_1 in the server's data is this row, the same id the share and link tests expect
        // at the end of its link.
        choose(openOptions("Morning in the hills"), StringResourceIds.edit);
        VideoEditDialogFragment edit = dialogOf(VideoEditDialogFragment.class);
        AlertDialog dialog = (AlertDialog) edit.getDialog();
        ((android.widget.EditText) dialog.findViewById(ViewIds.title)).setText("Morning walk");
        // tap rather than performClick, so the double-tap guard does not drop the save.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        String stored = awaitStored("video.get", "videos=1_1", "Morning walk");
        // Checks the JSON field itself, so the new title must be stored as the title rather than
        // appear anywhere in the answer.
        assertTrue(stored, stored.contains("\"title\":\"Morning walk\""));
        // The list must also show the new title, not just the server.
        waitFor(() -> titles().contains("Morning walk"));
        assertTrue(titles().contains("Morning walk"));
    }

    @Test
    public void deletingAVideoReachesTheServer() throws Exception {
        choose(openOptions("City lights"), StringResourceIds.delete);
        tap(((AlertDialog) dialogOf(DeleteVideoDialog.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Seeded with the title so the loop polls until the owner's list no longer contains it,
        // for up to 200 rounds.
        String stored = "City lights";
        for (int i = 0; i < 200 && stored.contains("City lights"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            stored = ask("video.get", "owner_id=1");
        }
        assertTrue(stored, !stored.contains("City lights"));
        // The row must leave the shown list as well.
        waitFor(() -> !titles().contains("City lights"));
        assertFalse(titles().contains("City lights"));
    }

    @Test
    public void sharingAVideoOffersItsLink() throws Exception {
        choose(openOptions("Morning in the hills"), StringResourceIds.share);
        // Sharing starts a chooser, and the send intent the user would pick is wrapped inside it
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/video1_1"));
    }

    @Test
    public void bookmarkingAVideoReachesTheAccountsBookmarks() throws Exception {
        choose(openOptions("Cooking pasta"), StringResourceIds.add_to_bookmarks);
        // Bookmarks are read back from the account's favourites, limited to videos.
        String stored = awaitStored("fave.get", "item_type=video", "Cooking pasta");
        assertTrue(stored, stored.contains("Cooking pasta"));
        // The row follows: its menu now offers to take the video out of the bookmarks.
        waitFor(() -> ((VideoModel) videos.adapter.getCurrentList().get(titles().indexOf("Cooking pasta"))).is_favorite);
        // Reopens the same row's menu on the same activity so it is built from the updated row.
        android.widget.ListView items = rowOptions("Cooking pasta").getListView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) labels.add(String.valueOf(items.getItemAtPosition(i)));
        assertTrue(labels.toString(), labels.contains(activity.getString(StringResourceIds.remove_from_bookmarks)));
    }

    @Test
    public void aVideosLinkIsCopiedAndOpenedInTheBrowser() throws Exception {
        choose(openOptions("Morning in the hills"), StringResourceIds.copy_link);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first clip item the copy put on the shadow clipboard.
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.endsWith("/video1_1"));
        assertEquals(activity.getString(StringResourceIds.link_copied), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Opens a fresh menu; the first one was closed by the copy choice.
        choose(rowOptions("Morning in the hills"), StringResourceIds.open_with_browser);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The browser must be given exactly the link that was copied.
        assertEquals(link, view.getDataString());
    }

    @Test
    public void postingAVideoToTheWallFromItsOptionsReachesTheWall() throws Exception {
        choose(openOptions("Morning in the hills"), StringResourceIds.post_to_wall);
        WallPostDialog post = dialogOf(WallPostDialog.class);
        // The post dialog's counter starts at 1 for this one video.
        assertEquals("1", post.countView.getText().toString());
        post.textInput.setText("Watch this one");
        // The neutral button leads to a confirmation dialog, found next, rather than posting
        // straight away.
        tap(((AlertDialog) post.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        // Shows the confirmation dialog before dialogOf searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        tap(((AlertDialog) dialogOf(WallPostConfirmDialog.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        String wall = awaitStored("wall.get", "owner_id=1", "Watch this one");
        // The stored post must carry both the typed text and the attached video's title.
        assertTrue(wall, wall.contains("Watch this one") && wall.contains("Morning in the hills"));
    }

    @Test
    public void turningDlnaOffInTheSettingsTakesSendToTvOffTheOptions() throws Exception {
        AlertDialog menu = openOptions("City lights");
        assertTrue(labels(menu).contains(activity.getString(StringResourceIds.send_to_tv)));
        // Dismissed so the options dialog rowOptions finds later is the new one, not this one.
        menu.dismiss();
        // Opening settings from the drawer starts the settings activity, built below from that
        // intent.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(ViewIds.nav_settings));
        org.caldalia.vkvideoapp.settings.SettingsActivity settings = Robolectric.buildActivity(
                org.caldalia.vkvideoapp.settings.SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((androidx.preference.PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("UpnpSettingsFragment").performClick();
        // Runs the page change, so the next lookup finds the UPnP page that replaced the top page.
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.preference.PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("dlna_support").performClick();
        settings.finish();
        // Lets the finish and the return to the main screen run before the menu is reopened.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(labels(rowOptions("City lights")).contains(activity.getString(StringResourceIds.send_to_tv)));
    }

    private static List<String> labels(AlertDialog menu) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getListView().getCount(); i++) labels.add(String.valueOf(menu.getListView().getItemAtPosition(i)));
        return labels;
    }

    /** This machine's address that a renderer reaches the app at: loopback, so the test's requests stay on this machine. */
    @Implements(AppUtils.class)
    public static class LoopbackAddress {
        @Implementation
        public static String getLocalIpAddress(Context context) {
            return "127.0.0.1";
        }
    }

    @Test
    @Config(shadows = LoopbackAddress.class, instrumentedPackages = "unnamed.AppUtils")
    public void sendingALiveStreamToATvServesItThroughTheLocalProxy() throws Exception {
        // A data file of its own, in which City lights is a live stream.
        JSONObject data = new JSONObject(Files.readString(Paths.get("stubs/apiserver/data.json")));
        // The second video in the data file, which the comment above names as City lights.
        JSONObject live = data.getJSONArray("videos").getJSONObject(1);
        live.put("live", 1).put("duration", 0).put("files", new JSONObject().put("hls", "{base}/files/v2.m3u8"));
        // The changed data goes to a temporary file, the server is restarted on it, and the file
        // is removed as soon as the server is up.
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        server.stop();
        server = ApiServer.start(0, file);
        Files.delete(file);
        // The new server may listen on another port, so the app is pointed at it again.
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        // The system binds the UPnP service, whose registry has found a renderer on the network.
        IBinder upnp = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get().onBind(null);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AndroidUpnpServiceImpl.class), upnp);
        ((AndroidUpnpService) upnp).getRegistry().addDevice(new RemoteDevice(new DeviceDetails("Living room TV"),
                new Service(new ServiceType("schemas-upnp-org", "AVTransport", 1))));

        choose(openOptions("City lights"), StringResourceIds.send_to_tv);
        DlnaDialog dlna = dialogOf(DlnaDialog.class);
        // Waits for the dialog to pick the device up from the registry.
        waitFor(() -> dlna.deviceAdapter.getCount() > 0);
        // A null convertView makes the adapter build a fresh row view to read its label from.
        android.view.View row = dlna.deviceAdapter.getView(0, null, dlna.deviceList);
        assertEquals("Living room TV", ((TextView) row).getText().toString());

        // Picking the renderer starts the local proxy, which serves the stream from the server.
        dlna.deviceList.performItemClick(row, 0, 0);
        // Other services may have been started first, so started intents are skipped until the
        // proxy's turns up. If none does, the loop ends in a null pointer exception.
        Intent started = shadowOf(app).getNextStartedService();
        while (!LocalProxyServer.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Robolectric records started services without running them, so the test builds the proxy
        // from the recorded intent and runs onStartCommand itself, with flags 0 and start id 1.
        ServiceController<LocalProxyServer> proxy = Robolectric.buildService(LocalProxyServer.class, started).create().startCommand(0, 1);
        try {
            // The address the proxy is expected to serve the stream at on loopback.
            String stream = "http://127.0.0.1:8765/play.mp4";
            byte[] whole = read(server.baseUrl() + "/files/v2.m3u8", null);
            // The whole stream through the proxy must equal, byte for byte, what the server serves
            // for the file.
            assertArrayEquals(whole, read(stream, null));
            // A Range of bytes=0-6 is inclusive, so seven bytes come back. That matches
            // copyOfRange(0, 7), whose end is exclusive.
            assertArrayEquals(Arrays.copyOfRange(whole, 0, 7), read(stream, "bytes=0-6"));
        } finally {
            // Destroyed in finally so the proxy stops even when an assertion fails.
            proxy.destroy();
        }
    }

    private static byte[] read(String url, String range) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Without a range the plain request asks for the whole body.
        if (range != null) connection.setRequestProperty("Range", range);
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Asks the web API replacement as user 1 and returns its answer. */
    private String ask(String method, String query) throws Exception {
        // Signs the request with user 1's token and the API version parameter, and appends the
        // caller's query after them.
        URL url = new URL(server.baseUrl() + "/method/" + method + "?access_token=token-user-1&v=5.131&" + query);
        try (InputStream in = url.openStream()) {
            // The answer is decoded as UTF-8 so titles compare exactly.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
