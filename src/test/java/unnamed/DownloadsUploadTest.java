/*
 * Runs download, upload, proxy, search-suggestion and related flows end to end under Robolectric
 * against a local ApiServer. The server is started for each test from a JSON stub, and the
 * api_server preference points the app at it. Downloads go from a video row's options through the
 * quality dialog to a DownloadsService the test builds and drives by hand. Two shadows answer the
 * file calls a download needs, and ShadowVolumeOs's latch holds writes so the progress
 * notification and pause can be checked mid-run. Uploads pick a file served by
 * PickedVideoProvider, run in a hand-built UploadService, and are checked by reading the server's
 * video list back. The downloads, pauseFirst and startUnchecked fields carry settings between a
 * test and download(), and stopServer resets the static latch, writer thread and tap guard.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.android.controller.ServiceController;
import android.widget.CheckBox;
import androidx.preference.PreferenceFragmentCompat;
import com.sun.net.httpserver.HttpServer;
import okhttp3.Credentials;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import net.gotev.uploadservice.UploadService;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;

import android.os.Looper;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;
import android.system.StructStatVfs;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;
import org.caldalia.vkvideoapp.models.DownloadDataModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowOs;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

/** A download run to its end with its progress notification, one paused and resumed from it, one through the saved proxy, an upload, one cancelled from its notification, and the restore of an account backup, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DownloadsUploadTest.ShadowVolumeOs.class, DownloadsUploadTest.ShadowFolderDescriptor.class})
public class DownloadsUploadTest {

    /**
     * The host's file calls that Robolectric leaves unanswered, done on the real files: a folder's
     * volume space (the download's free-space check), a file's size, its resize and positioned
     * writes. Shadowed on the static Os entry points, since the one libcore.io.Linux instance keeps
     * the shadow of the test that made it; sysconf and lseek stay with Robolectric's ShadowOs.
     */
    @Implements(value = Os.class, minSdk = 26)
    public static class ShadowVolumeOs {
        /**
         * Answers only for descriptors that ShadowFolderDescriptor registered; any other
         * descriptor gets EBADF. Reports the folder's real volume sizes in 4096-byte blocks.
         */
        @Implementation
        protected static StructStatVfs fstatvfs(FileDescriptor fd) throws ErrnoException {
            File file = ShadowFolderDescriptor.FOLDERS.get(fd);
            if (file == null) throw new ErrnoException("fstatvfs", OsConstants.EBADF);
            long block = 4096;
            // Sizes are divided down to whole 4096-byte blocks. For example, 10,000 usable bytes
            // give 2 blocks, so a caller that multiplies back gets 8,192. The file counts are zero
            // and the name limit is 255.
            return new StructStatVfs(block, block, file.getTotalSpace() / block, file.getFreeSpace() / block,
                    file.getUsableSpace() / block, 0, 0, 0, 0, 0, 255);
        }

        /**
         * Reports every descriptor as a regular file whose size is read from its channel.
         */
        @Implementation
        protected static StructStat fstat(FileDescriptor fd) throws ErrnoException {
            try {
                long size = new FileInputStream(fd).getChannel().size();
                // The block count is in 512-byte units, rounded up: a 1,000-byte file gives (1000
                // + 511) / 512 = 2.
                return new StructStat(0, 0, OsConstants.S_IFREG, 0, 0, 0, 0, size, 0, 0, 0, 4096, (size + 511) / 512);
            } catch (IOException e) {
                // An I/O failure reaches the caller as EIO, as a real fstat error would.
                throw new ErrnoException("fstat", OsConstants.EIO, e);
            }
        }

        /**
         * Sets the file to exactly length bytes; a file that already has that size is left alone.
         */
        @Implementation
        protected static void ftruncate(FileDescriptor fd, long length) throws ErrnoException {
            try {
                FileChannel channel = new FileOutputStream(fd).getChannel();
                // A shrink cuts the file. A growth writes one zero byte at length - 1, which
                // extends the file: growing an empty file to 1,000 writes a byte at offset 999.
                if (channel.size() > length) channel.truncate(length);
                else if (channel.size() < length) channel.write(ByteBuffer.wrap(new byte[1]), length - 1);
            } catch (IOException e) {
                // An I/O failure surfaces as EIO.
                throw new ErrnoException("ftruncate", OsConstants.EIO, e);
            }
        }

        /** While set, a download's writes wait for it: the download stays running. */
        static volatile java.util.concurrent.CountDownLatch writable;
        /** The thread of the last write that waited for writable. */
        static volatile Thread writer;

        /**
         * When a latch is set, records the writing thread and blocks until the test counts the
         * latch down. Once open, a latch lets every later write through at once.
         */
        @Implementation
        protected static int pwrite(FileDescriptor fd, byte[] bytes, int offset, int count, long position) throws ErrnoException {
            try {
                if (writable != null) {
                    writer = Thread.currentThread();
                    writable.await();
                }
                // A positioned channel write leaves the descriptor's file pointer where it was, as
                // pwrite does, and returns the number of bytes written.
                return new FileOutputStream(fd).getChannel().write(ByteBuffer.wrap(bytes, offset, count), position);
            } catch (IOException | InterruptedException e) {
                throw new ErrnoException("pwrite", OsConstants.EIO, e);
            }
        }

        /**
         * This shadow takes over Os's static entry points, so sysconf is handed on by reflection
         * to Robolectric's own ShadowOs implementation.
         */
        @Implementation
        protected static long sysconf(int name) {
            return ReflectionHelpers.callStaticMethod(ShadowOs.class, "sysconf", ClassParameter.from(int.class, name));
        }

        /**
         * lseek is handed on to ShadowOs in the same way, keeping Robolectric's behaviour.
         */
        @Implementation
        protected static long lseek(FileDescriptor fd, long offset, int whence) {
            return ReflectionHelpers.callStaticMethod(ShadowOs.class, "lseek", ClassParameter.from(FileDescriptor.class, fd),
                    ClassParameter.from(long.class, offset), ClassParameter.from(int.class, whence));
        }
    }

    /** Opens a folder (which a RandomAccessFile can't) as a descriptor that fstatvfs answers for. */
    @Implements(ParcelFileDescriptor.class)
    public static class ShadowFolderDescriptor extends ShadowParcelFileDescriptor {
        static final Map<FileDescriptor, File> FOLDERS = Collections.synchronizedMap(new WeakHashMap<>());

        /**
         * Regular files open as usual. A folder gets a real read-only descriptor on /dev/null,
         * recorded against the folder so that fstatvfs can report that folder's space.
         */
        @Implementation
        protected static ParcelFileDescriptor open(File file, int mode) throws FileNotFoundException {
            if (!file.isDirectory()) return ShadowParcelFileDescriptor.open(file, mode);
            ParcelFileDescriptor descriptor = ShadowParcelFileDescriptor.open(new File("/dev/null"), ParcelFileDescriptor.MODE_READ_ONLY);
            FOLDERS.put(descriptor.getFileDescriptor(), file);
            return descriptor;
        }
    }

    // The local API server of the current test, started in signIn and stopped in stopServer.
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the system pick a free port; the app is then pointed at the server's base
        // URL.
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        // Stores account 1 with its token, so the app starts signed in and its calls carry this
        // token.
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).commit();
    }

    // Runs after every test, even a failed one, so no state is carried into the next test.
    @After
    public void stopServer() throws Exception {
        server.stop();
        // Releases any write still blocked on the latch so that its thread can finish.
        if (ShadowVolumeOs.writable != null) ShadowVolumeOs.writable.countDown();
        ShadowVolumeOs.writable = null;
        ShadowVolumeOs.writer = null;
        // The download test's clock ran ahead; the double-tap guard forgets its last tap, as in a new process.
        java.lang.reflect.Field lastTap = AppUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
    }

    // Polls up to 200 times at 25 ms with main-looper idles, about 5 s at most; it returns quietly
    // on timeout, and a final idle runs the last posted callbacks.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app as the launcher starts it: the sign-in screen hands the stored account on to the main screen. */
    private static MainActivity openHome(String tab) {
        // home_tab chooses which screen MainActivity opens first.
        Application.prefs.edit().putString("home_tab", tab).commit();
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Idle lets the first screen attach its fragments before the caller looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The download service of the last download. */
    private ServiceController<DownloadsService> downloads;

    /** Downloads a video of the video tab from its options in the given quality, through DownloadsService to its end; its stored model. */
    private DownloadsModel download(MainActivity activity, String title, String quality) throws Exception {
        // The video tab's list is the first child fragment of the screen shown in frameLayout.
        ListFragmentD videos = (ListFragmentD) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout)
                .getChildFragmentManager().getFragments().get(0);
        // Waits for more than one item, because the list also holds rows that are not videos, and
        // those are skipped below.
        waitFor(() -> videos.adapter.getItemCount() > 1);
        // Measuring and laying the list out creates view holders; without this,
        // findViewHolderForAdapterPosition finds nothing.
        videos.recyclerView.measure(0, 0);
        videos.recyclerView.layout(0, 0, 1000, 4000);
        // Walks forward to the first video row with this title; a title that is missing ends in an
        // exception from get.
        int row = 0;
        while (!(videos.adapter.getCurrentList().get(row) instanceof VideoModel)
                || !title.equals(((VideoModel) videos.adapter.getCurrentList().get(row)).title)) row++;
        VideoModel video = (VideoModel) videos.adapter.getCurrentList().get(row);
        // The row's dots menu opens the video options dialog.
        videos.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(ViewIds.dots_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The options list is matched by its localized Download label.
        String download = activity.getString(StringResourceIds.download);
        choose(((AlertDialog) shown(activity, VideoOptionsDialog.class).getDialog()).getListView(), download::equals);
        VideoQualityDialog qualities = shown(activity, VideoQualityDialog.class);
        // Over the qualities, the "Start download" checkbox shows the setting (on by default).
        CheckBox start = qualities.rootView.findViewById(ViewIds.checkbox);
        assertEquals(android.view.View.VISIBLE, qualities.rootView.findViewById(ViewIds.checkbox_frame).getVisibility());
        assertEquals(activity.getString(StringResourceIds.start_download), start.getText().toString());
        assertTrue(start.isChecked());
        // Unchecking stores start_download as false, which the test without start checks
        // afterwards.
        if (startUnchecked) start.performClick();
        // Once the quality's file size is known.
        waitFor(() -> java.util.stream.IntStream.range(0, qualities.adapter.getCount())
                .anyMatch(i -> quality.equals(((DownloadDataModel) qualities.adapter.getItem(i)).quality)
                        && ((DownloadDataModel) qualities.adapter.getItem(i)).file_size > 0));
        // Taps the row whose quality matches, after the wait above found a file size for that
        // quality.
        choose(qualities.listView, item -> quality.equals(((DownloadDataModel) item).quality));
        // The download's id joins the owner id, the video id and the quality with underscores:
        // owner 5, video 7 and "720p HD" give "5_7_720p HD".
        String id = video.owner_id + "_" + video.id + "_" + quality;
        // Without start, the download is only stored, so this returns as soon as the manager holds
        // it.
        if (startUnchecked) {
            waitFor(() -> DownloadManager2.getInstance().getById(id) != null);
            return DownloadManager2.getInstance().getById(id);
        }
        // The app starts DownloadsService, which Robolectric only records; the recorded intent is
        // fetched here.
        waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        Intent add = shadowOf(activity.getApplication()).getNextStartedService();
        assertNotNull(add);

        // Builds the service from that intent and delivers it by hand with start id 1;
        // pauseAndResume delivers ids 2 and 3 to this same instance.
        downloads = Robolectric.buildService(DownloadsService.class, add).create();
        downloads.get().onStartCommand(add, 0, 1);
        // A latch set by the test means writes are being held, so the running notification can be
        // seen before the download ends.
        if (ShadowVolumeOs.writable != null) {
            // While the download runs, its notification shows its progress bar and a pause action.
            android.app.NotificationManager notifications = activity.getSystemService(android.app.NotificationManager.class);
            // The notification's id is the hash code of the download id.
            waitFor(() -> shadowOf(notifications).getNotification(id.hashCode()) != null);
            android.app.Notification running = shadowOf(notifications).getNotification(id.hashCode());
            if (pauseFirst) pauseAndResume(activity, running, id);
            // Lets the held writes go on and clears the latch so that later writes do not wait at
            // all.
            ShadowVolumeOs.writable.countDown();
            ShadowVolumeOs.writable = null;
            // These checks read the notification that was captured while the download was held.
            assertEquals(title, running.extras.getString(android.app.Notification.EXTRA_TITLE));
            assertEquals(100, running.extras.getInt(android.app.Notification.EXTRA_PROGRESS_MAX));
            assertEquals(activity.getString(StringResourceIds.pause), running.actions[0].title.toString());
        }
        // Done once the stored model reports progress 100.
        waitFor(() -> {
            DownloadsModel stored = DownloadManager2.getInstance().getById(id);
            return stored != null && stored.progress == 100;
        });
        return DownloadManager2.getInstance().getById(id);
    }

    /** Whether download() pauses the running download and resumes it, both from its notification. */
    private boolean pauseFirst;

    /** Whether download() unchecks "Start download" before choosing the quality, and returns the entry once stored. */
    private boolean startUnchecked;

    /** Pauses the download from its running notification while its part waits to write, then resumes it from the paused one's. */
    private void pauseAndResume(MainActivity activity, android.app.Notification running, String id) throws Exception {
        // Used to read the notifications the service posts.
        android.app.NotificationManager notifications = activity.getSystemService(android.app.NotificationManager.class);
        // Waits until a part is blocked in pwrite, so the pause comes while that part holds bytes
        // it has not yet written.
        waitFor(() -> ShadowVolumeOs.writer != null);
        // The pause PendingIntent starts the service; the recorded intent is delivered to the same
        // service instance with start id 2.
        running.actions[0].actionIntent.send();
        downloads.get().onStartCommand(shadowOf(activity.getApplication()).getNextStartedService(), 0, 2);
        // Waits for the stored status to read 4.
        waitFor(() -> DownloadManager2.getInstance().getById(id).status == 4);
        // The part writes the bytes it holds and stops; the download stays paused, its notification offering Resume.
        Thread part = ShadowVolumeOs.writer;
        // Opening the latch lets the blocked part write and go on; any later write passes at once.
        ShadowVolumeOs.writable.countDown();
        // The part is taken to have stopped once its thread's stack no longer holds DownloadPart
        // frames.
        waitFor(() -> java.util.Arrays.stream(part.getStackTrace()).noneMatch(f -> f.getClassName().equals(DownloadPart.class.getName())));
        String resume = activity.getString(StringResourceIds.resume);
        // The running notification is replaced by one whose first action is the localized Resume.
        waitFor(() -> shadowOf(notifications).getNotification(id.hashCode()) != null
                && resume.equals(shadowOf(notifications).getNotification(id.hashCode()).actions[0].title.toString()));
        assertEquals(4, DownloadManager2.getInstance().getById(id).status);
        android.app.Notification paused = shadowOf(notifications).getNotification(id.hashCode());
        assertEquals(resume, paused.actions[0].title.toString());
        // Resume starts the service again; its intent is delivered with start id 3, and download()
        // then waits for the end.
        paused.actions[0].actionIntent.send();
        downloads.get().onStartCommand(shadowOf(activity.getApplication()).getNextStartedService(), 0, 3);
    }

    @Test
    public void aDownloadPausedFromItsNotificationStaysPausedAndResumesToTheServersBytes() throws Exception {
        // Set so that the app does not show its first-run flow.
        Application.firstRunPassed = true;
        // One part, so the pause comes while it waits to write its first bytes.
        Application.prefs.edit().putString("download_threads", "1").commit();
        MainActivity activity = openHome("video");
        // Holds every write until released, so the download is still running when the pause is
        // sent.
        ShadowVolumeOs.writable = new java.util.concurrent.CountDownLatch(1);
        pauseFirst = true;
        DownloadsModel stored = download(activity, "City lights", "720p HD");
        // A finished download stores status 7; the error code is put in the message to explain any
        // other status.
        assertEquals("error " + stored.errorCode, 7, stored.status);
        byte[] expected;
        // The expected bytes are fetched straight from the server, without going through the app.
        try (InputStream in = new URL(server.baseUrl() + "/files/v2_720.mp4").openStream()) {
            expected = in.readAllBytes();
        }
        // The saved file is found by name in the download folder and read through its URI's path.
        File file = new File(DownloadsHelper.getDownloadFolder().findFile("City lights 720p.mp4").getUri().getPath());
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aDownloadFromAVideosOptionsHoldsTheServersBytesUntilRemovedFromTheDevice() throws Exception {
        Application.firstRunPassed = true;
        MainActivity activity = openHome("video");
        String url = server.baseUrl() + "/files/v2_720.mp4";
        // Holding writes lets download() check the running notification before the end.
        ShadowVolumeOs.writable = new java.util.concurrent.CountDownLatch(1);
        DownloadsModel stored = download(activity, "City lights", "720p HD");
        assertEquals("error " + stored.errorCode, 7, stored.status);
        File file = new File(DownloadsHelper.getDownloadFolder().findFile("City lights 720p.mp4").getUri().getPath());
        byte[] expected;
        try (InputStream in = new URL(url).openStream()) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));

        // The service stopped itself once the download ended, and the system destroys it. A long
        // press on the download's row in the list, then the confirmation, removes it from the device.
        assertTrue(shadowOf(downloads.get()).isStoppedBySelf());
        downloads.destroy();
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(ViewIds.nav_downloads));
        // The downloads screen is found by its type once the drawer item has replaced the screen.
        DownloadListFragment list = shown(activity, DownloadListFragment.class);
        // The list loads asynchronously, so this waits until it holds the stored entry.
        waitFor(() -> indexOf(list, stored.id) >= 0);
        assertEquals("City lights", ((DownloadsModel) list.adapter.getCurrentList().get(indexOf(list, stored.id))).title);
        RecyclerView rows = list.recyclerView;
        // Measure and layout are needed before the row's view holder can be found.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // A long press on the row opens the delete confirmation, found below by its tag.
        rows.findViewHolderForAdapterPosition(indexOf(list, stored.id)).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeleteDownloadDialog");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion is asynchronous: waits until the row is gone and the file is off the disk.
        waitFor(() -> indexOf(list, stored.id) < 0 && !file.exists());

        assertEquals(-1, indexOf(list, stored.id));
        assertFalse(file.exists());
        // The manager no longer returns the download either.
        assertNull(DownloadManager2.getInstance().getById(stored.id));
    }

    @Test
    public void aDownloadWithStartDownloadUncheckedIsOnlyListed() throws Exception {
        Application.firstRunPassed = true;
        MainActivity activity = openHome("video");
        // Makes download() uncheck "Start download" and return as soon as the entry is stored.
        startUnchecked = true;
        DownloadsModel stored = download(activity, "City lights", "720p HD");
        assertNotNull(stored);
        // Unchecking the box saved the choice as the start_download preference.
        assertFalse(Application.prefs.getBoolean("start_download", true));
        // No service start was recorded, so nothing is downloading.
        assertNull(shadowOf(activity.getApplication()).peekNextStartedService());
        assertEquals(0, stored.progress);
    }

    // Linear scan of the adapter's current list; returns -1 when no entry has this id.
    private static int indexOf(DownloadListFragment list, String id) {
        for (int i = 0; i < list.adapter.getCurrentList().size(); i++) {
            if (id.equals(((DownloadsModel) list.adapter.getCurrentList().get(i)).id)) return i;
        }
        return -1;
    }

    // Idles first so that pending fragment transactions commit. Returns the first attached
    // fragment of the type, or fails with an AssertionError naming the type.
    private static <T extends androidx.fragment.app.Fragment> T shown(MainActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the list's first row that passes, well after the last tap (the double-tap guard ignores quick ones). */
    private static void choose(android.widget.ListView items, java.util.function.Predicate<Object> row) {
        // Stops at the first matching row; if none matches, the AssertionError below is thrown.
        for (int i = 0; i < items.getCount(); i++) {
            if (row.test(items.getItemAtPosition(i))) {
                // Ten minutes on the clock before each tap puts the tap well past the guard's last
                // one; stopServer resets that stored tap.
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
                items.performItemClick(items, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no such item");
    }

    @Test
    public void theProxySavedInTheAdvancedSettingsCarriesTheApiCallsSizeChecksAndDownloadsWithItsUserAndPassword() throws Exception {
        // A local HTTP proxy that asks for a user and password and notes each request that brings them.
        List<String> proxied = Collections.synchronizedList(new ArrayList<>());
        // Port 0 picks a free port on the loopback address.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            // Any request without the expected Basic credentials gets 407 with a
            // Proxy-Authenticate challenge, so the client has to retry with the saved user and
            // password.
            if (!Credentials.basic("ann", "s3cret").equals(exchange.getRequestHeaders().getFirst("Proxy-Authorization"))) {
                exchange.getResponseHeaders().set("Proxy-Authenticate", "Basic realm=\"proxy\"");
                exchange.sendResponseHeaders(407, -1);
                exchange.close();
                return;
            }
            // Only authorised requests are noted, each as its method followed by the absolute URI
            // the proxy was asked for.
            proxied.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // The request is forwarded to its origin with NO_PROXY, so it does not loop back
            // through a proxy.
            HttpURLConnection origin = (HttpURLConnection) exchange.getRequestURI().toURL().openConnection(java.net.Proxy.NO_PROXY);
            origin.setRequestMethod(exchange.getRequestMethod());
            // Only the first value of each request header is forwarded.
            exchange.getRequestHeaders().forEach((name, values) -> origin.setRequestProperty(name, values.get(0)));
            byte[] body = exchange.getRequestBody().readAllBytes();
            // A body is forwarded only when the request has one, since setDoOutput would otherwise
            // turn a GET into a request with a body.
            if (body.length > 0) {
                origin.setDoOutput(true);
                origin.getOutputStream().write(body);
            }
            int code = origin.getResponseCode();
            // The null key holds the status line. Transfer-Encoding is dropped because the body is
            // sent again with its own length below.
            origin.getHeaderFields().forEach((name, values) -> {
                if (name != null && !name.equalsIgnoreCase("Transfer-Encoding")) exchange.getResponseHeaders().put(name, values);
            });
            // Responses of 400 and above carry their body on the error stream, which may be null;
            // a null stream is sent as an empty body.
            try (InputStream in = code >= 400 ? origin.getErrorStream() : origin.getInputStream()) {
                byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
                // HttpServer reads -1 as a response with no body and any other value as a fixed
                // length.
                exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        // A cached pool serves requests in parallel, so the downloads' concurrent requests do not
        // wait behind one another.
        proxy.setExecutor(Executors.newCachedThreadPool());
        proxy.start();
        try {
            // Settings is opened on its own here; the app is launched only after the proxy is
            // saved.
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content))
                    .findPreference("AdvancedSettingsFragment").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content))
                    .findPreference("proxy").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The proxy dialog is found by its type among the attached fragments.
            AlertDialog dialog = (AlertDialog) ((ProxyDialog) settings.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ProxyDialog).findFirst().get()).getDialog();
            ((EditText) dialog.findViewById(ViewIds.proxy_host)).setText("127.0.0.1");
            ((EditText) dialog.findViewById(ViewIds.proxy_port)).setText(String.valueOf(proxy.getAddress().getPort()));
            ((EditText) dialog.findViewById(ViewIds.proxy_user)).setText("ann");
            ((EditText) dialog.findViewById(ViewIds.proxy_pass)).setText("s3cret");
            ((CheckBox) dialog.findViewById(ViewIds.use_proxy)).setChecked(true);
            // Positive saves the host, port, user, password and the use-proxy flag.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Application.firstRunPassed = true;
            MainActivity activity = openHome("video");
            // The app's first API calls go out as POSTs under /method/; waits until one passes the
            // proxy.
            waitFor(() -> proxied.stream().anyMatch(uri -> uri.startsWith("POST " + server.baseUrl() + "/method/")));
            // This download runs without a latch, so download() only waits for it to end.
            DownloadsModel stored = download(activity, "Morning in the hills", "360p");
            assertEquals("error " + stored.errorCode, 7, stored.status);
            assertTrue(proxied.toString(), proxied.stream().anyMatch(uri -> uri.startsWith("POST " + server.baseUrl() + "/method/")));
            // The file request and the size check both went through the proxy with the
            // credentials.
            assertTrue(proxied.toString(), proxied.contains("GET " + server.baseUrl() + "/files/v1_360.mp4"));
            // The HEAD request is the file-size check.
            assertTrue(proxied.toString(), proxied.contains("HEAD " + server.baseUrl() + "/files/v1_360.mp4"));
        } finally {
            // Stops the proxy even when an assertion failed.
            proxy.stop(0);
        }
    }

    @Test
    public void aProxyPortTooLongForANumberIsCheckedAndSavedWithoutBreakingTheNextRequests() throws Exception {
        Application.firstRunPassed = true;
        // The app is opened first so that settings is reached through the drawer, as a user would.
        MainActivity main = openHome("video");
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content))
                .findPreference("AdvancedSettingsFragment").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content))
                .findPreference("proxy").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((ProxyDialog) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProxyDialog).findFirst().get()).getDialog();
        ((EditText) dialog.findViewById(ViewIds.proxy_host)).setText("127.0.0.1");
        ((EditText) dialog.findViewById(ViewIds.proxy_port)).setText("99999999999");
        ((CheckBox) dialog.findViewById(ViewIds.use_proxy)).setChecked(true);
        // Check is tapped with the long port before saving, and the test goes on past it.
        dialog.findViewById(ViewIds.check_proxy).performClick();
        // The too-long port is saved with use-proxy on.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The saved port is no proxy: the video tab loads from the server as before.
        ListFragmentD videos = (ListFragmentD) openHome("video").getSupportFragmentManager().findFragmentById(ViewIds.frameLayout)
                .getChildFragmentManager().getFragments().get(0);
        // More than one item means the video tab loaded from the server.
        waitFor(() -> videos.adapter.getItemCount() > 1);
        assertTrue(videos.adapter.getItemCount() > 1);
    }

    /** A picked video as a document provider hands it out: its name, size, type and bytes. */
    public static class PickedVideoProvider extends ContentProvider {
        /**
         * The file to serve, set by startUpload before the provider is registered; static because
         * the provider instance is made by Robolectric.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A single row in the document columns for display name and size, filled from the file
            // on disk.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name", "_size"});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as an MP4 video.
            return "video/mp4";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only; for a regular file, ShadowFolderDescriptor hands off to the normal
            // open.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the upload dialog from the video tabs' "upload video" item, picks a video of the given bytes there and starts its upload. */
    private static MainActivity startUpload(byte[] bytes) throws Exception {
        // Opens the video tab, whose menu holds the upload item.
        MainActivity activity = openHome("video");
        // A temporary file holding the given bytes is served as the picked video.
        PickedVideoProvider.file = File.createTempFile("clip", ".mp4");
        Files.write(PickedVideoProvider.file.toPath(), bytes);
        // Registers the provider under the authority used in the picked URI below.
        Robolectric.setupContentProvider(PickedVideoProvider.class, "picked.videos");

        // Granted so that the upload can post its notification, which the cancel test uses.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        VideoTabsFragment tabs = (VideoTabsFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // The filter item's visibility shows that the video tab's menu is in place.
        assertTrue(tabs.filterMenuItem.isVisible());
        // clickMenuItem returns true only if the click was handled.
        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.upload_video));
        shadowOf(Looper.getMainLooper()).idle();
        VideoUploadFragment dialog = (VideoUploadFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoUploadFragment).findFirst().get();
        // Select file starts a picker for a result; it is answered with the provider's content
        // URI.
        dialog.dialog.findViewById(ViewIds.select_file).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picked.videos/clip.mp4")));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.dialog.findViewById(ViewIds.title)).setText("Uploaded clip");
        // Past the double-tap guard, which reads the paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((AlertDialog) dialog.dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        Intent upload = shadowOf(activity.getApplication()).getNextStartedService();
        assertNotNull(upload);
        // Builds the upload service from the recorded intent and delivers it with flags 0 and
        // start id 1.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        return activity;
    }

    @Test
    public void anUploadLandsTheVideoWithItsBytesOnTheServer() throws Exception {
        // A short clip, which the upload sends in one go.
        byte[] bytes = "a short clip".getBytes(StandardCharsets.UTF_8);
        startUpload(bytes);

        JSONObject uploaded = null;
        // Polls up to 200 times at 25 ms until the server lists the clip and serves exactly its
        // bytes.
        for (int i = 0; i < 200 && uploaded == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            // Reads the account's videos through the server's video.get method with the test
            // token.
            uploaded = find(server.baseUrl() + "/method/video.get?owner_id=1&count=200&access_token=token-user-1&v=5.131", "Uploaded clip");
            if (uploaded != null) {
                // Until the upload ends, the stored file may be missing or short, so a failed read
                // or a mismatch counts as not yet.
                try (InputStream in = new URL(uploaded.getJSONObject("files").getString("mp4_360")).openStream()) {
                    if (!java.util.Arrays.equals(bytes, in.readAllBytes())) uploaded = null;
                } catch (IOException notYet) {
                    uploaded = null;
                }
            }
        }
        // Fails if no check succeeded within the polls.
        assertNotNull(uploaded);
    }

    @Test
    public void theCancelButtonOfTheUploadNotificationStopsTheUpload() throws Exception {
        // A clip of several reads; the picked file gives its bytes only once the test lets it, so the upload is still running.
        byte[] bytes = new byte[64 * 1024];
        // 64 KiB of one repeated byte, so that the upload needs several reads.
        java.util.Arrays.fill(bytes, (byte) 'v');
        // Opened only after Cancel is sent, so the upload is still waiting on its first read.
        java.util.concurrent.CountDownLatch readable = new java.util.concurrent.CountDownLatch(1);
        // The content resolver returns this stream for the picked URI; its reads block until the
        // latch opens.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                Uri.parse("content://picked.videos/clip.mp4"), () -> new java.io.ByteArrayInputStream(bytes) {
                    @Override
                    public synchronized int read(byte[] into, int offset, int length) {
                        try {
                            readable.await();
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag, which catching InterruptedException
                            // clears.
                            Thread.currentThread().interrupt();
                        }
                        return super.read(into, offset, length);
                    }
                });
        MainActivity activity = startUpload(bytes);
        android.app.NotificationManager notifications = activity.getSystemService(android.app.NotificationManager.class);
        // Waits for the upload's notification to appear.
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        android.app.Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's first action is the localized Cancel.
        assertEquals(activity.getString(StringResourceIds.cancel), shown.actions[0].title.toString());

        // Sends Cancel while the upload is still blocked on its read.
        shown.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Releasing the reads lets the upload's thread return from its read.
        readable.countDown();
        // After the cancel, the upload's notification goes away.
        waitFor(() -> shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // Find returns null when no video has this title; the calls below then throw and fail the
        // test.
        JSONObject saved = find(server.baseUrl() + "/method/video.get?owner_id=1&count=200&access_token=token-user-1&v=5.131", "Uploaded clip");
        try (InputStream in = new URL(saved.getJSONObject("files").getString("mp4_360")).openStream()) {
            // The server must not hold the whole clip.
            assertFalse(java.util.Arrays.equals(bytes, in.readAllBytes()));
        }
    }

    // Reads response.items from the server's JSON and returns the first item whose title matches,
    // or null. optString gives an empty string for a missing title.
    private static JSONObject find(String url, String title) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            JSONArray items = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("response").getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                if (title.equals(items.getJSONObject(i).optString("title"))) return items.getJSONObject(i);
            }
            return null;
        }
    }

    @Test
    public void aSearchedQueryComesBackAsARecentSuggestion() throws Exception {
        // Opens the app on the search screen.
        MainActivity activity = openHome("search");
        VideoSearchFragment search = (VideoSearchFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // Submitting the query, not only typing it, is what should record it as a recent search.
        search.searchView.setQuery("hills", true);
        // The suggestion query URI under the app's suggestion provider authority.
        Uri suggestions = Uri.parse("content://org.caldalia.vkvideoapp.SearchSuggestionProvider/search_suggest_query");
        // As the search box asks while "hil" is typed.
        BooleanSupplier suggested = () -> {
            // The typed text goes in as the selection argument. A null cursor, an empty result or
            // a first row other than "hills" all count as not suggested yet.
            try (Cursor cursor = activity.getContentResolver().query(suggestions, null, " ?", new String[]{"hil"}, null)) {
                return cursor != null && cursor.moveToFirst() && "hills".equals(cursor.getString(cursor.getColumnIndexOrThrow("suggest_text_1")));
            }
        };
        // Suggestions may be recorded later, so the check is polled before the final assertion.
        waitFor(suggested);
        assertTrue(suggested.getAsBoolean());
    }
}
