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
 * A single dispatcher for many callback interfaces. type selects the behaviour and fixes the
 * runtime class of target; a mismatch throws ClassCastException.
 */
public final class CallbackDispatcher2 implements ErrorCallback2, RequestProcessor, ResultCallback, AlbumUpdater, ViewVisibilityListener, DivPagerView.OnItemsUpdatedCallback, SliceEventListener, CompletionCallback, StoreTask, CancelListener, ValueCallback2, ResultTask2 {

    public final int type;
    public final Object target;

    public CallbackDispatcher2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Always uses type 13; managerController is ignored.
     */
    public CallbackDispatcher2(EventSource obj, ManagerController managerController) {
        this.type = 13;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        switch (type) {
            case 0:
                ((PlayerHolder) obj).setSurface((Surface) target);
                break;

            // Queues the range as an entry and outputs it at once when the threshold is unset or
            // the range ends at or after it.
            case 18:
                RangeQueue rangeQueue = (RangeQueue) target;
                MediaTimeRange mediaTimeRange = (MediaTimeRange) obj;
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

    @Override
    public Object execute() {
        int kind = type;
        Object obj = target;
        switch (kind) {
            // Reads the dropped-event counts inside a transaction and returns the report built by
            // the row mapper.
            case 22:
                EventStore eventStore = (EventStore) ((MetricsSource) obj);
                eventStore.getClass();
                int defaultValue = MetricsReport.DEFAULT_VALUE;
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
                    metricsDatabase.setTransactionSuccessful();
                } finally {
                    metricsDatabase.endTransaction();
                }
                return report;
            case 23:
                EventStore cleanupStore = (EventStore) ((CleanupSource) obj);
                // For example, now 1000000 with maxEventAgeMs 600000 gives a cutoff of 400000.
                long cutoff = cleanupStore.clock.getTime() - cleanupStore.config.maxEventAgeMs;
                SQLiteDatabase cleanupDatabase = cleanupStore.getDatabase();
                cleanupDatabase.beginTransaction();
                try {
                    String string = String.valueOf(cutoff);
                    String[] selectionArgs = {string};
                    Cursor cursor = cleanupDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs);
                    try {
                        // Old events are counted per transport as MESSAGE_TOO_OLD before deletion.
                        // Both steps share one transaction, so they commit together or not at all.
                        while (cursor.moveToNext()) {
                            cleanupStore.recordDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                        cursor.close();
                        int deleted = cleanupDatabase.delete("events", "timestamp_ms < ?", selectionArgs);
                        cleanupDatabase.setTransactionSuccessful();
                        // Returns the number of deleted rows. The cursor is closed on both the
                        // success and failure paths.
                        return Integer.valueOf(deleted);
                    } catch (Throwable th) {
                        cursor.close();
                        throw th;
                    }
                } finally {
                    cleanupDatabase.endTransaction();
                }
            // Clears the dropped counts and records the upload time in one transaction.
            default:
                EventStore resetStore = (EventStore) ((MetricsSource) ((CrashContext) obj).store);
                SQLiteDatabase resetDatabase = resetStore.getDatabase();
                resetDatabase.beginTransaction();
                try {
                    resetDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    resetDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + resetStore.clock.getTime()).execute();
                    resetDatabase.setTransactionSuccessful();
                    resetDatabase.endTransaction();
                    return null;
                } catch (Throwable th2) {
                    resetDatabase.endTransaction();
                    throw th2;
                }
        }
    }

    @Override
    public void onCancel() {
        CancellableTask task = (CancellableTask) this.target;
        task.cancel();
    }

    @Override
    public void onDataReceived(Object obj) {
        int requestCount;
        int kind = type;
        int hiddenVisibility = 8;
        switch (kind) {
            // In the list cases, results are applied only while hasMore is set; otherwise they are
            // dropped.
            case 3:
                ListCallback listCallback = (ListCallback) this.target;
                List list = (List) obj;
                VideoListViewModel videoListViewModel = listCallback.viewModel;
                if (videoListViewModel.hasMore) {
                    videoListViewModel.setListData(list);
                    listCallback.viewModel.postState(2, listCallback.viewModel.currentState().value);
                }
                break;
            case 5:
                NewsfeedCallback newsfeedCallback = (NewsfeedCallback) this.target;
                List list2 = (List) obj;
                VideoListViewModel videoListViewModel2 = (NewsfeedLoader) newsfeedCallback.loader;
                if (videoListViewModel2.hasMore) {
                    // Reloads from offset 0 up to 5 times while content has not ended, offset > 0
                    // and autoRetry is set. The list from a retried pass is discarded, and the
                    // counter resets once data is accepted.
                    if (videoListViewModel2.dataState.endContent || ((NewsfeedLoader) newsfeedCallback.loader).offset <= 0 || !newsfeedCallback.autoRetry || (requestCount = ((NewsfeedLoader) newsfeedCallback.loader).requestCount) >= 5) {
                        VideoListViewModel videoListViewModel3 = (NewsfeedLoader) newsfeedCallback.loader;
                        videoListViewModel3.requestCount = 0;
                        videoListViewModel3.setListData(list2);
                        VideoListViewModel videoListViewModel4 = (NewsfeedLoader) newsfeedCallback.loader;
                        videoListViewModel4.postState(2, videoListViewModel4.currentState().value);
                    } else {
                        ((NewsfeedLoader) newsfeedCallback.loader).requestCount = requestCount + 1;
                        NewsfeedLoader newsfeedLoader = (NewsfeedLoader) newsfeedCallback.loader;
                        newsfeedLoader.reload(0, true);
                    }
                }
                break;
            case 6:
                ResultHandler resultHandler = (ResultHandler) this.target;
                Boolean bool = (Boolean) obj;
                VideoListViewModel videoListViewModel5 = (ActionListLoader) resultHandler.target;
                if (videoListViewModel5.hasMore) {
                    videoListViewModel5.postState(2, videoListViewModel5.currentState().value);
                }
                break;
            case 8:
                PlaylistInfoDialog playlistInfoDialog = (PlaylistInfoDialog) this.target;
                File file = (File) obj;
                if (playlistInfoDialog.isAdded() && file != null) {
                    Context context = playlistInfoDialog.requireContext();
                    Uri uriForFile;
                    try {
                        // The authority is the package name plus ".fileprovider". On failure, a
                        // toast is shown and the dialog is dismissed.
                        uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    } catch (Exception e2) {
                        AppUtils.showToast(context, null, StringResourceIds.unable_get_link);
                        AppUtils.dismiss(playlistInfoDialog);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app
                    // read the shared file.
                    intent.addFlags(1);
                    intent.setDataAndType(uriForFile, "application/x-mpegURL");
                    try {
                        context.startActivity(Intent.createChooser(intent, playlistInfoDialog.getString(StringResourceIds.open_with)));
                    } catch (Exception e) {
                        AppUtils.showError(context, e);
                    }
                    // Dismissed whether or not an activity could be started.
                    AppUtils.dismiss(playlistInfoDialog);
                }
                break;
            case 9:
                ResultHandler resultHandler2 = (ResultHandler) this.target;
                List list3 = (List) obj;
                VideoListViewModel videoListViewModel6 = (VkVideoAlbumLoader) resultHandler2.target;
                if (videoListViewModel6.hasMore) {
                    videoListViewModel6.setListData(list3);
                    VkVideoAlbumLoader vkVideoAlbumLoader = (VkVideoAlbumLoader) resultHandler2.target;
                    vkVideoAlbumLoader.postState(2, vkVideoAlbumLoader.currentState().value);
                }
                break;
            case 10:
                ResultHandler resultHandler3 = (ResultHandler) this.target;
                List list4 = (List) obj;
                VideoListViewModel videoListViewModel7 = (SectionListLoader) resultHandler3.target;
                if (videoListViewModel7.hasMore) {
                    videoListViewModel7.setListData(list4);
                    SectionListLoader sectionListLoader = (SectionListLoader) resultHandler3.target;
                    sectionListLoader.postState(2, sectionListLoader.currentState().value);
                }
                break;
            case 12:
                ProxyDialog proxyDialog = (ProxyDialog) this.target;
                Boolean bool2 = (Boolean) obj;
                // Pending handler callbacks are dropped so no earlier timeout runs after the
                // result arrives.
                proxyDialog.mainHandler.removeCallbacksAndMessages(null);
                View view = proxyDialog.loaderView;
                if (view != null) {
                    view.setVisibility(8);
                }
                if (proxyDialog.statusImage != null) {
                    if (Boolean.TRUE.equals(bool2)) {
                        proxyDialog.statusImage.setImageResource(DrawableResources.ic_baseline_check);
                        proxyDialog.statusImage.setColorFilter(ColorResources.getColor(proxyDialog.statusImage.getContext(), ColorAttrs.green), PorterDuff.Mode.SRC_IN);
                    } else {
                        proxyDialog.statusImage.setImageResource(DrawableResources.ic_baseline_close);
                        proxyDialog.statusImage.setColorFilter(ColorResources.getColor(proxyDialog.statusImage.getContext(), ColorAttrs.red), PorterDuff.Mode.SRC_IN);
                    }
                    // The status icon is shown (0, VISIBLE) only when the check was not cancelled;
                    // otherwise it stays GONE (8).
                    if (!proxyDialog.cancelled) {
                        hiddenVisibility = 0;
                    }
                    proxyDialog.statusImage.setVisibility(hiddenVisibility);
                }
                proxyDialog.checking = false;
                proxyDialog.cancelled = false;
                break;
            case 17:
                ItemListFragment itemListFragment = (ItemListFragment) this.target;
                List list5 = (List) obj;
                // Ignored once the fragment is detached. An empty result shows the empty view
                // instead of the list.
                if (itemListFragment.isAdded()) {
                    if (list5.isEmpty()) {
                        View view2 = itemListFragment.progressView;
                        if (view2 != null) {
                            view2.setVisibility(8);
                        }
                        View view3 = itemListFragment.emptyView;
                        if (view3 != null) {
                            view3.setVisibility(0);
                        }
                    } else {
                        View view4 = itemListFragment.progressView;
                        if (view4 != null) {
                            view4.setVisibility(8);
                        }
                        itemListFragment.items.addAll(list5);
                        BaseAdapter baseAdapter = itemListFragment.adapter;
                        if (baseAdapter != null) {
                            baseAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 27:
                ResultHandler resultHandler4 = (ResultHandler) this.target;
                List list6 = (List) obj;
                VideoListViewModel videoListViewModel8 = (EntryListLoader) resultHandler4.target;
                if (videoListViewModel8.hasMore) {
                    videoListViewModel8.setListData(list6);
                    EntryListLoader entryListLoader = (EntryListLoader) resultHandler4.target;
                    entryListLoader.postState(2, entryListLoader.currentState().value);
                }
                break;
            case 28:
                VideoListConsumer videoListConsumer = (VideoListConsumer) this.target;
                List list7 = (List) obj;
                VideoListViewModel videoListViewModel9 = videoListConsumer.viewModel;
                if (videoListViewModel9.hasMore) {
                    videoListViewModel9.setListData(list7);
                    videoListConsumer.viewModel.postState(2, videoListConsumer.viewModel.currentState().value);
                }
                break;
            // Unlike the other list cases, this one also calls notifyUpdated after posting.
            default:
                AlbumLoadCallback albumLoadCallback = (AlbumLoadCallback) this.target;
                List list8 = (List) obj;
                VideoListViewModel videoListViewModel10 = albumLoadCallback.viewModel;
                if (videoListViewModel10.hasMore) {
                    videoListViewModel10.setListData(list8);
                    VideoListViewModel albumViewModel = albumLoadCallback.viewModel;
                    albumViewModel.postState(2, albumViewModel.currentState().value);
                    albumLoadCallback.viewModel.notifyUpdated();
                }
                break;
        }
    }

    @Override
    public void onEvent(long repeatCount, BufferSlice bufferSlice) {
        switch (this.type) {
            // Type 14 reads all outputs; any other type reads only the first.
            case 14:
                SliceReader.readAll(repeatCount, bufferSlice, ((OutputHolder) this.target).outputs);
                break;
            default:
                SliceReader.readFirst(repeatCount, bufferSlice, ((OutputHolder) this.target).outputs);
                break;
        }
    }

    @Override
    public void onResult(PlayerHolder mediaContentValues, PlayerParams playerParams) {
        ((ErrorCallback2) this.target).accept(mediaContentValues);
    }

    @Override
    public Object onComplete(Task task) {
        switch (type) {
            case 15:
                CodecRequest codecRequest = (CodecRequest) this.target;
                codecRequest.getClass();
                // Returns true in this branch after trying to delete the result file; the delete
                // outcome does not change the result.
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
            default:
                ((CountDownLatch) this.target).countDown();
                return null;
        }
    }

    @Override
    public Object processRequest(MediaSessionHolder mediaSessionHolder, PlayerParams playerParams, int index) {
        ResultCallback callback = (ResultCallback) this.target;
        ResultValues result = ResultValues.DEFAULT;
        // Released sessions are skipped, and the result is ResultValues.DEFAULT either way.
        if (!mediaSessionHolder.isReleased()) {
            callback.onResult(mediaSessionHolder.playerHolder, playerParams);
            SessionDispatcher.dispatch(mediaSessionHolder, playerParams, index, new ResultProvider(0));
        }
        return ResultValues.DEFAULT;
    }

    public void onItemsUpdated() {
        PagerIndicatorView.a((PagerIndicatorView) this.target);
    }

    @Override
    public void accept4(Object obj) {
        VideoUploadFragment videoUploadFragment = (VideoUploadFragment) this.target;
        // When granted, it clicks the pending dialog's positive button (-1, BUTTON_POSITIVE);
        // otherwise it shows a toast.
        if (((Boolean) obj).booleanValue()) {
            Dialog dialog = videoUploadFragment.dialog;
            if (dialog != null) {
                ((AlertDialog) dialog).getButton(-1).performClick();
            }
        } else {
            AppUtils.showToast(videoUploadFragment.requireContext(), null, StringResourceIds.no_notification_permission);
        }
    }

    @Override
    public void onVisibilityChanged(View view, int index, boolean isViewVisible) {
        PostViewHolder postViewHolder = (PostViewHolder) this.target;
        VideoListViewModel presenter = postViewHolder.presenter;
        if (isViewVisible) {
            AttachmentViews.onVisible(view, index, postViewHolder.post.attaches, presenter.dataState.from, presenter.cacheKey());
            return;
        }
        AttachmentViews.onHidden(view, index, postViewHolder.post.attaches, presenter.dataState.from, presenter.cacheKey());
        // Hidden items are reported to the listener only in TV mode.
        if (Application.tvMode) {
            postViewHolder.listener.onItemHidden(index, postViewHolder.post.post_id);
        }
    }

    /**
     * As the callback of a task submitted through TaskRunner.submitTask, the result goes to accept.
     */
    @Override
    public void onResult(Object result) {
        accept(result);
    }
}
