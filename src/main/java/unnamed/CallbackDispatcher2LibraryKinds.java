/*
 * Dispatches callbacks from playback, event-store and task code to one target chosen by the final
 * type field, and each method casts target to the type it expects. accept passes surfaces or time
 * ranges onward, and execute runs database work inside SQLite transactions and returns its result.
 * onEvent reads buffer slices into an output list, onComplete reports a task's outcome or counts
 * down a latch, and processRequest forwards a session's player to a result callback. The one
 * constructor fixes type to 13, which no switch here lists, so on such objects each switch falls
 * to its default branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.Task;
import com.yandex.div.core.view2.divs.widgets.DivPagerView;
import com.yandex.div.internal.widget.indicator.PagerIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.caldalia.vkvideoapp.Application;
import androidx.appcompat.app.AlertDialog;

/**
 * library-copy kinds of CallbackDispatcher2, moved out of the build; nothing in the program constructs them.
 * CallbackDispatcher2 implemented for them: ErrorCallback2, RequestProcessor, ResultCallback,
 * DivPagerView.OnItemsUpdatedCallback, SliceEventListener, CompletionCallback, StoreTask, CancelListener,
 * ValueCallback2 (accept), ResultTask2 (execute). Moved: the (EventSource, ManagerController) constructor
 * (kind 13), accept (kinds 0, 18 and its default), execute (22, 23 and its default), onCancel, onEvent
 * (14 and its default), onResult(PlayerHolder, PlayerParams), onComplete (15 and its default),
 * processRequest and onItemsUpdated.
 */
final class CallbackDispatcher2LibraryKinds {

    public final int type;
    public final Object target;

    /**
     * The ManagerController argument is not stored; only the event source becomes target.
     */
    public CallbackDispatcher2LibraryKinds(EventSource obj, ManagerController managerController) {
        this.type = 13;
        this.target = obj;
    }

    public void accept(Object obj) {
        switch (type) {
            case 0:
                ((PlayerHolder) obj).setSurface((Surface) target);
                break;

            case 18:
                RangeQueue rangeQueue = (RangeQueue) target;
                MediaTimeRange mediaTimeRange = (MediaTimeRange) obj;
                // Each range becomes an entry keyed by its offset and built from its items and
                // duration, and it is always added to the queue's entries.
                RangeEntry rangeEntry = new RangeEntry(mediaTimeRange.offsetUs, RecipeSource.build(mediaTimeRange.items, mediaTimeRange.durationUs));
                rangeQueue.entries.add(rangeEntry);
                long threshold = rangeQueue.thresholdUs;
                // -9223372036854775807L marks an unset threshold
                if (threshold == -9223372036854775807L || mediaTimeRange.endUs >= threshold) {
                    rangeQueue.output(rangeEntry);
                }
                break;

            default:
                ((ArrayBuilder) target).add((MediaTimeRange) obj);
                break;
        }
    }

    public Object execute() {
        int kind = type;
        Object obj = target;
        switch (kind) {
            case 22:
                EventStore eventStore = (EventStore) ((MetricsSource) obj);
                eventStore.getClass();
                int defaultValue = MetricsReport.DEFAULT_VALUE;
                // The builder and map are handed to the row mapper, which reads the rows of
                // log_event_dropped; whatever readCursor returns becomes the report.
                MetricsBuilder builder = new MetricsBuilder(3, false);
                builder.window = null;
                builder.sources = new ArrayList<>();
                builder.global = null;
                builder.namespace = "";
                HashMap map = new HashMap();
                SQLiteDatabase metricsDatabase = eventStore.getDatabase();
                metricsDatabase.beginTransaction();
                MetricsReport report;
                try {
                    report = (MetricsReport) EventStore.readCursor(metricsDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowMapper(eventStore, map, builder, 9));
                    // Success is marked inside try and the transaction ends in finally, so it
                    // commits only when the query and mapping complete. An exception rolls back
                    // and propagates.
                    metricsDatabase.setTransactionSuccessful();
                } finally {
                    metricsDatabase.endTransaction();
                }
                return report;
            case 23:
                EventStore cleanupStore = (EventStore) ((CleanupSource) obj);
                // Events older than the configured maximum age are purged. With the clock at
                // 100000 ms and maxEventAgeMs at 30000 the cutoff is 70000, so an event stamped
                // 69999 is counted and deleted while one stamped 70000 stays.
                long cutoff = cleanupStore.clock.getTime() - cleanupStore.config.maxEventAgeMs;
                SQLiteDatabase cleanupDatabase = cleanupStore.getDatabase();
                cleanupDatabase.beginTransaction();
                try {
                    String string = String.valueOf(cutoff);
                    String[] selectionArgs = {string};
                    Cursor cursor = cleanupDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs);
                    try {
                        // Each transport's count of old events is recorded as dropped with reason
                        // MESSAGE_TOO_OLD before the delete runs. Both use the same condition
                        // inside one transaction, so the recorded counts match the removed rows.
                        while (cursor.moveToNext()) {
                            cleanupStore.recordDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                        cursor.close();
                        int deleted = cleanupDatabase.delete("events", "timestamp_ms < ?", selectionArgs);
                        cleanupDatabase.setTransactionSuccessful();
                        // The number of deleted rows is the result. The cursor is closed on both
                        // the success path and the failure path.
                        return Integer.valueOf(deleted);
                    } catch (Throwable th) {
                        cursor.close();
                        throw th;
                    }
                } finally {
                    cleanupDatabase.endTransaction();
                }
            default:
                // The default path clears every dropped-event count and stamps
                // last_metrics_upload_ms with the current clock time, both in one transaction. The
                // time is concatenated into the SQL as a number.
                EventStore resetStore = (EventStore) ((MetricsSource) ((CrashContext) obj).store);
                SQLiteDatabase resetDatabase = resetStore.getDatabase();
                resetDatabase.beginTransaction();
                try {
                    resetDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    resetDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + resetStore.clock.getTime()).execute();
                    resetDatabase.setTransactionSuccessful();
                    // endTransaction is called here on success and in the catch on failure, so it
                    // runs once on either path.
                    resetDatabase.endTransaction();
                    return null;
                } catch (Throwable th2) {
                    resetDatabase.endTransaction();
                    throw th2;
                }
        }
    }

    public void onCancel() {
        CancellableTask task = (CancellableTask) this.target;
        task.cancel();
    }

    public void onEvent(long repeatCount, BufferSlice bufferSlice) {
        switch (this.type) {
            case 14:
                // Kind 14 uses readAll and every other kind uses readFirst. Both write into the
                // holder's outputs list, and repeatCount is passed through unchanged.
                SliceReader.readAll(repeatCount, bufferSlice, ((OutputHolder) this.target).outputs);
                break;
            default:
                SliceReader.readFirst(repeatCount, bufferSlice, ((OutputHolder) this.target).outputs);
                break;
        }
    }

    /**
     * PlayerParams is not forwarded; only the player holder reaches the error callback's accept.
     */
    public void onResult(PlayerHolder mediaContentValues, PlayerParams playerParams) {
        ((ErrorCallback2) this.target).accept(mediaContentValues);
    }

    public Object onComplete(Task task) {
        switch (type) {
            case 15:
                CodecRequest codecRequest = (CodecRequest) this.target;
                codecRequest.getClass();
                // A successful task yields a FileResult whose file is deleted, and the result is
                // boxed true. A failed task gives false and does not rethrow its exception.
                if (task.isSuccessful()) {
                    FileResult fileResult = (FileResult) task.getResult();
                    String name = fileResult.name;
                    File resultFile = fileResult.file;
                    if (resultFile.delete()) {
                        resultFile.getPath();
                    } else {
                        resultFile.getPath();
                    }
                    return true;
                } else {
                    task.getException();
                    return false;
                }
            // Other kinds count down the latch held in target, which releases a waiting thread,
            // and return null.
            default:
                ((CountDownLatch) this.target).countDown();
                return null;
        }
    }

    public Object processRequest(MediaSessionHolder mediaSessionHolder, PlayerParams playerParams, int index) {
        ResultCallback callback = (ResultCallback) this.target;
        ResultValues result = ResultValues.DEFAULT;
        // A released session gets no callback and no dispatch, and the result is
        // ResultValues.DEFAULT either way.
        if (!mediaSessionHolder.isReleased()) {
            callback.onResult(mediaSessionHolder.playerHolder, playerParams);
            SessionDispatcher.dispatch(mediaSessionHolder, playerParams, index, new ResultProvider(0));
        }
        return ResultValues.DEFAULT;
    }

    public void onItemsUpdated() {
        PagerIndicatorView.a((PagerIndicatorView) this.target);
    }

}
