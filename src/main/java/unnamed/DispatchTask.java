/*
 * Runs one of several unrelated jobs on whatever thread executes it, chosen by the type number
 * given at construction. run() casts target and argument to the types its case expects, does the
 * work and returns, and a mismatched pairing fails with ClassCastException. The jobs include
 * publishing the audio service and releasing a waiting thread, completing a task from a Callable,
 * and pruning unfinished download files. Others write single rows to the download table, load a
 * video, build a sorted listing for the file picker, or forward events to a media PlaybackSession.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;
import androidx.media3.common.util.ConditionVariable;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.textfield.TextInputLayout;

import io.appmetrica.analytics.impl.Eb;
import io.appmetrica.analytics.impl.L0;
import io.appmetrica.analytics.impl.V;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import com.bumptech.glide.RequestManager;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(). Numbers without their own case fall to the default branch,
     * which treats target and argument as a PlaybackSession and PlaybackMetrics.
     */
    public final int type;

    /**
     * Its meaning and type depend on type, so it is kept as Object and cast in run(), as is
     * argument.
     */
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        switch (type) {
            case 1: {
                {
                    Context context = (Context) target;
                    ConditionVariable waiter = (ConditionVariable) argument;
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    // The static field is set before the condition opens, so a thread released
                    // by it finds it already assigned.
                    AndroidUtils.audioManager = audioManager;
                    waiter.open();
                }
                return;
            }
            case 15: {
                {
                    Callable callable = (Callable) target;
                    CallbackAdapter3 task = (CallbackAdapter3) this.argument;
                    // The completion source is read from the adapter's target field, so the
                    // adapter must have been built around a TaskCompletionSource.
                    TaskCompletionSource sink = (TaskCompletionSource) task.target;
                    // Only Exception subclasses reach setException. An Error thrown by call
                    // escapes run without completing the task source.
                    try {
                        Object result = callable.call();
                        sink.setResult(result);
                    } catch (Exception e) {
                        sink.setException(e);
                    }
                }
                return;
            }
            case 16: {
                // Deletes leftover ".download" files from the given folder
                {
                    String uri = (String) target;
                    String path = (String) this.argument;
                    DocumentFile file = null;
                    try {
                        // A tree URI string takes precedence, and the plain path is used only when
                        // uri is null. A path that does not exist leaves file null, so nothing is
                        // deleted. A null uri with a null path makes new File throw, and the outer
                        // catch absorbs it.
                        if (uri != null) {
                            file = DocumentFile.fromTreeUri(Application.instance, Uri.parse(uri));
                        } else {
                            File f = new File(path);
                            if (f.exists()) {
                                file = DocumentFile.fromFile(f);
                            }
                        }

                        if (file != null) {
                            DocumentFile[] files = file.listFiles();
                            for (int k = 0; k < files.length; k++) {
                                DocumentFile child = files[k];
                                if (child != null) {
                                    // Each child has its own try, so one failing check or delete
                                    // does not stop the scan of the rest.
                                    try {
                                        if (child.isFile()) {
                                            String name = child.getName();
                                            // Only regular files whose names end in ".download",
                                            // such as "clip.mp4.download", are removed.
                                            // Subdirectories are not entered.
                                            if (name != null && name.endsWith(".download")) {
                                                child.delete();
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                return;
            }
            case 17: {
                {
                    SQLiteOpenHelper helper = (DownloadManager2) target;
                    String id = (String) this.argument;
                    SQLiteDatabase db = helper.getWritableDatabase();
                    db.beginTransaction();
                    try {
                        db.delete("download", "id=?", new String[]{id});
                        // This is reached only when delete did not throw, so a failure makes
                        // endTransaction roll the change back. Deleting an id that has no row
                        // still commits.
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        // errors are ignored
                    } finally {
                        // The finally block ends the transaction on every path. When
                        // AppUtils.endTransaction returns false, DownloadsHelper.reportError is
                        // called.
                        if (!AppUtils.endTransaction(db)) {
                            DownloadsHelper.reportError();
                        }
                    }
                }
                return;
            }
            case 18: {
                {
                    SQLiteOpenHelper helper = (DownloadManager2) target;
                    ContentValues values = (ContentValues) argument;
                    SQLiteDatabase db = helper.getWritableDatabase();
                    db.beginTransaction();
                    try {
                        // insertOrThrow throws on constraint failures such as a duplicate key.
                        // That skips setTransactionSuccessful, so the insert is rolled back.
                        db.insertOrThrow("download", (String) null, values);
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        // errors are ignored
                    } finally {
                        if (!AppUtils.endTransaction(db)) {
                            DownloadsHelper.reportError();
                        }
                    }
                }
                return;
            }
            case 19: {
                {
                    DownloadHandler dh = (DownloadHandler) target;
                    VideoModel video = (VideoModel) this.argument;
                    // The ActionDispatcher2 built with type 16 around the handler is what
                    // VideoPlaybackHelper.loadVideo receives as its callback.
                    ActionDispatcher2 callback = new ActionDispatcher2(16, dh);
                    VideoPlaybackHelper.loadVideo(video, callback);
                }
                return;
            }
            case 20: {
                {
                    Eb eb = (Eb) target;
                    V task = (V) this.argument;
                    Eb.a(eb, task);
                }
                return;
            }
            case 22: {
                {
                    FilePickerDialog fpd = (FilePickerDialog) target;
                    File directory = (File) this.argument;
                    try {
                        ArrayList items = new ArrayList();
                        // listFiles returns null when the directory cannot be read or is not a
                        // directory. The loop is then skipped, and an empty list is still sorted
                        // and posted.
                        File[] files = directory.listFiles();
                        if (files != null) {
                            for (int k = 0; k < files.length; ++k) {
                                File f = files[k];
                                // Hidden entries are left out of the listing.
                                if (!f.isHidden()) {
                                    items.add(new FileEntry(f));
                                }
                            }
                        }

                        // Sorts the whole list in place on this thread, so the posted runnable
                        // receives it already ordered.
                        Collections.sort(items, new ItemComparator(14));
                        // The sorted list is posted only while the dialog still has a host or a
                        // parent fragment.
                        if (fpd.getHost() != null || fpd.getParentFragment() != null) {
                            // View.post queues RunnableTask, built with type 5 and the dialog,
                            // entries and directory, onto the view's UI thread.
                            fpd.recyclerView.post(new RunnableTask(fpd, items, directory, 5));
                        }
                    } catch (Exception e) {
                        // listing errors are ignored
                    }
                }
                return;
            }
            case 25: {
                {
                    L0 l0 = (L0) target;
                    PluginErrorDetails details = (PluginErrorDetails) this.argument;
                    L0.a(l0, details);
                }
                return;
            }
            case 26: {
                ((PlaybackSession) target).reportTrackChangeEvent((TrackChangeEvent) argument);
                return;
            }
            case 27: {
                ((PlaybackSession) target).reportNetworkEvent((NetworkEvent) argument);
                return;
            }
            case 28: {
                ((PlaybackSession) target).reportPlaybackErrorEvent((PlaybackErrorEvent) argument);
                return;
            }
            // Also reached by every type number not matched above, such as 2 or 21.
            default: {
                ((PlaybackSession) target).reportPlaybackMetrics((PlaybackMetrics) argument);
                return;
            }
        }
    }

}
