package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowOs;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

/** A download run to its end, an upload, and the restore of an account backup, against the API replacement. */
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
        @Implementation
        protected static StructStatVfs fstatvfs(FileDescriptor fd) throws ErrnoException {
            File file = ShadowFolderDescriptor.FOLDERS.get(fd);
            if (file == null) throw new ErrnoException("fstatvfs", OsConstants.EBADF);
            long block = 4096;
            return new StructStatVfs(block, block, file.getTotalSpace() / block, file.getFreeSpace() / block,
                    file.getUsableSpace() / block, 0, 0, 0, 0, 0, 255);
        }

        @Implementation
        protected static StructStat fstat(FileDescriptor fd) throws ErrnoException {
            try {
                long size = new FileInputStream(fd).getChannel().size();
                return new StructStat(0, 0, OsConstants.S_IFREG, 0, 0, 0, 0, size, 0, 0, 0, 4096, (size + 511) / 512);
            } catch (IOException e) {
                throw new ErrnoException("fstat", OsConstants.EIO, e);
            }
        }

        @Implementation
        protected static void ftruncate(FileDescriptor fd, long length) throws ErrnoException {
            try {
                FileChannel channel = new FileOutputStream(fd).getChannel();
                if (channel.size() > length) channel.truncate(length);
                else if (channel.size() < length) channel.write(ByteBuffer.wrap(new byte[1]), length - 1);
            } catch (IOException e) {
                throw new ErrnoException("ftruncate", OsConstants.EIO, e);
            }
        }

        @Implementation
        protected static int pwrite(FileDescriptor fd, byte[] bytes, int offset, int count, long position) throws ErrnoException {
            try {
                return new FileOutputStream(fd).getChannel().write(ByteBuffer.wrap(bytes, offset, count), position);
            } catch (IOException e) {
                throw new ErrnoException("pwrite", OsConstants.EIO, e);
            }
        }

        @Implementation
        protected static long sysconf(int name) {
            return ReflectionHelpers.callStaticMethod(ShadowOs.class, "sysconf", ClassParameter.from(int.class, name));
        }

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

        @Implementation
        protected static ParcelFileDescriptor open(File file, int mode) throws FileNotFoundException {
            if (!file.isDirectory()) return ShadowParcelFileDescriptor.open(file, mode);
            ParcelFileDescriptor descriptor = ShadowParcelFileDescriptor.open(new File("/dev/null"), ParcelFileDescriptor.MODE_READ_ONLY);
            FOLDERS.put(descriptor.getFileDescriptor(), file);
            return descriptor;
        }
    }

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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app as the launcher starts it: the sign-in screen hands the stored account on to the main screen. */
    private static MainActivity openHome(String tab) {
        Application.prefs.edit().putString("home_tab", tab).commit();
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aFinishedDownloadHoldsTheServersBytesUntilRemovedFromTheDevice() throws Exception {
        MainActivity activity = openHome("downloads");
        String id = "1_2_480p";
        String url = server.baseUrl() + "/files/v2_480.mp4";
        // As VideoQualityItemClickListener joins them; a size of 0 makes the download ask the server for it.
        TaskRunner.getInstance().submitTask(new DownloadInfoTask(System.currentTimeMillis(), id, "City lights 480p.mp4"),
                new AddDownloadCallback(activity, id, url, 0L, "City lights", 1L, 2L, null, "480p", "12", null));
        waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        Intent add = shadowOf(activity.getApplication()).getNextStartedService();
        assertNotNull(add);

        ServiceController<DownloadsService> controller = Robolectric.buildService(DownloadsService.class, add).create();
        DownloadsService service = controller.get();
        service.onStartCommand(add, 0, 1);
        waitFor(() -> {
            DownloadsModel stored = DownloadManager2.getInstance().getById(id);
            return stored != null && stored.progress == 100;
        });

        DownloadsModel stored = DownloadManager2.getInstance().getById(id);
        assertEquals("error " + stored.errorCode, 7, stored.status);
        File file = new File(DownloadsHelper.getDownloadFolder().findFile("City lights 480p.mp4").getUri().getPath());
        byte[] expected;
        try (InputStream in = new URL(url).openStream()) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));

        // The service stopped itself once the download ended, and the system destroys it. A long
        // press on the download's row in the list, then the confirmation, removes it from the device.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        DownloadListFragment list = (DownloadListFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        waitFor(() -> indexOf(list, id) >= 0);
        RecyclerView rows = list.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(indexOf(list, id)).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeleteDownloadDialog");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> indexOf(list, id) < 0 && !file.exists());

        assertEquals(-1, indexOf(list, id));
        assertFalse(file.exists());
        assertNull(DownloadManager2.getInstance().getById(id));
    }

    private static int indexOf(DownloadListFragment list, String id) {
        for (int i = 0; i < list.adapter.getCurrentList().size(); i++) {
            if (id.equals(((DownloadsModel) list.adapter.getCurrentList().get(i)).id)) return i;
        }
        return -1;
    }

    /** A picked video as a document provider hands it out: its name, size, type and bytes. */
    public static class PickedVideoProvider extends ContentProvider {
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name", "_size"});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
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

    @Test
    public void anUploadLandsTheVideoWithItsBytesOnTheServer() throws Exception {
        MainActivity activity = openHome("downloads");
        PickedVideoProvider.file = File.createTempFile("clip", ".mp4");
        byte[] bytes = "a short clip".getBytes(StandardCharsets.UTF_8);
        Files.write(PickedVideoProvider.file.toPath(), bytes);
        Robolectric.setupContentProvider(PickedVideoProvider.class, "picked.videos");

        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // As the video tabs' "upload video" menu item opens it.
        VideoUploadFragment dialog = new VideoUploadFragment();
        AppUtils.showDialog(activity, dialog);
        shadowOf(Looper.getMainLooper()).idle();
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
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);

        JSONObject uploaded = null;
        for (int i = 0; i < 200 && uploaded == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            uploaded = find(server.baseUrl() + "/method/video.get?owner_id=1&count=200&access_token=token-user-1&v=5.131", "Uploaded clip");
            if (uploaded != null) {
                try (InputStream in = new URL(uploaded.getJSONObject("files").getString("mp4_360")).openStream()) {
                    if (!java.util.Arrays.equals(bytes, in.readAllBytes())) uploaded = null;
                } catch (IOException notYet) {
                    uploaded = null;
                }
            }
        }
        assertNotNull(uploaded);
    }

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
        MainActivity activity = openHome("search");
        VideoSearchFragment search = (VideoSearchFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        search.searchView.setQuery("hills", true);
        Uri suggestions = Uri.parse("content://org.caldalia.vkvideoapp.SearchSuggestionProvider/search_suggest_query");
        // As the search box asks while "hil" is typed.
        BooleanSupplier suggested = () -> {
            try (Cursor cursor = activity.getContentResolver().query(suggestions, null, " ?", new String[]{"hil"}, null)) {
                return cursor != null && cursor.moveToFirst() && "hills".equals(cursor.getString(cursor.getColumnIndexOrThrow("suggest_text_1")));
            }
        };
        waitFor(suggested);
        assertTrue(suggested.getAsBoolean());
    }
}
