/*
 * Runs one of several small jobs, chosen by taskType, on a payload whose type depends on that
 * kind, and hands the job's result back through call. The jobs are a marker-file check for the
 * crash reporter, a crash-report request that yields its JSON reply, a JSON parse of a held
 * response, and calls into analytics and ads SDK helpers. Each case casts payload to its own type,
 * so a payload that does not match its kind throws ClassCastException when call runs.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;

import io.appmetrica.analytics.impl.U;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NavigableSet;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;
import org.caldalia.vkvideoapp.groups.models.GroupsDBModel;
import org.caldalia.vkvideoapp.posts.models.PostDBModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoDBModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;


// library-copy kinds of BackgroundTask, moved out of the build; nothing in the program constructs them.

/**
 * Kinds of BackgroundTask that serve copied library internals (the crash reporter's marker check and
 * report upload, an ads response parse, analytics and ads SDK helpers, and the default kind), kept
 * aside out of the build.
 */
public final class BackgroundTaskLibraryKinds implements Callable {

    /**
     * Picks the job in call: 1, 11, 12, 13 and 15 have their own cases, and every other value
     * falls through to the default.
     */
    public final int taskType;
    /**
     * Its type is fixed only by taskType; it is cast, never checked.
     */
    public final Object payload;

    public BackgroundTaskLibraryKinds(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        switch (taskType) {
            case 1:
                return sniffFallbackBundle();
            case 11:
                return sendCrashReport();
            case 12:
                return JsonUtils.parse(((ResponseHolder) payload).getResponse());
            case 13:
                return U.e((U) payload);
            case 15:
                return getScreenInfo();
        }
        // Default for any taskType not listed above, 0 included.
        return ((io.appmetrica.analytics.impl.y0) payload).p();
    }

    // ========================================================================
    // CASE 1: Delete the marker file if present, else validate the first stored entry
    // ========================================================================
    private Object sniffFallbackBundle() {
        CrashReporterHolder holder = (CrashReporterHolder) payload;
        CrashReporter reporter = holder.reporter;
        WorkerThreads.checkBackgroundThread();
        DataSourceContextHolder contextHolder = reporter.contextHolder;
        AdsSdkConfig config = (AdsSdkConfig) contextHolder.value;
        String targetKey = (String) contextHolder.fileName;
        // The marker is the file named by the holder's fileName inside the config's directory.
        if (!new File((File) config.directory, targetKey).exists()) {
            FileStorage storage = (FileStorage) reporter.storage.value;
            // An empty set leaves firstName null, so the result is false without asking the
            // checker.
            NavigableSet nav = storage.list();
            String firstName = null;
            if (!nav.isEmpty()) {
                firstName = (String) nav.first();
            }
            return firstName != null && reporter.checker.isValid(firstName);
        } else {
            AdsSdkConfig config2 = (AdsSdkConfig) contextHolder.value;
            // The delete's boolean result is not read, so true is returned whether or not the file
            // was removed.
            new File((File) config2.directory, targetKey).delete();
            return true;
        }
    }


    // ========================================================================
    // CASE 15: Delegate to the ads SDK helper with the window manager
    // ========================================================================
    private Object getScreenInfo() {
        WindowManager wm = (WindowManager) this.payload;
        return yads.ut2.a(wm);
    }

    // ========================================================================
    // CASE 11: Crashlytics request returning a JSON response
    // ========================================================================
    private Object sendCrashReport() {
        CrashContext context = (CrashContext) ((DataSourceContextHolder) payload).value;
        CrashRequestFactory factory = (CrashRequestFactory) context.factory;
        CrashRequest request = (CrashRequest) context.request;
        // Called before any header or request is built, so this check runs first on every call.
        WorkerThreads.checkBlockingThread();

        JSONObject result = null;
        try {
            HashMap headers = CrashRequestFactory.createHeaders(request);
            String appId = factory.appId;
            CueList httpRequest = new CueList(appId, headers);
            httpRequest.setHeader("User-Agent", "Crashlytics Android SDK/19.4.4");
            httpRequest.setHeader("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
            CrashRequestFactory.attachRequestBody(httpRequest, request);
            headers.toString();
            HttpResult response = httpRequest.execute();
            int statusCode = response.statusCode;
            // Only 200 through 203 count as success; a 204 or a 404, for example, leaves result
            // null without reading the body.
            boolean isSuccess = statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203;
            if (isSuccess) {
                String responseBody = response.body;

                try {
                    // A body that is not a JSON object is caught here, so the caller gets null
                    // rather than an exception.
                    result = new JSONObject(responseBody);
                } catch (Exception e) {
                    // ignore
                }
            }
        } catch (IOException e) {
            // ignore
        }

        // Null means one of three things: an IOException, a status outside 200 to 203, or a body
        // that would not parse.
        return result;
    }

}
